// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only): what chart parts share: shown or not,
// text size (in dp) and text colour. The plain LineChart keeps them but does not draw by them.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float textSize = 10f;
    protected int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float sizeDp) {
        textSize = sizeDp;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
