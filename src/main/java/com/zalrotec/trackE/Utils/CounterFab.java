package com.zalrotec.trackE.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

/**
 * A FloatingActionButton with a red badge in its top right corner that shows a count, such as
 * the number of active filters. No badge is drawn for a count of 0 or less.
 */
public class CounterFab extends FloatingActionButton {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public CounterFab(Context context) {
        this(context, null);
    }

    public CounterFab(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.design.R.attr.floatingActionButtonStyle);
    }

    public CounterFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.parseColor("#D32F2F"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(11 * density);
    }

    /**
     * Counts above 99 show as "99+".
     */
    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 0) {
            float radius = 9 * getResources().getDisplayMetrics().density;
            float cx = getWidth() - radius;
            float cy = radius;
            canvas.drawCircle(cx, cy, radius, circlePaint);
            String text = count > 99 ? "99+" : String.valueOf(count);
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
