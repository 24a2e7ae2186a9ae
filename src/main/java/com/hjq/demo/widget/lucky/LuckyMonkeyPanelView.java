/*
 * Builds a 3-column grid of nine fixed-size slots: eight text cells placed on the outer ring
 * through RING, and a blank centre. startSpin posts a step every 100 ms on the main thread. Each
 * step unlights the current cell, lights the next cell on the ring, and stops once it lands on
 * stopAt. tryToStop sets stopAt while the spin runs.
 */
package com.hjq.demo.widget.lucky;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.hjq.demo.R;

import java.util.List;

/**
 * A 3×3 lucky-draw panel: eight prize cells around the centre, lit one after another while it
 * spins, until it reaches the cell it was told to stop at.
 */
public class LuckyMonkeyPanelView extends GridLayout {

    /** Grid slots of prize cells 0..7, clockwise from the top left. */
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    private static final long STEP_MILLIS = 100;

    /**
     * Indexed by prize number, not by grid slot.
     */
    private final TextView[] cells = new TextView[RING.length];
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ring index of the lit cell. It carries over from one spin to the next.
     */
    private int current;
    /**
     * -1 never equals a ring index, so the spin keeps going until tryToStop sets a value from 0 to
     * 7.
     */
    private int stopAt = -1;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            cells[current].setSelected(false);
            current = (current + 1) % cells.length;
            cells[current].setSelected(true);
            // The check runs after advancing, so stopping on the cell already lit takes a full
            // lap. For example, with cell 3 lit, tryToStop(3) steps through 4,5,6,7,0,1,2,3: eight
            // steps, 800 ms.
            if (current == stopAt) {
                running = false;
            } else {
                handler.postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        // 72 dp converted to pixels, for example 216 px at density 3.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        View[] slots = new View[9];
        for (int i = 0; i < RING.length; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setBackgroundResource(R.drawable.welfare_cell_bg);
            // Puts cell i at grid slot RING[i]. The slots are then added in slot order, so the
            // grid fills row by row.
            slots[RING[i]] = cells[i];
        }
        slots[4] = new View(context);
        for (View slot : slots) {
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(2, 2, 2, 2);
            addView(slot, params);
        }
    }

    /** Names the cells in order. */
    public void setPrizes(List<String> names) {
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(i < names.size() ? names.get(i) : "");
        }
    }

    public void startSpin() {
        if (running) {
            return;
        }
        running = true;
        // Clears any stop index from an earlier call, so tryToStop has to come after startSpin to
        // take effect.
        stopAt = -1;
        handler.postDelayed(step, STEP_MILLIS);
    }

    /** Lets the running spin stop when it lights cell {@code index}. */
    public void tryToStop(int index) {
        stopAt = index;
    }

    public boolean isGameRunning() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so the handler does not keep stepping once the view is gone. The lit cell
        // stays selected.
        handler.removeCallbacks(step);
        running = false;
    }
}
