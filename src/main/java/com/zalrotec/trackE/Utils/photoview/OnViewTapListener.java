package com.zalrotec.trackE.Utils.photoview;

import android.view.View;

/**
 * Callback when the user tapped the screen.
 *
 * @see OnOutsidePhotoTapListener
 * @see OnPhotoTapListener
 */
public interface OnViewTapListener {
  /**
   * A callback to receive where the user taps on the ImageView, in screen coordinates.
   *
   * @param view view the user tapped.
   * @param x    where the user tapped from the left of the View.
   * @param y    where the user tapped from the top of the View.
   */
  void onViewTap(View view, float x, float y);
}
