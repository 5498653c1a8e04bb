/*
 * Copies the four views that KYCFragment marks with @Bind out of its layout into the fragment's
 * fields, looking each up by resource id and casting it to the field's type. unbind nulls the same
 * fields so the fragment stops holding its old views.
 */
package com.zalrotec.trackE.View.Client.AddClients.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class KYCFragment$$ViewBinder<T extends KYCFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout,
    // and the quoted field name goes into that error message.
    view = finder.findRequiredView(source, R.id.list_kyc, "field 'list_kyc'");
    target.list_kyc = finder.castView(view, R.id.list_kyc, "field 'list_kyc'");
    view = finder.findRequiredView(source, R.id.fab_kyc_add, "field 'fab_kyc_add'");
    target.fab_kyc_add = finder.castView(view, R.id.fab_kyc_add, "field 'fab_kyc_add'");
    view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
  }

  @Override
  public void unbind(T target) {
    target.list_kyc = null;
    target.fab_kyc_add = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
  }
}
