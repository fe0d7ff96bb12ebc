/*
 * Holds app-wide constants: regular expressions for splitting text into words, file names, default
 * settings and the string keys they are kept under, theme and background IDs, and lists of
 * language-code suffixes. IS_APPLIACTION_ALIVE and WEBURL are not final, so they are mutable
 * statics shared by every class that touches them. The methods return fixed values, except
 * getKeyboardID, which depends on the app's package name.
 */
package com.zalnotor.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    /**
     * Inside the outer brackets Java unions the nested classes and treats * and | as literal
     * characters. One match is therefore a run of one or more of space, comma, period, colon,
     * slash, !, ?, +, * and |.
     */
    public static final String OTHER_SPLITTING_REG_EXP = "[[ ]*|[,]*|[\\.]*|[:]*|[/]*|[!]*|[?]*|[+]*]+";

    /**
     * Splits on any run of characters other than ASCII letters, together with surrounding
     * whitespace; "don't stop" gives "don", "t" and "stop".
     */
    public static final String ENG_SPLITTING_REG_EXP = "\\s*[^a-zA-Z]+\\s*";

    public static final String ADDED_WORD_FILE_NAME = "added.txt";

    public static final String BACKUP_FILE_NAME = "backup.txt";

    /**
     * "ar" is also one of the codes TTSUtils sends to its service unchanged.
     */
    public static final String FROM_LANGUAGE_CODE = "ar";

    /**
     * Not final, so any class can set it; it starts false.
     */
    public static boolean IS_APPLIACTION_ALIVE = false;
    public static final int MINIMUM_START_COUNT_FOR_AD = 3;

    public static final String IN_APP_PURCHASE_REMOVE_ADS = "removeads";

    public static final float DEFAULT_FONT_FACTOR_ENGLISH = 1.0f;
    public static final float DEFAULT_FONT_FACTOR_OTHER = 1.0f;
    public static final boolean DEFAULT_AUTO_SEARCH_ON_OFF_VALUE = true;
    public static final boolean DEFAULT_BUILT_IN_KEYBOARD_ON_OFF_VALUE = true;
    public static final boolean DEFAULT_SHOW_ICON_ON_NOTIFICATION_BAR_ON_OFF = false;
    public static final int DEFAULT_MAX_NUMBER_OF_HISTORY_ENTRY = 500;
    public static final boolean DEFAULT_FULL_SCREEN_ON_OFF_VALUE = false;
    public static final boolean DEFAULT_HOLO_STYLE_ON_OFF_VALUE = true;
    public static final int DEFAULT_NUMBER_OF_QUESTIONS_IN_TEST = 20;
    public static final boolean DEFAULT_COPY_SCANNER_ON_OFFF = false;
    /**
     * The two font choices are the small ints 0 and 1.
     */
    public static final int FONT_CENTURY_GOTHIC = 0;
    public static final int FONT_DEFAUT = 1;
    public static final String COPY_SCANNER_ON_OFF = "COPY_SCANNER_ON_OFF";
    public static final String KEY_APP_FONT = "KEY_APP_FONT";
    public static final String KEY_BUILT_IN_KEYBOARD_ON_OFF = "KEY_BUILT_IN_KEYBOARD_ON_OFF";
    public static final String KEY_FONT_FACTOR_ENGLISH = "KEY_FONT_FACTOR_ENGLISH";
    /**
     * Lookups by this key match on its text, "KEY_FONT_FACTOR_BENGALI", not the constant's name,
     * so changing the text changes which stored entry is read.
     */
    public static final String KEY_FONT_FACTOR_OTHER = "KEY_FONT_FACTOR_BENGALI";
    public static final String KEY_AUTO_SEARCH_ON_OFF = "KEY_AUTO_SEARCH_ON_OFF";
    public static final String KEY_SHOW_ICON_ON_NOTIFICATION_BAR_ON_OFF = "KEY_SHOW_ICON_ON_NOTIFICATION_BAR_ON_OFF";
    public static final String KEY_MAX_NUMBER_OF_HISTORY_ENTRY = "KEY_MAX_NUMBER_OF_HISTORY_ENTRY";
    public static final String KEY_FULL_SCREEN_ON_OFF = "KEY_FULL_SCREEN_ON_OFF";
    public static final String KEY_HOLO_STYLE_ON_OFF = "KEY_HOLO_STYLE_ON_OFF";
    public static final String KEY_NUMBER_OF_QUESTIONS_IN_TEST = "KEY_NUMBER_OF_QUESTIONS_IN_TEST";
    public static final String KEY_CURRENT_STUDY_PLAN = "KEY_CURRENT_STUDY_PLAN";
    public static final String KEY_REGISTERED_IN_CALENDAR = "KEY_REGISTERED_IN_CALENDAR";
    public static final String KEY_CURRENT_STUDY_PLAN_DATA_UPDATE_TIME = "KEY_CURRENT_STUDY_PLAN_DATA_UPDATE_TIME";
    public static final String KEY_PLAYSTORE = "playstore";
    public static final String KEY_SHOW_MORE_APPLICATION_DATE = "show_more_application_date";
    public static final String KEY_HISTORY_DATA_UPDATE_TIME = "KEY_HISTORY_DATA_UPDATE_TIME";
    public static final String LAST_COPY_TIME = "LAST_COPY_TIME";
    public static final String KEY_WORD = "KEY_WORD";
    public static final String KEY_URL = "url";
    public static String WEBURL = "";

    /**
     * Background type 0 marks a resource and 1 an image; the default pairs index 14 with the
     * resource type.
     */
    public static final int BACKGROUND_TYPE_IMG = 1;
    public static final int BACKGROUND_TYPE_RES = 0;
    public static final String KEY_BACKGROUND_INDEX = "KEY_BACKGROUND_INDEX";
    public static final String KEY_BACKGROUND_TYPE = "KEY_BACKGROUND_TYPE";
    public static final int DEFAULT_BACKGROUND_INDEX = 14;
    public static final int DEFAULT_BACKGROUND_TYPE = BACKGROUND_TYPE_RES;

    /**
     * Theme IDs run from 0 to 5, covering holo and plain variants in light and dark, with holo
     * also in full screen; the default is 0.
     */
    public static final int THEME_ID_HOLO_LIGHT = 0;
    public static final int THEME_ID_HOLO_DARK = 1;
    public static final int THEME_ID_HOLO_LIGHT_FULLSCREEN = 2;
    public static final int THEME_ID_HOLO_DARK_FULLSCREEN = 3;
    public static final int THEME_ID_LIGHT = 4;
    public static final int THEME_ID_DARK = 5;

    public static final String KEY_THEME_ID = "KEY_THEME_ID";

    public static final int DEFAULT_THEME_ID = THEME_ID_HOLO_LIGHT;
    public static final int DEFAULT_INTERSTITIAL_DIVISOR = 24;

    public static final String MORE_APP_LINK = "http://apps.example/appsupport/gallery/";

    public static final int CURRENT_POPUP_MESSAGE_ID = 2;
    public static final String KEY_LAST_SHOWN_POPUP_MESSAGE_ID = "KEY_LAST_SHOWN_POPUP_MESSAGE_ID";
    public static final int DEFAULT_LAST_SHOWN_POPUP_MESSAGE_ID = 0;
    public static final boolean DEFAULT_SHOW_OTHERS_TO_ENGLISH_ALERT = true;
    public static final String KEY_SHOW_OTHERS_TO_ENGLISH_ALERT = "KEY_SHOW_OTHERS_TO_ENGLISH_ALERT";
    public static final String KEY_SHOW_SETTINGS = "KEY_SHOW_SETTINGS";
    public static final String KEY_USERNAME = "KEY_USERNAME";
    public static final float BENGALI_SPACING_FACTOR = 0.4f;

    public static final int ALARM_ID = 101;

    public static final int INTERSTIAL_AD_DELAY = 2000;

    /**
     * Each entry is a dot followed by a language code, the same shape that getKeyboardID tests
     * against the end of the package name.
     */
    public static final String[] ENGLISH_LIKE_CHAR_SET = {
            ".af",
            ".az",
            ".fr",
            ".ca",
            ".de",
            ".eo",
            ".hmn",
            ".it",
            ".is",
            ".vi",
            ".tl",
            ".id",
            ".ig",
            ".ms",
            ".mn",
            ".tr",
            ".es",
            ".id",
            ".no",
            ".ha",
            ".ht",
            ".bs",
            ".ceb",
            ".jw",
            ".yo",
            ".sl",
            ".sr",
            ".sw",
            ".sq",
            ".so",
            ".zu",
    };

    /**
     * Entries use the same dot-plus-code shape as the list above.
     */
    public static final String[] BUILT_IN_KEYBOARD = {
            ".ar",
            ".bn",
            ".gu",
            ".ur",
            ".mr",
            ".ne",
            ".hi",
            ".pa",
            ".km",
            ".ta",
            ".te",
            ".kn",
    };

    /**
     * Returns a new list on each call, so callers may change it. The endsWith(".th") test matches
     * a package such as com.example.th and then adds two keyboard package IDs; any other package
     * gets an empty list.
     */
    public static final List<String> getKeyboardID(Context context) {

        List<String> myKeyboards = new ArrayList<String>();
        if (context.getPackageName().endsWith(".th")) {

            myKeyboards.add("com.klye.ime.latin");
            myKeyboards.add("net.siamdev.nattster.manman");
            return myKeyboards;
        }

        return myKeyboards;
    }

    /**
     * Ignores context and returns the same fixed ad unit string for every caller.
     */
    public static final String getInterstitialUintID(Context context) {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    /**
     * Returns null, so callers must handle a missing ID.
     */
    public static final String getFacebookAppID(Context context) {
        return null;
    }
}
