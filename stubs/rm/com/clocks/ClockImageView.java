// Stand-in for the animated clock icon (not served: JitPack only, Kotlin): an ImageView that keeps
// the time given to animateToTime and draws a plain clock face (ring, hour and minute hands) for
// it at once, without animation.
package rm.com.clocks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ClockImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int hours;
    private int minutes;

    public ClockImageView(Context context) {
        this(context, null);
    }

    public ClockImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.rgb(33, 33, 33));
    }

    public void animateToTime(int hours, int minutes) {
        this.hours = ((hours % 24) + 24) % 24;
        this.minutes = ((minutes % 60) + 60) % 60;
        invalidate();
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.85f;
        if (radius <= 0) {
            return;
        }
        paint.setStrokeWidth(radius * 0.1f);
        canvas.drawCircle(cx, cy, radius, paint);
        double minuteAngle = Math.toRadians(minutes * 6.0);
        double hourAngle = Math.toRadians((hours % 12) * 30.0 + minutes * 0.5);
        paint.setStrokeWidth(radius * 0.12f);
        canvas.drawLine(cx, cy, cx + (float) (Math.sin(hourAngle) * radius * 0.5), cy - (float) (Math.cos(hourAngle) * radius * 0.5), paint);
        paint.setStrokeWidth(radius * 0.08f);
        canvas.drawLine(cx, cy, cx + (float) (Math.sin(minuteAngle) * radius * 0.75), cy - (float) (Math.cos(minuteAngle) * radius * 0.75), paint);
    }
}
