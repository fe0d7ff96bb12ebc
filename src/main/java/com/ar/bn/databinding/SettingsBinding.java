/*
 * Binds the settings screen layout, whose root is a ScrollView, to typed references for its
 * labels, buttons, check boxes, spinners, number pickers and keyboard-options container. Callers
 * either inflate the layout through one of the two inflate overloads or hand an existing view tree
 * to bind. Both routes end in bind, which finds each required child by id and builds the object
 * through the private constructor. The fields are final and set once, so a binding holds the views
 * found at bind time and never changes afterwards.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;
import com.zalnotor.ui.NumberPicker;

/**
 * The constructor is private, so instances come only from bind, after all 24 child lookups have
 * succeeded.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view under which every other field
   * was searched.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView backgroundLabel;

  @NonNull
  public final Button buttonBackgroundImage;

  @NonNull
  public final Button buttonResetDatabase;

  @NonNull
  public final Button buttonRestoreDefault;

  @NonNull
  public final CheckBox checkBoxAutoSuggestion;

  @NonNull
  public final CheckBox checkBoxBuiltinKeyboard;

  @NonNull
  public final CheckBox checkBoxCopyScanner;

  @NonNull
  public final CheckBox checkBoxFullscreen;

  @NonNull
  public final CheckBox checkBoxHoloStyle;

  @NonNull
  public final CheckBox checkBoxShowOnNotificationBar;

  @NonNull
  public final LinearLayout containerKeyboardOptions;

  @NonNull
  public final TextView englishFontLabel;

  /**
   * Typed as the imported NumberPicker rather than a framework widget. A view of another class
   * under english_font_size fails with ClassCastException in bind instead of being reported as
   * missing.
   */
  @NonNull
  public final NumberPicker englishFontSize;

  /**
   * Despite its name, this is the TextView under R.id.max_number_of_entry_in_history. The Spinner
   * for the same setting is the separate field spinnerMaxNumberOfEntryInHistory.
   */
  @NonNull
  public final TextView maxNumberOfEntryInHistory;

  /**
   * A Spinner, paired with the TextView numberOfQuestionInTestLabel declared next.
   */
  @NonNull
  public final Spinner numberOfQuestionInTest;

  @NonNull
  public final TextView numberOfQuestionInTestLabel;

  @NonNull
  public final TextView otherFontLabel;

  @NonNull
  public final NumberPicker otherFontSize;

  @NonNull
  public final Spinner spinnerBackground;

  @NonNull
  public final Spinner spinnerFont;

  @NonNull
  public final Spinner spinnerMaxNumberOfEntryInHistory;

  @NonNull
  public final Spinner spinnerTheme;

  @NonNull
  public final TextView themeLabel;

  @NonNull
  public final TextView tvFont;

  /**
   * Its only caller is bind, so every argument has already been checked as non-null. Parameters
   * follow field declaration order. Adding a view therefore means changing this list, the
   * assignments and the single call site together.
   */
  private SettingsBinding(@NonNull ScrollView rootView, @NonNull TextView backgroundLabel,
      @NonNull Button buttonBackgroundImage, @NonNull Button buttonResetDatabase,
      @NonNull Button buttonRestoreDefault, @NonNull CheckBox checkBoxAutoSuggestion,
      @NonNull CheckBox checkBoxBuiltinKeyboard, @NonNull CheckBox checkBoxCopyScanner,
      @NonNull CheckBox checkBoxFullscreen, @NonNull CheckBox checkBoxHoloStyle,
      @NonNull CheckBox checkBoxShowOnNotificationBar,
      @NonNull LinearLayout containerKeyboardOptions, @NonNull TextView englishFontLabel,
      @NonNull NumberPicker englishFontSize, @NonNull TextView maxNumberOfEntryInHistory,
      @NonNull Spinner numberOfQuestionInTest, @NonNull TextView numberOfQuestionInTestLabel,
      @NonNull TextView otherFontLabel, @NonNull NumberPicker otherFontSize,
      @NonNull Spinner spinnerBackground, @NonNull Spinner spinnerFont,
      @NonNull Spinner spinnerMaxNumberOfEntryInHistory, @NonNull Spinner spinnerTheme,
      @NonNull TextView themeLabel, @NonNull TextView tvFont) {
    this.rootView = rootView;
    this.backgroundLabel = backgroundLabel;
    this.buttonBackgroundImage = buttonBackgroundImage;
    this.buttonResetDatabase = buttonResetDatabase;
    this.buttonRestoreDefault = buttonRestoreDefault;
    this.checkBoxAutoSuggestion = checkBoxAutoSuggestion;
    this.checkBoxBuiltinKeyboard = checkBoxBuiltinKeyboard;
    this.checkBoxCopyScanner = checkBoxCopyScanner;
    this.checkBoxFullscreen = checkBoxFullscreen;
    this.checkBoxHoloStyle = checkBoxHoloStyle;
    this.checkBoxShowOnNotificationBar = checkBoxShowOnNotificationBar;
    this.containerKeyboardOptions = containerKeyboardOptions;
    this.englishFontLabel = englishFontLabel;
    this.englishFontSize = englishFontSize;
    this.maxNumberOfEntryInHistory = maxNumberOfEntryInHistory;
    this.numberOfQuestionInTest = numberOfQuestionInTest;
    this.numberOfQuestionInTestLabel = numberOfQuestionInTestLabel;
    this.otherFontLabel = otherFontLabel;
    this.otherFontSize = otherFontSize;
    this.spinnerBackground = spinnerBackground;
    this.spinnerFont = spinnerFont;
    this.spinnerMaxNumberOfEntryInHistory = spinnerMaxNumberOfEntryInHistory;
    this.spinnerTheme = spinnerTheme;
    this.themeLabel = themeLabel;
    this.tvFont = tvFont;
  }

  /**
   * Returns the same root object on every call, typed as ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build layout params that suit that parent.
   * Attaching is done separately, so the inflater returns the layout's own root rather than the
   * parent, and bind always receives a ScrollView.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation. It accepts any view tree whose root is a ScrollView and that holds all 24
   * ids below the root. The lookups are repeated on every call, so callers should keep the
   * returned binding rather than call bind again.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id currently being searched, so a break leaves it naming the first
    // missing view in this fixed order. For example, if background_label is present but
    // button_background_image is not, id equals R.id.button_background_image at the break, and the
    // exception names that view.
    missingId: {
      id = R.id.background_label;
      // findChildViewById searches the root's descendants, not the root itself. A match of the
      // wrong class fails here with ClassCastException rather than taking the missing-id path.
      TextView backgroundLabel = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLabel == null) {
        break missingId;
      }

      id = R.id.button_background_image;
      Button buttonBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundImage == null) {
        break missingId;
      }

      id = R.id.button_reset_database;
      Button buttonResetDatabase = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetDatabase == null) {
        break missingId;
      }

      id = R.id.button_restore_default;
      Button buttonRestoreDefault = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestoreDefault == null) {
        break missingId;
      }

      id = R.id.check_box_auto_suggestion;
      CheckBox checkBoxAutoSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAutoSuggestion == null) {
        break missingId;
      }

      id = R.id.check_box_builtin_keyboard;
      CheckBox checkBoxBuiltinKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBuiltinKeyboard == null) {
        break missingId;
      }

      id = R.id.check_box_copy_scanner;
      CheckBox checkBoxCopyScanner = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCopyScanner == null) {
        break missingId;
      }

      id = R.id.check_box_fullscreen;
      CheckBox checkBoxFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFullscreen == null) {
        break missingId;
      }

      id = R.id.check_box_holo_style;
      CheckBox checkBoxHoloStyle = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxHoloStyle == null) {
        break missingId;
      }

      id = R.id.check_box_show_on_notification_bar;
      CheckBox checkBoxShowOnNotificationBar = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowOnNotificationBar == null) {
        break missingId;
      }

      id = R.id.container_keyboard_options;
      LinearLayout containerKeyboardOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerKeyboardOptions == null) {
        break missingId;
      }

      id = R.id.english_font_label;
      TextView englishFontLabel = ViewBindings.findChildViewById(rootView, id);
      if (englishFontLabel == null) {
        break missingId;
      }

      id = R.id.english_font_size;
      // Same unchecked assignment as the other lookups, here to the imported NumberPicker type. A
      // framework NumberPicker under this id would not satisfy it.
      NumberPicker englishFontSize = ViewBindings.findChildViewById(rootView, id);
      if (englishFontSize == null) {
        break missingId;
      }

      id = R.id.max_number_of_entry_in_history;
      TextView maxNumberOfEntryInHistory = ViewBindings.findChildViewById(rootView, id);
      if (maxNumberOfEntryInHistory == null) {
        break missingId;
      }

      id = R.id.number_of_question_in_test;
      Spinner numberOfQuestionInTest = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestionInTest == null) {
        break missingId;
      }

      id = R.id.number_of_question_in_test_label;
      TextView numberOfQuestionInTestLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestionInTestLabel == null) {
        break missingId;
      }

      id = R.id.other_font_label;
      TextView otherFontLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherFontLabel == null) {
        break missingId;
      }

      id = R.id.other_font_size;
      NumberPicker otherFontSize = ViewBindings.findChildViewById(rootView, id);
      if (otherFontSize == null) {
        break missingId;
      }

      id = R.id.spinner_background;
      Spinner spinnerBackground = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBackground == null) {
        break missingId;
      }

      id = R.id.spinner_font;
      Spinner spinnerFont = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFont == null) {
        break missingId;
      }

      id = R.id.spinner_max_number_of_entry_in_history;
      // Not the same view as maxNumberOfEntryInHistory above: that field is a TextView, and this
      // is a Spinner under its own id.
      Spinner spinnerMaxNumberOfEntryInHistory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMaxNumberOfEntryInHistory == null) {
        break missingId;
      }

      id = R.id.spinner_theme;
      Spinner spinnerTheme = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTheme == null) {
        break missingId;
      }

      id = R.id.theme_label;
      TextView themeLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeLabel == null) {
        break missingId;
      }

      id = R.id.tv_font;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all lookups pass. A layout with a different root type
      // reaches this line and throws ClassCastException, not the missing-view error.
      return new SettingsBinding((ScrollView) rootView, backgroundLabel, buttonBackgroundImage,
          buttonResetDatabase, buttonRestoreDefault, checkBoxAutoSuggestion, checkBoxBuiltinKeyboard,
          checkBoxCopyScanner, checkBoxFullscreen, checkBoxHoloStyle, checkBoxShowOnNotificationBar,
          containerKeyboardOptions, englishFontLabel, englishFontSize, maxNumberOfEntryInHistory,
          numberOfQuestionInTest, numberOfQuestionInTestLabel, otherFontLabel, otherFontSize,
          spinnerBackground, spinnerFont, spinnerMaxNumberOfEntryInHistory, spinnerTheme, themeLabel,
          tvFont);
    }
    // Converts the numeric id left by the break into its full resource name, in the form
    // package:type/entry, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as NullPointerException, so callers that catch other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
