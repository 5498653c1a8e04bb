/*
 * Binds the six views of the visit filter screen to VisitFilterActivity's @Bind fields, and clears
 * them again on unbind. bind looks up each view by id in the source and casts it to the field's
 * type. findRequiredView fails when the layout lacks an id, and names the field in its message.
 * unbind sets every field back to null, so the target stops referencing the views.
 */
package com.zalrotec.trackE.View.VisitModal.VisitFilter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.zalrotec.trackE.R;

public class VisitFilterActivity$$ViewBinder<T extends VisitFilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The field-name string passed with each id is used only in the error raised when the lookup or
   * the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinnerCompany, "field 'spinnerCompany'");
    target.spinnerCompany = finder.castView(view, R.id.spinnerCompany, "field 'spinnerCompany'");
    view = finder.findRequiredView(source, R.id.btnApply, "field 'btnApply'");
    target.btnApply = finder.castView(view, R.id.btnApply, "field 'btnApply'");
    view = finder.findRequiredView(source, R.id.txtFromDate, "field 'txtFromDate'");
    target.txtFromDate = finder.castView(view, R.id.txtFromDate, "field 'txtFromDate'");
    view = finder.findRequiredView(source, R.id.txtClearAll, "field 'txtClearAll'");
    target.txtClearAll = finder.castView(view, R.id.txtClearAll, "field 'txtClearAll'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.SpirStatus, "field 'SpirStatus'");
    target.SpirStatus = finder.castView(view, R.id.SpirStatus, "field 'SpirStatus'");
  }

  @Override public void unbind(T target) {
    target.spinnerCompany = null;
    target.btnApply = null;
    target.txtFromDate = null;
    target.txtClearAll = null;
    target.ImageBack = null;
    target.SpirStatus = null;
  }
}
