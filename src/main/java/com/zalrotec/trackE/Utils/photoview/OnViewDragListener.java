package com.zalrotec.trackE.Utils.photoview;

/**
 * Callback when the user drags the view.
 *
 * @see OnOutsidePhotoTapListener
 * @see OnPhotoTapListener
 * @see OnViewTapListener
 */
public interface OnViewDragListener {

  /**
   * Callback when the user drags the view.
   *
   * @param dx the change on the x-axis since the last call.
   * @param dy the change on the y-axis since the last call.
   */
  void onDrag(float dx, float dy);
}
