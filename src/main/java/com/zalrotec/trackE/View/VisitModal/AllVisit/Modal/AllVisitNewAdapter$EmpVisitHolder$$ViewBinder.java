/*
 * Fills EmpVisitHolder's three text views and its button from the inflated employee row when
 * ButterKnife.bind runs in the holder's constructor, and nulls them on unbind. Each id is looked
 * up with findRequiredView, so a missing view fails immediately with the field name in the error.
 */
package com.zalrotec.trackE.View.VisitModal.AllVisit.Modal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class AllVisitNewAdapter$EmpVisitHolder$$ViewBinder<T extends AllVisitNewAdapter.EmpVisitHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCompany, "field 'txtCompany'");
    target.txtCompany = finder.castView(view, R.id.txtCompany, "field 'txtCompany'");
    view = finder.findRequiredView(source, R.id.txtVisitType, "field 'txtVisitType'");
    target.txtVisitType = finder.castView(view, R.id.txtVisitType, "field 'txtVisitType'");
    view = finder.findRequiredView(source, R.id.txtPlanDate, "field 'txtPlanDate'");
    target.txtPlanDate = finder.castView(view, R.id.txtPlanDate, "field 'txtPlanDate'");
    // castView takes its type from the target field, so btnVisitType receives a Button, and a view
    // of another class under this id fails the cast here.
    view = finder.findRequiredView(source, R.id.btnVisitType, "field 'btnVisitType'");
    target.btnVisitType = finder.castView(view, R.id.btnVisitType, "field 'btnVisitType'");
  }

  @Override public void unbind(T target) {
    target.txtCompany = null;
    target.txtVisitType = null;
    target.txtPlanDate = null;
    target.btnVisitType = null;
  }
}
