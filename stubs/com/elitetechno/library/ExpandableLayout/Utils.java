// Stand-in for the elitetechno expandable layout (not served): the interpolator used when an
// ExpandableLinearLayout opens.
package com.elitetechno.library.ExpandableLayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class Utils {
    public static final int LINEAR = 0;
    public static final int ACCELERATE = 1;
    public static final int DECELERATE = 2;
    public static final int ACCELERATE_DECELERATE = 3;

    private Utils() {
    }

    /** One of the constants above; any other value gives a linear interpolator. */
    public static TimeInterpolator createInterpolator(int type) {
        switch (type) {
            case ACCELERATE:
                return new AccelerateInterpolator();
            case DECELERATE:
                return new DecelerateInterpolator();
            case ACCELERATE_DECELERATE:
                return new AccelerateDecelerateInterpolator();
            default:
                return new LinearInterpolator();
        }
    }
}
