/*
 * Connects CompletedEmpFragment's annotated fields to the views in its layout when
 * ButterKnife.bind is called with the fragment and its root view. bind looks up and assigns eight
 * views, and unbind clears the same eight fields, so the two methods must list the same fields.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class CompletedEmpFragment$$ViewBinder<T extends com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.CompletedEmpFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id under source. findRequiredView throws when the id is not present,
   * naming the field in its message. castView then converts the plain View to the declared field
   * type, such as MKLoader or Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Recycler_Pending, "field 'Recycler_Pending'");
    target.Recycler_Pending = finder.castView(view, R.id.Recycler_Pending, "field 'Recycler_Pending'");
    view = finder.findRequiredView(source, R.id.fab_close, "field 'fab_close'");
    target.fab_close = finder.castView(view, R.id.fab_close, "field 'fab_close'");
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

  /**
   * Nulls every field that bind set, so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.Recycler_Pending = null;
    target.fab_close = null;
    target.Loader = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
  }
}
