package com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class CompletedEmpFragment$$ViewBinder<T extends com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.CompletedEmpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id_2.Recycler_Pending, "field 'Recycler_Pending'");
    target.Recycler_Pending = finder.castView(view, R.id_2.Recycler_Pending, "field 'Recycler_Pending'");
    view = finder.findRequiredView(source, R.id_2.fab_close, "field 'fab_close'");
    target.fab_close = finder.castView(view, R.id_2.fab_close, "field 'fab_close'");
    view = finder.findRequiredView(source, R.id_2.Loader, "field 'Loader'");
    target.Loader = finder.castView(view, R.id_2.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id_2.LinErrorView, "field 'LinErrorView'");
    target.LinErrorView = finder.castView(view, R.id_2.LinErrorView, "field 'LinErrorView'");
    view = finder.findRequiredView(source, R.id_2.txtnetworkInfo, "field 'txtnetworkInfo'");
    target.txtnetworkInfo = finder.castView(view, R.id_2.txtnetworkInfo, "field 'txtnetworkInfo'");
    view = finder.findRequiredView(source, R.id_2.btnTryAgain, "field 'btnTryAgain'");
    target.btnTryAgain = finder.castView(view, R.id_2.btnTryAgain, "field 'btnTryAgain'");
    view = finder.findRequiredView(source, R.id_2.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = finder.castView(view, R.id_2.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id_2.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = finder.castView(view, R.id_2.txtEmptyInfo, "field 'txtEmptyInfo'");
  }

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
