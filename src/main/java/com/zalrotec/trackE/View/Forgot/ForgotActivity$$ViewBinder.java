/*
 * ButterKnife binder that fills ForgotActivity's seven view fields from the inflated layout and
 * clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field description when the id is absent. castView then converts the view to the field's type.
 * unbind nulls the same fields so the activity keeps no view references after unbinding.
 */
package com.zalrotec.trackE.View.Forgot;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class ForgotActivity$$ViewBinder<T extends ForgotActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Reusing one View variable works because each lookup is cast and stored before the next one
    // overwrites it.
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btnSend, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.EdtEmailId, "field 'EdtEmailId'");
    target.EdtEmailId = finder.castView(view, R.id.EdtEmailId, "field 'EdtEmailId'");
    view = finder.findRequiredView(source, R.id.LinOTPView, "field 'LinOTPView'");
    target.LinOTPView = finder.castView(view, R.id.LinOTPView, "field 'LinOTPView'");
    view = finder.findRequiredView(source, R.id.txtSendInfo, "field 'txtSendInfo'");
    target.txtSendInfo = finder.castView(view, R.id.txtSendInfo, "field 'txtSendInfo'");
    view = finder.findRequiredView(source, R.id.txtSendOTP, "field 'txtSendOTP'");
    target.txtSendOTP = finder.castView(view, R.id.txtSendOTP, "field 'txtSendOTP'");
    view = finder.findRequiredView(source, R.id.btnOTPSend, "field 'btnOTPSend'");
    target.btnOTPSend = finder.castView(view, R.id.btnOTPSend, "field 'btnOTPSend'");
    view = finder.findRequiredView(source, R.id.EdtOTP, "field 'EdtOTP'");
    target.EdtOTP = finder.castView(view, R.id.EdtOTP, "field 'EdtOTP'");
  }

  @Override
  public void unbind(T target) {
    // Keep this list in step with bind: any field added there must also be nulled here.
    target.btnSend = null;
    target.EdtEmailId = null;
    target.LinOTPView = null;
    target.txtSendInfo = null;
    target.txtSendOTP = null;
    target.btnOTPSend = null;
    target.EdtOTP = null;
  }
}
