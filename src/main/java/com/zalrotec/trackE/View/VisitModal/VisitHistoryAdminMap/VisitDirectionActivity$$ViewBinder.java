/*
 * Connects VisitDirectionActivity's annotated fields to the views of its layout. bind looks up
 * each view by its resource id and casts it to the field's type, and unbind clears the same ten
 * fields. The string passed with each id names the field in the error raised when a view is
 * missing or has the wrong type.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdminMap;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

/**
 * Because T may be any subtype of VisitDirectionActivity, the same binder also fills these fields
 * for subclasses.
 */
public class VisitDirectionActivity$$ViewBinder<T extends VisitDirectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each field is set right after its view is found,
        // so a failed lookup stops binding and leaves the earlier fields already set.
        View view;
        view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
        target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
        view = finder.findRequiredView(source, R.id.txtTrackStart, "field 'txtTrackStart'");
        target.txtTrackStart = finder.castView(view, R.id.txtTrackStart, "field 'txtTrackStart'");
        view = finder.findRequiredView(source, R.id.txtTrackEnd, "field 'txtTrackEnd'");
        target.txtTrackEnd = finder.castView(view, R.id.txtTrackEnd, "field 'txtTrackEnd'");
        view = finder.findRequiredView(source, R.id.LinMapView, "field 'LinMapView'");
        target.LinMapView = finder.castView(view, R.id.LinMapView, "field 'LinMapView'");
        view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
        target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
        view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
        target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
        view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
        target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
        view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
        target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
        view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
        target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
        view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
        target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity holds no reference to these views, and using one of them then
        // throws a NullPointerException.
        target.ImageBack = null;
        target.txtTrackStart = null;
        target.txtTrackEnd = null;
        target.LinMapView = null;
        target.Loader = null;
        target.LinErrorView = null;
        target.txtnetworkInfo = null;
        target.btnTryAgain = null;
        target.LinEmptyView = null;
        target.txtEmptyInfo = null;
    }
}
