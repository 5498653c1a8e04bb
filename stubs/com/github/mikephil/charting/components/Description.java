// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only): the text of a chart's corner (the app
// only turns it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
