/*
 * Binds ten views of the client form layout into the activity's fields by id and clears them again
 * on unbind. bind has to run before any code touches those fields, and after unbind every one of
 * them is null.
 */
package com.zalrotec.trackE.View.Client.AddClients;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

/**
 * The binder is generic over the activity type, so the same binder fills these fields on
 * NewClientsActivity or on any subclass of it.
 */
public class NewClientsActivity$$ViewBinder<T extends com.zalrotec.trackE.View.Client.AddClients.NewClientsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks a view up by id in source and fails, citing the quoted field name, when the
   * view is absent. It then casts the view to the field's declared type before storing it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PagerClient, "field 'PagerClient'");
    target.PagerClient = finder.castView(view, R.id.PagerClient, "field 'PagerClient'");
    view = finder.findRequiredView(source, R.id.textSave, "field 'textSave'");
    target.textSave = finder.castView(view, R.id.textSave, "field 'textSave'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.pager_header, "field 'pager_header'");
    target.pager_header = finder.castView(view, R.id.pager_header, "field 'pager_header'");
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
    target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
    view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
    target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    view = finder.findRequiredView(source, R.id.LinViewData, "field 'LinViewData'");
    target.LinViewData = finder.castView(view, R.id.LinViewData, "field 'LinViewData'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references after unbinding. A
   * field left out here would keep its view reachable.
   */
  @Override
  public void unbind(T target) {
    target.PagerClient = null;
    target.textSave = null;
    target.textView = null;
    target.pager_header = null;
    target.Loader = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.LinViewData = null;
    target.ImageBack = null;
  }
}
