/*
 * Fills a ClientHolder's four TextView fields from the row view by id and clears them again on
 * unbind. Each lookup is required, so a row layout missing any of these ids fails at bind time.
 */
package com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class VisitDetailAdapter$ClientHolder$$ViewBinder<T extends VisitDetailAdapter.ClientHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtVisitDate, "field 'txtVisitDate'");
    target.txtVisitDate = finder.castView(view, R.id.txtVisitDate, "field 'txtVisitDate'");
    view = finder.findRequiredView(source, R.id.txtCompany, "field 'txtCompany'");
    target.txtCompany = finder.castView(view, R.id.txtCompany, "field 'txtCompany'");
    view = finder.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'");
    target.txtDistance = finder.castView(view, R.id.txtDistance, "field 'txtDistance'");
    view = finder.findRequiredView(source, R.id.txtDutation, "field 'txtDutation'");
    target.txtDutation = finder.castView(view, R.id.txtDutation, "field 'txtDutation'");
  }

  /**
   * Sets every bound field back to null, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.txtVisitDate = null;
    target.txtCompany = null;
    target.txtDistance = null;
    target.txtDutation = null;
  }
}
