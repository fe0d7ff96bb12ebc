/*
 * Creates a tab's view-controller stack and pushes one starting controller chosen by the tab
 * index: 0 word details, 1 favorites, 2 games, 3 others. Any other index pushes nothing, and a
 * controller that throws while being built or pushed is only printed, so the stack stays empty.
 */
package com.ar.bn;

import android.view.LayoutInflater;
import android.widget.ViewAnimator;

import com.custom.tab.AbstractTabActivity;
import com.custom.tab.AbstractTabRootManager;

public class TabRootManager extends AbstractTabRootManager {

	public TabRootManager(AbstractTabActivity tabActivity, LayoutInflater layoutInflater, ViewAnimator viewFlipper, int currentTab) {
		super(tabActivity, layoutInflater, viewFlipper);
		//initially push respective view
		switch (currentTab) {
			case 0: //word details
				try {
					pushViewController(new WordDetailsViewController (this));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 1: //favorites
				try {
					pushViewController(new FavoritesViewController(this));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 2: //games
				try {
					pushViewController(new GamesViewController(this));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 3: //others
				try {
					pushViewController(new OthersViewController(this));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;	
		}
	}
	
}
