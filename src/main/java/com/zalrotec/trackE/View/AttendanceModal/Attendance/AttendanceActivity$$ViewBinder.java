/*
 * Connects AttendanceActivity's view fields to its layout and releases them again. bind looks up
 * each id in the source, casts the view to its field's type and stores it on the target; unbind
 * sets the same ten fields back to null. Each quoted field name is the label the finder uses when
 * it reports a view that is missing or of the wrong type.
 */
package com.zalrotec.trackE.View.AttendanceModal.Attendance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class AttendanceActivity$$ViewBinder<T extends com.zalrotec.trackE.View.AttendanceModal.Attendance.AttendanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required: the finder raises an error, rather than leaving the field null,
    // when an id is absent, so the layout must contain all ten ids.
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    // castView checks the widget's type, so changing a widget's class in the layout without
    // changing the matching field makes binding fail here.
    target.txtDate = (TextView) finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txtCheckInTime, "field 'txtCheckInTime'");
    target.txtCheckInTime = (TextView) finder.castView(view, R.id.txtCheckInTime, "field 'txtCheckInTime'");
    view = finder.findRequiredView(source, R.id.txtCheckOutTime, "field 'txtCheckOutTime'");
    target.txtCheckOutTime = (TextView) finder.castView(view, R.id.txtCheckOutTime, "field 'txtCheckOutTime'");
    view = finder.findRequiredView(source, R.id.btnCheckInOut, "field 'btnCheckInOut'");
    target.btnCheckInOut = (Button) finder.castView(view, R.id.btnCheckInOut, "field 'btnCheckInOut'");
    view = finder.findRequiredView(source, R.id.LinCheckIn, "field 'LinCheckIn'");
    target.LinCheckIn = (LinearLayout) finder.castView(view, R.id.LinCheckIn, "field 'LinCheckIn'");
    view = finder.findRequiredView(source, R.id.LineCheckIn, "field 'LineCheckIn'");
    target.LineCheckIn = (TextView) finder.castView(view, R.id.LineCheckIn, "field 'LineCheckIn'");
    view = finder.findRequiredView(source, R.id.LinCheckOut, "field 'LinCheckOut'");
    target.LinCheckOut = (LinearLayout) finder.castView(view, R.id.LinCheckOut, "field 'LinCheckOut'");
    view = finder.findRequiredView(source, R.id.LineCheckOut, "field 'LineCheckOut'");
    target.LineCheckOut = (TextView) finder.castView(view, R.id.LineCheckOut, "field 'LineCheckOut'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = (ImageView) finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.ImageAttendance_history, "field 'ImageAttendance_history'");
    target.ImageAttendance_history = (ImageView) finder.castView(view, R.id.ImageAttendance_history, "field 'ImageAttendance_history'");
  }

  /**
   * Clears exactly the fields that bind fills, so the activity holds no view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.txtDate = null;
    target.txtCheckInTime = null;
    target.txtCheckOutTime = null;
    target.btnCheckInOut = null;
    target.LinCheckIn = null;
    target.LineCheckIn = null;
    target.LinCheckOut = null;
    target.LineCheckOut = null;
    target.ImageBack = null;
    target.ImageAttendance_history = null;
  }
}
