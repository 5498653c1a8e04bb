// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only): one bar of a bar chart (only named by the app).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
