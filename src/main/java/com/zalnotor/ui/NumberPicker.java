/*
 * Keeps the chosen number in current, bounded by start and end. The two step views both go through
 * changeCurrent, which wraps, redraws and calls the listener only when the value really changed;
 * setRange and setCurrent redraw but never notify. updateView shows displayedValues[current -
 * start] when an array is set, so that array needs end - start + 1 entries and current must stay
 * in range. Before setRange is called the array is null and start, end and current are 0, so the
 * constructor's updateView shows "0".
 */
package com.zalnotor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ar.bn.R;

/**
 * Picks a whole number in a range with two step buttons; past either end it wraps to the other.
 * The field shows the displayed value of the current number (or the number itself).
 */
public class NumberPicker extends LinearLayout {

    public interface OnChangedListener {
        void onChanged(NumberPicker picker, int oldVal, int newVal);
    }

    private final EditText text;
    private int start;
    private int end;
    private String[] displayedValues;
    private int current;
    private OnChangedListener listener;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
        text = (EditText) findViewById(R.id.timepicker_input);
        // The field only shows the value; the buttons change it
        text.setFocusable(false);
        findViewById(R.id.increment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCurrent(current + 1);
            }
        });
        findViewById(R.id.decrement).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCurrent(current - 1);
            }
        });
        updateView();
    }

    public void setOnChangeListener(OnChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(int start, int end, String[] displayedValues) {
        this.start = start;
        this.end = end;
        this.displayedValues = displayedValues;
        // setRange always resets the value to start, so a picker set to 1..12 shows the first
        // entry of its array.
        current = start;
        updateView();
    }

    /**
     * No wrap, range check or listener call here; with displayedValues set, the caller must pass a
     * value from start to end.
     */
    public void setCurrent(int current) {
        this.current = current;
        updateView();
    }

    /**
     * With start 0 and end 9, stepping up from 9 gives 10, which wraps to 0; stepping down from 0
     * gives -1, which wraps to 9.
     */
    private void changeCurrent(int value) {
        if (value > end) {
            value = start;
        } else if (value < start) {
            value = end;
        }
        int oldValue = current;
        current = value;
        updateView();
        // When start equals end, wrapping lands on the same number, so no change is reported.
        if (listener != null && oldValue != current) {
            listener.onChanged(this, oldValue, current);
        }
    }

    private void updateView() {
        text.setText(displayedValues == null ? String.valueOf(current) : displayedValues[current - start]);
    }
}
