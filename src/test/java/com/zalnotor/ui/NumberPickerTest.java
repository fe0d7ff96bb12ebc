/*
 * Checks NumberPicker inside a Robolectric activity with values 5 to 20 shown through labels. The
 * test drives the increment and decrement buttons by clicks and by a long press, and records each
 * change reported to the listener as old>new.
 */
package com.zalnotor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ar.bn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest {

    @Test
    public void buttonsStepThroughTheRangeAndReportChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumberPicker picker = new NumberPicker(activity, null);
        activity.setContentView(picker);
        final List<String> changes = new ArrayList<String>();
        picker.setOnChangeListener(new NumberPicker.OnChangedListener() {
            @Override
            public void onChanged(NumberPicker p, int oldVal, int newVal) {
                changes.add(oldVal + ">" + newVal);
            }
        });
        // The 16 labels cover values 5 to 20, so value v shows labels[v - 5]; for example, 10
        // shows 100.
        picker.setRange(5, 20, new String[]{"50", "60", "70", "80", "90", "100", "110", "120", "130", "140",
                "150", "160", "170", "180", "190", "200"});
        picker.setCurrent(10);
        EditText text = (EditText) picker.findViewById(R.id.timepicker_input);
        NumberPickerButton increment = (NumberPickerButton) picker.findViewById(R.id.increment);
        NumberPickerButton decrement = (NumberPickerButton) picker.findViewById(R.id.decrement);
        assertEquals("100", text.getText().toString());

        increment.performClick();
        decrement.performClick();
        decrement.performClick();
        // The value steps from 10 to 11, back to 10, then to 9, which shows 90.
        assertEquals("90", text.getText().toString());

        // Past either end the value wraps to the other end
        picker.setCurrent(20);
        increment.performClick();
        // From 20 the increment wraps to 5 (label 50), and the decrement then wraps back to 20
        // (label 200).
        assertEquals("50", text.getText().toString());
        decrement.performClick();
        assertEquals("200", text.getText().toString());
        // The setCurrent calls add no entries, so only button steps reach the listener.
        assertEquals("[10>11, 11>10, 10>9, 20>5, 5>20]", changes.toString());

        // Held down, a button repeats its step until released
        changes.clear();
        increment.performLongClick();
        // The main looper runs posted tasks only when idled, so advancing 250 ms is what lets the
        // repeated steps happen.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        long time = SystemClock.uptimeMillis();
        // A cancel event releases the button, and the later 500 ms idle must then add no steps.
        increment.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        int steps = changes.size();
        assertTrue(steps >= 2);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(steps, changes.size());
    }
}
