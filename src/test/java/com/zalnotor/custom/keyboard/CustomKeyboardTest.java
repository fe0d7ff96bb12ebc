/*
 * Tests CustomKeyboard driving a LatinKeyboardView placed under an EditText in one layout. The
 * keyboard is registered to the field and attached to the view, and keys are pressed by sending a
 * touch down and up at each key's centre. The test checks insertion at the cursor, delete, the
 * done action, a second language keyboard that reuses the same view after the first is
 * unregistered, and hiding.
 */
package com.zalnotor.custom.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardTest {

    @Test
    public void keysTypeIntoTheRegisteredFieldAtTheCursor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText field = new EditText(activity);
        LatinKeyboardView view = new LatinKeyboardView(activity, null);
        root.addView(field);
        root.addView(view);
        activity.setContentView(root);
        // Collects the action ids that the done key sends to the field's editor listener.
        final List<Integer> actions = new ArrayList<Integer>();
        field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                actions.add(actionId);
                return true;
            }
        });

        CustomKeyboard bangla = new CustomKeyboard(activity, "bn", view);
        bangla.registerEditText(field);
        bangla.setKeyboardView();
        bangla.showCustomKeyboard(field);
        assertTrue(bangla.isCustomKeyboardVisible());

        field.setText("কল");
        // The cursor sits between the two letters, so "ম" is inserted at index 1, giving "কমল".
        field.setSelection(1);
        press(view, "ম");
        assertEquals("কমল", field.getText().toString());
        // Trace: the cursor is at 2 after the insert; the first delete removes "ম" (cursor 1), and
        // the second removes "ক", leaving "ল".
        press(view, Keyboard.KEYCODE_DELETE);
        press(view, Keyboard.KEYCODE_DELETE);
        assertEquals("ল", field.getText().toString());
        press(view, Keyboard.KEYCODE_DONE);
        // Done delivers exactly one action, IME_ACTION_SEARCH.
        assertEquals("[" + EditorInfo.IME_ACTION_SEARCH + "]", actions.toString());

        // The Arabic keyboard on the same view; the unregistered Bangla one no longer types
        CustomKeyboard arabic = new CustomKeyboard(activity, "ar", view);
        bangla.unregisterEditText(field);
        arabic.registerEditText(field);
        arabic.setKeyboardView();
        // Typing over a selection replaces it once, then goes on after the typed letter
        field.setText("\u0643\u0644");
        field.selectAll();
        press(view, "\u0628");
        // Both presses type the same letter, so two copies show that the second press did not
        // replace the first.
        press(view, "\u0628");
        assertEquals("\u0628\u0628", field.getText().toString());

        arabic.hideCustomKeyboard();
        // Hiding through the Arabic instance is seen by the Bangla one, which uses the same view.
        assertFalse(bangla.isCustomKeyboardVisible());
    }

    /**
     * Taps the first key whose label text equals the given string; the test fails if no key
     * matches.
     */
    private static void press(LatinKeyboardView view, String label) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(key.label))) {
                tap(view, key);
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    /**
     * Matches on the key's first code, which is how delete and done keys are found.
     */
    private static void press(LatinKeyboardView view, int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                tap(view, key);
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    private static void tap(LatinKeyboardView view, Keyboard.Key key) {
        // Key positions do not include the view's padding, so it is added: a key at x 0 with width
        // 40 and left padding 5 is hit at 25.
        float x = key.x + key.width / 2f + view.getPaddingLeft();
        float y = key.y + key.height / 2f + view.getPaddingTop();
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart act as one tap on that key.
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
