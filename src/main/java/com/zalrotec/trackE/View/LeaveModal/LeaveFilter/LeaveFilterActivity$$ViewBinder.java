/*
 * Connects the five views of the leave filter layout to the matching fields of a
 * LeaveFilterActivity, and clears those fields again on unbind.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveFilter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.zalrotec.trackE.R;

public class LeaveFilterActivity$$ViewBinder<T extends LeaveFilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to its field's type; findRequiredView fails when
   * the id is absent from the layout, and the quoted field name labels that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinnerSales, "field 'spinnerSales'");
    target.spinnerSales = (SingleSpinnerSearch) finder.castView(view, R.id.spinnerSales, "field 'spinnerSales'");
    view = finder.findRequiredView(source, R.id.btnApply, "field 'btnApply'");
    target.btnApply = (Button) finder.castView(view, R.id.btnApply, "field 'btnApply'");
    view = finder.findRequiredView(source, R.id.txtFromDate, "field 'txtFromDate'");
    target.txtFromDate = (TextView) finder.castView(view, R.id.txtFromDate, "field 'txtFromDate'");
    view = finder.findRequiredView(source, R.id.txtClearAll, "field 'txtClearAll'");
    target.txtClearAll = (TextView) finder.castView(view, R.id.txtClearAll, "field 'txtClearAll'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = (ImageView) finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Drops every bound view reference, so the activity no longer reaches the views through these
   * fields.
   */
  @Override public void unbind(T target) {
    target.spinnerSales = null;
    target.btnApply = null;
    target.txtFromDate = null;
    target.txtClearAll = null;
    target.ImageBack = null;
  }
}
