package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdminMap;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Callbacks through which VisitDirectionParent drives the visit track map. ShowProgress,
 * ShowData, ShowEmpty and ShowError each switch which panel is visible.
 */
public interface VisitDirectionInterface {
    void ShowView();

    void ShowProgress();

    void ShowData(ArrayList<LatLng> TrackPoint);

    void ShowEmpty(String Empty);

    void ShowError(String Error);

    void AlertFailed(String title, String message);
}
