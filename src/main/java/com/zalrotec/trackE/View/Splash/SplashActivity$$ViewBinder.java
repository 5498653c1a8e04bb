/*
 * ButterKnife binder that fills SplashActivity's Loader field from view R.id.Loader on bind and
 * clears it on unbind.
 */
package com.zalrotec.trackE.View.Splash;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class SplashActivity$$ViewBinder<T extends com.zalrotec.trackE.View.Splash.SplashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the layout has no R.id.Loader.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView casts the found view to the field's MKLoader type.
    target.Loader = finder.castView(finder.findRequiredView(source, R.id.Loader, "field 'Loader'"), R.id.Loader, "field 'Loader'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference means the view is not held after unbinding.
    target.Loader = null;
  }
}
