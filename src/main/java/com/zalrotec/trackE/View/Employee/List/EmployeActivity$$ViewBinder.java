/*
 * Copies view references from an inflated layout into the fields of an EmployeActivity and clears
 * them again. bind looks up each id in source through the finder and casts it to the field's
 * declared type. unbind nulls the same ten fields, so after unbind the activity must not touch
 * them until it is bound again.
 */
package com.zalrotec.trackE.View.Employee.List;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class EmployeActivity$$ViewBinder<T extends EmployeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a required view, which fails with the quoted field description if the id is
    // absent, then casts it to the target field's type. The description string only feeds those
    // failure messages.
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.RecyclerEmploye, "field 'RecyclerEmploye'");
    target.RecyclerEmploye = finder.castView(view, R.id.RecyclerEmploye, "field 'RecyclerEmploye'");
    view = finder.findRequiredView(source, R.id.fab_employe, "field 'fab_employe'");
    target.fab_employe = finder.castView(view, R.id.fab_employe, "field 'fab_employe'");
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
    view = finder.findRequiredView(source, R.id.EdtSearch, "field 'EdtSearch'");
    target.EdtSearch = finder.castView(view, R.id.EdtSearch, "field 'EdtSearch'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind. A field added to bind needs a matching line here.
    target.Loader = null;
    target.RecyclerEmploye = null;
    target.fab_employe = null;
    target.LinErrorView = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.EdtSearch = null;
    target.ImageBack = null;
  }
}
