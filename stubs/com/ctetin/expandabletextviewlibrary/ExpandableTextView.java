/* Stand-in for ExpandableTextView: shows its content in two lines; a tap expands or folds it. */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int FOLDED_LINES = 2;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(view -> setMaxLines(getMaxLines() == FOLDED_LINES ? Integer.MAX_VALUE : FOLDED_LINES));
    }

    public void setContent(String content) {
        setText(content);
    }
}
