// Stand-in for the elitetechno badge text view (not served): a count in white on a red oval, gone
// while the count is empty or "0".
package com.elitetechno.library.Badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

public class MaterialBadgeTextView extends AppCompatTextView {

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(Color.rgb(229, 57, 53));
        setBackground(oval);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setBadgeCount(String count) {
        String trimmed = count == null ? "" : count.trim();
        setText(trimmed);
        setVisibility(trimmed.isEmpty() || trimmed.equals("0") ? GONE : VISIBLE);
    }
}
