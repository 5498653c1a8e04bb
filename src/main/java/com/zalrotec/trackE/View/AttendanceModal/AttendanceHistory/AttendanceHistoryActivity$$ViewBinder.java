/*
 * Binds the views of an AttendanceHistoryActivity to its fields by id, and clears them again. bind
 * finds each id in source through the finder and casts the view to the field's type. A missing
 * view makes findRequiredView fail at once, not leave a null field. unbind sets the same fields to
 * null so the activity drops its view references. When a field is added or removed, bind and
 * unbind must list the same fields.
 */
package com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

/**
 * It is generic over subclasses, so one binder serves the activity and any subclass. The fields
 * are assigned directly, so in the activity they cannot be private.
 */
public class AttendanceHistoryActivity$$ViewBinder<T extends AttendanceHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One temporary variable is reused for each lookup before the view is cast into its field.
        View view;
        // The last argument names the field in the error message when the view is missing or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
        target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
        view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
        target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
        view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
        target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
        view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
        target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
        view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
        target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
        view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
        target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
        view = finder.findRequiredView(source, R.id.RecyclerAttebd, "field 'RecyclerAttebd'");
        target.RecyclerAttebd = finder.castView(view, R.id.RecyclerAttebd, "field 'RecyclerAttebd'");
        view = finder.findRequiredView(source, R.id.showDataView, "field 'showDataView'");
        target.showDataView = finder.castView(view, R.id.showDataView, "field 'showDataView'");
        view = finder.findRequiredView(source, R.id.spinnerAttend, "field 'spinnerAttend'");
        target.spinnerAttend = finder.castView(view, R.id.spinnerAttend, "field 'spinnerAttend'");
        view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
        target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
        // The five txtTotal lookups are independent of each other, so their order makes no
        // difference to the result.
        view = finder.findRequiredView(source, R.id.txtTotalWO, "field 'txtTotalWO'");
        target.txtTotalWO = finder.castView(view, R.id.txtTotalWO, "field 'txtTotalWO'");
        view = finder.findRequiredView(source, R.id.txtTotalHL, "field 'txtTotalHL'");
        target.txtTotalHL = finder.castView(view, R.id.txtTotalHL, "field 'txtTotalHL'");
        view = finder.findRequiredView(source, R.id.txtTotalPR, "field 'txtTotalPR'");
        target.txtTotalPR = finder.castView(view, R.id.txtTotalPR, "field 'txtTotalPR'");
        view = finder.findRequiredView(source, R.id.txtTotalL, "field 'txtTotalL'");
        target.txtTotalL = finder.castView(view, R.id.txtTotalL, "field 'txtTotalL'");
        view = finder.findRequiredView(source, R.id.txtTotalAB, "field 'txtTotalAB'");
        target.txtTotalAB = finder.castView(view, R.id.txtTotalAB, "field 'txtTotalAB'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound above is cleared here, in the same order, so the views can be freed
        // with the layout.
        target.Loader = null;
        target.LinErrorView = null;
        target.LinEmptyView = null;
        target.txtnetworkInfo = null;
        target.txtEmptyInfo = null;
        target.btnTryAgain = null;
        target.RecyclerAttebd = null;
        target.showDataView = null;
        target.spinnerAttend = null;
        target.ImageBack = null;
        target.txtTotalWO = null;
        target.txtTotalHL = null;
        target.txtTotalPR = null;
        target.txtTotalL = null;
        target.txtTotalAB = null;
    }
}
