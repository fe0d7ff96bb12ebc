/*
 * Drives the dictionary's lookup screen, where one input field turns into suggestions, a looked-up
 * meaning and study-plan toggling. Typing goes through the text watcher to handleTextChange, which
 * fills the drop-down from the database accessor. A chosen suggestion, the search key, a button, a
 * tapped link or a speech result then calls process. process reads the database on a background
 * task and redraws the output fields and the expandable meaning list on the UI thread. The sliding
 * drawer's side sets isFromMode, which picks the lookup direction and, with keyboardType, the
 * keyboard syncKeyboard shows, while hideAutoCompletePopUp is set before any text the code writes
 * itself so the watcher skips suggestions for it.
 */
package com.ar.bn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.ads.InterstitialAdUtils;
import com.ar.bn.databinding.GroupChildContentBinding;
import com.ar.bn.databinding.GroupContentBinding;
import com.zalnotor.custom.keyboard.CustomKeyboard;
import com.zalnotor.custom.keyboard.LatinKeyboardView;
import com.zalnotor.items.ListItem;
import com.zalnotor.tts.TTSUtils;
import com.zalnotor.ui.SlidingDrawer;
import com.zalnotor.utils.Constants;
import com.zalnotor.utils.LogUtils;
import com.zalnotor.utils.Utils;
import com.custom.tab.AbstractTabRootManager;
import com.custom.tab.AbstractViewController;
import com.eltefen.adapters.AutoCompleteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * Built by the tab root manager with the word_details layout. Most handlers catch and log their
 * exceptions through LogUtils, so a failure in one lookup leaves the screen in place.
 */
public class WordDetailsViewController extends AbstractViewController {

    /**
     * Broadcast key whose value is a word to look up; broadcastMessageReceived picks the drawer
     * side from it and runs the lookup.
     */
    public static final String BROADCAST_SEARCH_KEY = "BROADCAST_SEARCH_KEY";
    public static final String BROADCAST_SEARCH_KEY_IMMEDIATE = "BROADCAST_SEARCH_KEY_IMMEDIATE";
    /**
     * Broadcast key that makes the screen re-run syncKeyboard.
     */
    public static final String SYNC_KEYBOARD = "SYNC_KEYBOARD";
    private final Pattern pEng = Pattern.compile("[A-Za-z]");
    /**
     * Shared static flag set true when a controller is built; the ad timer shows nothing on ticks
     * where it is false.
     */
    public static boolean isActivityActive = false;
    /**
     * Allows one ad timer per resume: onResume sets it true, and process sets it false when it
     * starts the timer.
     */
    public static boolean haveToShowAd = true;
    private DictionaryActivity dictionaryActivity;
    private AutoCompleteTextView inputField = null;
    private TextView outputField = null;
    private TextView phoneticsField = null;
    private int otherLanguageGravity = Gravity.LEFT;
    private int fromLanguageGravity = Gravity.LEFT;
    private View v;
    /**
     * Groups shown by meaningListAdapter; process refills it after each lookup and
     * handleTextChange empties it when the field is cleared.
     */
    private final List<ListItem> listItems = new ArrayList<ListItem>();
    private Typeface toTypeface;
    private Typeface fromTypeface;
    private float englishTextSize = 0, otherTextSize = 0;
    private String phoneticsText;
    /**
     * Maps each from-mode suggestion word to its database id, so process can fetch by id instead
     * of by text; rebuilt together with words on every text change.
     */
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Suggestion strings handed to the drop-down adapter in from mode; emptied when auto search is
     * switched, so stale suggestions disappear.
     */
    private List<String> words = new ArrayList<String>();
    private ExpandableListView elv = null;
    private final MeaningListAdapter meaningListAdapter = new MeaningListAdapter();
    private String inputText;
    private String outputText;
    /**
     * One-shot switch: set true just before the code writes text into the field itself, so the
     * next text change skips the database search; handleTextChange sets it back to false.
     */
    private boolean hideAutoCompletePopUp;
    /**
     * True when the drawer shows child 0 and the input is looked up in the from direction; false
     * for the other language.
     */
    private boolean isFromMode;
    private View shareButton;
    /**
     * Study-plan entries keyed by word id, holding the time each was added; process reads it to
     * label the button and updates it together with the database.
     */
    private Map<String, Long> studyPlanMap;
    private  String addToStudyPlan;
    private  String removeFromStudyPlan;
    private Button addToStudyPlanButton;
    private ViewAnimator mainViewAnimator;
    private View speakOtherButton;
    private Button pronunceButton;
    private View meaningContainerEng;
    private View meaningContainerOther;
    private SlidingDrawer switchViewAnimator;
    private CustomKeyboard customKeyboardTo;
    private CustomKeyboard customKeyboardFrom;

    private View speetToTextButton;
    /**
     * Request code that onActivityResult matches to route speech recognition results.
     */
    private static final int START_SPEECH_TO_TEXT = 10001;

    private TextView topTextView;
    private TextView bottomTextView;

    private String packageNameSuffix;
    private TextView tvSwitch1;
    private TextView tvSwitch2;
    private MalibuCountDownTimer countDownTimer;
    /**
     * True from the moment process starts the ad timer until onFinish, so a second timer cannot
     * start while one runs.
     */
    private boolean isAdCounterRunning = false;
    /**
     * Set by a suggestion click; process needs it, together with haveToShowAd, to start the ad
     * timer, and clears it then.
     */
    boolean hasClickedForMeaning = false;
    /**
     * Counts ticks of a countdown and shows an ad a few ticks after the ad is first seen as loaded
     * while the screen is active.
     */
    public class MalibuCountDownTimer extends CountDownTimer {
        private int timeCounter = 0;
        private int advalue = 0;
        boolean conditionExecuted = false;

        /**
         * process builds it with 30000 ms and 1000 ms, so it ticks about once a second for about
         * thirty seconds.
         */
        public MalibuCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            Log.i("Ar-Ur", "Malibu Started: " +
                    " IsActivityActive:" + isActivityActive );

        }

