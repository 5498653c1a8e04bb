/*
 * Copies the four admin row views out of the inflated layout into AdminVisitHolder's fields when
 * ButterKnife.bind runs in the holder's constructor. It clears them again on unbind. Each lookup
 * uses findRequiredView, so a layout without one of these ids fails at bind time with the field
 * name in the message, not later with a null field.
 */
package com.zalrotec.trackE.View.VisitModal.AllVisit.Modal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class AllVisitNewAdapter$AdminVisitHolder$$ViewBinder<T extends AllVisitNewAdapter.AdminVisitHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtemployee, "field 'txtemployee'");
    target.txtemployee = finder.castView(view, R.id.txtemployee, "field 'txtemployee'");
    view = finder.findRequiredView(source, R.id.txtCompany, "field 'txtCompany'");
    target.txtCompany = finder.castView(view, R.id.txtCompany, "field 'txtCompany'");
    view = finder.findRequiredView(source, R.id.txtVisitType, "field 'txtVisitType'");
    target.txtVisitType = finder.castView(view, R.id.txtVisitType, "field 'txtVisitType'");
    view = finder.findRequiredView(source, R.id.txtPlanDate, "field 'txtPlanDate'");
    target.txtPlanDate = finder.castView(view, R.id.txtPlanDate, "field 'txtPlanDate'");
  }

  /**
   * Setting the fields to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.txtemployee = null;
    target.txtCompany = null;
    target.txtVisitType = null;
    target.txtPlanDate = null;
  }
}
