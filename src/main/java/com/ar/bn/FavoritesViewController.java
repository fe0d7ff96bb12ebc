/*
 * Builds the first screen of a tab from layout_tab_2_screen_1. Its two buttons each push a new
 * StudyPlanViewController or HistoryViewController onto the same tab's stack through
 * pushViewController. The soft keyboard is hidden each time the screen resumes.
 */
package com.ar.bn;

import android.view.View;
import android.widget.Button;

import com.zalnotor.utils.Utils;
import com.custom.tab.AbstractTabRootManager;
import com.custom.tab.AbstractViewController;

public class FavoritesViewController extends AbstractViewController {

    private View rootView;

    private Button buttonStudyPlan;

    private Button buttonHistory;

    public FavoritesViewController(AbstractTabRootManager tabRootManager) {
        super(tabRootManager, R.layout.layout_tab_2_screen_1);

        // If the layout lacks a button id, findViewById returns null. The resulting exception is
        // printed, and no listener from that point on is attached.
        try {
            rootView = getView();

            buttonStudyPlan = rootView.findViewById(R.id.button_study_plan);
            buttonHistory = rootView.findViewById(R.id.button_history);

            buttonStudyPlan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pushViewController(new StudyPlanViewController(getTabRootManager()));
                }
            });

            buttonHistory.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pushViewController(new HistoryViewController(getTabRootManager()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            Utils.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
