/*
 * Connects ReminderActivity's ten annotated fields to views in its layout: the clock face, three
 * visit text fields, the content scroll view, the progress panel with its loader and info text,
 * and the stop and view buttons. bind finds each id with findRequiredView, which fails with the
 * quoted field description if the id is missing, and castView converts the result to the field's
 * type. unbind nulls every field so the activity drops its view references.
 */
package com.zalrotec.trackE.View.Reminder;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class ReminderActivity$$ViewBinder<T extends ReminderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the activity itself, so these ids resolve against the layout set by setContentView
    // before ButterKnife.bind runs.
    view = finder.findRequiredView(source, R.id.clock_face, "field 'clock_face'");
    target.clock_face = finder.castView(view, R.id.clock_face, "field 'clock_face'");
    view = finder.findRequiredView(source, R.id.txtCompanyName, "field 'txtCompanyName'");
    target.txtCompanyName = finder.castView(view, R.id.txtCompanyName, "field 'txtCompanyName'");
    view = finder.findRequiredView(source, R.id.txtVisitDate, "field 'txtVisitDate'");
    target.txtVisitDate = finder.castView(view, R.id.txtVisitDate, "field 'txtVisitDate'");
    view = finder.findRequiredView(source, R.id.txtstatus, "field 'txtstatus'");
    target.txtstatus = finder.castView(view, R.id.txtstatus, "field 'txtstatus'");
    view = finder.findRequiredView(source, R.id.LinShowContext, "field 'LinShowContext'");
    target.LinShowContext = finder.castView(view, R.id.LinShowContext, "field 'LinShowContext'");
    view = finder.findRequiredView(source, R.id.LinShowProgress, "field 'LinShowProgress'");
    target.LinShowProgress = finder.castView(view, R.id.LinShowProgress, "field 'LinShowProgress'");
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.txtInof, "field 'txtInof'");
    target.txtInof = finder.castView(view, R.id.txtInof, "field 'txtInof'");
    view = finder.findRequiredView(source, R.id.btnStop, "field 'btnStop'");
    target.btnStop = finder.castView(view, R.id.btnStop, "field 'btnStop'");
    view = finder.findRequiredView(source, R.id.btnView, "field 'btnView'");
    target.btnView = finder.castView(view, R.id.btnView, "field 'btnView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any ReminderActivity method that touches these fields would hit a null
    // reference.
    target.clock_face = null;
    target.txtCompanyName = null;
    target.txtVisitDate = null;
    target.txtstatus = null;
    target.LinShowContext = null;
    target.LinShowProgress = null;
    target.Loader = null;
    target.txtInof = null;
    target.btnStop = null;
    target.btnView = null;
  }
}
