package com.zalrotec.trackE.Utils.photoview;

/**
 * A callback to be invoked when the scale changes for this view.
 */
public interface OnScaleChangedListener {

  /**
   * A callback to receive notifications of scale changes.
   *
   * @param newScale the newly set scale
   * @param focusX   x coordinate of the scale focus
   * @param focusY   y coordinate of the scale focus
   */
  public void onScaleChange(float newScale, float focusX, float focusY);
}
