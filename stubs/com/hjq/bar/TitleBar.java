/*
 * Where the library offers many more style hooks and its own title attributes, this stub asks the
 * style for only four things. Everything else, such as the title size and the divider colour, it
 * draws with fixed values.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the TitleBar library's view: a bar with a back button on the left, a title in the
 * middle, an optional action on the right and a divider line at the bottom, styled by the style
 * set with {@link #r(ITitleBarStyle)}. Layouts give the texts with android:title (title),
 * android:text (right action) and android:contentDescription (left text).
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static ITitleBarStyle defaultStyle;

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    /** Sets the look of every title bar created afterwards. */
    public static void r(ITitleBarStyle style) {
        defaultStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.title, android.R.attr.text, android.R.attr.contentDescription});
        CharSequence title = array.getText(0);
        CharSequence right = array.getText(1);
        CharSequence left = array.getText(2);
        array.recycle();

        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int titleColor = Color.BLACK;
        leftView = new TextView(context);
        titleView = new TextView(context);
        rightView = new TextView(context);
        lineView = new View(context);
        // The library falls back to its own light style when none is set. Here, a bar with no
        // style gets no background or back icon, black text and a 48dp height.
        if (defaultStyle != null) {
            setBackground(defaultStyle.getTitleBarBackground(context));
            leftView.setCompoundDrawablesWithIntrinsicBounds(defaultStyle.getBackButtonDrawable(context), null, null, null);
            titleColor = defaultStyle.getTitleColor(context);
            height = defaultStyle.getTitleBarHeight(context);
        }
        setMinimumHeight(height);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        for (TextView view : new TextView[]{leftView, titleView, rightView}) {
            view.setGravity(Gravity.CENTER);
            view.setTextColor(titleColor);
            view.setPadding(height / 4, 0, height / 4, 0);
            view.setOnClickListener(this);
        }
        if (leftView.getCompoundDrawables()[0] == null && left == null) {
            left = "返回";
        }
        leftView.setText(left);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rightView.setText(right);
        lineView.setBackgroundColor(Color.LTGRAY);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /** The divider line under the bar. */
    public View i() {
        return lineView;
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view == leftView) {
            listener.onLeftClick(view);
        } else if (view == rightView) {
            listener.onRightClick(view);
        } else {
            listener.onTitleClick(view);
        }
    }
}
