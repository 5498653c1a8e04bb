/*
 * Binds the eight @Bind fields of NotificationActivity to their views by id and nulls them again
 * on unbind. For each field, bind finds the view with findRequiredView and casts it to the field's
 * type with castView. The quoted description names the field in the error ButterKnife raises when
 * the view is missing from the layout.
 */
package com.zalrotec.trackE.View.Notification;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class NotificationActivity$$ViewBinder<T extends com.zalrotec.trackE.View.Notification.NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.RecyclerNotification, "field 'RecyclerNotification'");
    target.RecyclerNotification = finder.castView(view, R.id.RecyclerNotification, "field 'RecyclerNotification'");
  }

  @Override
  public void unbind(T target) {
    target.ImageBack = null;
    target.Loader = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.RecyclerNotification = null;
  }
}
