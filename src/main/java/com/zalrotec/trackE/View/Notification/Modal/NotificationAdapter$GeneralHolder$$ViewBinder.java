/*
 * Copies the six views of one notification row into a GeneralHolder and clears them again. bind
 * looks up each id under source with findRequiredView, which fails with the quoted field
 * description when the id is absent, and castView then converts the view to the field's declared
 * type. unbind nulls each field so the holder stops referencing the row's views.
 */
package com.zalrotec.trackE.View.Notification.Modal;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class NotificationAdapter$GeneralHolder$$ViewBinder<T extends NotificationAdapter.GeneralHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding at that field, so the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.Cardview, "field 'Cardview'");
    target.Cardview = finder.castView(view, R.id.Cardview, "field 'Cardview'");
    view = finder.findRequiredView(source, R.id.txtNotificationTitle, "field 'txtNotificationTitle'");
    target.txtNotificationTitle = finder.castView(view, R.id.txtNotificationTitle, "field 'txtNotificationTitle'");
    view = finder.findRequiredView(source, R.id.txtNotificationMessage, "field 'txtNotificationMessage'");
    target.txtNotificationMessage = finder.castView(view, R.id.txtNotificationMessage, "field 'txtNotificationMessage'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtType, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txtType, "field 'txtType'");
  }

  @Override
  public void unbind(T target) {
    target.Cardview = null;
    target.txtNotificationTitle = null;
    target.txtNotificationMessage = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtType = null;
  }
}
