/*
 * A tab screen with no behaviour of its own; the base controller inflates the about layout when it
 * is constructed.
 */
package com.ar.bn;

import com.custom.tab.AbstractTabRootManager;
import com.custom.tab.AbstractViewController;

/**
 * Shows the about page.
 */
public class AboutViewController extends AbstractViewController {

    public AboutViewController(AbstractTabRootManager tabRootManager) {
        super(tabRootManager, R.layout.about);
    }
}
