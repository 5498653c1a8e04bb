// Stand-in for the elitetechno expandable layout (not served): a LinearLayout that is shown while
// expanded and gone while collapsed (it starts collapsed). toggle() fades it in with the given
// interpolator when it opens; setExpanded(boolean) changes it at once.
package com.elitetechno.library.ExpandableLayout;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
    private static final int DURATION_MS = 300;

    private boolean expanded;
    private boolean inRecyclerView;
    private TimeInterpolator interpolator = new LinearInterpolator();

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Kept for the caller; rows are re-bound with setExpanded, so nothing else changes. */
    public void setInRecyclerView(boolean inRecyclerView) {
        this.inRecyclerView = inRecyclerView;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        animate().cancel();
        setAlpha(1f);
        setVisibility(expanded ? VISIBLE : GONE);
    }

    private void expand() {
        setExpanded(true);
        setAlpha(0f);
        animate().alpha(1f).setDuration(DURATION_MS).setInterpolator(interpolator).start();
    }

    private void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }
}
