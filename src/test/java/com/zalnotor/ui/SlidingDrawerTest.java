/*
 * Checks that SlidingDrawer calls its open and close listeners only on a real change, whether the
 * change is set in code, made by a tap or made by a drag. The drawer has two child views, where
 * child 1 is open and child 0 is closed, and the listeners count their calls in the two fields.
 */
package com.zalnotor.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingDrawerTest {
    /**
     * The counters live in fields so the anonymous listeners can change them; JUnit makes a new
     * test instance per test, so they start at zero.
     */
    private int opened;
    private int closed;

    @Test
    public void listenersFireOnlyWhenTheStateChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingDrawer drawer = new SlidingDrawer(activity, null);
        drawer.addView(new TextView(activity));
        drawer.addView(new TextView(activity));
        drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                opened++;
            }
        });
        drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                closed++;
            }
        });
        activity.setContentView(drawer);

        // The drawer starts on child 0, so choosing it again fires nothing.
        drawer.setDisplayedChild(0);
        assertEquals(0, opened + closed);
        drawer.setDisplayedChild(1);
        // Repeating child 1 is no change, so opened stays at 1.
        drawer.setDisplayedChild(1);
        assertEquals(1, opened);
        assertEquals(0, closed);

        // A tap flips the state
        drawer.performClick();
        assertEquals(0, drawer.getDisplayedChild());
        assertEquals(1, closed);

        // A drag to the right opens, and one to the right again changes nothing
        drag(drawer, 0, 200);
        assertEquals(1, drawer.getDisplayedChild());
        drag(drawer, 0, 200);
        // opened is 2: one from setDisplayedChild(1) and one from the first drag, while the second
        // drag adds none.
        assertEquals(2, opened);
        assertEquals(1, closed);
    }

    /**
     * Sends a down, a move and an up at y 5, spaced 50 ms apart, through dispatchTouchEvent, so
     * the drawer's own touch handling sees a horizontal drag from fromX to toX.
     */
    private static void drag(SlidingDrawer drawer, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        drawer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, 5, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 5, 0));
    }
}
