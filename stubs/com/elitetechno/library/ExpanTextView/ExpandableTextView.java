// Stand-in for the elitetechno expandable text view (not served): a TextView that shows a few lines
// (its android:maxLines, else 2) with an ellipsis while collapsed and all lines once expanded.
package com.elitetechno.library.ExpanTextView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ExpandableTextView extends AppCompatTextView {
    private final int collapsedLines;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapsedLines = getMaxLines() > 0 && getMaxLines() < Integer.MAX_VALUE ? getMaxLines() : 2;
        setMaxLines(collapsedLines);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Shows every line; false when it already was expanded. */
    public boolean expand() {
        if (expanded) {
            return false;
        }
        expanded = true;
        setMaxLines(Integer.MAX_VALUE);
        return true;
    }

    /** Goes back to the collapsed lines; false when it already was collapsed. */
    public boolean collapse() {
        if (!expanded) {
            return false;
        }
        expanded = false;
        setMaxLines(collapsedLines);
        return true;
    }

    public boolean toggle() {
        return expanded ? collapse() : expand();
    }
}
