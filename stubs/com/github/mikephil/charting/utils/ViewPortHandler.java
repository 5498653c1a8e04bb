// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only): the chart area a value formatter is
// handed; the plain LineChart keeps nothing in it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
