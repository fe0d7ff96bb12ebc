/*
 * Repeats clicks while the button is held. A long press sets repeating and posts repeater, which
 * clicks and then reposts itself every REPEAT_DELAY ms, about ten clicks a second. It stops when a
 * touch up or cancel clears the flag and removes the queued callback.
 */
package com.zalnotor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * A step button of NumberPicker: held down, it repeats its click until it is released.
 */
public class NumberPickerButton extends Button {
    private static final long REPEAT_DELAY = 100;

    private boolean repeating;

    private final Runnable repeater = new Runnable() {
        @Override
        public void run() {
            if (repeating) {
                performClick();
                postDelayed(this, REPEAT_DELAY);
            }
        }
    };

    public NumberPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                repeating = true;
                post(repeater);
                // Returning true consumes the long press, so releasing the button adds no extra
                // click.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            repeating = false;
            // The flag stops a run that is already executing, and removeCallbacks drops the one
            // still queued.
            removeCallbacks(repeater);
        }
        return super.onTouchEvent(event);
    }
}
