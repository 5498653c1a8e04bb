/*
 * Binds GPSRouteActivity's six annotated view fields to views found by id in the given source.
 * bind must run after the layout exists, because findRequiredView fails when an id is missing and
 * castView fails when the view has the wrong type. unbind nulls the same six fields so the
 * activity drops its view references.
 */
package com.zalrotec.trackE.View.GPSRoute;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.zalrotec.trackE.R;

public class GPSRouteActivity$$ViewBinder<T extends com.zalrotec.trackE.View.GPSRoute.GPSRouteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is located and type-checked in turn; the description string names the field in any
   * error raised for it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinnerSales, "field 'spinnerSales'");
    target.spinnerSales = (SingleSpinnerSearch) finder.castView(view, R.id.spinnerSales, "field 'spinnerSales'");
    view = finder.findRequiredView(source, R.id.btnshow, "field 'btnshow'");
    target.btnshow = (Button) finder.castView(view, R.id.btnshow, "field 'btnshow'");
    view = finder.findRequiredView(source, R.id.txtDateSelection, "field 'txtDateSelection'");
    target.txtDateSelection = (TextView) finder.castView(view, R.id.txtDateSelection, "field 'txtDateSelection'");
    view = finder.findRequiredView(source, R.id.txtFromTime, "field 'txtFromTime'");
    target.txtFromTime = (TextView) finder.castView(view, R.id.txtFromTime, "field 'txtFromTime'");
    view = finder.findRequiredView(source, R.id.txtToTime, "field 'txtToTime'");
    target.txtToTime = (TextView) finder.castView(view, R.id.txtToTime, "field 'txtToTime'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = (ImageView) finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Clears exactly the fields bind set; after this, any listener touching them would hit null.
   */
  @Override public void unbind(T target) {
    target.spinnerSales = null;
    target.btnshow = null;
    target.txtDateSelection = null;
    target.txtFromTime = null;
    target.txtToTime = null;
    target.ImageBack = null;
  }
}
