// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only): the area of a chart that holds the
// lines, in pixels.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return new RectF(content);
    }
}
