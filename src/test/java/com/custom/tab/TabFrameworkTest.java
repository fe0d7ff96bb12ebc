/*
 * Robolectric tests of the tab framework, using an activity with two tabs whose root managers each
 * start with a Recorder controller. Each Recorder appends "name.event" strings to one static list,
 * so the tests can assert the exact order in which lifecycle callbacks, back presses, broadcasts,
 * preference changes, activity results and permission results reach each controller. The list is
 * shared by every Recorder and both tests, so each check clears it before the steps it measures.
 */
package com.custom.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import com.ar.bn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabFrameworkTest {

    /** What the controllers were told, in order, as "name.event". */
    static final List<String> calls = new ArrayList<String>();

    /**
     * Each callback adds one entry with the request code or key appended, so
     * startActivityForResult with code 7 is logged as "pushed.result7".
     */
    static class Recorder extends AbstractViewController {
        final String name;

        Recorder(AbstractTabRootManager manager, String name) {
            super(manager, R.layout.about);
            this.name = name;
        }

        @Override
        public void onResume() {
            calls.add(name + ".resume");
        }

        @Override
        public void onDestroy() {
            calls.add(name + ".destroy");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add(name + ".result" + requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            calls.add(name + ".permission" + requestCode);
        }

        @Override
        public void broadcastMessageReceived(String key, String value) {
            calls.add(name + "." + key + "=" + value);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            calls.add(name + ".pref " + key);
        }
    }

    /** Two tabs, each starting with a Recorder named root0 / root1. */
    public static class TwoTabActivity extends AbstractTabActivity {
        /**
         * Filled by createTabRootManager at the tab's index, so tests can reach each tab's root
         * controller and its manager.
         */
        final Recorder[] roots = new Recorder[2];

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate and before any view is created, so the
            // views get that theme.
            setTheme(android.R.style.Theme_Holo_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            ViewAnimator content = new ViewFlipper(this);
            setContentView(content);
            setTabContent(content, 2);
            setCurrentTab(0);
        }

        @Override
        protected AbstractTabRootManager createTabRootManager(int tab, LayoutInflater inflater, ViewAnimator animator) {
            // Anonymous subclass with an empty body, giving a manager instance with no overridden
            // behaviour.
            AbstractTabRootManager manager = new AbstractTabRootManager(this, inflater, animator) {
            };
            roots[tab] = new Recorder(manager, "root" + tab);
            // This push makes the Recorder the bottom of the tab's stack, and it produces the
            // first "root0.resume" that the first test expects.
            manager.pushViewController(roots[tab]);
            return manager;
        }
    }

    @Test
    public void pushPopBackAndResume() {
        ActivityController<TwoTabActivity> controller = Robolectric.buildActivity(TwoTabActivity.class);
        // Cleared after the controller is built but before setup(), so only the callbacks from
        // create, start and resume are recorded.
        calls.clear();
        TwoTabActivity activity = controller.setup().get();
        // resumed when pushed at creation and when the activity resumes
        assertEquals(List.of("root0.resume", "root0.resume"), calls);

        calls.clear();
        Recorder pushed = new Recorder(activity.roots[0].getTabRootManager(), "pushed");
        activity.roots[0].pushViewController(pushed);
        assertSame(pushed.getView(), ((ViewAnimator) pushed.getView().getParent()).getCurrentView());
        // Trace of the expected list: the push resumes "pushed", tab 1 resumes root1, returning to
        // tab 0 resumes "pushed", and pause().resume() resumes it once more.
        activity.setCurrentTab(1);
        activity.setCurrentTab(0);
        controller.pause().resume();
        // back reaches the visible controller, which pops: its onDestroy, then the one below resumes
        activity.onBackPressed();
        assertEquals(List.of("pushed.resume", "root1.resume", "pushed.resume", "pushed.resume",
                "pushed.destroy", "root0.resume"), calls);
        // Popping a pushed controller consumes the back press, so the activity stays open.
        assertFalse(activity.isFinishing());

        // a tab's root stays: finish() does nothing and back is left to the activity
        calls.clear();
        activity.roots[0].finish();
        // false means the root did not handle the press.
        assertFalse(activity.roots[0].onBackPressed());
        assertEquals(List.of(), calls);
    }

    @Test
    public void broadcastsPreferencesResultsAndPermissionsReachTheirControllers() {
        TwoTabActivity activity = Robolectric.buildActivity(TwoTabActivity.class).setup().get();
        activity.setCurrentTab(1);
        Recorder pushed = new Recorder(activity.roots[1].getTabRootManager(), "pushed");
        activity.roots[1].pushViewController(pushed);

        calls.clear();
        // One broadcast sent through a single manager reaches the controllers of both tabs, in the
        // order root0, root1, pushed.
        pushed.getTabRootManager().sendBroadcastMessage("KEY", "v");
        // commit() writes synchronously, and the change is delivered to all three controllers in
        // the same order as the broadcast.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("K", true).commit();
        assertEquals(List.of("root0.KEY=v", "root1.KEY=v", "pushed.KEY=v",
                "root0.pref K", "root1.pref K", "pushed.pref K"), calls);

        calls.clear();
        // The result comes back through the activity and is routed by request code 7 to the
        // controller that started it.
        pushed.startActivityForResult(new Intent("ask"), 7);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // Code 5 is mapped to root0; code 6 has no requester, so it adds no entry.
        activity.setPermissionRequester(5, activity.roots[0]);
        activity.onRequestPermissionsResult(5, new String[0], new int[0]);
        activity.onRequestPermissionsResult(6, new String[0], new int[0]);
        assertEquals(List.of("pushed.result7", "root0.permission5"), calls);
    }
}
