/*
 * Fills the zoom screen's three view fields by looking up each id in the given source and casting
 * it to the field's type; unbind sets the same three fields back to null.
 */
package com.zalrotec.trackE.View.ZoomImage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.photoview.PhotoView;

public class ZoomImageActivity$$ViewBinder<T extends ZoomImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the layout has no view with this id, binding fails with an error that
    // names the field given in the last argument.
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photo_view'");
    target.photo_view = finder.castView(view, R.id.photo_view, "field 'photo_view'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.ImageClose, "field 'ImageClose'");
    target.ImageClose = finder.castView(view, R.id.ImageClose, "field 'ImageClose'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds these views once unbound.
   */
  @Override public void unbind(T target) {
    target.photo_view = null;
    target.progress = null;
    target.ImageClose = null;
  }
}
