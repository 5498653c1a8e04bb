/*
 * Connects KYCImageActivity's four view fields to their views when bind runs, and clears them
 * again in unbind. Each lookup goes through findRequiredView, and the quoted string names the
 * field for the finder's error when the id is absent from the source.
 */
package com.zalrotec.trackE.View.Client.AddClients.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class KYCImageActivity$$ViewBinder<T extends KYCImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup, and each result is cast to its field's declared
    // type before it is stored on the target.
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.Image_kyc, "field 'Image_kyc'");
    target.Image_kyc = finder.castView(view, R.id.Image_kyc, "field 'Image_kyc'");
    view = finder.findRequiredView(source, R.id.txt_name_kyc, "field 'txt_name_kyc'");
    target.txt_name_kyc = finder.castView(view, R.id.txt_name_kyc, "field 'txt_name_kyc'");
    view = finder.findRequiredView(source, R.id.btnAddKYC, "field 'btnAddKYC'");
    target.btnAddKYC = finder.castView(view, R.id.btnAddKYC, "field 'btnAddKYC'");
  }

  @Override
  public void unbind(T target) {
    target.ImageBack = null;
    target.Image_kyc = null;
    target.txt_name_kyc = null;
    target.btnAddKYC = null;
  }
}
