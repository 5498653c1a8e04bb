/*
 * Callbacks through which GPSLastParent drives its screen: setup done, the employee list,
 * last-location results or an empty notice, and failure alerts.
 */
package com.zalrotec.trackE.View.GPSLast;

import com.zalrotec.trackE.View.GPSLast.Modal.LastLocationModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;

import java.util.ArrayList;
import java.util.List;

public interface GPSLastInterface {

    void ShowView();

    void LocationListData(ArrayList<LastLocationModal> lastLocationList);

    void ShowExecutiveData(ArrayList<UserModal> userArrayList,List<String> strnames);
    void LocationListDataEmpty(String empty);

    void AlertFailed(String title, String message);
}
