/*
 * Runs a multiple-choice vocabulary quiz inside a tab controller. The constructor binds views,
 * fonts and listeners, then loadMcqData fetches the question ids on a background task and loads
 * the first question. showData places the correct answer among three wrong ones in four
 * checkboxes. Ticking one goes through onCheckedChanged to optionPressed, which colours the
 * answers, updates the score and prefetches the next question; showNext then shows that question
 * or, after the last id, the name-entry screen. saveScore stores the percentage, may start the ad
 * countdown timer, remembers the user name and finishes the controller.
 */
package com.ar.bn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.ads.InterstitialAdUtils;
import com.zalnotor.db.McqData;
import com.zalnotor.tts.TTSUtils;
import com.zalnotor.utils.Constants;
import com.zalnotor.utils.Utils;
import com.custom.tab.AbstractTabRootManager;
import com.custom.tab.AbstractViewController;

import java.util.ArrayList;
import java.util.List;

public class McqViewController extends AbstractViewController implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	public static final String KEY_IS_EN_TO_OTHER = "KEY_IS_EN_TO_OTHER";
	public static final String KEY_WORDS_TYPE = "KEY_WORDS_TYPE";
	/**
	 * Gates answer handling. It is false during setup and after an answer, and true only once
	 * showData has filled all four options, so the unchecking done in showData and any further
	 * taps are ignored.
	 */
	private boolean isEnabled = true;
	private int successCount = 0;
	private int errorCount = 0;
	/**
	 * Success and error counts, each padded to two digits and separated by three spaces, so 7 and
	 * 3 give "07   03"; showScore's span offsets rely on this layout.
	 */
	private static final String SCORE_FORMAT = "%02d   %02d";
	private McqData mcqData;
	/**
	 * Position 0 to 3 of the correct answer among the four options, chosen again for each
	 * question.
	 */
	private int correctIndex = 0;
	private List<String> answers = new ArrayList<>();
	/**
	 * Question ids for the whole test, fetched once in loadMcqData. currentIndex points at the
	 * entry to load next, and reaching mcqIds.size() ends the test.
	 */
	private List<String[]> mcqIds;
	private int currentIndex;

	private DictionaryActivity dictionaryActivity;
	private View rootView;

	private EditText usernameField;
	private boolean isEnToOther;
	private TextView scoreSavingOptionView;
	/**
	 * Child 0 is shown while loading or saving, child 1 holds the question and child 2 the score
	 * and name entry.
	 */
	private ViewAnimator mainViewAnimator;
	private int wordType;
	private String currentSerial;
	private String currentWord;

	private CheckBox mcq1;
	private CheckBox mcq2;
	private CheckBox mcq3;
	private CheckBox mcq4;
	private TextView scoreView;
	private TextView topTextView;

	private Button buttonPronunce;
	private Button showNextButton;
	private Button addToStudyPlanButton;

	public static final int TYPE_ALL_WORDS = 1;
	public static final int TYPE_STUDYPLAN_WORDS = 2;
	public static final int TYPE_HISTORY_WORDS = 3;

	private Typeface toTypeface;
	private int toGravity;
	private Typeface fromTypeface;
	private int fromGravity;
	private float englishFontSize;
	private float otherFontSize;
	private int testType;

	private int defaultColor;
	private int correctColor;
	private int errorColor;

	private MalibuCountDownTimer countDownTimer;

	/**
	 * Static flag that the timer checks before scheduling or showing an ad; each new controller
	 * sets it to true.
	 */
	public static boolean isActivityActive;
	/**
	 * Stops saveScore from starting a second countdown while one is running; onFinish clears it.
	 */
	private boolean isAdCounterRunning = false;
	boolean conditionExecuted;
	/**
	 * Tick count and the tick on which to show the ad. advalue stays 0 until the ad has loaded,
	 * and timeCounter is incremented before the comparison so it starts at 1, which means no ad
	 * fires before that.
	 */
	int timeCounter = 0;
	int advalue = 0;

	/**
	 * Countdown that shows an interstitial a few ticks after the ad reports loaded. It shares
	 * conditionExecuted, timeCounter and advalue with the controller and resets them on
	 * construction, so each new timer runs its own schedule.
	 */
	public class MalibuCountDownTimer
			extends CountDownTimer {

		public MalibuCountDownTimer(final long millisInFuture,
				final long countDownInterval) {
			super(millisInFuture, countDownInterval);
			Log.i("Ar-Ur", "Malibu Started:  IsActivityActive:"
					+ isActivityActive);
			timeCounter = 0;
			advalue = 0;
			conditionExecuted = false;
		}

		@Override
		public void onFinish() {

			isAdCounterRunning = false;
			Log.i("Ar-Ur", "Malibu Finish");
		}

		@Override
		public void onTick(final long millisUntilFinished) {
			Log.i("Ar-Ur", "Game Ad");
			Log.i("Ar-Ur", "Time counter: " + timeCounter
					+ "\nAdValue:" + advalue + "\nConstants.IS_AD_LOADED: "
					+ InterstitialAdUtils.isAdLoaded()
					+ "\nIsActivityActive: " + isActivityActive);

			timeCounter++;

			// Schedule the ad three ticks after it is loaded
			if (InterstitialAdUtils.isAdLoaded() && isActivityActive && !conditionExecuted) {
				Log.i("Ar-Ur", "json ad loaded");
				try {
					// Example: if the ad is first reported loaded on tick 5, advalue becomes 8 and
					// the ad is shown on tick 8, provided isActivityActive is still true. Setting
					// conditionExecuted keeps later ticks from moving the target.
					advalue = timeCounter + 3;
					conditionExecuted = true;
				} catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
					e.printStackTrace();
				}
			}
			// At most one tick can match advalue, because timeCounter only grows after it is set.
			if (timeCounter == advalue && isActivityActive) {
				conditionExecuted = true;

				Log.i("TEST", "Ad Showing.");

				Log.i("Ar-Ur", "Dictionary Activity MalibuCounter Ad");
				Utils.showAdvertisement(getActivity());
			}

			System.out.println("second count " + timeCounter);
		}
	}

	/**
	 * Builds the screen in a fixed order. It locks portrait and hides the tab widget (onDestroy
	 * undoes both), reads direction and word type, wires listeners and applies fonts. loadMcqData
	 * comes last so that every view it touches already exists. Any exception is only printed, and
	 * the rest of the setup is skipped.
	 */
	public McqViewController(final AbstractTabRootManager tabRootManager, final Bundle controllerParams) {
		super(tabRootManager, R.layout.mcq_mode);
		isActivityActive = true;
		Log.i("Ar-Ur", "Game Start");

		try {
			dictionaryActivity = (DictionaryActivity) getActivity();
			rootView = getView();
			dictionaryActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			dictionaryActivity.hideTabWidget();

			defaultColor = dictionaryActivity.getResources().getColor(R.color.ava_color_09);
			correctColor = dictionaryActivity.getResources().getColor(R.color.color_score_green);
			errorColor = dictionaryActivity.getResources().getColor(R.color.color_score_red);

			mainViewAnimator = (ViewAnimator) rootView.findViewById(R.id.main_view_flipper);

			// Direction defaults to true when the key is absent, while a missing KEY_WORDS_TYPE
			// reads as 0, which matches none of the TYPE_ constants.
			isEnToOther = controllerParams.getBoolean(KEY_IS_EN_TO_OTHER, true);
			wordType = controllerParams.getInt(KEY_WORDS_TYPE);

			currentIndex = 0;

			usernameField = (EditText) rootView.findViewById(R.id.username_field);
			scoreSavingOptionView = (TextView) rootView.findViewById(R.id.score_showing_view);
			scoreView = (TextView) rootView.findViewById(R.id.score_view);
			topTextView = (TextView) rootView.findViewById(R.id.top_text_view);
			buttonPronunce = (Button) rootView.findViewById(R.id.button_pronunce);
			showNextButton = (Button) rootView.findViewById(R.id.button_next);
			addToStudyPlanButton = (Button) rootView.findViewById(R.id.button_add_to_studyplan);

			addToStudyPlanButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					try {
						// The button's own label holds the toggle state. If it offers adding, the
						// word is added with the current time; otherwise it is removed. The label
						// is flipped before the database call.
						if (addToStudyPlanButton.getText().toString().equals(
								getString(R.string.add_to_study_plan))) {
							addToStudyPlanButton.setText(getString(R.string.remove_from_study_plan));
							dictionaryActivity.getDatabaseAccessor().addToStudyPlan(
									currentSerial, currentWord, System.currentTimeMillis());
						} else {
							addToStudyPlanButton.setText(getString(R.string.add_to_study_plan));
							dictionaryActivity.getDatabaseAccessor().removeFromStudyPlan(currentSerial);
						}

						// Tells listeners through the tab root manager that study plan data
						// changed, whichever way it was toggled.
						getTabRootManager().sendBroadcastMessage(
								"KEY_CURRENT_STUDY_PLAN_DATA_UPDATE_TIME", null);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Stays disabled until optionPressed has prefetched the next question.
			showNextButton.setEnabled(false);
			showNextButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					showNext();
				}
			});

			// The pronounce button reads topTextView, so its engine follows the quiz direction.
			// With isEnToOther it uses the from-language engine or Google TTS for "ar"; otherwise
			// it uses the to-language engine or Google TTS for the activity's language code.
			// Google TTS plays only while the device is online, and the button is hidden when
			// neither engine is available.
			if (isEnToOther) {

				if (dictionaryActivity.isFromLanguageTTSAvailable()
						|| TTSUtils.isGoogleTTSAvailabe("ar")) {
					buttonPronunce.setVisibility(View.VISIBLE);

					buttonPronunce.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(final View v) {
							if (dictionaryActivity.isFromLanguageTTSAvailable()) {
								dictionaryActivity.speak(topTextView.getText().toString(), isEnToOther);
							} else if (TTSUtils.isGoogleTTSAvailabe("ar")) {
								if (Utils.isDeviceOnline(dictionaryActivity)) {
									TTSUtils.playBack("ar", topTextView.getText().toString(),
											dictionaryActivity);
								} else {
									Toast.makeText(getActivity(), getString(R.string.go_online_request),
											Toast.LENGTH_LONG).show();
								}
							}
						}
					});
				} else {
					buttonPronunce.setVisibility(View.GONE);
				}
			} else {
				if (dictionaryActivity.isToLanguageTTSAvailable()
						|| TTSUtils.isGoogleTTSAvailabe(dictionaryActivity.getLanguageCode())) {
					buttonPronunce.setVisibility(View.VISIBLE);
					buttonPronunce.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							if (dictionaryActivity.isToLanguageTTSAvailable()) {
								dictionaryActivity.speak(topTextView.getText().toString(), isEnToOther);
							} else if (TTSUtils.isGoogleTTSAvailabe(dictionaryActivity.getLanguageCode())) {
								if (Utils.isDeviceOnline(dictionaryActivity)) {
									TTSUtils.playBack(dictionaryActivity.getLanguageCode(), topTextView.getText()
											.toString(), dictionaryActivity);
								} else {
									Toast.makeText(getActivity(), getString(R.string.go_online_request),
											Toast.LENGTH_LONG).show();
								}
							}
						}
					});
				} else {
					buttonPronunce.setVisibility(View.GONE);
				}
			}

			mcq1 = (CheckBox) rootView.findViewById(R.id.option_one);
			mcq2 = (CheckBox) rootView.findViewById(R.id.option_two);
			mcq3 = (CheckBox) rootView.findViewById(R.id.option_three);
			mcq4 = (CheckBox) rootView.findViewById(R.id.option_four);

			mcq1.setOnCheckedChangeListener(this);
			mcq2.setOnCheckedChangeListener(this);
			mcq3.setOnCheckedChangeListener(this);
			mcq4.setOnCheckedChangeListener(this);

			toTypeface = dictionaryActivity.getToTypeface();
			toGravity = dictionaryActivity.getToTypefaceGravity();
			fromTypeface = dictionaryActivity.getFromTypeface();
			fromGravity = dictionaryActivity.getFromTypefaceGravity();

			englishFontSize = dictionaryActivity.getEnglishFontSize();
			otherFontSize = dictionaryActivity.getOtherFontSize();

			// In this direction the prompt gets the from-side typeface and English size and the
			// options get the to-side font; the else branch swaps them.
			if (isEnToOther) {
				mcq1.setTypeface(toTypeface);
				mcq2.setTypeface(toTypeface);
				mcq3.setTypeface(toTypeface);
				mcq4.setTypeface(toTypeface);

				topTextView.setTypeface(fromTypeface);
				topTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, englishFontSize);

				mcq1.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherFontSize);
				mcq2.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherFontSize);
				mcq3.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherFontSize);
				mcq4.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherFontSize);

				mcq1.setGravity(Gravity.CENTER_VERTICAL | toGravity);
				mcq2.setGravity(Gravity.CENTER_VERTICAL | toGravity);
				mcq3.setGravity(Gravity.CENTER_VERTICAL | toGravity);
				mcq4.setGravity(Gravity.CENTER_VERTICAL | toGravity);

				// Only for package names ending in ".bn": extra spacing equal to the text size
				// times BENGALI_SPACING_FACTOR is added with a multiplier of 1. It applies to the
				// options here and to the prompt in the other direction.
				if (dictionaryActivity.getPackageName().endsWith(".bn")) {
					float lineSpacing = mcq1.getPaint().getTextSize() * Constants.BENGALI_SPACING_FACTOR;
					mcq1.setLineSpacing(lineSpacing, 1);
					mcq2.setLineSpacing(lineSpacing, 1);
					mcq3.setLineSpacing(lineSpacing, 1);
					mcq4.setLineSpacing(lineSpacing, 1);
				}

				// testType records direction and word list for saveScore. All, study plan and
				// history words give 0, 2 and 4 in this direction and 1, 3 and 5 in the other, so
				// history words in the reverse direction give 5.
				if (wordType == TYPE_STUDYPLAN_WORDS) {
					testType = 2;
				} else if (wordType == TYPE_HISTORY_WORDS) {
					testType = 4;
				} else {
					testType = 0;
				}
			} else {
				mcq1.setTypeface(fromTypeface);
				mcq2.setTypeface(fromTypeface);
				mcq3.setTypeface(fromTypeface);
				mcq4.setTypeface(fromTypeface);

				topTextView.setTypeface(toTypeface);
				topTextView.setGravity(Gravity.CENTER_VERTICAL | toGravity);
				topTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherFontSize);

				mcq1.setTextSize(TypedValue.COMPLEX_UNIT_PX, englishFontSize);
				mcq2.setTextSize(TypedValue.COMPLEX_UNIT_PX, englishFontSize);
				mcq3.setTextSize(TypedValue.COMPLEX_UNIT_PX, englishFontSize);
				mcq4.setTextSize(TypedValue.COMPLEX_UNIT_PX, englishFontSize);

				if (dictionaryActivity.getPackageName().endsWith(".bn")) {
					float lineSpacing = topTextView.getPaint().getTextSize() * Constants.BENGALI_SPACING_FACTOR;
					topTextView.setLineSpacing(lineSpacing, 1);
				}

				if (wordType == TYPE_STUDYPLAN_WORDS) {
					testType = 3;
				} else if (wordType == TYPE_HISTORY_WORDS) {
					testType = 5;
				} else {
					testType = 1;
				}
			}

			// Keeps onCheckedChanged inert until showData has filled the first question.
			isEnabled = false;

			rootView.findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// A name is required before saving; an empty field shows an alert instead.
					if (usernameField.getText().toString().length() > 0) {
						Utils.hideKeyboard(getActivity());
						saveScore();
					} else {
						Utils.showAlertMessage(getActivity(), null,
								getString(R.string.message_please_enter_your_name));
					}
				}
			});

			rootView.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.hideKeyboard(getActivity());
					finish();
				}
			});

			loadMcqData();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("Ar-Ur", "WordDetailsController Resume");
		try {
			Utils.hideKeyboard(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the test on a background task. It reads the wanted question count from preferences,
	 * fetches ids for wordType and treats fewer ids than requested as insufficient. Only with
	 * enough ids is the first question loaded; onPostExecute then shows either the question view
	 * with the score or the insufficient-data dialog.
	 */
	private void loadMcqData() {

		new AsyncTask<String, String, String>() {
			private boolean hasSufficientData;

			@Override
			protected void onPreExecute() {
				try {
					mainViewAnimator.setDisplayedChild(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected String doInBackground(final String... params) {
				try {
					// Reset here as well so that any load starts from the first id.
					currentIndex = 0;	
					hasSufficientData = false;
					int numberOfQuestions = getSharedPreferences().getInt(
							"KEY_NUMBER_OF_QUESTIONS_IN_TEST", Constants.DEFAULT_NUMBER_OF_QUESTIONS_IN_TEST);

					mcqIds = dictionaryActivity.getDatabaseAccessor().getMcqData(wordType,
							numberOfQuestions);

					if (mcqIds.size() >= numberOfQuestions) {
						hasSufficientData = true;
					} else {
						hasSufficientData = false;
					}

					if (hasSufficientData) {
						mcqData = dictionaryActivity.getDatabaseAccessor().getMcqData(
								mcqIds.get(currentIndex), isEnToOther, wordType);
					}

				} catch (Exception e) {
					// An exception leaves hasSufficientData false, so the insufficient-data dialog
					// is shown.
					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(final String result) {
				try {
					if (hasSufficientData) {
						mainViewAnimator.setDisplayedChild(1);
						showScore();
						showData();
					} else {
						showNoSufficientData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	/**
	 * Fills the four options. The three wrong answers go in order and the correct one is inserted
	 * at correctIndex, so correctIndex 1 gives wrong1, answer, wrong2, wrong3. Boxes are unchecked
	 * and re-enabled while isEnabled is still false, so these changes do not count as answers.
	 */
	private void showData() {
		try {
			// Math.random() is below 1, so the truncating cast yields 0 to 3.
			correctIndex = (int) (Math.random() * 4);

			answers.clear();

			mcq1.setChecked(false);
			mcq2.setChecked(false);
			mcq3.setChecked(false);
			mcq4.setChecked(false);

			mcq1.setEnabled(true);
			mcq2.setEnabled(true);
			mcq3.setEnabled(true);
			mcq4.setEnabled(true);

			mcq1.setTextColor(defaultColor);
			mcq2.setTextColor(defaultColor);
			mcq3.setTextColor(defaultColor);
			mcq4.setTextColor(defaultColor);

			answers.add(mcqData.getWrongAnswer1());
			answers.add(mcqData.getWrongAnswer2());
			answers.add(mcqData.getWrongAnswer3());
			answers.add(correctIndex, mcqData.getAnswer());

			currentSerial = mcqData.getSerial();

			// currentWord is what the study plan button stores: the question when isEnToOther,
			// otherwise the answer. The prompt and options use the formatter of their side.
			if (isEnToOther) {
				currentWord = mcqData.getQuestion();
				topTextView.setText(dictionaryActivity.getFromFormattedString(mcqData.getQuestion()));
				mcq1.setText(dictionaryActivity.getToFormattedString(answers.get(0)));
				mcq2.setText(dictionaryActivity.getToFormattedString(answers.get(1)));
				mcq3.setText(dictionaryActivity.getToFormattedString(answers.get(2)));
				mcq4.setText(dictionaryActivity.getToFormattedString(answers.get(3)));
			} else {
				currentWord = mcqData.getAnswer();
				topTextView.setText(dictionaryActivity.getToFormattedString(mcqData.getQuestion()));
				mcq1.setText(dictionaryActivity.getFromFormattedString(answers.get(0)));
				mcq2.setText(dictionaryActivity.getFromFormattedString(answers.get(1)));
				mcq3.setText(dictionaryActivity.getFromFormattedString(answers.get(2)));
				mcq4.setText(dictionaryActivity.getFromFormattedString(answers.get(3)));
			}

			// The label shows whether the word is already in the study plan, and the button's
			// click handler reads it back as its state.
			addToStudyPlanButton.setText(mcqData.isInStudyPlan() ? getString(R.string.remove_from_study_plan)
					: getString(R.string.add_to_study_plan));

			isEnabled = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles an answer at index 0 to 3. onPreExecute, on the UI thread, marks the correct option,
	 * marks the chosen one too if it is wrong, and updates the counts. The background step
	 * advances currentIndex and preloads the next question. onPostExecute labels the button Next
	 * or OK and enables it; showNext relies on currentIndex having been advanced here.
	 */
	private void optionPressed(final int index) {
		try {
			new AsyncTask<String, String, String>() {

				@Override
				protected void onPreExecute() {

					try {
						isEnabled = false;

						switch (correctIndex) {
							case (0):
								mcq1.setTextColor(correctColor);
								break;
							case (1):
								mcq2.setTextColor(correctColor);
								break;
							case (2):
								mcq3.setTextColor(correctColor);
								break;
							case (3):
								mcq4.setTextColor(correctColor);
								break;
						}

						if (correctIndex == index) {
							successCount++;
						} else {
							errorCount++;

							switch (index) {
								case (0):
									mcq1.setTextColor(errorColor);
									break;
								case (1):
									mcq2.setTextColor(errorColor);
									break;
								case (2):
									mcq3.setTextColor(errorColor);
									break;
								case (3):
									mcq4.setTextColor(errorColor);
									break;
							}
						}

						showScore();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				protected String doInBackground(final String... params) {

					try {
						currentIndex++;

						// After the last id nothing is loaded, and mcqData keeps the question just
						// answered.
						if (currentIndex < mcqIds.size()) {
							mcqData = dictionaryActivity.getDatabaseAccessor().getMcqData(
									mcqIds.get(currentIndex), isEnToOther, wordType);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					return null;
				}

				@Override
				protected void onPostExecute(final String result) {
					try {
						if (currentIndex < mcqIds.size()) {
							showNextButton.setText(getString(R.string.next));
						} else {
							showNextButton.setText(getString(R.string.ok));
						}

						showNextButton.setEnabled(true);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reachable only through the Next button, which is enabled only after optionPressed.
	 * successCount plus errorCount is therefore at least one before the score screen divides by
	 * it.
	 */
	private void showNext() {
		try {
			showNextButton.setEnabled(false);

			if (currentIndex < mcqIds.size()) {
				showData();
			} else {
				showScoreSavingOption();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Green covers the first count and red the second, at characters 0 to 1 and 5 to 6; this holds
	 * while each count prints as two digits.
	 */
	private void showScore() {
		try {
			String score = String.format(SCORE_FORMAT, successCount, errorCount);
			Spannable spannable = new SpannableString(score);

			spannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_view_span_green),
					0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_view_span_red), 5, 7,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			scoreView.setText(spannable);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prefills the name saved last time and shows the percentage using integer division, so 7
	 * right and 2 wrong give 700 / 9 = 77.
	 */
	private void showScoreSavingOption() {
		try {
			String previousUserName = getSharedPreferences().getString("KEY_USERNAME", "");
			usernameField.setText(previousUserName);

			String message = getString(R.string.message_your_score);
			message = String.format(message,
					Integer.toString(successCount * 100 / (successCount + errorCount)));

			scoreSavingOptionView.setText(message);
			mainViewAnimator.setDisplayedChild(2);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the study plan and history lists have a message; for any other word type the dialog
	 * text stays empty. Because the dialog is not cancelable, OK is the way out, and it finishes
	 * the controller.
	 */
	public void showNoSufficientData() {
		String message = "";

		switch (wordType) {
		case (TYPE_STUDYPLAN_WORDS):
			message = getString(R.string.message_please_add_more_words_in_studyplan);
			break;
		case (TYPE_HISTORY_WORDS):
			message = getString(R.string.message_no_sufficient_words_in_history);
			break;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Saves the same integer percentage as the score screen, with testType and the current time.
	 * It then starts the 30-second ad countdown, ticking once a second, unless one is running,
	 * stores the name for next time and finishes. The name is read in onPreExecute so that the
	 * background step does not touch the view.
	 */
	private void saveScore() {
		Log.i("Ar-Ur", "Save Score");
		new AsyncTask<String, String, String>() {

			private String userName;

			@Override
			protected void onPreExecute() {
				try {
					mainViewAnimator.setDisplayedChild(0);
				} catch (Exception e) {
					e.printStackTrace();
				}

				userName = usernameField.getText().toString();
			}

			@Override
			protected String doInBackground(final String... params) {

				try {
					dictionaryActivity.getDatabaseAccessor().saveScore(userName,
							successCount * 100 / (successCount + errorCount), testType,
							System.currentTimeMillis());
				} catch (Exception e) {
					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				Log.i("Ar-Ur", " IsAdCounterRunning: " + isAdCounterRunning);
				if (!isAdCounterRunning) {
					countDownTimer = new MalibuCountDownTimer(30000, 1000);
					countDownTimer.start();
					isAdCounterRunning = true;
				}
				try {
					getSharedPreferences().edit().putString("KEY_USERNAME", userName).commit();

					finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	/**
	 * Restores the orientation and tab widget changed in the constructor; the activity may already
	 * be gone, hence the null check.
	 */
	@Override
	public void onDestroy() {

		try {
			DictionaryActivity activity = ((DictionaryActivity) getActivity());
			if (activity != null) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				activity.showTabWidget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	/**
	 * Only a box turning checked while isEnabled is true counts. All four boxes are disabled at
	 * once, so no second choice can be made before the next question.
	 */
	@Override
	public void onCheckedChanged(final CompoundButton checkBox, final boolean checkedValue) {
		try {
			if (!isEnabled) {
				return;
			}
			if (checkedValue) {
				mcq1.setEnabled(false);
				mcq2.setEnabled(false);
				mcq3.setEnabled(false);
				mcq4.setEnabled(false);

				switch (checkBox.getId()) {
					case (R.id.option_one):
						optionPressed(0);
						break;

					case (R.id.option_two):
						optionPressed(1);
						break;

					case (R.id.option_three):
						optionPressed(2);
						break;

					case (R.id.option_four):
						optionPressed(3);
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps option ids to indexes the same way as onCheckedChanged and is gated by the same flag.
	 */
	@Override
	public void onClick(final View v) {
		if (!isEnabled) {
			return;
		}
		switch (v.getId()) {
			case (R.id.option_one):
				optionPressed(0);
				break;

			case (R.id.option_two):
				optionPressed(1);
				break;

			case (R.id.option_three):
				optionPressed(2);
				break;

			case (R.id.option_four):
				optionPressed(3);
				break;
		}
	}
}
