/*
 * Tracks each touch gesture: the down event records the pointer's screen position and the view's
 * position. Moves beyond the touch slop turn the gesture into a drag that moves the view, kept
 * inside the parent. Releasing without a drag performs a click.
 */
package com.hjq.demo.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Floating button that the user can drag around its parent; a tap without a drag is a click.
 */
public class DragFloatActionButton extends AppCompatTextView {

    /**
     * Pixel distance a pointer must travel before a gesture counts as a drag.
     */
    private final int touchSlop;
    /**
     * Screen coordinates of the pointer at down and the view's x and y at that moment; each move
     * offset is measured from these.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift its local coordinates.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                // Consuming the down event is required for the move and up events of the same
                // gesture to arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Once any move passes the slop the flag stays set, so moving back near the start
                // still counts as a drag and gives no click.
                dragging |= Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
                View parent = (View) getParent();
                if (dragging && parent != null) {
                    // Clamped to the parent: with a 1080-wide parent and a 200-wide button, x
                    // stays within 0 to 880.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Clicks are fired only here, since the down event above keeps the normal
                    // click handling from seeing the gesture.
                    performClick();
                }
                return true;
            default:
                // Cancel and other actions go to the default handling and leave the drag state as
                // it is.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
