/*
 * Binds each view of the holiday screen to the matching field of a HolidayActivity and clears
 * those fields again on unbind. HolidayActivity.onCreate calls ButterKnife.bind after
 * setContentView, so the layout must already contain every id listed here. Each field must also
 * exist in the activity with a type that the found view can be cast to.
 */
package com.zalrotec.trackE.View.HolidayModal.Holiday;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class HolidayActivity$$ViewBinder<T extends HolidayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up as required, so a layout missing any of these ids makes binding fail
   * with the quoted field description instead of leaving a null field. castView then converts each
   * found view to the declared type of its field, such as MKLoader, RecyclerView or Spinner.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.RecyclerEmploye, "field 'RecyclerEmploye'");
    target.RecyclerEmploye = finder.castView(view, R.id.RecyclerEmploye, "field 'RecyclerEmploye'");
    view = finder.findRequiredView(source, R.id.fab_holiday, "field 'fab_holiday'");
    target.fab_holiday = finder.castView(view, R.id.fab_holiday, "field 'fab_holiday'");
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
    view = finder.findRequiredView(source, R.id.spinnerHoliday, "field 'spinnerHoliday'");
    target.spinnerHoliday = finder.castView(view, R.id.spinnerHoliday, "field 'spinnerHoliday'");
  }

  /**
   * Sets to null every field that bind filled, so the activity stops holding view references once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.Loader = null;
    target.RecyclerEmploye = null;
    target.fab_holiday = null;
    target.LinErrorView = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.ImageBack = null;
    target.spinnerHoliday = null;
  }
}
