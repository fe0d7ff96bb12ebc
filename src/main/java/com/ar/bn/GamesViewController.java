/*
 * Shows the game menu tab: six buttons start a multiple-choice quiz and one opens the score list.
 * The constructor finds each button, labels it with a format string filled with a two-letter code
 * from the package name and the fixed code "AR", and wires its click handler. Each quiz button
 * only differs in the direction flag and word-type constant it passes to startMcq, which pushes a
 * McqViewController onto this tab's controller stack.
 */
package com.ar.bn;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalnotor.utils.Utils;
import com.custom.tab.AbstractTabRootManager;
import com.custom.tab.AbstractViewController;

public class GamesViewController extends AbstractViewController {

	private View v;

	private Button buttonMcqEnToOtherAllWords;
	private Button buttonMcqOtherToEnAllWords;
	private Button buttonMcqEnToOtherStudyPlanWords;
	private Button buttonMcqOtherToEnStudyPlanWords;
	private Button buttonMcqEnToOtherHistoryWords;
	private Button buttonMcqOtherToEnHistiryWords;
	private Button buttonScores;
	
	/**
	 * Upper-cased last two characters of the app's package name, filled into every quiz button
	 * label.
	 */
	private String languageCode;

	public GamesViewController(AbstractTabRootManager tab) {
		super(tab, R.layout.layout_tab_3_screen_1);

		// One try block covers all setup, so an exception on any step, such as a missing view,
		// leaves every later button unlabelled and without a listener.
		try {
			v = this.getView();
			
			buttonMcqEnToOtherAllWords = (Button) v.findViewById(R.id.button_mcq_en_to_other);
			buttonMcqOtherToEnAllWords = (Button) v.findViewById(R.id.button_mcq_other_to_en);
			buttonMcqEnToOtherStudyPlanWords = (Button) v.findViewById(R.id.button_mcq_en_to_other_only_studyplan);
			buttonMcqOtherToEnStudyPlanWords = (Button) v.findViewById(R.id.button_mcq_other_to_en_only_studyplan);
			buttonMcqEnToOtherHistoryWords = (Button) v.findViewById(R.id.button_mcq_en_to_other_only_history);
			buttonMcqOtherToEnHistiryWords = (Button) v.findViewById(R.id.button_mcq_other_to_en_only_history);
			buttonScores = (Button) v.findViewById(R.id.button_score);
			
			String packageName = getActivity().getPackageName();
			// The code is the package name's last two characters, upper-cased: a package ending in
			// "ab" gives "AB". A package name shorter than two characters makes substring throw.
			languageCode = packageName.substring(packageName.length() - 2, packageName.length()).toUpperCase();
			// Each format string gets two arguments in the same order: the package-derived code
			// first, then "AR".
			buttonMcqEnToOtherAllWords.setText(String.format(getString(R.string.mcq_from_other),languageCode, "ar".toUpperCase()));
			buttonMcqOtherToEnAllWords.setText(String.format(getString(R.string.mcq_other_from),languageCode, "ar".toUpperCase()));
			buttonMcqEnToOtherStudyPlanWords.setText(String.format(getString(R.string.mcq_from_other_studyplan),languageCode, "ar".toUpperCase()));
			buttonMcqOtherToEnStudyPlanWords.setText(String.format(getString(R.string.mcq_other_from_studyplan),languageCode, "ar".toUpperCase()));
			buttonMcqEnToOtherHistoryWords.setText(String.format(getString(R.string.mcq_from_other_history),languageCode, "ar".toUpperCase()));
			buttonMcqOtherToEnHistiryWords.setText(String.format(getString(R.string.mcq_other_from_history),languageCode, "ar".toUpperCase()));
			
			// The first button of each pair passes true (English to other), the second false, and
			// each pair uses one word-type constant: all words, study plan words, then history
			// words.
			buttonMcqEnToOtherAllWords.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startMcq(true, McqViewController.TYPE_ALL_WORDS);
				}
			});
			buttonMcqOtherToEnAllWords.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startMcq(false, McqViewController.TYPE_ALL_WORDS);
				}
			});
			
			buttonMcqEnToOtherStudyPlanWords.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startMcq(true, McqViewController.TYPE_STUDYPLAN_WORDS);
				}
			});
			buttonMcqOtherToEnStudyPlanWords.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startMcq(false, McqViewController.TYPE_STUDYPLAN_WORDS);
				}
			});
			buttonMcqEnToOtherHistoryWords.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startMcq(true, McqViewController.TYPE_HISTORY_WORDS);
				}
			});
			buttonMcqOtherToEnHistiryWords.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startMcq(false, McqViewController.TYPE_HISTORY_WORDS);
				}
			});

			buttonScores.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The score list is pushed onto this tab's own stack, the same way quizzes
					// are.
					GamesViewController.this.pushViewController(new ScoreListViewController(getTabRootManager()));
				}
			});
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Runs on every return to this screen, not only the first display.
			Utils.hideKeyboard(this.getActivity());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the arguments McqViewController reads and pushes it. The Bundle keys here must match
	 * the ones that controller looks up.
	 */
	private void startMcq(boolean isEnToOther, int wordsType) {
		try {
			Bundle bundle = new Bundle();
			bundle.putBoolean("KEY_IS_EN_TO_OTHER", isEnToOther);
			bundle.putInt("KEY_WORDS_TYPE", wordsType);
			this.pushViewController(new McqViewController(this.getTabRootManager(), bundle));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
