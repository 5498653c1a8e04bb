// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only): a vertical axis, and the side a data set
// is drawn against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
