/*
 * Hosts the four tabs on top of AbstractTabActivity and is the shared context that the tab
 * controllers call back into. onCreate applies the stored theme, the full-screen flag, the
 * background and the fonts. It then opens the database, fills the in-memory study plan, starts
 * text-to-speech, builds the tab header and shows tab 0. Theme and background choices live in the
 * default preferences as indexes into THEMES and BACKGROUND_RESOURCES, and a theme change needs
 * restartApp to show. The study-plan map is refilled whenever the study-plan update key is
 * broadcast, before the controllers receive that key.
 */
package com.ar.bn;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.ads.BannerAdUtils;
import com.ads.InterstitialAdUtils;
import com.ar.bn.databinding.DictionaryBinding;
import com.custom.tab.AbstractTabActivity;
import com.custom.tab.AbstractTabRootManager;
import com.custom.tab.AbstractViewController;
import com.eltefen.adapters.ShareCopyAdapter;
import com.jalnevex.DrawableUtils;
import com.jalnevex.RatingDialog;
import com.zalnotor.db.DatabaseAccessor;
import com.zalnotor.languagehandlers.ArabicHandler;
import com.zalnotor.languagehandlers.BanglaHandler;
import com.zalnotor.languagehandlers.StringHandler;
import com.zalnotor.utils.Constants;
import com.zalnotor.utils.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The main screen: four tabs (word details, favorites, games, others), the shared keyboard view
 * and the banner. It holds what the controllers share: fonts, the database accessor, the study
 * plan, text-to-speech, theme and background.
 */
public class DictionaryActivity extends AbstractTabActivity {

    /**
     * Placeholder backgrounds, in the order of the settings' BACKGROUND_NAMES.
     */
    public static final int[] BACKGROUND_RESOURCES = {R.drawable.bg_0, R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3,
            R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9,
            R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_15};
    private static final int THEME_STYLE_LIGHT = 0;
    /**
     * In the order of the settings' THEME_NAMES (Constants.THEME_ID_*).
     */
    private static final int[] THEMES = {android.R.style.Theme_Holo_Light_NoActionBar, android.R.style.Theme_Holo_NoActionBar,
            android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen, android.R.style.Theme_Holo_NoActionBar_Fullscreen,
            android.R.style.Theme_Light_NoTitleBar, android.R.style.Theme_Black_NoTitleBar};
    /**
     * Used both for the header indicators and for the tab stacks; R.array.tab_names needs at least
     * this many entries.
     */
    private static final int TAB_COUNT = 4;
    /**
     * Base text size in sp, which getFontSize scales by the stored font factors.
     */
    private static final float FONT_SIZE_SP = 20f;
    /**
     * Name of the custom background inside the app's private files; setBackgroundImage writes it
     * and applyBackground reads it.
     */
    private static final String BACKGROUND_IMAGE_FILE = "background.png";
    private static final String FAQ_FILE = "faq.html";

    private DictionaryBinding binding;
    private SharedPreferences sharedPreferences;
    private DatabaseAccessor databaseAccessor;
    /**
     * A ConcurrentHashMap, so it can be read and changed from more than one thread; it rejects
     * null keys and values.
     */
    private final Map<String, Long> currentStudyPlan = new ConcurrentHashMap<String, Long>();
    private final StringHandler fromHandler = new ArabicHandler();
    private final StringHandler toHandler = new BanglaHandler();
    private Typeface fromTypeface;
    private Typeface toTypeface;
    private TextToSpeech textToSpeech;
    /**
     * Volatile so that reads see the value the onInit callback writes.
     */
    private volatile boolean isTTSReady;
    private View[] tabIndicators;
    /**
     * Volatile for the same reason: it may be set and read from different threads.
     */
    private volatile boolean historyChanged;
    private boolean showingSettings;
    private boolean otherTabInitialized;

