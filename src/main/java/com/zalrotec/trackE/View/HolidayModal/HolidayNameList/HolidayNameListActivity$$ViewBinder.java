/*
 * Looks up each view the holiday name list activity uses by its resource id and stores it, cast to
 * the field's type, into the matching field of the target. unbind clears the same nine fields
 * again so the views can be released.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayNameList;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class HolidayNameListActivity$$ViewBinder<T extends HolidayNameListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout missing any of these ids fails here
   * rather than leaving a null field. The string argument only names the field in that failure
   * message. castView converts the found View to the declared type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.RecyclerName, "field 'RecyclerName'");
    target.RecyclerName = finder.castView(view, R.id.RecyclerName, "field 'RecyclerName'");
    view = finder.findRequiredView(source, R.id.fab_holiday_name, "field 'fab_holiday_name'");
    target.fab_holiday_name = finder.castView(view, R.id.fab_holiday_name, "field 'fab_holiday_name'");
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
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Sets every field filled by bind back to null; touching any of them after this call throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.Loader = null;
    target.RecyclerName = null;
    target.fab_holiday_name = null;
    target.LinErrorView = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.ImageBack = null;
  }
}
