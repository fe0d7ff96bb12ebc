package com.custom.tab;

import android.view.LayoutInflater;
import android.widget.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of controllers of one tab. The top controller's view is the one the animator shows.
 */
public abstract class AbstractTabRootManager {

    private final AbstractTabActivity tabActivity;
    private final LayoutInflater layoutInflater;
    private final ViewAnimator viewAnimator;
    private final List<AbstractViewController> viewControllers = new ArrayList<AbstractViewController>();

    public AbstractTabRootManager(AbstractTabActivity tabActivity, LayoutInflater layoutInflater, ViewAnimator viewAnimator) {
        this.tabActivity = tabActivity;
        this.layoutInflater = layoutInflater;
        this.viewAnimator = viewAnimator;
    }

    public void pushViewController(AbstractViewController viewController) {
        viewControllers.add(viewController);
        viewAnimator.addView(viewController.getView());
        viewAnimator.setDisplayedChild(viewAnimator.getChildCount() - 1);
        viewController.onResume();
    }

    /**
     * Removes the controller unless it is the root, calls its onDestroy and resumes the new top.
     * Returns false when nothing was popped.
     */
    boolean popViewController(AbstractViewController viewController) {
        if (viewControllers.indexOf(viewController) < 1) {
            return false;
        }
        viewControllers.remove(viewController);
        viewAnimator.removeView(viewController.getView());
        viewController.onDestroy();
        viewAnimator.setDisplayedChild(viewAnimator.getChildCount() - 1);
        getVisibleViewController().onResume();
        return true;
    }

    /**
     * Reaches every controller of every tab.
     */
    public void sendBroadcastMessage(String key, String value) {
        tabActivity.sendBroadcastMessage(key, value);
    }

    AbstractViewController getVisibleViewController() {
        return viewControllers.isEmpty() ? null : viewControllers.get(viewControllers.size() - 1);
    }

    List<AbstractViewController> getViewControllers() {
        return new ArrayList<AbstractViewController>(viewControllers);
    }

    AbstractTabActivity getTabActivity() {
        return tabActivity;
    }

    LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    ViewAnimator getViewAnimator() {
        return viewAnimator;
    }
}