    /**
     * The dark themes (odd ids) read the colours of values-night.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Configuration configuration = new Configuration();
        // An odd id forces night mode and an even id forces day mode; for example, id 3 selects
        // Theme_Holo_NoActionBar_Fullscreen with night colours. Preferences come from base because
        // the sharedPreferences field is set only later, in onCreate.
        configuration.uiMode = PreferenceManager.getDefaultSharedPreferences(base).getInt(Constants.KEY_THEME_ID, Constants.DEFAULT_THEME_ID) % 2 == 0
                ? Configuration.UI_MODE_NIGHT_NO : Configuration.UI_MODE_NIGHT_YES;
        // An override configuration must be applied before resources are first used, and this
        // early hook runs before that happens.
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read first because getThemeIndex needs it, and setTheme must run before super.onCreate
        // for the window to take the theme.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored id indexes THEMES directly, so it must be 0 to 5.
        setTheme(THEMES[getThemeIndex()]);
        super.onCreate(savedInstanceState);
        if (sharedPreferences.getBoolean(Constants.KEY_FULL_SCREEN_ON_OFF, Constants.DEFAULT_FULL_SCREEN_ON_OFF_VALUE)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = DictionaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Opened before loadCurrentStudyPlan, which queries it.
        databaseAccessor = new DatabaseAccessor(this);
        loadCurrentStudyPlan();
        // Only the Century Gothic choice loads the bundled font; any other stored value falls back
        // to the system default typeface.
        fromTypeface = sharedPreferences.getInt(Constants.KEY_APP_FONT, Constants.FONT_CENTURY_GOTHIC) == Constants.FONT_CENTURY_GOTHIC
                ? Typeface.createFromAsset(getAssets(), "fonts/CenturyGothic.otf") : Typeface.DEFAULT;
        // The to-language font is always the bundled asset, whatever the font preference says.
        toTypeface = Typeface.createFromAsset(getAssets(), "fonts/Bangla.ttf");
        // Engine setup is asynchronous; until onInit reports SUCCESS, isTTSReady stays false and
        // both availability checks return false.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                isTTSReady = status == TextToSpeech.SUCCESS;
            }
        });

        // Needs binding, because it sets the background of tabContent.
        applyBackground();
        // Must come before setCurrentTab, whose onTabChanged loops over tabIndicators.
        addTabIndicators();
        setTabContent(binding.tabContent, TAB_COUNT);
        // Child 0 of the main flipper is the progress view that resetDatabase switches to.
        binding.mainViewFlipper.setDisplayedChild(1);
        // currentTab starts at -1, so this call is not skipped and it creates the root manager of
        // tab 0.
        setCurrentTab(0);

        BannerAdUtils.showBannerAd(this);
        // preloads the interstitial that the word and quiz screens' countdowns show
        InterstitialAdUtils.loadAdvertisement(this);
        new RatingDialog(this, new DrawableUtils()).showRatingDialogWithSleep();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the base class unregisters its preference listener.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    protected AbstractTabRootManager createTabRootManager(int tab, LayoutInflater layoutInflater, ViewAnimator viewAnimator) {
        // Each tab gets its own TabRootManager, told which tab it serves; the animator is that
        // tab's ViewFlipper from setTabContent.
        return new TabRootManager(this, layoutInflater, viewAnimator, tab);
    }

    @Override
    protected void onTabChanged(int tab) {
        // Marks only the chosen indicator as selected, so its selected-state drawable shows.
        for (int i = 0; i < tabIndicators.length; i++) {
            tabIndicators[i].setSelected(i == tab);
        }
        // the built-in keyboard types into the word screen only; it shows again when that resumes
        if (tab != 0) {
            binding.keyboardview.setVisibility(View.GONE);
        }
    }

    private void addTabIndicators() {
        String[] names = getResources().getStringArray(R.array.tab_names);
        boolean holo = sharedPreferences.getBoolean(Constants.KEY_HOLO_STYLE_ON_OFF, Constants.DEFAULT_HOLO_STYLE_ON_OFF_VALUE);
        // With holo off, the plain layout is used whatever the theme; with holo on, an even theme
        // id picks the light layout and an odd one the dark layout, so theme 3 gives
        // tab_indicator_holo_dark.
        int layout = !holo ? R.layout.tab_indicator : getThemeIndex() % 2 == 0 ? R.layout.tab_indicator_holo_light : R.layout.tab_indicator_holo_dark;
        tabIndicators = new View[TAB_COUNT];
        for (int i = 0; i < TAB_COUNT; i++) {
            View indicator = getLayoutInflater().inflate(layout, binding.tabHeader, false);
            ((TextView) indicator.findViewById(R.id.tab_label)).setText(names[i]);
            indicator.findViewById(R.id.tab_image).setVisibility(View.GONE);
            // Copied into a final local so each listener keeps its own tab index.
            final int tab = i;
            indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(tab);
                }
            });
            // A width of 0 with weight 1 splits the header equally, giving each of the four
            // indicators a quarter.
            binding.tabHeader.addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tabIndicators[i] = indicator;
        }
    }

    private void loadCurrentStudyPlan() {
        try {
            for (String[] row : databaseAccessor.getStudyPlanWidthWord()) {
                // Column 0 is the key and column 3 is parsed as a long; a null or non-numeric
                // value throws and ends the load, keeping the rows already put.
                currentStudyPlan.put(row[0], Long.parseLong(row[3]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This key tells that the study plan changed in the database (the quiz and a restore change only that);
     * the live map is read again before the controllers hear of it.
     */
    @Override
    public void sendBroadcastMessage(String key, String value) {
        if (Constants.KEY_CURRENT_STUDY_PLAN_DATA_UPDATE_TIME.equals(key)) {
            // Clearing first drops entries that are no longer in the database.
            currentStudyPlan.clear();
            loadCurrentStudyPlan();
        }
        super.sendBroadcastMessage(key, value);
    }

