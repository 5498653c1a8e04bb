// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only): what both axes share: grid and axis lines,
// a fixed minimum and the label step (granularity).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean customAxisMin;
    protected float axisMinimum;
    protected boolean granularityEnabled;
    protected float granularity = 1f;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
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
        granularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public float getGranularity() {
        return granularity;
    }
}
