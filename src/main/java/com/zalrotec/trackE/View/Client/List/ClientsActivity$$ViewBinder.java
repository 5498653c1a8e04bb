/*
 * Connects the ten view fields of a ClientsActivity to views in its layout, and clears them again.
 * bind looks up each view by its resource id in the given source, casts it to the field's type and
 * stores it on the target. unbind sets the same ten fields back to null. The activity calls
 * ButterKnife.bind right after setContentView, so the layout is already inflated when bind runs.
 */
package com.zalrotec.trackE.View.Client.List;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class ClientsActivity$$ViewBinder<T extends com.zalrotec.trackE.View.Client.List.ClientsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the source, the finder fails with the quoted
   * field description instead of leaving a field null. So every field is set once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.RecyclerClients, "field 'RecyclerClients'");
    target.RecyclerClients = finder.castView(view, R.id.RecyclerClients, "field 'RecyclerClients'");
    view = finder.findRequiredView(source, R.id.EdtSearch, "field 'EdtSearch'");
    target.EdtSearch = finder.castView(view, R.id.EdtSearch, "field 'EdtSearch'");
    view = finder.findRequiredView(source, R.id.fab_client, "field 'fab_client'");
    target.fab_client = finder.castView(view, R.id.fab_client, "field 'fab_client'");
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
    target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
    view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
    target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Drops every view reference so the target no longer holds its views. The fields must not be
   * used after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.RecyclerClients = null;
    target.EdtSearch = null;
    target.fab_client = null;
    target.Loader = null;
    target.LinErrorView = null;
    target.LinEmptyView = null;
    target.txtnetworkInfo = null;
    target.txtEmptyInfo = null;
    target.btnTryAgain = null;
    target.ImageBack = null;
  }
}
