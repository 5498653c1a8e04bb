/*
 * Finds each required view by its id in the source handed to bind, casts it to the type of the
 * matching fragment field and stores it there, and unbind later sets those same fields back to
 * null. bind has to run before the fragment touches any of these views. If a view is missing or
 * has the wrong type, the finder reports the quoted field description in its error.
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

public class EmpApprovedFragment$$ViewBinder<T extends com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment.EmpApprovedFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * The source here is the root view that onCreateView inflates and passes to ButterKnife.bind.
   * All eight fields are filled in the same look-up-then-cast pattern, reusing the one local view
   * variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Recycler_Leave, "field 'Recycler_Leave'");
    target.Recycler_Leave = (RecyclerView) finder.castView(view, R.id.Recycler_Leave, "field 'Recycler_Leave'");
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = (MKLoader) finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
    target.LinErrorView = (LinearLayout) finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
    view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    target.txtnetworkInfo = (TextView) finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
    target.btnTryAgain = (Button) finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = (LinearLayout) finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = (TextView) finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    view = finder.findRequiredView(source, R.id.fab_filter_leave_emp, "field 'fab_filter_leave_emp'");
    target.fab_filter_leave_emp = (CounterFab) finder.castView(view, R.id.fab_filter_leave_emp, "field 'fab_filter_leave_emp'");
  }

  /**
   * Nulls the same eight fields that bind filled, so the fragment keeps no references to views
   * from a layout that has been torn down.
   */
  @Override public void unbind(T target) {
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
