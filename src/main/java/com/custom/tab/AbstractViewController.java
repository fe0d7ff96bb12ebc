package com.custom.tab;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * One screen on a tab's stack. The layout is inflated in the constructor, so every getter works
 * inside a subclass constructor.
 */
public abstract class AbstractViewController {

    private final AbstractTabRootManager tabRootManager;
    private final View view;

    public AbstractViewController(AbstractTabRootManager tabRootManager, int layoutResId) {
        this.tabRootManager = tabRootManager;
        this.view = tabRootManager.getLayoutInflater().inflate(layoutResId, tabRootManager.getViewAnimator(), false);
    }

    public View getView() {
        return view;
    }

    public AbstractTabActivity getActivity() {
        return tabRootManager.getTabActivity();
    }

    public AbstractTabRootManager getTabRootManager() {
        return tabRootManager;
    }

    public void pushViewController(AbstractViewController viewController) {
        tabRootManager.pushViewController(viewController);
    }

    public String getString(int resId) {
        return getActivity().getString(resId);
    }

    /**
     * The default preferences, the same store BootReceiver reads.
     */
    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    /**
     * The result comes back to this controller's onActivityResult.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode, this);
    }

    /**
     * Pops this controller off its tab's stack.
     */
    public void finish() {
        tabRootManager.popViewController(this);
    }

    /**
     * Called when this controller becomes visible.
     */
    public void onResume() {
    }

    /**
     * Called when this controller is popped.
     */
    public void onDestroy() {
    }

    /**
     * Returns true when back was consumed. By default back pops this controller unless it is the
     * tab's root.
     */
    public boolean onBackPressed() {
        return tabRootManager.popViewController(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void broadcastMessageReceived(String key, String value) {
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
