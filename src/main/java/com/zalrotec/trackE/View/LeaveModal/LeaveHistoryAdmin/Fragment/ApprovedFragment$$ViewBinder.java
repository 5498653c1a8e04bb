/*
 * Butter Knife view binder for ApprovedFragment. bind copies each of the eight bound views from
 * the inflated layout into the fragment's fields, and unbind clears them again. The fragment's
 * ButterKnife.bind(this, view) call in onCreateView is what reaches bind, so the fields are usable
 * only after that call.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.CounterFab;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ApprovedFragment$$ViewBinder<T extends com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment.ApprovedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up a view by id and fails with the quoted field description if the
   * layout lacks it. It then casts the view to the field's declared type, so a wrong widget type
   * in the layout fails here rather than later.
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
    view = finder.findRequiredView(source, R.id.fab_filter_leave, "field 'fab_filter_leave'");
    target.fab_filter_leave = (CounterFab) finder.castView(view, R.id.fab_filter_leave, "field 'fab_filter_leave'");
  }

  /**
   * Nulls every bound field so the fragment stops referencing views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.Recycler_Leave = null;
    target.Loader = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.fab_filter_leave = null;
  }
}
