/*
 * Copies the eight views that the pending-leave fragment uses out of an inflated layout into its
 * fields, and clears them again on unbind. bind looks up each id as a required view and casts it
 * to the field's declared type, so the layout must contain every id with a compatible view class;
 * the quoted field text only describes a failed lookup. unbind nulls the same eight fields, so
 * fragment code that touches them afterwards sees null until bind runs again.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.CounterFab;
import com.tuyenmonkey.mkloader.MKLoader;

public class EmpPendingFragment$$ViewBinder<T extends EmpPendingFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the inflated root handed over by ButterKnife.bind. The single local view is reused
     * for each lookup before it is cast into the target's field.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view =(View) finder.findRequiredView(source, R.id.Recycler_Leave, "field 'Recycler_Leave'");
        target.Recycler_Leave = (RecyclerView) finder.castView(view, R.id.Recycler_Leave, "field 'Recycler_Leave'");
        view = (View) finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
        target.Loader = (MKLoader) finder.castView(view, R.id.Loader, "field 'Loader'");
        view = (View) finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
        target.LinErrorView = (LinearLayout) finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
        view = (View) finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
        target.txtnetworkInfo = (TextView) finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
        view = (View) finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
        target.btnTryAgain = (Button) finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
        view = (View) finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
        target.LinEmptyView = (LinearLayout) finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
        view = (View) finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
        target.txtEmptyInfo = (TextView) finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
        // The filter button is bound even though the pending fragment hides it, because both leave
        // fragments inflate the same layout.
        view = (View) finder.findRequiredView(source, R.id.fab_filter_leave_emp, "field 'fab_filter_leave_emp'");
        target.fab_filter_leave_emp = (CounterFab) finder.castView(view, R.id.fab_filter_leave_emp, "field 'fab_filter_leave_emp'");
    }

    /**
     * Clears the references in the same order bind filled them, so the fragment no longer holds
     * the view tree.
     */
    public void unbind(T target) {
        target.Recycler_Leave = null;
        target.Loader = null;
        target.LinErrorView = null;
        target.txtnetworkInfo = null;
        target.btnTryAgain = null;
        target.LinEmptyView = null;
        target.txtEmptyInfo = null;
        target.fab_filter_leave_emp = null;
    }
}
