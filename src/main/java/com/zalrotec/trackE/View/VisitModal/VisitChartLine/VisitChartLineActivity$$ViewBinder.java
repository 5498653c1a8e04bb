/*
 * Generated ButterKnife binder that finds each required view of VisitChartLineActivity by resource
 * id and assigns it to the matching field, then nulls those same ten fields on unbind.
 * ButterKnife.bind on the activity leads to bind, so the fields are usable only after that call
 * and until unbind.
 */
package com.zalrotec.trackE.View.VisitModal.VisitChartLine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.MultiSpinnerSearch;
import com.zalrotec.trackE.R;
import com.github.mikephil.charting.charts.LineChart;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * The type parameter accepts VisitChartLineActivity or any subclass, so one binder serves both.
 */
public class VisitChartLineActivity$$ViewBinder<T extends com.zalrotec.trackE.View.VisitModal.VisitChartLine.VisitChartLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view just long enough to cast it into its field.
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // inflated layout. castView then casts the view to the field's declared type, such as MKLoader
    // here.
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
    view = finder.findRequiredView(source, R.id.ChartEmp, "field 'ChartEmp'");
    target.ChartEmp = finder.castView(view, R.id.ChartEmp, "field 'ChartEmp'");
    view = finder.findRequiredView(source, R.id.spinnerAttend, "field 'spinnerAttend'");
    target.spinnerAttend = finder.castView(view, R.id.spinnerAttend, "field 'spinnerAttend'");
    view = finder.findRequiredView(source, R.id.spinnerEmployee, "field 'spinnerEmployee'");
    target.spinnerEmployee = finder.castView(view, R.id.spinnerEmployee, "field 'spinnerEmployee'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Clears every field bound above so the views are no longer referenced from the target once it
   * is unbound.
   */
  @Override
  public void unbind(T target) {
    target.Loader = null;
    target.LinErrorView = null;
    target.LinEmptyView = null;
    target.txtnetworkInfo = null;
    target.txtEmptyInfo = null;
    target.btnTryAgain = null;
    target.ChartEmp = null;
    target.spinnerAttend = null;
    target.spinnerEmployee = null;
    target.ImageBack = null;
  }
}
