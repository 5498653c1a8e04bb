/*
 * Binds and unbinds the eight view fields of PendingEmpFragment by resource id for ButterKnife.
 * The bind method looks each id up in the source and casts the view to the field's type. The
 * unbind method clears the same eight fields so the fragment drops its view references. The set of
 * ids here has to match the @Bind fields declared in the fragment.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class PendingEmpFragment$$ViewBinder<T extends PendingEmpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so every id here must exist in
    // the inflated layout; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.Recycler_Pending, "field 'Recycler_Pending'");
    target.Recycler_Pending = finder.castView(view, R.id.Recycler_Pending, "field 'Recycler_Pending'");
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
    view = finder.findRequiredView(source, R.id.fab_new_task, "field 'fab_new_task'");
    target.fab_new_task = finder.castView(view, R.id.fab_new_task, "field 'fab_new_task'");
  }

  @Override public void unbind(T target) {
    // Clears each field that bind set, so the fragment holds no views from a destroyed layout.
    target.Recycler_Pending = null;
    target.Loader = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.fab_new_task = null;
  }
}
