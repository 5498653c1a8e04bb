/*
 * Binds the leave screen's layout views to the activity's fields and releases them again. bind
 * looks up each required view by id in the source, casts it to the field's widget type and assigns
 * it. unbind nulls the same eight fields. bind must run after the layout is set, because
 * ButterKnife raises an error when a required id is missing.
 */
package com.zalrotec.trackE.View.LeaveModal.Leave;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class LeaveActivity$$ViewBinder<T extends com.zalrotec.trackE.View.LeaveModal.Leave.LeaveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description passed with each lookup names the field in the error raised when that view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtStartDate, "field 'txtStartDate'");
    target.txtStartDate = (TextView) finder.castView(view, R.id.txtStartDate, "field 'txtStartDate'");
    view = finder.findRequiredView(source, R.id.txtEndDate, "field 'txtEndDate'");
    target.txtEndDate = (TextView) finder.castView(view, R.id.txtEndDate, "field 'txtEndDate'");
    view = finder.findRequiredView(source, R.id.EdtReleaseTo, "field 'EdtReleaseTo'");
    target.EdtReleaseTo = (EditText) finder.castView(view, R.id.EdtReleaseTo, "field 'EdtReleaseTo'");
    view = finder.findRequiredView(source, R.id.EdtReason, "field 'EdtReason'");
    target.EdtReason = (EditText) finder.castView(view, R.id.EdtReason, "field 'EdtReason'");
    view = finder.findRequiredView(source, R.id.btnCheckInOut, "field 'btnCheckInOut'");
    target.btnCheckInOut = (Button) finder.castView(view, R.id.btnCheckInOut, "field 'btnCheckInOut'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = (ImageView) finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.ImageLeave_history, "field 'ImageLeave_history'");
    target.ImageLeave_history = (ImageView) finder.castView(view, R.id.ImageLeave_history, "field 'ImageLeave_history'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity no longer holds references to the
   * views once unbound.
   */
  @Override public void unbind(T target) {
    target.txtStartDate = null;
    target.txtEndDate = null;
    target.EdtReleaseTo = null;
    target.EdtReason = null;
    target.btnCheckInOut = null;
    target.ImageBack = null;
    target.textView = null;
    target.ImageLeave_history = null;
  }
}
