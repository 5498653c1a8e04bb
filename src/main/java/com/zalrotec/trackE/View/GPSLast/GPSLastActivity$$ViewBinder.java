/*
 * Binds the three views that GPSLastActivity marks with @Bind to their layout ids, and releases
 * them again. bind looks up each view as a required view and casts it to the field's type. unbind
 * sets the same three fields to null.
 */
package com.zalrotec.trackE.View.GPSLast;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.MultiSelectSpinner;

public class GPSLastActivity$$ViewBinder<T extends com.zalrotec.trackE.View.GPSLast.GPSLastActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string lets ButterKnife name the field when the view is missing from the
    // layout or has the wrong type.
    view = finder.findRequiredView(source, R.id.spinnerSales, "field 'spinnerSales'");
    target.spinnerSales = (MultiSelectSpinner) finder.castView(view, R.id.spinnerSales, "field 'spinnerSales'");
    view = finder.findRequiredView(source, R.id.BtnGPSLast, "field 'BtnGPSLast'");
    target.BtnGPSLast = (Button) finder.castView(view, R.id.BtnGPSLast, "field 'BtnGPSLast'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = (ImageView) finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to views that belong to a layout that is
    // no longer bound.
    target.spinnerSales = null;
    target.BtnGPSLast = null;
    target.ImageBack = null;
  }
}
