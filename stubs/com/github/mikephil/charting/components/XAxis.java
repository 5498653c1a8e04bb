// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only): the horizontal axis. The plain LineChart
// draws no axis labels, so their position is accepted only.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public void setPosition(XAxisPosition position) {
    }
}
