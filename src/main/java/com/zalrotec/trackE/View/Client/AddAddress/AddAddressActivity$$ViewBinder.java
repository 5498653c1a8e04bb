/*
 * Wires the add-address screen's view fields to their layout views and releases them again. bind
 * looks up each id in the source through the finder, casts the found view to the field's type and
 * stores it on the target. unbind sets the same fields back to null so the views are not held
 * after the screen is gone. The activity's ButterKnife.bind call drives bind, so the field names
 * and ids here must stay in step with its @Bind annotations.
 */
package com.zalrotec.trackE.View.Client.AddAddress;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the layout has no view with that id, findRequiredView fails with
   * the quoted field description instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup, since it is only needed between the find
    // and the cast.
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
    target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
    view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
    target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    view = finder.findRequiredView(source, R.id.NestedView, "field 'NestedView'");
    target.NestedView = finder.castView(view, R.id.NestedView, "field 'NestedView'");
    view = finder.findRequiredView(source, R.id.spinnerTitle, "field 'spinnerTitle'");
    target.spinnerTitle = finder.castView(view, R.id.spinnerTitle, "field 'spinnerTitle'");
    view = finder.findRequiredView(source, R.id.edtAddress, "field 'edtAddress'");
    target.edtAddress = finder.castView(view, R.id.edtAddress, "field 'edtAddress'");
    view = finder.findRequiredView(source, R.id.EdtCity, "field 'EdtCity'");
    target.EdtCity = finder.castView(view, R.id.EdtCity, "field 'EdtCity'");
    view = finder.findRequiredView(source, R.id.EdtState, "field 'EdtState'");
    target.EdtState = finder.castView(view, R.id.EdtState, "field 'EdtState'");
    view = finder.findRequiredView(source, R.id.EdtPincode, "field 'EdtPincode'");
    target.EdtPincode = finder.castView(view, R.id.EdtPincode, "field 'EdtPincode'");
    view = finder.findRequiredView(source, R.id.btnadd, "field 'btnadd'");
    target.btnadd = finder.castView(view, R.id.btnadd, "field 'btnadd'");
  }

  /**
   * Clears exactly the fourteen fields that bind sets; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.ImageBack = null;
    target.Loader = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.NestedView = null;
    target.spinnerTitle = null;
    target.edtAddress = null;
    target.EdtCity = null;
    target.EdtState = null;
    target.EdtPincode = null;
    target.btnadd = null;
  }
}
