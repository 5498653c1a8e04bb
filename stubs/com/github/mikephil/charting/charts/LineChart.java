// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only; a chart is a renderer and is not
// rebuilt): a line chart view that keeps its LineData and the settings the app sets, and draws
// plainly: all points of each data set as a line with circles and formatted values, from the left
// axis minimum up, on a grey background when asked, with the set labels below. A tap hands the
// nearest point to the OnChartValueSelectedListener. No axis labels, drag, scaling or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean drawGridBackground = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Every point is always shown, so dragging, scaling and the visible range change nothing. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setVisibleXRangeMaximum(float range) {
    }

    public void setVisibleXRangeMinimum(float range) {
    }

    public void centerViewToAnimated(float x, float y, YAxis.AxisDependency axis, long duration) {
    }

    /** Redraws at once (no animation). */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** {minX, maxX, minY, maxY} of all points; y from the left axis minimum when one is set. */
    private float[] bounds() {
        float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        // All sets share one y range from the left-axis bounds, and a RIGHT axis dependency
        // changes nothing here; in MPAndroidChart, a set that depends on the right axis is scaled
        // against that axis.
        for (LineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        if (axisLeft.isAxisMinCustom()) {
            b[2] = axisLeft.getAxisMinimum();
        }
        b[1] = Math.max(b[1], b[0] + 1f);
        b[3] = Math.max(b[3] * 1.1f, b[2] + 1f);
        return b;
    }

    private RectF content() {
        float margin = 16 * density;
        return new RectF(margin, margin, getWidth() - margin, getHeight() - 2 * margin);
    }

    private static float px(RectF c, float[] b, Entry e) {
        return c.left + (e.getX() - b[0]) / (b[1] - b[0]) * c.width();
    }

    private static float py(RectF c, float[] b, Entry e) {
        return c.bottom - (e.getY() - b[2]) / (b[3] - b[2]) * c.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(10 * density);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.BLACK);
            canvas.drawText("No chart data available.", 16 * density, getHeight() / 2f, paint);
            return;
        }
        RectF c = content();
        float[] b = bounds();
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, paint);
        }
        float labelX = c.left;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(px(c, b, e), py(c, b, e));
                } else {
                    path.lineTo(px(c, b, e), py(c, b, e));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px(c, b, e), py(c, b, e), set.getCircleRadius() * density, paint);
                paint.setColor(data.getValueTextColor());
                // Point labels come only from the formatter set on the LineData, and this stub has
                // no default formatter, unlike MPAndroidChart, which falls back to its default
                // value formatter.
                canvas.drawText(data.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler),
                        px(c, b, e), py(c, b, e) - 6 * density, paint);
            }
            paint.setColor(set.getColor());
            canvas.drawText(set.getLabel(), labelX, getHeight() - 8 * density, paint);
            labelX += paint.measureText(set.getLabel()) + 16 * density;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getEntryCount() == 0) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP counts as a tap here, even at the end of a drag; MPAndroidChart highlights
        // only on a single tap found by its gesture detector.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            selectAt(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The nearest point within 40 dp of the tap is selected; otherwise nothing is. */
    private void selectAt(float tapX, float tapY) {
        RectF c = content();
        float[] b = bounds();
        // MPAndroidChart's default limit for how far a tap may be from a point is 500 dp.
        float best = 40 * density;
        Entry chosen = null;
        int chosenSet = -1;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = (float) Math.hypot(px(c, b, e) - tapX, py(c, b, e) - tapY);
                if (d < best) {
                    best = d;
                    chosen = e;
                    chosenSet = s;
                }
            }
        }
        if (selectionListener == null) {
            return;
        }
        // Tapping the point already chosen selects it again here; MPAndroidChart instead clears
        // the highlight and calls onNothingSelected.
        if (chosen != null) {
            selectionListener.onValueSelected(chosen, new Highlight(chosen.getX(), chosen.getY(), chosenSet));
        } else {
            selectionListener.onNothingSelected();
        }
    }
}
