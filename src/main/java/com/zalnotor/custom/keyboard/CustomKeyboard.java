/*
 * Turns key presses from a shared keyboard view into edits of one registered EditText, replacing
 * the selection or working at the cursor. registerEditText stops the system soft keyboard from
 * opening on focus for that field and makes taps show this view; unregisterEditText undoes both
 * for the same field. Because the view is shared, setKeyboardView must be called for an instance
 * before its keys reach it, and the last caller's layout and listener are the ones in effect.
 */
package com.zalnotor.custom.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A built-in keyboard for one language (layout res/xml/keyboard_ plus the language code) that types
 * into the registered field at its cursor. Several instances may share one LatinKeyboardView;
 * setKeyboardView() puts this one's keys on it.
 */
public class CustomKeyboard {
    private final Activity activity;
    private final LatinKeyboardView keyboardView;
    private final Keyboard keyboard;
    /**
     * Only one field at a time; while this is null, key presses are ignored.
     */
    private EditText editText;

    private final KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (editText == null) {
                return;
            }
            if (primaryCode == Keyboard.KEYCODE_DONE) {
                // The search key runs the field's editor action, as a system keyboard's would
                editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                return;
            }
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                Editable editable = editText.getText();
                // The selection ends can come in either order, so they are sorted before use.
                int from = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
                int to = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
                // Deletes the selected range, otherwise the one character before the cursor; at
                // position 0 nothing happens. E.g. text 'abc' with the cursor at 2 becomes 'ac'.
                if (from < to) {
                    editable.delete(from, to);
                } else if (from > 0) {
                    editable.delete(from - 1, from);
                }
            } else {
                // Any other key code is inserted as the single char with that value.
                onText(String.valueOf((char) primaryCode));
            }
        }

        /**
         * Replaces the selection (or inserts at the cursor) with the key's text and puts the
         * cursor after it.
         */
        @Override
        public void onText(CharSequence text) {
            if (editText == null) {
                return;
            }
            // E.g. 'hello' with 'ell' selected (1 to 4) and text 'a' becomes 'hao' with the cursor
            // at 2.
            int from = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
            int to = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
            editText.getText().replace(from, to, text);
            editText.setSelection(from + text.length());
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    private final View.OnClickListener showOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showCustomKeyboard(v);
        }
    };

    public CustomKeyboard(Activity activity, String languageCode, LatinKeyboardView keyboardView) {
        this.activity = activity;
        this.keyboardView = keyboardView;
        // The layout is looked up by name at run time, so languageCode 'ar' selects
        // res/xml/keyboard_ar.
        this.keyboard = new Keyboard(activity, activity.getResources().getIdentifier("keyboard_" + languageCode, "xml", activity.getPackageName()));
    }

    /**
     * The keys type into this field from now on; tapping it shows this keyboard, not the system one.
     */
    public void registerEditText(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        editText.setOnClickListener(showOnClick);
    }

    public void unregisterEditText(EditText editText) {
        // Only the field currently registered is restored; any other field passed in is left as it
        // is.
        if (this.editText == editText) {
            this.editText = null;
            editText.setShowSoftInputOnFocus(true);
            editText.setOnClickListener(null);
        }
    }

    public void setKeyboardView() {
        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(actionListener);
    }

    public void showCustomKeyboard(View v) {
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
        // With a null view the keyboard still shows, but the system soft keyboard is not asked to
        // hide.
        if (v != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void hideCustomKeyboard() {
        keyboardView.setVisibility(View.GONE);
        // Disabled as well as hidden, mirroring showCustomKeyboard, which re-enables it.
        keyboardView.setEnabled(false);
    }

    public boolean isCustomKeyboardVisible() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }
}
