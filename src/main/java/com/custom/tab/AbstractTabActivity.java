/*
 * Routes activity-level events to per-tab stacks of controllers. setTabContent must run first: it
 * adds one ViewFlipper per tab and sizes the manager array. setCurrentTab then shows a tab and
 * either creates its root manager on the first visit or resumes its top controller. Broadcasts and
 * preference changes go to every controller of every tab created so far. An activity or permission
 * result goes back to the controller that registered its request code, and back goes to the
 * visible controller first.
 */
package com.custom.tab;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An activity of tabs, each a stack of controllers. A tab's root manager is created the first
 * time the tab is shown. Back, results, permissions, broadcasts and preference changes are passed
 * on to the controllers.
 */
public abstract class AbstractTabActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private ViewAnimator tabContent;
    /**
     * Empty rather than null, so broadcasts or preference changes that arrive before setTabContent
     * reach no controllers instead of failing.
     */
    private AbstractTabRootManager[] tabRootManagers = new AbstractTabRootManager[0];
    /**
     * -1 means no tab is shown yet; getVisibleViewController then returns null, and the first
     * setCurrentTab call is never skipped.
     */
    private int currentTab = -1;
    /**
     * One controller per request code; registering the same code again replaces the earlier
     * controller, and the same holds for permissions below.
     */
    private final Map<Integer, AbstractViewController> resultControllers = new HashMap<Integer, AbstractViewController>();
    private final Map<Integer, AbstractViewController> permissionControllers = new HashMap<Integer, AbstractViewController>();

    /**
     * Creates the root manager of a tab; its view stack is the given animator.
     */
    protected abstract AbstractTabRootManager createTabRootManager(int tab, LayoutInflater layoutInflater, ViewAnimator viewAnimator);

    /**
     * Called after the shown tab changed.
     */
    protected void onTabChanged(int tab) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; every preference change then reaches
        // onSharedPreferenceChanged below.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Gives each tab an empty stack in tabContent.
     */
    protected void setTabContent(ViewAnimator tabContent, int tabCount) {
        this.tabContent = tabContent;
        tabRootManagers = new AbstractTabRootManager[tabCount];
        for (int i = 0; i < tabCount; i++) {
            // Child i of tabContent is the stack of tab i, which setCurrentTab looks up by index.
            tabContent.addView(new ViewFlipper(this));
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int tab) {
        // Selecting the tab that is already shown does nothing, not even a resume.
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        tabContent.setDisplayedChild(tab);
        // On a first visit, onTabChanged runs before the tab's manager exists.
        onTabChanged(tab);
        if (tabRootManagers[tab] == null) {
            // its first controller is resumed when pushed
            tabRootManagers[tab] = createTabRootManager(tab, getLayoutInflater(), (ViewAnimator) tabContent.getChildAt(tab));
        } else {
            // A revisited tab resumes its top controller each time it comes back into view.
            resumeVisibleViewController();
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, AbstractViewController viewController) {
        // Stored before starting, so onActivityResult can route the answer back.
        resultControllers.put(requestCode, viewController);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The permission result for requestCode goes to viewController.
     */
    protected void setPermissionRequester(int requestCode, AbstractViewController viewController) {
        permissionControllers.put(requestCode, viewController);
    }

    public void sendBroadcastMessage(String key, String value) {
        // Iterates a fresh list, so controllers pushed or popped while handling the message don't
        // disturb the loop; tabs never opened get nothing.
        for (AbstractViewController viewController : getAllViewControllers()) {
            viewController.broadcastMessageReceived(key, value);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        for (AbstractViewController viewController : getAllViewControllers()) {
            viewController.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }

    /**
     * Every stacked controller of every tab created so far.
     */
    private List<AbstractViewController> getAllViewControllers() {
        List<AbstractViewController> viewControllers = new ArrayList<AbstractViewController>();
        for (AbstractTabRootManager tabRootManager : tabRootManagers) {
            if (tabRootManager != null) {
                viewControllers.addAll(tabRootManager.getViewControllers());
            }
        }
        return viewControllers;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removed on use, so each registration gets one result; codes that nobody registered are
        // ignored.
        AbstractViewController viewController = resultControllers.remove(requestCode);
        if (viewController != null) {
            viewController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AbstractViewController viewController = permissionControllers.remove(requestCode);
        if (viewController != null) {
            viewController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        AbstractViewController viewController = getVisibleViewController();
        // The controller may consume back, by default by popping itself; at a tab's root, or with
        // no tab, the activity's default runs and finishes it.
        if (viewController == null || !viewController.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so a root controller pushed there gets onResume twice in
        // a row.
        resumeVisibleViewController();
    }

    @Override
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    private AbstractViewController getVisibleViewController() {
        // No tab is shown, or the shown tab has no manager yet.
        if (currentTab < 0 || tabRootManagers[currentTab] == null) {
            return null;
        }
        return tabRootManagers[currentTab].getVisibleViewController();
    }

    private void resumeVisibleViewController() {
        AbstractViewController viewController = getVisibleViewController();
        if (viewController != null) {
            viewController.onResume();
        }
    }
}
