// Stand-in for MPAndroidChart 3.0.x (not served: JitPack only): a line chart view that keeps its
// LineData and settings and draws plainly: grid background, left/right axis labels and grid, x
// labels, each data set's line, circles and formatted values, the highlight, the legend and the
// description. Only the x range set by setVisibleXRange* is shown; a drag moves it and
// centerViewToAnimated centres it. A tap selects the nearest point (OnChartValueSelectedListener).
// No animation, scaling or pinch zoom (those settings are kept only).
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
import android.view.ViewConfiguration;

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

import java.util.Locale;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private LineData data;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private boolean highlightPerDragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private float viewLeft;
    private float downX, lastX;
    private boolean dragging;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        float[] x = xBounds();
        viewLeft = x == null ? 0f : x[0];
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
        invalidate();
    }

    /** Redraws at once (no animation). */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** Centres the shown x range on x at once (no animation; y is not zoomed, so it is unused). */
    public void centerViewToAnimated(float x, float y, YAxis.AxisDependency axis, long duration) {
        viewLeft = x - visibleRange() / 2f;
        invalidate();
    }

    public float getLowestVisibleX() {
        clampLeft();
        return viewLeft;
    }

    public float getHighestVisibleX() {
        clampLeft();
        return viewLeft + visibleRange();
    }

    public Highlight getHighlighted() {
        return highlight;
    }

    // ---- ranges ----

    private float[] xBounds() {
        float[] b = null;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (int i = 0; set != null && i < set.getEntryCount(); i++) {
                    float x = set.getEntryForIndex(i).getX();
                    if (b == null) {
                        b = new float[]{x, x};
                    }
                    b[0] = Math.min(b[0], x);
                    b[1] = Math.max(b[1], x);
                }
            }
        }
        return b;
    }

    private float[] yBounds(YAxis axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (int i = 0; set != null && set.getAxisDependency() == axis.getAxisDependency() && i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        if (axis.isAxisMinCustom()) {
            min = axis.getAxisMinimum();
        }
        max = max + (max - min) * 0.1f;
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private float visibleRange() {
        float[] x = xBounds();
        float range = x == null ? 1f : x[1] - x[0];
        range = Math.max(Math.min(range, visibleXRangeMaximum), visibleXRangeMinimum);
        return range > 0f ? range : 1f;
    }

    private void clampLeft() {
        float[] x = xBounds();
        if (x != null) {
            viewLeft = Math.max(x[0], Math.min(viewLeft, x[1] - visibleRange()));
        }
    }

    private RectF content() {
        float labelHeight = xAxis.getTextSize() * density * 1.6f;
        float legendHeight = legend.isEnabled() ? legend.getTextSize() * density * 2f : 0f;
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean labelsTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float top = 12 * density + (legendTop ? legendHeight : 0f) + (xAxis.isEnabled() && labelsTop ? labelHeight : 0f);
        float bottom = getHeight() - 8 * density - (legendTop ? 0f : legendHeight) - (xAxis.isEnabled() && !labelsTop ? labelHeight : 0f);
        float left = axisLeft.isEnabled() ? 40 * density : 12 * density;
        float right = getWidth() - (axisRight.isEnabled() ? 40 * density : 12 * density);
        viewPortHandler.setContent(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
        return viewPortHandler.getContentRect();
    }

    private float px(RectF c, float x) {
        return c.left + (x - viewLeft) / visibleRange() * c.width();
    }

    private float py(RectF c, float[] yRange, float y) {
        return c.bottom - (y - yRange[0]) / (yRange[1] - yRange[0]) * c.height();
    }

    private static float niceStep(float raw, float granularity) {
        if (raw <= 0f) {
            return Math.max(granularity, 1f);
        }
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float step = 10 * magnitude;
        for (float m : new float[]{1f, 2f, 5f}) {
            if (m * magnitude >= raw) {
                step = m * magnitude;
                break;
            }
        }
        return Math.max(step, granularity);
    }

    private static String label(float value, float step) {
        return step >= 1f ? String.valueOf(Math.round(value)) : String.format(Locale.US, "%.1f", value);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF c = content();
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        clampLeft();
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, paint);
        }
        float[] leftRange = yBounds(axisLeft);
        float[] rightRange = yBounds(axisRight);
        drawYAxis(canvas, c, axisLeft, leftRange);
        drawYAxis(canvas, c, axisRight, rightRange);
        drawXAxis(canvas, c);

        canvas.save();
        canvas.clipRect(c.left - 8 * density, c.top - 16 * density, c.right + 8 * density, c.bottom + 8 * density);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            if (set != null) {
                drawSet(canvas, c, set, s, set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange);
            }
        }
        canvas.restore();
        drawLegend(canvas);
        if (description.isEnabled() && description.getText() != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize() * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), c.right, c.bottom - 4 * density, paint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF c, YAxis axis, float[] range) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float step = niceStep((range[1] - range[0]) / 5f, axis.isGranularityEnabled() ? axis.getGranularity() : 0f);
        paint.setTextSize(axis.getTextSize() * density);
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v = (float) Math.ceil(range[0] / step) * step; v <= range[1]; v += step) {
            float y = py(c, range, v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.GRAY);
                paint.setStrokeWidth(0.5f * density);
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(label(v, step), left ? c.left - 4 * density : c.right + 4 * density, y + paint.getTextSize() / 3f, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(density);
            float x = left ? c.left : c.right;
            canvas.drawLine(x, c.top, x, c.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF c) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float range = visibleRange();
        float step = niceStep(range / 6f, xAxis.isGranularityEnabled() ? xAxis.getGranularity() : 0f);
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float textY = top ? c.top - 4 * density : c.bottom + paint.getTextSize() * 1.2f;
        for (float v = (float) Math.ceil(viewLeft / step) * step; v <= viewLeft + range + 1e-4f; v += step) {
            float x = px(c, v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.GRAY);
                paint.setStrokeWidth(0.5f * density);
                canvas.drawLine(x, c.top, x, c.bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(label(v, step), x, textY, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(density);
            canvas.drawLine(c.left, top ? c.top : c.bottom, c.right, top ? c.top : c.bottom, paint);
        }
    }

    private void drawSet(Canvas canvas, RectF c, LineDataSet set, int index, float[] range) {
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(px(c, e.getX()), py(c, range, e.getY()));
            } else {
                path.lineTo(px(c, e.getX()), py(c, range, e.getY()));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float radius = set.getCircleRadius() * density;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(c, e.getX()), y = py(c, range, e.getY());
            if (x < c.left - 1 || x > c.right + 1) {
                continue;
            }
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2f, paint);
            }
            String text = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(e.getY(), e, index, viewPortHandler)
                    : String.format(Locale.US, "%.1f", e.getY());
            paint.setColor(data.getValueTextColor());
            canvas.drawText(text, x, y - radius - 3 * density, paint);
            if (highlight != null && highlight.getDataSetIndex() == index && highlight.getX() == e.getX() && highlight.getY() == e.getY()) {
                paint.setColor(set.getHighLightColor());
                paint.setStrokeWidth(density);
                canvas.drawLine(x, c.top, x, c.bottom, paint);
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || legend.getForm() == Legend.LegendForm.NONE) {
            return;
        }
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = legend.getTextSize() * density, gap = 6 * density;
        float total = 0f;
        for (LineDataSet set : data.getDataSets()) {
            if (set != null && set.getLabel() != null) {
                total += form + gap + paint.measureText(set.getLabel()) + 2 * gap;
            }
        }
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? 12 * density
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - total
                : (getWidth() - total) / 2f;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? form * 1.5f : getHeight() - form;
        for (LineDataSet set : data.getDataSets()) {
            if (set == null || set.getLabel() == null) {
                continue;
            }
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(x, y - form / 3f, x + form, y - form / 3f, paint);
            } else {
                canvas.drawRect(x, y - form, x + form, y, paint);
            }
            x += form + gap;
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x, y, paint);
            x += paint.measureText(set.getLabel()) + 2 * gap;
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dragEnabled && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    RectF c = content();
                    viewLeft -= (event.getX() - lastX) / c.width() * visibleRange();
                    clampLeft();
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    selectAt(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectAt(float tapX, float tapY) {
        RectF c = content();
        clampLeft();
        float best = 40 * density;
        Entry chosen = null;
        int chosenSet = -1;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            if (set == null) {
                continue;
            }
            float[] range = yBounds(set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = (float) Math.hypot(px(c, e.getX()) - tapX, py(c, range, e.getY()) - tapY);
                if (d < best) {
                    best = d;
                    chosen = e;
                    chosenSet = s;
                }
            }
        }
        if (chosen != null) {
            highlight = new Highlight(chosen.getX(), chosen.getY(), chosenSet);
            if (selectionListener != null) {
                selectionListener.onValueSelected(chosen, highlight);
            }
        } else {
            highlight = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        }
        invalidate();
    }
}
