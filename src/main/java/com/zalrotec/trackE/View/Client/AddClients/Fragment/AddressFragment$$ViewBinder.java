/*
 * Binds and clears the four view fields of AddressFragment. bind finds each id in the inflated
 * view, casts the view to the field's type and stores it, naming the field in the error if the
 * view is missing. unbind nulls the same four fields.
 */
package com.zalrotec.trackE.View.Client.AddClients.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class AddressFragment$$ViewBinder<T extends AddressFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the layout lacks an id, so the fragment's layout must contain all
   * four views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.RecyclerAddress, "field 'RecyclerAddress'");
    target.RecyclerAddress = finder.castView(view, R.id.RecyclerAddress, "field 'RecyclerAddress'");
    view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    view = finder.findRequiredView(source, R.id.FloatingAdd, "field 'FloatingAdd'");
    target.FloatingAdd = finder.castView(view, R.id.FloatingAdd, "field 'FloatingAdd'");
  }

  /**
   * Dropping the references stops the fragment from holding on to a destroyed view hierarchy after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.RecyclerAddress = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.FloatingAdd = null;
  }
}
