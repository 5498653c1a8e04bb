// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only): what chart parts share: shown or not,
// text size and text colour. The plain LineChart draws without them, so they are accepted only.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float sizeDp) {
    }

    public void setTextColor(int color) {
    }
}