    public DatabaseAccessor getDatabaseAccessor() {
        return databaseAccessor;
    }

    /**
     * Word id to the time it was added; one live map, changed by the controllers.
     */
    public Map<String, Long> getCurrentStudyPlan() {
        return currentStudyPlan;
    }

    public String getLanguageCode() {
        return "bn";
    }

    public Typeface getFromTypeface() {
        return fromTypeface;
    }

    public Typeface getToTypeface() {
        return toTypeface;
    }

    public int getFromTypefaceGravity() {
        return Gravity.RIGHT;
    }

    public int getToTypefaceGravity() {
        return Gravity.LEFT;
    }

    public float getEnglishFontSize() {
        return getFontSize(sharedPreferences.getFloat(Constants.KEY_FONT_FACTOR_ENGLISH, Constants.DEFAULT_FONT_FACTOR_ENGLISH));
    }

    public float getOtherFontSize() {
        return getFontSize(sharedPreferences.getFloat(Constants.KEY_FONT_FACTOR_OTHER, Constants.DEFAULT_FONT_FACTOR_OTHER));
    }

    private float getFontSize(float factor) {
        // Converts 20 sp to pixels with the display metrics, which include the user's font scale,
        // then multiplies by the stored factor. For example, at a scaled density of 2, 20 sp is 40
        // px, and a factor of 1.5 gives 60 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_SP, getResources().getDisplayMetrics()) * factor;
    }

    public String getFromFormattedString(String text) {
        return fromHandler.formatToDisplay(text);
    }

    public String getToFormattedString(String text) {
        return toHandler.formatToDisplay(text);
    }

    public String formatInput(String text) {
        return toHandler.formatInput(text);
    }

    public boolean isBuiltInFromKeyboardAvailble() {
        // Entries are matched as a dot followed by the language code, so the to-language check
        // looks for ".bn".
        return Arrays.asList(Constants.BUILT_IN_KEYBOARD).contains("." + Constants.FROM_LANGUAGE_CODE);
    }

    public boolean isBuiltInToKeyboardAvailble() {
        return Arrays.asList(Constants.BUILT_IN_KEYBOARD).contains("." + getLanguageCode());
    }

    public boolean isFromLanguageTTSAvailable() {
        return isTTSAvailable(Constants.FROM_LANGUAGE_CODE);
    }

    public boolean isToLanguageTTSAvailable() {
        return isTTSAvailable(getLanguageCode());
    }

    private boolean isTTSAvailable(String languageCode) {
        // isLanguageAvailable returns 0 or more for a usable language, at country or variant level
        // too, and a negative code when data is missing or the language is unsupported.
        return isTTSReady && textToSpeech.isLanguageAvailable(new Locale(languageCode)) >= TextToSpeech.LANG_AVAILABLE;
    }

