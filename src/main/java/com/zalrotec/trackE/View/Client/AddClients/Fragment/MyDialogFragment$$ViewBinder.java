/*
 * Copies the four views that MyDialogFragment marks with @Bind out of its layout into the dialog's
 * fields, looking each up by id and casting it to the field's type. unbind sets the same fields
 * back to null.
 */
package com.zalrotec.trackE.View.Client.AddClients.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class MyDialogFragment$$ViewBinder<T extends MyDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // field name goes into that error.
    view = finder.findRequiredView(source, R.id.Lin_Add_image, "field 'Lin_Add_image'");
    target.Lin_Add_image = finder.castView(view, R.id.Lin_Add_image, "field 'Lin_Add_image'");
    view = finder.findRequiredView(source, R.id.Image_kyc, "field 'Image_kyc'");
    target.Image_kyc = finder.castView(view, R.id.Image_kyc, "field 'Image_kyc'");
    view = finder.findRequiredView(source, R.id.txt_name_kyc, "field 'txt_name_kyc'");
    target.txt_name_kyc = finder.castView(view, R.id.txt_name_kyc, "field 'txt_name_kyc'");
    view = finder.findRequiredView(source, R.id.btnAddKYC, "field 'btnAddKYC'");
    target.btnAddKYC = finder.castView(view, R.id.btnAddKYC, "field 'btnAddKYC'");
  }

  @Override
  public void unbind(T target) {
    target.Lin_Add_image = null;
    target.Image_kyc = null;
    target.txt_name_kyc = null;
    target.btnAddKYC = null;
  }
}