        @Override
        public void onFinish() {
            // Lets the next process call start a fresh timer, subject to haveToShowAd.
            isAdCounterRunning = false;
            Log.i("Ar-Ur", "Malibu Finish");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("Ar-Ur", "Meaning Ad" );
            Log.i("Ar-Ur", "Timecounter: " + timeCounter  +"\nAdValue:" + advalue + "\nConstants.IS_AD_LOADED: "+  InterstitialAdUtils.isAdLoaded() +"\nIsActivityActive: "+ isActivityActive);
            // Counted before the checks below, so the first tick compares with 1; advalue stays 0
            // until the ad is loaded, and no tick can match 0.
            timeCounter++;
            // Set once, on the first tick where the ad is loaded and the screen is active. For
            // example, on tick 4 advalue becomes 7.
            if (InterstitialAdUtils.isAdLoaded() && isActivityActive && !conditionExecuted) {

                Log.i("Ar-Ur", "json ad loaded");

                try {
                    advalue = timeCounter + 3;
                    conditionExecuted = true;

                } catch (IllegalArgumentException
                         | IllegalStateException | SecurityException e) {
                    e.printStackTrace();
                }

            }
            // The ad shows only on the exact tick advalue names, and only if the screen is active
            // on that tick. With about thirty ticks per run, an ad first seen loaded on tick 5
            // shows on tick 8.
            if (timeCounter == advalue && isActivityActive) {

                conditionExecuted = true;
                Log.i("Ar-Ur", "Ad Showing.");
                Log.i("Ar-Ur", "Dictionary Activity MalibuCounter Ad");
                    Utils.showAdvertisement(getActivity());
            }
            System.out.println("second count " + timeCounter);
        }
    }

    /**
     * Shows listItems in the expandable list: a group per part of speech, and per meaning its
     * Bangla sense over its Arabic words. A new group opens when it is handed to the list.
     */
    private class MeaningListAdapter extends BaseExpandableListAdapter {

        /**
         * Besides the usual refresh, expands every group still flagged first-time and clears the
         * flag, so each new group opens once and a group the user collapses stays closed on later
         * refreshes. After a lookup that adds three groups all three open; a second refresh
         * expands none.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            for (int i = 0; i < listItems.size(); i++) {
                if (listItems.get(i).isFirstTime()) {
                    listItems.get(i).setFirstTime(false);
                    elv.expandGroup(i);
                }
            }
        }

        @Override
        public int getGroupCount() {
            return listItems.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The child count is the number of meanings in the group, each meaning being a list of
            // strings.
            return listItems.get(groupPosition).getVals().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listItems.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return listItems.get(groupPosition).getVals().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions, which is why hasStableIds returns false: they change whenever
            // listItems is refilled.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Meaning rows are display-only and cannot be selected.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Binds to convertView when the list recycles a row, and inflates a new row only when
            // none is given.
            GroupContentBinding binding = convertView == null ? GroupContentBinding.inflate(dictionaryActivity.getLayoutInflater(), parent, false) : GroupContentBinding.bind(convertView);
            binding.titleTextView.setText(listItems.get(groupPosition).getKey());
            // Arrow up for an open group, down for a closed one.
            binding.indicatorView.setImageResource(isExpanded ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
            return binding.getRoot();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            GroupChildContentBinding binding = convertView == null ? GroupChildContentBinding.inflate(dictionaryActivity.getLayoutInflater(), parent, false) : GroupChildContentBinding.bind(convertView);
            List<String> child = listItems.get(groupPosition).getVals().get(childPosition);
            String words = "";
            // Element 0 of a child is the sense, shown on top; elements 1 onward are formatted and
            // joined with commas for the bottom line. For example [s, w1, w2] shows s over "w1,
            // w2", and a child with one element shows an empty bottom line.
            for (int i = 1; i < child.size(); i++) {
                words += (i == 1 ? "" : ", ") + dictionaryActivity.getFromFormattedString(child.get(i));
            }
            // An empty child, which process adds for an empty JSON array, shows empty text here.
            binding.topView.setText(child.size() > 0 ? child.get(0) : "");
            binding.topView.setTypeface(toTypeface);
            binding.bottomView.setText(words);
            binding.bottomView.setTypeface(fromTypeface);
            return binding.getRoot();
        }
    }

    /**
     * Runs on every edit of the input field, including text the code sets itself.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            try {
                // With auto search off, typing only disables the study-plan button until a lookup
                // runs again; the lookup then waits for a button, the search key or a suggestion.
                if (isAutoSearchEnable) {
                    handleTextChange();
                } else {
                    addToStudyPlanButton.setEnabled(false);
                }
            } catch (Exception e) {
                LogUtils.log(dictionaryActivity, e);

            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
    };

    // keyboard type
    private static final int KEYBOARD_TYPE_DEFAULT = 0;
    /**
     * Which keyboard syncKeyboard shows on an empty field: DEFAULT the system one, TO the built-in
     * keyboard for getLanguageCode(), FROM the built-in one made for the code "ar".
     */
    private static final int KEYBOARD_TYPE_TO = 1;
    private static final int KEYBOARD_TYPE_FROM = 2;
    private boolean isBuiltinKeyboardButtonVisible;
    private boolean isAutoSearchEnable;
    private int keyboardType;
    /**
     * Maps a suggestion as displayed in other-language mode to its database word; filled by
     * handleTextChange and emptied after each selection or button press.
     */
    private Map<String, String> wordMapping = new HashMap<String, String>();

    /**
     * Reads fonts, gravities and sizes from the activity before init, since init applies them to
     * the views. Each built-in keyboard is made only when the activity reports one, so either may
     * stay null; the starting keyboardType is FROM whenever the from keyboard exists.
     */
    public WordDetailsViewController(final AbstractTabRootManager tabRootManager) {
        super(tabRootManager, R.layout.word_details);
        // Marks the screen active for the ad timer.
        isActivityActive = true;
        try {
            dictionaryActivity = (DictionaryActivity) getActivity();
            v = getView();
            this.toTypeface = dictionaryActivity.getToTypeface();
            this.fromTypeface = dictionaryActivity.getFromTypeface();
            this.otherLanguageGravity = dictionaryActivity.getToTypefaceGravity();
            this.fromLanguageGravity = dictionaryActivity.getFromTypefaceGravity();
            this.englishTextSize = dictionaryActivity.getEnglishFontSize();
            this.otherTextSize = dictionaryActivity.getOtherFontSize();
            if (dictionaryActivity.isBuiltInToKeyboardAvailble()) {
                customKeyboardTo = new CustomKeyboard(dictionaryActivity, dictionaryActivity.getLanguageCode(), (LatinKeyboardView) dictionaryActivity.findViewById(R.id.keyboardview));
            }
            if (dictionaryActivity.isBuiltInFromKeyboardAvailble()) {
                // The from-direction keyboard is fixed to the code "ar", while the to-direction
                // one uses the activity's language code.
                customKeyboardFrom = new CustomKeyboard(dictionaryActivity, "ar", (LatinKeyboardView) dictionaryActivity.findViewById(R.id.keyboardview));
            }

            if (dictionaryActivity.isBuiltInFromKeyboardAvailble()) {
                keyboardType = KEYBOARD_TYPE_FROM;
            } else {
                keyboardType = KEYBOARD_TYPE_DEFAULT;
            }
            init();
        } catch (final Exception e) {
            LogUtils.log(dictionaryActivity, e);
        }
    }

    @Override
    public void broadcastMessageReceived(final String key, final String value) {
        try {
            if (BROADCAST_SEARCH_KEY.equals(key)) {
                // Before init has found the field there is nothing to fill, so the word is
                // dropped.
                if (inputField != null) {
                    // Set before setText so the watcher does not open suggestions for the
                    // broadcast word.
                    hideAutoCompletePopUp = true;
                    final String text = value.trim();
                    // Picks the drawer side by which lookup knows the word: child 0 when
                    // isEnglishWord accepts it, otherwise child 1 when isOtherWord does; when
                    // neither does, the current side stays.
                    if (dictionaryActivity.getDatabaseAccessor().isEnglishWord(text)) {
                        switchViewAnimator.setDisplayedChild(0);
                    } else if (dictionaryActivity.getDatabaseAccessor().isOtherWord(text)) {
                        switchViewAnimator.setDisplayedChild(1);
                    }
                    // isFromMode must follow the side before process runs, because process
                    // branches on it.
                    isFromMode = switchViewAnimator.getDisplayedChild() == 0;
                    inputField.setText(text);
                    switchViewAnimator.setDisplayedChild(isFromMode ? 0 : 1);
                    inputField.setSelection(inputField.length());
                    // No toast and no study-plan change for a broadcast lookup.
                    process(text, false, false);
                }
            } else if (SYNC_KEYBOARD.equals(key)) {
                syncKeyboard();
            } else if ("KEY_SHOW_SETTINGS".equals(key)) {
                // Settings open only if the other tab is not initialized and settings are not
                // already showing; the current tab is switched to 0 first.
                if (!dictionaryActivity.isOtherTabInitialized()) {
                    if (!dictionaryActivity.isShowingSettings()) {
                        if (dictionaryActivity.getCurrentTab() != 0) {
                            dictionaryActivity.setCurrentTab(0);
                        }
                        pushViewController(new SettingsViewController(getTabRootManager()));
                    }
                }
            }
        } catch (final Exception e) {
            LogUtils.log(dictionaryActivity, e);
        }
    }

    @Override
    public void onResume() {
        Log.i("Ar-Ur", "WordDetailsController Resume");
        // Each resume allows one more ad timer.
        haveToShowAd = true;
        try {
            super.onResume();
            // Reapplies the keyboard choice for the current text and preferences.
            syncKeyboard();
        } catch (final Exception e) {
            LogUtils.log(dictionaryActivity, e);
        }
    }

    /**
     * Chooses one keyboard for the input field. With text present every keyboard is hidden; with
     * an empty field the built-in keyboard named by keyboardType is shown when that option is on,
     * otherwise the system keyboard.
     */
    private void syncKeyboard() {
        try {
            // Takes focus on every call, before any keyboard is shown or hidden.
            inputField.requestFocus();
            if (inputField.getText().length() > 0) {
                Utils.hideKeyboard(getActivity());
                if (customKeyboardTo != null) {
                    customKeyboardTo.hideCustomKeyboard();
                }
                if (customKeyboardFrom != null) {
                    customKeyboardFrom.hideCustomKeyboard();
                }
            } else {
                if (isBuiltinKeyboardButtonVisible) {
                    // TO is set only when the to keyboard exists, so customKeyboardTo is present
                    // here; the other keyboard is unregistered first so only one is attached to
                    // the field.
                    if (keyboardType == KEYBOARD_TYPE_TO) {
                        if (customKeyboardFrom != null) {
                            customKeyboardFrom.unregisterEditText(inputField);
                        }
                        customKeyboardTo.registerEditText(inputField);
                        customKeyboardTo.setKeyboardView();
                        // The system keyboard is hidden before the built-in one shows, so only the
                        // built-in one is on screen.
                        Utils.hideKeyboard(getActivity());
                        if (customKeyboardTo != null) {
                            customKeyboardTo.showCustomKeyboard(inputField);
                        }
                    } else if (keyboardType == KEYBOARD_TYPE_FROM) {
                        if (customKeyboardTo != null) {
                            customKeyboardTo.unregisterEditText(inputField);
                        }
                        customKeyboardFrom.registerEditText(inputField);
                        customKeyboardFrom.setKeyboardView();
                        Utils.hideKeyboard(getActivity());
                        if (customKeyboardFrom != null) {
                            customKeyboardFrom.showCustomKeyboard(inputField);
                        }
                    } else {
                        // DEFAULT gives the system keyboard with both built-in ones hidden, the
                        // same as when the option is off.
                        Utils.showKeyboard(getActivity());
                        if (customKeyboardTo != null) {
                            customKeyboardTo.hideCustomKeyboard();
                        }
                        if (customKeyboardFrom != null) {
                            customKeyboardFrom.hideCustomKeyboard();
                        }
                    }

                } else {
                    Utils.showKeyboard(getActivity());
                    if (customKeyboardTo != null) {
                        customKeyboardTo.hideCustomKeyboard();
                    }
                    if (customKeyboardFrom != null) {
                        customKeyboardFrom.hideCustomKeyboard();
                    }
                }
            }
        } catch (final Exception e) {
            LogUtils.log(dictionaryActivity, e);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (customKeyboardTo != null && customKeyboardTo.isCustomKeyboardVisible()) {
            customKeyboardTo.hideCustomKeyboard();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Rebuilds the suggestion drop-down from the current text, and empty text clears every output
     * instead. Other-language mode builds display-to-database pairs and returns early, and from
     * mode fills words and map. When hideAutoCompletePopUp is set no search runs, so the adapter
     * at the end gets an empty list and no drop-down shows.
     */
    private void handleTextChange() {
        try {
            // Cleared on every change so map and words only ever hold suggestions for the current
            // text.
            this.map.clear();
            this.words.clear();
            final String newText = inputField.getText().toString();
            if (newText.length() == 0) {
                this.outputField.setText("");
                this.phoneticsField.setText("");
                this.topTextView.setText("");
                this.bottomTextView.setText("");
                shareButton.setVisibility(View.INVISIBLE);
                speakOtherButton.setVisibility(View.GONE);
                listItems.clear();
                meaningListAdapter.notifyDataSetChanged();
                addToStudyPlanButton.setEnabled(false);
            } else {
                if (!hideAutoCompletePopUp) {
                    // Reads the mode from the drawer each time, since the drawer can be moved
                    // without a lookup.
                    isFromMode = this.switchViewAnimator.getDisplayedChild() == 0;
                    if (!isFromMode) {
                        // formatInput may rewrite the typed text; when it does, the search is
                        // given both forms.
                        final String tmp = dictionaryActivity.formatInput(newText);
                        List<String> wordsList;
                        if (newText.equals(tmp)) {
                            wordsList = dictionaryActivity.getDatabaseAccessor().searchOtherWords(newText, 5);
                        } else {
                            wordsList = dictionaryActivity.getDatabaseAccessor().searchOtherWords(newText, tmp, 5);
                        }
                        List<String> tempWordList = new ArrayList<String>();
                        List<String> dbWordList = new ArrayList<String>();
                        for (int i = 0; i < wordsList.size(); i++) {
                            final String dbWord = wordsList.get(i);
                            dbWordList.add(dbWord);
                            String displayWord = dbWord;
                            // When a result does not start with what was typed, the display keeps
                            // the typed prefix and takes the rest of the result after the
                            // formatted prefix's length. For example typed "ab" formatting to "aB"
                            // with result "aBcd" displays "abcd", and wordMapping maps "abcd" back
                            // to "aBcd".
                            if (!dbWord.startsWith(newText)) {
                                displayWord = newText + dbWord.substring(tmp.length());
                            }
                            tempWordList.add(displayWord);
                            wordMapping.put(displayWord, dbWord);
                        }
                        // This adapter gets both the display and the database lists, unlike the
                        // from-mode one at the end.
                        AutoCompleteAdapter adapter = new AutoCompleteAdapter(dictionaryActivity, inputField, android.R.layout.simple_list_item_1, tempWordList, dbWordList, false);
                        inputField.setAdapter(adapter);
                        hideAutoCompletePopUp = false;
                        // Returns so the adapter just set is not replaced by the from-mode one
                        // below.
                        return;
                    } else {
                        final List<String[]> rows = dictionaryActivity.getDatabaseAccessor().searchEnglishWords(newText, 5);
                        for (int i = 0; i < rows.size(); i++) {
                            // Each row holds the id at index 0 and the word at index 1; map keeps
                            // the pair so process can fetch the word by id.
                            this.words.add(rows.get(i)[1]);
                            this.map.put(rows.get(i)[1], rows.get(i)[0]);
                        }
                    }
                }
            }
            // Resets the one-shot suppression; also reached after empty text and after a
            // suppressed change, with words empty in both cases.
            hideAutoCompletePopUp = false;
            AutoCompleteAdapter adapter = new AutoCompleteAdapter(dictionaryActivity, inputField, android.R.layout.simple_list_item_1, this.words, true);
            inputField.setAdapter(adapter);
        } catch (final Exception e) {
            LogUtils.log(dictionaryActivity, e);
        }
    }

    /**
     * Finds the views, applies fonts and sizes, and wires every listener; it relies on the fields
     * the constructor has just read from the activity.
     */
    private void init() throws Exception {
        hideAutoCompletePopUp = false;
        isFromMode = true;
        // The study plan is loaded once here and kept in step by process.
        studyPlanMap = dictionaryActivity.getCurrentStudyPlan();
        addToStudyPlan = getString(R.string.add_to_study_plan);
        removeFromStudyPlan = getString(R.string.remove_from_study_plan);
        mainViewAnimator = (ViewAnimator) v.findViewById(R.id.main_view_flipper);
        elv = (ExpandableListView) v.findViewById(R.id.expandable_list_view);
        meaningContainerEng = v.findViewById(R.id.meaning_container_english);
        meaningContainerOther = v.findViewById(R.id.meaning_container_other);

        switchViewAnimator = (SlidingDrawer) v.findViewById(R.id.sliding_drawer);
        tvSwitch1 = (TextView) v.findViewById(R.id.tv_switch_1);
        tvSwitch2 = (TextView) v.findViewById(R.id.tv_switch_2);

        shareButton = v.findViewById(R.id.button_share);
        speakOtherButton = v.findViewById(R.id.button_speak_other);

        topTextView = (TextView) v.findViewById(R.id.top_view);
        bottomTextView = (TextView) v.findViewById(R.id.bottom_view);

        topTextView.setTextColor(dictionaryActivity.getExpandableTextColor());
        topTextView.setLinkTextColor(dictionaryActivity.getLinkTextColor());
        bottomTextView.setLinkTextColor(dictionaryActivity.getLinkTextColor());

        // Both preferences default to on; onSharedPreferenceChanged re-reads them when they
        // change.
        this.isBuiltinKeyboardButtonVisible = this.getSharedPreferences().getBoolean("KEY_BUILT_IN_KEYBOARD_ON_OFF", true);
        this.isAutoSearchEnable = this.getSharedPreferences().getBoolean("KEY_AUTO_SEARCH_ON_OFF", true);

        inputField = (AutoCompleteTextView) v.findViewById(R.id.input_text_view);
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.englishTextSize);
        // Suggestions are requested from the first typed character.
        inputField.setThreshold(1);
        inputField.setMaxLines(1);

        topTextView.setTypeface(this.toTypeface);
        topTextView.setGravity(this.otherLanguageGravity);
        topTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.otherTextSize);
        // For a package ending in .bn the top view gets extra line spacing of its text size times
        // the spacing factor, added to the normal spacing.
        if (getActivity().getPackageName().endsWith(".bn")) {
            topTextView.setLineSpacing(topTextView.getPaint().getTextSize() * Constants.BENGALI_SPACING_FACTOR, 1);
        }
        bottomTextView.setTypeface(this.fromTypeface);
        bottomTextView.setGravity(this.fromLanguageGravity);
        bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.englishTextSize);

        speetToTextButton = v.findViewById(R.id.button_speech_to_text);
        addToStudyPlanButton = (Button) v.findViewById(R.id.button_add_to_studyplan);
        pronunceButton = (Button) v.findViewById(R.id.button_pronunce);

        outputField = (TextView) v.findViewById(R.id.output_view);
        outputField.setTypeface(this.toTypeface);
        outputField.setGravity(this.otherLanguageGravity);
        outputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.otherTextSize);

        phoneticsField = (TextView) v.findViewById(R.id.phonetics_view);
        phoneticsField.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.englishTextSize);

        String packageName = getActivity().getPackageName();
        // Takes the last package segment, so a package ending in .bn gives "bn".
        // handleLanguageButtonVisibility below uses its first letter, so this must be set before
        // that call.
        packageNameSuffix = packageName.substring(packageName.lastIndexOf('.') + 1);
        if (packageName.endsWith(".bn")) {
            outputField.setLineSpacing(outputField.getPaint().getTextSize() * Constants.BENGALI_SPACING_FACTOR, 1);
        }
        // The study-plan button stays disabled until a lookup finds a word.
        addToStudyPlanButton.setEnabled(false);
        mainViewAnimator.setDisplayedChild(1);

        handleLanguageButtonVisibility();

        speakOtherButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Speaks the last result: the activity's own voice if it has one for the target
                // language, else online playback when the device is online, else a go-online
                // toast; with neither voice available nothing happens.
                if (outputText != null && outputText.length() > 0) {
                    if (dictionaryActivity.isToLanguageTTSAvailable()) {
                        dictionaryActivity.speak(outputText, false);
                    } else {
                        if (TTSUtils.isGoogleTTSAvailabe(dictionaryActivity.getLanguageCode())) {
                            if (Utils.isDeviceOnline(dictionaryActivity)) {
                                TTSUtils.playBack(dictionaryActivity.getLanguageCode(), outputText, dictionaryActivity);
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.go_online_request), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        });

        addToStudyPlanButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Utils.hideKeyboard(getActivity());
                    if (customKeyboardTo != null) {
                        customKeyboardTo.hideCustomKeyboard();
                    }
                    final String newText = inputField.getText().toString();
                    if (newText.length() > 0) {
                        // addRemove true makes process toggle the word in the study plan after
                        // looking it up.
                        process(newText, true, true);
                    } else {
                        addToStudyPlanButton.setEnabled(false);
                        Toast.makeText(getActivity(), getString(R.string.message_no_text_to_add_to_study_plan), Toast.LENGTH_LONG).show();
                    }
                    // Cleared after the press so stale display-to-database pairs cannot map a
                    // later selection.
                    wordMapping.clear();
                } catch (final Exception e) {
                    LogUtils.log(dictionaryActivity, e);
                }
            }
        });
        /**
         pronounce button click
         **/
        pronunceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Utils.hideKeyboard(getActivity());
                    if (customKeyboardTo != null) {
                        customKeyboardTo.hideCustomKeyboard();
                    }
                    final String newText = inputField.getText().toString();
                    if (newText.length() > 0) {
                        // Reads the side fresh so the voice matches the language now chosen: "ar"
                        // in from mode, the activity's language code otherwise.
                        isFromMode = switchViewAnimator.getDisplayedChild() == 0;
                        if (isFromMode) {
                            if (dictionaryActivity.isFromLanguageTTSAvailable()) {
                                dictionaryActivity.speak(newText, isFromMode);
                            } else {
                                if (TTSUtils.isGoogleTTSAvailabe("ar")) {
                                    if (Utils.isDeviceOnline(dictionaryActivity)) {
                                        TTSUtils.playBack("ar", newText, dictionaryActivity);
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.go_online_request), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } else {
                            if (dictionaryActivity.isToLanguageTTSAvailable()) {
                                dictionaryActivity.speak(newText, isFromMode);
                            } else {
                                if (TTSUtils.isGoogleTTSAvailabe(dictionaryActivity.getLanguageCode())) {
                                    if (Utils.isDeviceOnline(dictionaryActivity)) {
                                        TTSUtils.playBack(dictionaryActivity.getLanguageCode(), newText, dictionaryActivity);
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.go_online_request), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.message_no_text_to_pronounce), Toast.LENGTH_LONG).show();
                    }
                    wordMapping.clear();
                } catch (final Exception e) {
                    LogUtils.log(dictionaryActivity, e);
                }
            }
        });

        v.findViewById(R.id.button_clear).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                try {
                    // Clearing the text fires the watcher, which empties the outputs; in from
                    // mode, process with empty text then skips the database and shows no toast
                    // because showToast is false.
                    inputField.setText("");
                    process(inputField.getText().toString(), false, false);
                    // With the field now empty, syncKeyboard shows a keyboard again for new input.
                    syncKeyboard();
                    wordMapping.clear();
                } catch (final Exception e) {
                    LogUtils.log(dictionaryActivity, e);
                }
            }
        });

        v.findViewById(R.id.button_translate).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Utils.hideKeyboard(getActivity());
                    if (customKeyboardTo != null) {
                        customKeyboardTo.hideCustomKeyboard();
                    }
                    final String newText = inputField.getText().toString();
                    if (newText.length() > 0) {
                        // showToast true makes an unknown word produce a message; the study plan
                        // is left unchanged.
                        process(newText, true, false);
                    } else {
                        addToStudyPlanButton.setEnabled(false);
                        Toast.makeText(getActivity(), getString(R.string.message_no_text_to_translate), Toast.LENGTH_LONG).show();
                    }
                } catch (final Exception e) {
                    LogUtils.log(dictionaryActivity, e);
                }
            }
        });

        inputField.addTextChangedListener(textWatcher);

        inputField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                try {
                    Utils.hideKeyboard(getActivity());
                    if (customKeyboardTo != null) {
                        customKeyboardTo.hideCustomKeyboard();
                    }
                    // The field already holds the chosen suggestion's text when this runs.
                    String word = inputField.getText().toString();
                    // in the other-language mode, map the displayed suggestion back to its database word
                    if (!isFromMode) {
                        String fromWord = wordMapping.get(word);
                        wordMapping.clear();
                        // Only a display string that differs from its database word is rewritten,
                        // and hideAutoCompletePopUp stops the rewrite from reopening the
                        // drop-down.
                        if (fromWord != null && !word.equals(fromWord)) {
                            hideAutoCompletePopUp = true;
                            inputField.setText(fromWord);
                            inputField.setSelection(inputField.length());
                            word = fromWord;
                        }
                    }
                    Log.i("Ar-Ur", "Suggestiom Clicked 1");
                    // A suggestion click is what arms the ad timer in process.
                    hasClickedForMeaning = true;
                    process(word, false, false);

                } catch (Exception e) {
                    LogUtils.log(dictionaryActivity, e);
                }
            }

        });

        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Accepts the IME search action, or an Enter key-down event; returning true
                // consumes it, and false lets other actions through.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        inputField.dismissDropDown();
                        Utils.hideKeyboard(getActivity());
                        if (customKeyboardTo != null) {
                            customKeyboardTo.hideCustomKeyboard();
                        }
                        process(inputField.getText().toString(), false, false);
                        wordMapping.clear();
                    } catch (final Exception e) {
                        LogUtils.log(dictionaryActivity, e);
                    }
                    return true;
                }
                return false;
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Shares the input and output of the last successful lookup, not the current field
                // text.
                dictionaryActivity.showShareOrCopyOption(inputText, outputText);
            }
        });
        PackageManager pm = getActivity().getPackageManager();
        // Asks the package manager for any activity that handles speech recognition; with none,
        // the button is hidden and gets no listener.
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() == 0) {
            speetToTextButton.setVisibility(View.GONE);
        } else {
            speetToTextButton.setVisibility(View.VISIBLE);
            speetToTextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Speech input starts only online; offline, a dialog offers the wireless
                    // settings.
                    if (Utils.isDeviceOnline(getActivity())) {
                        startSpeechToTextActivity();
                    } else {
                        showOfflineAlert();
                    }
                }
            });
        }
        // The group view draws its own arrow, so the list's default indicator is removed.
        elv.setGroupIndicator(null);
        elv.setAdapter(meaningListAdapter);

    }


    /**
     * Sets the drawer labels and listeners for the current built-in-keyboard preference; called
     * from init and again when that preference changes, replacing the listeners each time. Both
     * branches show the drawer with labels from the suffix's first letter, for example "A>B" and
     * "B>A" for suffix "bn"; only the first branch also switches built-in keyboards.
     */
    private void handleLanguageButtonVisibility() throws Exception {
        // The built-in branch needs both the preference on and a to-direction keyboard from the
        // activity.
        if (dictionaryActivity.isBuiltInToKeyboardAvailble() && isBuiltinKeyboardButtonVisible) {
            tvSwitch1.setText(("a>" + packageNameSuffix.substring(0, 1)).toUpperCase());
            tvSwitch2.setText((packageNameSuffix.substring(0, 1) + ">a").toUpperCase());

            switchViewAnimator.setVisibility(View.VISIBLE);
            switchViewAnimator.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
                @Override
                public void onDrawerClosed() {
                    try {
                        // Closing the drawer means from mode; any text is cleared, and the empty
                        // text fires the watcher, which clears the outputs.
                        isFromMode = true;
                        if (inputField.getText().length() > 0) {
                            inputField.setText("");
                        }
                        inputField.setHint(String.format(getString(R.string.enter_word_here), "ar".toUpperCase()));
                        if (dictionaryActivity.isBuiltInFromKeyboardAvailble()) {
                            keyboardType = KEYBOARD_TYPE_FROM;
                            customKeyboardFrom.registerEditText(inputField);
                        } else {
                            keyboardType = KEYBOARD_TYPE_DEFAULT;
                        }
                        // customKeyboardTo exists here because this branch runs only when the to
                        // keyboard is available.
                        customKeyboardTo.unregisterEditText(inputField);
                        syncKeyboard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            switchViewAnimator.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
                @Override
                public void onDrawerOpened() {
                    try {
                        // Opening the drawer means other-language mode, with a hint naming the
                        // activity's language code in capitals.
                        isFromMode = false;
                        if (inputField.getText().length() > 0) {
                            inputField.setText("");
                        }
                        inputField.setHint(String.format(getString(R.string.enter_word_here), dictionaryActivity.getLanguageCode().toUpperCase()));
                        if (dictionaryActivity.isBuiltInToKeyboardAvailble()) {
                            keyboardType = KEYBOARD_TYPE_TO;
                            customKeyboardTo.registerEditText(inputField);
                        } else {
                            keyboardType = KEYBOARD_TYPE_DEFAULT;
                        }
                        // Unlike the close listener, this one leaves the from keyboard registered;
                        // syncKeyboard unregisters it when it shows the to keyboard on the
                        // now-empty field.
                        syncKeyboard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // When the option comes back on, the field takes the built-in keyboard again.
            if (keyboardType == KEYBOARD_TYPE_TO) {
                customKeyboardTo.registerEditText(inputField);
            } else if (keyboardType == KEYBOARD_TYPE_FROM) {
                customKeyboardFrom.registerEditText(inputField);
            }
            // The starting hint names "ar", matching from mode.
            inputField.setHint(String.format(getString(R.string.enter_word_here), "ar".toUpperCase()));
        } else {
            // Without the built-in keyboards the drawer still switches modes, but its listeners
            // only clear the text and change the hint.
            tvSwitch1.setText(("a>" + packageNameSuffix.substring(0, 1)).toUpperCase());
            tvSwitch2.setText((packageNameSuffix.substring(0, 1) + ">a").toUpperCase());

            switchViewAnimator.setVisibility(View.VISIBLE);
            switchViewAnimator.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
                @Override
                public void onDrawerClosed() {
                    try {
                        isFromMode = true;
                        if (inputField.getText().length() > 0) {
                            inputField.setText("");
                        }
                        inputField.setHint(String.format(getString(R.string.enter_word_here), "ar".toUpperCase()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            switchViewAnimator.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
                @Override
                public void onDrawerOpened() {
                    try {
                        isFromMode = false;
                        if (inputField.getText().length() > 0) {
                            inputField.setText("");
                        }

                        inputField.setHint(String.format(getString(R.string.enter_word_here), dictionaryActivity.getLanguageCode().toUpperCase()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            inputField.setHint(String.format(getString(R.string.enter_word_here), "ar".toUpperCase()));
            // With the option off the field takes the system keyboard again.
            if (customKeyboardTo != null) {
                customKeyboardTo.unregisterEditText(inputField);
            }
            if (customKeyboardFrom != null) {
                customKeyboardFrom.unregisterEditText(inputField);
            }
        }
    }

    /**
     * use the speech->text service to get the text to translate
     */
    private void startSpeechToTextActivity() {
        // Asks for one result in the web-search language model; the answer comes back through
        // onActivityResult with START_SPEECH_TO_TEXT.
        try {
            Intent intent = new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak what you want to translate");
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            // Started through the activity with this controller, so this controller's
            // onActivityResult receives the answer.
            dictionaryActivity.startActivityForResult(intent, START_SPEECH_TO_TEXT, this);
        } catch (Exception e) {
            LogUtils.log(dictionaryActivity, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored.
        if (requestCode == START_SPEECH_TO_TEXT) {
            try {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Joins all results with single spaces, so results "good" and "morning"
                        // give "good morning"; only one result is asked for, so usually a single
                        // one arrives.
                        List<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        if (result.size() > 0) {
                            String resultConcatenated = "";
                            for (int i = 0; i < result.size(); i++) {
                                if (i == 0) {
                                    resultConcatenated = result.get(i);
                                } else {
                                    resultConcatenated = resultConcatenated.concat(" " + result.get(i));
                                }
                            }
                            // Suppresses suggestions for the recognized text before it is set and
                            // looked up.
                            hideAutoCompletePopUp = true;
                            inputField.setText(resultConcatenated);
                            inputField.setSelection(inputField.length());
                            process(inputField.getText().toString(), false, false);
                        } else {
                            Utils.showAlertMessage(getActivity(), null, "No result match");
                        }
                        break;
                    // Each recognizer error code gets its own alert; other result codes, such as a
                    // cancel, do nothing.
                    case RecognizerIntent.RESULT_AUDIO_ERROR:
                        Utils.showAlertMessage(getActivity(), null, "Please check audio settings");
                        break;
                    case RecognizerIntent.RESULT_CLIENT_ERROR:
                        Utils.showAlertMessage(getActivity(), null, "Client Error");
                        break;
                    case RecognizerIntent.RESULT_NETWORK_ERROR:
                        Utils.showAlertMessage(getActivity(), null, "Please check network status");
                        break;
                    case RecognizerIntent.RESULT_NO_MATCH:
                        Utils.showAlertMessage(getActivity(), null, "No result match");
                        break;
                    case RecognizerIntent.RESULT_SERVER_ERROR:
                        Utils.showAlertMessage(getActivity(), null, "Google Server Error");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtils.log(dictionaryActivity, e);
            }
        }
    }

    /**
     * Looks up newText in the direction isFromMode gives and redraws the result. A background task
     * does the database reads, then publishProgress hands over to onProgressUpdate on the UI
     * thread, which is where the views are changed. showToast adds a message when nothing is
     * found, and addRemove toggles the found word in the study plan.
     */
    private void process(final String newText, final boolean showToast, final boolean addRemove) throws Exception{
        Log.i("Ar-Ur", "HaveToShowAd: "+ haveToShowAd+ " IsAdCounterRunning: "+ isAdCounterRunning+ " HasClickedForMeaning: "+hasClickedForMeaning);
        // The ad timer starts only after a suggestion click, at most once per resume and never
        // while one runs; the three flags are then reset so later lookups do not restart it.
        if(hasClickedForMeaning &&haveToShowAd && !isAdCounterRunning){
            countDownTimer = new MalibuCountDownTimer(30000, 1000);
            countDownTimer.start();
            haveToShowAd = false;
            isAdCounterRunning = true;
            hasClickedForMeaning = false;
        }


        if (isFromMode) {
            // From-mode task: the fields written in doInBackground are read in onProgressUpdate
            // after publishProgress.
            new AsyncTask<String, String, String>() {
                private List<List<String>> multipleWords;
                private String[] detailsInfo;

                @Override
                protected void onPreExecute() {
                    Log.i("Ar-Ur", "Ad Test isFormMode");

                    try {
                        meaningContainerEng.setVisibility(View.VISIBLE);
                        meaningContainerOther.setVisibility(View.GONE);
                    } catch (Exception e) {
                        LogUtils.log(dictionaryActivity, e);
                    }
                }
                @Override
                protected void onProgressUpdate(String... values) {
                    try {
                        // When the whole text was not found but its parts were, the parts' results
                        // replace the meaning list as links.
                        if (multipleWords != null && multipleWords.size() > 0) {
                            Map<String, String> linkWordMap = new HashMap<String, String>();
                            String linksHtml = null;
                            int multipleWordCount = multipleWords.size();
                            for (int i = 0; i < multipleWordCount; i++) {
                                List<String> wordValue = multipleWords.get(i);
                                int size = wordValue.size();
                                // Each entry is a word at index 0 followed by its results, and
                                // entries with no result are skipped. For entries [w, m1, m2] and
                                // [x, n1] the HTML is <u>w</u>(<u>m1</u>, <u>m2</u>)
                                // ,<u>x</u>(<u>n1</u>).
                                if (size > 1) {
                                    String value = null;
                                    for (int j = 1; j < size; j++) {
                                        String word = wordValue.get(j);
                                        String formattedStr = dictionaryActivity.getToFormattedString(word);
                                        // Every formatted string maps back to its raw word so a
                                        // tapped link is looked up as stored.
                                        linkWordMap.put(formattedStr, word);
                                        if (j == 1) {
                                            if (j == size - 1) {
                                                value = "(<u>" + formattedStr + "</u>)";
                                            } else {
                                                value = "(<u>" + formattedStr + "</u>, ";
                                            }
                                        } else if (j == size - 1) {
                                            value += "<u>" + formattedStr + "</u>)";
                                        } else {
                                            value += "<u>" + formattedStr + "</u>, ";
                                        }
                                    }
                                    String word = wordValue.get(0);
                                    String formattedStr = dictionaryActivity.getToFormattedString(word);
                                    linkWordMap.put(formattedStr, word);
                                    if (linksHtml == null) {
                                        linksHtml = "<u>" + formattedStr + "</u>" + value;
                                    } else {
                                        linksHtml += " ,<u>" + formattedStr + "</u>" + value;
                                    }
                                }
                            }
                            // Html.fromHtml turns each <u> pair into an UnderlineSpan, which the
                            // loop below finds by position.
                            Spanned text = Html.fromHtml(linksHtml);
                            final SpannableStringBuilder sb = new SpannableStringBuilder(text);
                            UnderlineSpan spans[] = sb.getSpans(0, (text).length(), UnderlineSpan.class);
                            for (UnderlineSpan span : spans) {
                                int start = sb.getSpanStart(span);
                                int end = sb.getSpanEnd(span);
                                // The span's text after HTML parsing is the key into
                                // linkWordMap.
                                final String dbWord = linkWordMap.get(sb.subSequence(start, end).toString());
                                int flags = sb.getSpanFlags(span);
                                // Each underlined run becomes a link that switches to from mode
                                // and looks its word up, keeping the original span's flags.
                                ClickableSpan myActivityLauncher = new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            hideAutoCompletePopUp = true;
                                            switchViewAnimator.setDisplayedChild(0);
                                            isFromMode = true;
                                            inputField.setText(dbWord);
                                            inputField.setSelection(inputField.length());
                                            process(dbWord, false, false);
                                        } catch (final Exception e) {
                                            LogUtils.log(dictionaryActivity, e);
                                        }
                                    }
                                };
                                sb.setSpan(myActivityLauncher, start, end, flags);
                            }
                            // Multi-part results use the other-language layout, so the single-word
                            // output is cleared and the containers are swapped.
                            listItems.clear();
                            outputField.setText("");
                            phoneticsField.setText("");
                            shareButton.setVisibility(View.INVISIBLE);
                            speakOtherButton.setVisibility(View.GONE);
                            topTextView.setText(sb);
                            // LinkMovementMethod is what makes the ClickableSpans respond to taps.
                            topTextView.setMovementMethod(LinkMovementMethod.getInstance());
                            topTextView.setVisibility(View.VISIBLE);
                            bottomTextView.setVisibility(View.GONE);

                            meaningContainerEng.setVisibility(View.GONE);
                            meaningContainerOther.setVisibility(View.VISIBLE);
                        } else {
                            // No match at all: outputs are cleared, the study-plan button is
                            // disabled, and a toast appears only when showToast asks for it.
                            if (detailsInfo == null) {
                                addToStudyPlanButton.setEnabled(false);
                                if (showToast) {
                                    Toast.makeText(getActivity(), getString(R.string.message_no_word_found), Toast.LENGTH_LONG).show();
                                }
                                listItems.clear();
                                outputField.setText("");
                                phoneticsField.setText("");
                                shareButton.setVisibility(View.INVISIBLE);
                                speakOtherButton.setVisibility(View.GONE);
                            } else {
                                listItems.clear();
                                outputField.setText("");
                                phoneticsField.setText("");
                                shareButton.setVisibility(View.INVISIBLE);
                                speakOtherButton.setVisibility(View.GONE);
                                // detailsInfo holds the id at 0, the translation at 1, phonetics
                                // at 2 and the meaning JSON at 3; with no JSON the list stays
                                // empty.
                                if (detailsInfo[3] != null) {
                                    final JSONArray jSonArray = new JSONArray(detailsInfo[3]);
                                    // Each outer element is [int code, meaning, meaning, ...], the
                                    // code being mapped by getForwordMappingValue to the group
                                    // title, and each meaning is [sense, word, word, ...], where
                                    // an empty word is replaced by the searched text. For example
                                    // [[2, ["s", "", "w"]]] gives one group titled by the mapping
                                    // of 2 with one child [formatted s, newText, w].
                                    for (int i = 0; i < jSonArray.length(); i++) {
                                        ListItem nlistItem = new ListItem();
                                        JSONArray jSonArray2 = jSonArray.getJSONArray(i);
                                        List<List<String>> meanings = new ArrayList<List<String>>();
                                        for (int j = 1; j < jSonArray2.length(); j++) {
                                            JSONArray jSonArray3 = jSonArray2.getJSONArray(j);
                                            List<String> child = new ArrayList<String>();
                                            if (jSonArray3.length() > 0) {
                                                // The sense is formatted here, while the adapter
                                                // formats the words when it draws them.
                                                child.add(dictionaryActivity.getToFormattedString(jSonArray3.getString(0)));
                                                for (int k = 1; k < jSonArray3.length(); k++) {
                                                    final String str = jSonArray3.getString(k);
                                                    if ("".equals(str)) {
                                                        child.add(newText);
                                                    } else {
                                                        child.add(str);
                                                    }
                                                }
                                            }
                                            meanings.add(child);
                                        }
                                        nlistItem.setKey(dictionaryActivity.getForwordMappingValue(jSonArray2.getInt(0)));
                                        // Flagged so the adapter's notifyDataSetChanged expands
                                        // the new group once.
                                        nlistItem.setFirstTime(true);
                                        nlistItem.setVals(meanings);
                                        listItems.add(nlistItem);
                                    }
                                }
                                // Kept for the share and speak buttons, which act on the last
                                // found result.
                                inputText = newText;
                                outputText = detailsInfo[1];
                                phoneticsText = detailsInfo[2];
                                outputField.setText(dictionaryActivity.getToFormattedString(outputText));
                                // A null phonetics hides its view entirely rather than showing an
                                // empty line.
                                if (phoneticsText != null) {
                                    phoneticsField.setText(phoneticsText);
                                    phoneticsField.setVisibility(View.VISIBLE);
                                } else {
                                    phoneticsField.setText("");
                                    phoneticsField.setVisibility(View.GONE);
                                }
                                shareButton.setVisibility(View.VISIBLE);
                                // The speak button shows when either the device voice or online
                                // playback covers the target language.
                                if (dictionaryActivity.isToLanguageTTSAvailable() || TTSUtils.isGoogleTTSAvailabe(dictionaryActivity.getLanguageCode())) {
                                    speakOtherButton.setVisibility(View.VISIBLE);
                                } else {
                                    speakOtherButton.setVisibility(View.GONE);
                                }
                                // Membership in studyPlanMap decides the action. With addRemove a
                                // missing word is added with the current time and a present one
                                // removed, each saved to the database and broadcast; without it
                                // only the label is set, to the action a press would take.
                                if (studyPlanMap.get(detailsInfo[0]) == null) {
                                    if (addRemove) {
                                        final Long currentTime = System.currentTimeMillis();
                                        studyPlanMap.put(detailsInfo[0], currentTime);
                                        dictionaryActivity.getDatabaseAccessor().addToStudyPlan(detailsInfo[0], newText, currentTime);
                                        getTabRootManager().sendBroadcastMessage("KEY_CURRENT_STUDY_PLAN_DATA_UPDATE_TIME", null);
                                        addToStudyPlanButton.setText(removeFromStudyPlan);
                                    } else {
                                        addToStudyPlanButton.setText(addToStudyPlan);
                                    }
                                } else {
                                    if (addRemove) {
                                        studyPlanMap.remove(detailsInfo[0]);
                                        dictionaryActivity.getDatabaseAccessor().removeFromStudyPlan(detailsInfo[0]);
                                        getTabRootManager().sendBroadcastMessage("KEY_CURRENT_STUDY_PLAN_DATA_UPDATE_TIME", null);
                                        addToStudyPlanButton.setText(addToStudyPlan);
                                    } else {
                                        addToStudyPlanButton.setText(removeFromStudyPlan);
                                    }
                                }
                                // Enabled only here, once a word has been found.
                                addToStudyPlanButton.setEnabled(true);
                            }
                        }
                        // Refreshes the list on every outcome, also expanding new groups.
                        meaningListAdapter.notifyDataSetChanged();
                    } catch (final Exception e) {
                        LogUtils.log(dictionaryActivity, e);
                    }
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        if (newText != null && newText.length() > 0) {
                            // A word that came from a from-mode suggestion has its id in map and
                            // is fetched by id; any other text is fetched by the word itself.
                            final String id = map.get(newText);
                            if (id == null) {
                                detailsInfo = dictionaryActivity.getDatabaseAccessor().getDataFromWord(newText);
                            } else {
                                detailsInfo = dictionaryActivity.getDatabaseAccessor().getDataFromId(id);
                            }
                            if (detailsInfo == null) {
                                // Only when the whole text is unknown: quotes are doubled, the
                                // text upper-cased and split on runs of spaces and punctuation
                                // such as commas, periods, colons, slashes, ! ? and +. "GOOD
                                // MORNING" gives two parts and is searched part by part; a single
                                // word gives one part and is not.
                                final String formatedString = newText.replace("'", "''").toUpperCase();
                                String[] arr = formatedString.split("[[ ]*|[,]*|[\\.]*|[:]*|[/]*|[!]*|[?]*|[+]*]+");
                                if (arr.length > 1) {
                                    multipleWords = dictionaryActivity.getDatabaseAccessor().getDataFromWords(arr, true);
                                }
                            }
                        }
                        // Hands the results to onProgressUpdate on the UI thread; the history
                        // write below then continues in the background.
                        publishProgress();
                        if (detailsInfo != null) {
                            // Only found words enter the history, with the configured maximum
                            // entry count passed along, and the activity is told the history
                            // changed.
                            dictionaryActivity.getDatabaseAccessor().addToHistory(detailsInfo[0], newText, System.currentTimeMillis(),
                                    dictionaryActivity.getMaximimNumberOfHistoryEntries());
                            ((DictionaryActivity) getActivity()).setHistoryChanged(true);
                        }
                    } catch (Exception e) {
                        LogUtils.log(dictionaryActivity, e);
                    }
                    return null;
                }

            }.execute();
        } else {
            // Other-language task: the input is searched for from-language words, and if none are
            // found and the text has several parts, each part is looked up.
            new AsyncTask<String, String, String>() {
                private List<List<String>> multipleWords;
                private List<String> engWordList;

                @Override
                protected void onPreExecute() {
                    try {
                        Log.i("Ar-Ur", "Ad Test isFormMode Not");
                        meaningContainerEng.setVisibility(View.GONE);
                        meaningContainerOther.setVisibility(View.VISIBLE);
                        // Clears all output up front, so the views are empty while the search
                        // runs.
                        listItems.clear();
                        meaningListAdapter.notifyDataSetChanged();
                        outputField.setText("");
                        phoneticsField.setText("");
                        shareButton.setVisibility(View.INVISIBLE);
                        speakOtherButton.setVisibility(View.GONE);
                        topTextView.setText("");
                        bottomTextView.setText("");
                    } catch (Exception e) {
                        LogUtils.log(dictionaryActivity, e);
                    }
                }

                @Override
                protected void onProgressUpdate(String... values) {
                    try {
                        // Same link building as in the from-mode task, but the links go to the top
                        // view and the containers stay as onPreExecute set them.
                        if (multipleWords != null && multipleWords.size() > 0) {
                            Map<String, String> linkWordMap = new HashMap<String, String>();
                            String linksHtml = null;
                            int multipleWordCount = multipleWords.size();
                            for (int i = 0; i < multipleWordCount; i++) {
                                List<String> wordValue = multipleWords.get(i);
                                int size = wordValue.size();
                                if (size > 1) {
                                    String value = null;
                                    for (int j = 1; j < size; j++) {
                                        String word = wordValue.get(j);
                                        String formattedStr = dictionaryActivity.getToFormattedString(word);
                                        linkWordMap.put(formattedStr, word);
                                        if (j == 1) {
                                            if (j == size - 1) {
                                                value = "(<u>" + formattedStr + "</u>)";
                                            } else {
                                                value = "(<u>" + formattedStr + "</u>, ";
                                            }
                                        } else if (j == size - 1) {
                                            value += "<u>" + formattedStr + "</u>)";
                                        } else {
                                            value += "<u>" + formattedStr + "</u>, ";
                                        }
                                    }
                                    String word = wordValue.get(0);
                                    String formattedStr = dictionaryActivity.getToFormattedString(word);
                                    linkWordMap.put(formattedStr, word);
                                    if (linksHtml == null) {
                                        linksHtml = "<u>" + formattedStr + "</u>" + value;
                                    } else {
                                        linksHtml += " ,<u>" + formattedStr + "</u>" + value;
                                    }
                                }
                            }

                            Spanned text = Html.fromHtml(linksHtml);
                            final SpannableStringBuilder sb = new SpannableStringBuilder(text);
                            UnderlineSpan spans[] = sb.getSpans(0, (text).length(), UnderlineSpan.class);
                            for (UnderlineSpan span : spans) {
                                int start = sb.getSpanStart(span);
                                int end = sb.getSpanEnd(span);
                                final String dbWord = linkWordMap.get(sb.subSequence(start, end).toString());
                                int flags = sb.getSpanFlags(span);
                                ClickableSpan myActivityLauncher = new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            hideAutoCompletePopUp = true;
                                            switchViewAnimator.setDisplayedChild(0);
                                            isFromMode = true;
                                            inputField.setText(dbWord);
                                            inputField.setSelection(inputField.length());
                                            process(dbWord, false, false);
                                        } catch (final Exception e) {
                                            LogUtils.log(dictionaryActivity, e);
                                        }
                                    }
                                };
                                sb.setSpan(myActivityLauncher, start, end, flags);
                            }
                            topTextView.setText(sb);
                            topTextView.setMovementMethod(LinkMovementMethod.getInstance());
                            topTextView.setVisibility(View.VISIBLE);
                            bottomTextView.setVisibility(View.GONE);
                        } else {
                            // Single-text result: the top view shows the searched text and the
                            // bottom view lists each found word as a link, joined with ", ", so
                            // words a and b give <u>a</u>, <u>b</u>.
                            if (engWordList.size() > 0) {
                                Map<String, String> linkWordMap = new HashMap<String, String>();
                                String linksHtml = null;
                                int size = engWordList.size();
                                for (int i = 0; i < size; i++) {
                                    String word = engWordList.get(i);
                                    String formattedStr = dictionaryActivity.getFromFormattedString(word);
                                    linkWordMap.put(formattedStr, word);
                                    if (linksHtml == null) {
                                        linksHtml = "<u>" + formattedStr + "</u>";
                                    } else {
                                        linksHtml += ", <u>" + formattedStr + "</u>";
                                    }
                                }
                                Spanned text = Html.fromHtml(linksHtml);
                                final SpannableStringBuilder sb = new SpannableStringBuilder(text);
                                UnderlineSpan spans[] = sb.getSpans(0, (text).length(), UnderlineSpan.class);
                                for (UnderlineSpan span : spans) {
                                    int start = sb.getSpanStart(span);
                                    int end = sb.getSpanEnd(span);
                                    int flags = sb.getSpanFlags(span);
                                    ClickableSpan myActivityLauncher = new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                hideAutoCompletePopUp = true;
                                                // The link text is read at click time and mapped
                                                // back to the stored word; when the map lacks it,
                                                // the shown text itself is looked up.
                                                final String str = sb.subSequence(start, end).toString();
                                                String en = linkWordMap.get(str);
                                                if (en == null) {
                                                    en = str;
                                                }
                                                switchViewAnimator.setDisplayedChild(0);
                                                isFromMode = true;
                                                inputField.setText(en);
                                                inputField.setSelection(inputField.length());
                                                process(en, false, false);
                                            } catch (final Exception e) {
                                                LogUtils.log(dictionaryActivity, e);
                                            }
                                        }
                                    };
                                    sb.setSpan(myActivityLauncher, start, end, flags);
                                }
                                // The searched text is shown with the to-language formatting above
                                // its links.
                                topTextView.setText(dictionaryActivity.getToFormattedString(newText));
                                bottomTextView.setText(sb);
                                bottomTextView.setMovementMethod(LinkMovementMethod.getInstance());
                                bottomTextView.setVisibility(View.VISIBLE);
                            } else {
                                // Nothing found: both views are emptied, and a short toast appears
                                // only when showToast is set.
                                bottomTextView.setText("");
                                topTextView.setText("");
                                bottomTextView.setVisibility(View.GONE);
                                if (showToast) {
                                    Toast.makeText(dictionaryActivity, getString(R.string.message_no_word_found), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.log(dictionaryActivity, e);
                    }
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        // The multi-part search runs only when the whole text gives no words; here
                        // the text keeps its case, unlike the from-mode split, and false is passed
                        // to getDataFromWords.
                        engWordList = dictionaryActivity.getDatabaseAccessor().searchEnglishFromOtherWords(newText);
                        if (engWordList.size() == 0) {
                            final String formatedString = newText.replace("'", "''");
                            String[] arr = formatedString.split("[[ ]*|[,]*|[\\.]*|[:]*|[/]*|[!]*|[?]*|[+]*]+");
                            if (arr.length > 1) {
                                multipleWords = dictionaryActivity.getDatabaseAccessor().getDataFromWords(arr, false);
                            }
                        }
                        publishProgress();
                    } catch (Exception e) {
                        LogUtils.log(dictionaryActivity, e);
                    }
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        try {
            if ("KEY_AUTO_SEARCH_ON_OFF".equals(key)) {
                // Re-reads the flag and installs an empty adapter so suggestions from before the
                // change are gone.
                isAutoSearchEnable = this.getSharedPreferences().getBoolean("KEY_AUTO_SEARCH_ON_OFF", true);
                // clear the auto complete
                words.clear();
                AutoCompleteAdapter adapter = new AutoCompleteAdapter(dictionaryActivity, inputField, android.R.layout.simple_list_item_1, words, false);
                inputField.setAdapter(adapter);
            } else if ("KEY_BUILT_IN_KEYBOARD_ON_OFF".equals(key)) {
                isBuiltinKeyboardButtonVisible = this.getSharedPreferences().getBoolean("KEY_BUILT_IN_KEYBOARD_ON_OFF", true);
                // Rewires the drawer first and then reapplies the keyboard, so syncKeyboard works
                // with the new registration.
                handleLanguageButtonVisibility();
                syncKeyboard();
            } else if ("KEY_FONT_FACTOR_ENGLISH".equals(key) || "KEY_FONT_FACTOR_BENGALI".equals(key)) {
                handleFontSizeChanged();
            }
        } catch (Exception e) {
            LogUtils.log(dictionaryActivity, e);
        }
    }

    /**
     * when font size is changed from settings side
     */
    private void handleFontSizeChanged() {
        // Sizes are in pixels as the activity gives them; the input, bottom and phonetics views
        // follow the English size, and the output and top views follow the other size.
        try {
            this.englishTextSize = dictionaryActivity.getEnglishFontSize();
            this.otherTextSize = dictionaryActivity.getOtherFontSize();
            inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.englishTextSize);
            outputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.otherTextSize);
            topTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.otherTextSize);
            bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.englishTextSize);
            phoneticsField.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.englishTextSize);
        } catch (Exception e) {
            LogUtils.log(dictionaryActivity, e);
        }

    }

    private void showOfflineAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be dismissed by back or outside taps; Yes opens the wireless settings
        // and No just closes it.
        builder.setMessage(getString(R.string.go_online_request)).setCancelable(false).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                openWirelessSettings();
            }
        }).setNegativeButton(getActivity().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * move to wireless settings
     */
    private void openWirelessSettings() {
        getActivity().startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * Public entry for a tapped text link: looks the link text up on the side the drawer currently
     * shows, with no suggestions, toast or study-plan change.
     */
    public void textLinkClicked(final String link) {
        try {
            hideAutoCompletePopUp = true;
            // The mode is read before setText and the side reapplied after it, the same order as
            // the search broadcast uses.
            isFromMode = this.switchViewAnimator.getDisplayedChild() == 0;
            inputField.setText(link);
            switchViewAnimator.setDisplayedChild(isFromMode ? 0 : 1);
            inputField.setSelection(inputField.length());
            process(link, false, false);
        } catch (Exception e) {
            LogUtils.log(dictionaryActivity, e);
        }
    }
}
