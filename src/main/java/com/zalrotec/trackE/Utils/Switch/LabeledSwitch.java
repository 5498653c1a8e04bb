package com.zalrotec.trackE.Utils.Switch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch with its state written on the track: "ON" on green with the knob on the
 * right, "OFF" on grey with the knob on the left. A tap toggles it and calls the
 * OnToggledListener; setOn changes the state without calling it. A disabled switch (also one the
 * layout marks android:enabled="false") is drawn faded and ignores taps.
 */
public class LabeledSwitch extends View {

    private static final int COLOR_ON = Color.parseColor("#2E7D32");
    private static final int COLOR_OFF = Color.parseColor("#BDBDBD");
    private static final int TEXT_ON = Color.WHITE;
    private static final int TEXT_OFF = Color.parseColor("#424242");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    private boolean on;
    private OnToggledListener onToggledListener;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabeledSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        knobPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        setClickable(true);
        setFocusable(true);
        // The layout's android:enabled, as the read-only switches of a View screen set it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.enabled}, defStyleAttr, 0);
        setEnabled(a.getBoolean(0, true));
        a.recycle();
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public boolean isOn() {
        return on;
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            setOn(!on);
            if (onToggledListener != null) {
                onToggledListener.onSwitched(this, on);
            }
        }
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int alpha = isEnabled() ? 255 : 110;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;
        trackRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);

        trackPaint.setColor(on ? COLOR_ON : COLOR_OFF);
        trackPaint.setAlpha(alpha);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);

        float knobX = on ? trackRect.right - radius : trackRect.left + radius;
        knobPaint.setAlpha(alpha);
        canvas.drawCircle(knobX, trackRect.centerY(), radius * 0.8f, knobPaint);

        // The label sits in the free half of the track, beside the knob.
        float textX = on ? trackRect.left + (width - 2 * radius) / 2f + radius * 0.5f
                : trackRect.right - (width - 2 * radius) / 2f - radius * 0.5f;
        textPaint.setColor(on ? TEXT_ON : TEXT_OFF);
        textPaint.setAlpha(alpha);
        float textY = trackRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(on ? "ON" : "OFF", textX, textY, textPaint);
    }
}
