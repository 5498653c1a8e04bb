// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only): what both axes share. A fixed minimum is
// kept (the plain LineChart starts its y range there); grid, axis line and granularity are accepted only.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected boolean customAxisMin;
    protected float axisMinimum;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setGranularityEnabled(boolean enabled) {
    }
}
