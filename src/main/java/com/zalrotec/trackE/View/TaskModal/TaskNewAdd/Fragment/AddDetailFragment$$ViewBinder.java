/*
 * Attaches the eleven view fields of AddDetailFragment to views found by id in a source, and
 * clears them again. bind looks up each id with findRequiredView, which fails if that view is
 * absent, and then casts the view to the field's declared type with castView. unbind sets the same
 * eleven fields back to null. bind has to run before the fragment reads any of these fields.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class AddDetailFragment$$ViewBinder<T extends AddDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view into the cast on the next line.
    View view;
    // The quoted text is the description ButterKnife puts into its error when this id is not found
    // in source.
    view = finder.findRequiredView(source, R.id.spinnerSales, "field 'spinnerSales'");
    target.spinnerSales = finder.castView(view, R.id.spinnerSales, "field 'spinnerSales'");
    view = finder.findRequiredView(source, R.id.txtStartDate, "field 'txtStartDate'");
    target.txtStartDate = finder.castView(view, R.id.txtStartDate, "field 'txtStartDate'");
    view = finder.findRequiredView(source, R.id.txtEndDate, "field 'txtEndDate'");
    target.txtEndDate = finder.castView(view, R.id.txtEndDate, "field 'txtEndDate'");
    view = finder.findRequiredView(source, R.id.EdtTaskName, "field 'EdtTaskName'");
    target.EdtTaskName = finder.castView(view, R.id.EdtTaskName, "field 'EdtTaskName'");
    view = finder.findRequiredView(source, R.id.EdtDescription, "field 'EdtDescription'");
    target.EdtDescription = finder.castView(view, R.id.EdtDescription, "field 'EdtDescription'");
    view = finder.findRequiredView(source, R.id.CheckNoDUe, "field 'CheckNoDUe'");
    target.CheckNoDUe = finder.castView(view, R.id.CheckNoDUe, "field 'CheckNoDUe'");
    view = finder.findRequiredView(source, R.id.SpirPriority, "field 'SpirPriority'");
    target.SpirPriority = finder.castView(view, R.id.SpirPriority, "field 'SpirPriority'");
    view = finder.findRequiredView(source, R.id.LinPriority, "field 'LinPriority'");
    target.LinPriority = finder.castView(view, R.id.LinPriority, "field 'LinPriority'");
    view = finder.findRequiredView(source, R.id.EdtPriority, "field 'EdtPriority'");
    target.EdtPriority = finder.castView(view, R.id.EdtPriority, "field 'EdtPriority'");
    view = finder.findRequiredView(source, R.id.txtEmpListInfo, "field 'txtEmpListInfo'");
    target.txtEmpListInfo = finder.castView(view, R.id.txtEmpListInfo, "field 'txtEmpListInfo'");
    view = finder.findRequiredView(source, R.id.LinEmpList, "field 'LinEmpList'");
    target.LinEmpList = finder.castView(view, R.id.LinEmpList, "field 'LinEmpList'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field means the target keeps no reference to the old views after
    // unbind.
    target.spinnerSales = null;
    target.txtStartDate = null;
    target.txtEndDate = null;
    target.EdtTaskName = null;
    target.EdtDescription = null;
    target.CheckNoDUe = null;
    target.SpirPriority = null;
    target.LinPriority = null;
    target.EdtPriority = null;
    target.txtEmpListInfo = null;
    target.LinEmpList = null;
  }
}
