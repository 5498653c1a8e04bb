/*
 * Binds each view field of VisitHistoryAdminActivity to its widget in the layout and releases it
 * again. bind looks up every id through the ButterKnife Finder, then casts the view to the field's
 * declared type. The quoted label names the field in the error that ButterKnife raises when a
 * required view is missing. unbind sets the same twelve fields back to null, so the activity must
 * not use them after unbinding until bind runs again.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class VisitHistoryAdminActivity$$ViewBinder<T extends VisitHistoryAdminActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an Activity bound with ButterKnife.bind(this), source is the activity itself, and every id
   * is searched in its content view. setContentView must therefore have run before this method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so the layout must define every one of
    // these ids.
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    // castView checks the view against the target field's type, so a widget of another class under
    // the same id fails here.
    target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.RecyclerVisit, "field 'RecyclerVisit'");
    target.RecyclerVisit = finder.castView(view, R.id.RecyclerVisit, "field 'RecyclerVisit'");
    view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
    target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
    view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
    target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    view = finder.findRequiredView(source, R.id.SpinnerEmployeeList, "field 'SpinnerEmployeeList'");
    target.SpinnerEmployeeList = finder.castView(view, R.id.SpinnerEmployeeList, "field 'SpinnerEmployeeList'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.Imagefilter, "field 'Imagefilter'");
    target.Imagefilter = finder.castView(view, R.id.Imagefilter, "field 'Imagefilter'");
    view = finder.findRequiredView(source, R.id.ImgEmpty, "field 'ImgEmpty'");
    target.ImgEmpty = finder.castView(view, R.id.ImgEmpty, "field 'ImgEmpty'");
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.txtCount, "field 'txtCount'");
  }

  /**
   * Only the field references are cleared; listeners and adapters set on those views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.Loader = null;
    target.RecyclerVisit = null;
    target.LinErrorView = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.SpinnerEmployeeList = null;
    target.ImageBack = null;
    target.Imagefilter = null;
    target.ImgEmpty = null;
    target.txtCount = null;
  }
}