    /**
     * Speaks with the device's text-to-speech, in the from-language when isFromLanguage is true.
     */
    public void speak(String text, boolean isFromLanguage) {
        // One engine serves both languages, so the locale is set before every utterance;
        // QUEUE_FLUSH drops anything still being spoken.
        textToSpeech.setLanguage(new Locale(isFromLanguage ? Constants.FROM_LANGUAGE_CODE : getLanguageCode()));
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    /**
     * Labels of the detailed-meaning groups (parts of speech), by group number.
     */
    public String getForwordMappingValue(int group) {
        // group indexes the parts_of_speech array directly and must be within its length.
        return getResources().getStringArray(R.array.parts_of_speech)[group];
    }

    public int getMaxDrowdownHeight() {
        // A third of the screen height in pixels; for example, 640 on a display 1920 pixels high.
        return getResources().getDisplayMetrics().heightPixels / 3;
    }

    public int getExpandableTextColor() {
        return getResources().getColor(R.color.ava_color_09);
    }

    public int getLinkTextColor() {
        return getResources().getColor(R.color.link_text);
    }

    public void hideTabWidget() {
        binding.tabHeaderContainer.setVisibility(View.GONE);
    }

    public void showTabWidget() {
        binding.tabHeaderContainer.setVisibility(View.VISIBLE);
    }

    public boolean isHistoryChanged() {
        return historyChanged;
    }

    public void setHistoryChanged(boolean historyChanged) {
        this.historyChanged = historyChanged;
    }

    /**
     * The menu key opens settings: the word screen or, once it exists, the others tab shows them.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            sendBroadcastMessage(Constants.KEY_SHOW_SETTINGS, null);
            // Consumed here even when no controller reacts, so the base class never handles the
            // menu key.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public boolean isShowingSettings() {
        return showingSettings;
    }

    public void setShowingSettings(boolean showingSettings) {
        this.showingSettings = showingSettings;
    }

    public boolean isOtherTabInitialized() {
        return otherTabInitialized;
    }

    public void setOtherTabInitialized(boolean otherTabInitialized) {
        this.otherTabInitialized = otherTabInitialized;
    }

    public int getMaximimNumberOfHistoryEntries() {
        return sharedPreferences.getInt(Constants.KEY_MAX_NUMBER_OF_HISTORY_ENTRY, Constants.DEFAULT_MAX_NUMBER_OF_HISTORY_ENTRY);
    }

    public void setMaximimNumberOfHistoryEntries(int maximum) {
        // commit writes synchronously and fires the preference listener, which AbstractTabActivity
        // forwards to every controller.
        sharedPreferences.edit().putInt(Constants.KEY_MAX_NUMBER_OF_HISTORY_ENTRY, maximum).commit();
    }

    public int getThemeIndex() {
        return sharedPreferences.getInt(Constants.KEY_THEME_ID, Constants.DEFAULT_THEME_ID);
    }

    /**
     * Takes effect at the next start.
     */
    public void setThemeIndex(int themeIndex) {
        // THEMES is read only in onCreate, and night mode only in attachBaseContext.
        sharedPreferences.edit().putInt(Constants.KEY_THEME_ID, themeIndex).commit();
    }

    /**
     * Whether a background wants a light or a dark theme; the placeholder backgrounds are translucent
     * tints over the theme's window colour, so they suit either.
     */
    public static int getThemeStyle(int backgroundIndex) {
        return THEME_STYLE_LIGHT;
    }

    public int getBackgroundIndex() {
        return sharedPreferences.getInt(Constants.KEY_BACKGROUND_INDEX, Constants.DEFAULT_BACKGROUND_INDEX);
    }

    /**
     * A new index replaces a custom image; applyNow shows it at once, otherwise at the next start.
     */
    public void setBackgroundIndex(int index, boolean applyNow) {
        // Choosing the index that is already stored changes nothing, so a custom image shown over
        // it stays.
        if (index == getBackgroundIndex()) {
            return;
        }
        // Setting the type back to a resource makes applyBackground ignore the saved image file,
        // which stays on disk.
        sharedPreferences.edit().putInt(Constants.KEY_BACKGROUND_INDEX, index)
                .putInt(Constants.KEY_BACKGROUND_TYPE, Constants.BACKGROUND_TYPE_RES).commit();
        if (applyNow) {
            applyBackground();
        }
    }

    /**
     * Keeps the image in the app's files and shows it as the background.
     */
    public void setBackgroundImage(Bitmap bitmap) {
        try {
            // MODE_PRIVATE replaces any earlier image.
            FileOutputStream out = openFileOutput(BACKGROUND_IMAGE_FILE, MODE_PRIVATE);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The type changes only after the file is written; an IOException leaves the stored
            // type unchanged.
            sharedPreferences.edit().putInt(Constants.KEY_BACKGROUND_TYPE, Constants.BACKGROUND_TYPE_IMG).commit();
            applyBackground();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void applyBackground() {
        // A custom image is used only when the type says so and the file decodes; a missing or
        // unreadable file falls back to the indexed resource.
        if (sharedPreferences.getInt(Constants.KEY_BACKGROUND_TYPE, Constants.DEFAULT_BACKGROUND_TYPE) == Constants.BACKGROUND_TYPE_IMG) {
            Bitmap bitmap = BitmapFactory.decodeFile(new File(getFilesDir(), BACKGROUND_IMAGE_FILE).getPath());
            if (bitmap != null) {
                binding.tabContent.setBackground(new BitmapDrawable(getResources(), bitmap));
                return;
            }
        }
        // The stored index must be within 0 to 15, the bounds of BACKGROUND_RESOURCES.
        binding.tabContent.setBackgroundResource(BACKGROUND_RESOURCES[getBackgroundIndex()]);
    }

    public int getMainContainerWidth() {
        // Both sizes are 0 until tabContent has been laid out.
        return binding.tabContent.getWidth();
    }

    public int getMainContainerHeight() {
        return binding.tabContent.getHeight();
    }

    /**
     * Share or copy the looked-up word, its meaning, or both (rows of ShareCopyAdapter).
     */
    public void showShareOrCopyOption(final String input, final String output) {
        new AlertDialog.Builder(this).setAdapter(new ShareCopyAdapter(this, input, output), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String meaning = getToFormattedString(output);
                // Rows map by which % 3: 0 gives word and meaning, 1 the meaning alone, 2 the word
                // alone. Rows below 3 share and the rest copy, so which 4 copies the meaning. Only
                // the meaning goes through the formatter.
                String text = which % 3 == 0 ? input + " : " + meaning : which % 3 == 1 ? meaning : input;
                if (which < 3) {
                    share(text);
                } else {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
                    Toast.makeText(DictionaryActivity.this, text, Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    private void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the receiving app each time.
        startActivity(Intent.createChooser(intent, "Share"));
    }

    public void showSharingOption() {
        // Shares the app name followed by the store address built from this package's name.
        share(getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    public void showRatingOptions() {
        new RatingDialog(this, new DrawableUtils()).showRatingDialog();
    }

    public boolean isFAQAvailable() {
        try {
            // Opening and closing the asset checks that it exists; any IOException, a missing file
            // included, reports false.
            InputStream in = getAssets().open(FAQ_FILE);
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void showFaq() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Passes the asset's file URL so WebViewActivity loads the bundled page.
        intent.putExtra(WebViewActivity.URL, "file:///android_asset/" + FAQ_FILE);
        startActivity(intent);
    }

    /**
     * True when storage may be written; otherwise asks, and the answer goes to viewController.
     */
    public boolean requestStoragePermission(AbstractViewController viewController) {
        // Registered before the check, so the result of a permission dialog finds its controller
        // in onRequestPermissionsResult.
        setPermissionRequester(PermissionUtils.STORAGE_PERMISSION, viewController);
        return PermissionUtils.checkAndGetStoragePermission(this);
    }

    public void restartApp() {
        Intent intent = new Intent(this, DictionaryActivity.class);
        // CLEAR_TASK together with NEW_TASK discards the current task, so the new instance runs
        // onCreate again and reads the stored theme and background afresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Rebuilds the database behind the progress view, then restarts.
     */
    public void resetDatabase() {
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before the work and switches the main flipper to the
                // progress view.
                binding.mainViewFlipper.setDisplayedChild(0);
            }

            @Override
            protected String doInBackground(String... params) {
                // Runs off the main thread; a failure is only printed, and the app restarts
                // anyway.
                try {
                    databaseAccessor.resetDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // Back on the main thread; the new activity opens its own DatabaseAccessor.
                restartApp();
            }
        }.execute();
    }
}
