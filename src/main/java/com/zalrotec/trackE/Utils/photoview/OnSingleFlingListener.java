/*
 * Lets a client handle a fling given its two motion events and velocities.
 */
package com.zalrotec.trackE.Utils.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
