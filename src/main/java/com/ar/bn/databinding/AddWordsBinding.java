package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

/**
 * A view binding class that holds references to views defined in the layout file.
 */
@SuppressWarnings("unused")
public final class AddWordsBinding implements ViewBinding {
  /**
   * The same object as mainViewFlipper; both refer to the layout root.
   */
  private final ViewFlipper rootView;

  public final Button buttonCancel;

  public final Button buttonClear;

  public final Button buttonOk;

  public final EditText englishWordField;

  /**
   * Taken from the root rather than looked up, so it has no missing-view check.
   */
  public final ViewFlipper mainViewFlipper;

  public final TextView messageView;

  private AddWordsBinding(final ViewFlipper rootView, final Button buttonCancel,
      final Button buttonClear, final Button buttonOk, final EditText englishWordField,
      final ViewFlipper mainViewFlipper, final TextView messageView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonClear = buttonClear;
    this.buttonOk = buttonOk;
    this.englishWordField = englishWordField;
    this.mainViewFlipper = mainViewFlipper;
    this.messageView = messageView;
  }

  /**
   * @return The root view.
   */
  @NonNull
  @Override
  public ViewFlipper getRoot() {
    return rootView;
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static AddWordsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static AddWordsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value for bind; parent is used only
    // for layout params.
    final View root = inflater.inflate(R.layout.add_words, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Initializes this view binding using the provided root.
   * Finds each view in the root and assigns it to a field.
   *
   * @param rootView The root view of the ViewBinding.
   * @return The binding for the given root view.
   * @throws NullPointerException When the root view is null or a required view is missing.
   */
  @NonNull
  public static AddWordsBinding bind(@NonNull final View rootView) {
    // The first missing ID throws, so a layout lacking several buttons reports only button_cancel.
    final Button buttonCancel = ViewBindings.findChildViewById(rootView, R.id.button_cancel);
    if (buttonCancel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.button_cancel)));
    }

    final Button buttonClear = ViewBindings.findChildViewById(rootView, R.id.button_clear);
    if (buttonClear == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.button_clear)));
    }

    final Button buttonOk = ViewBindings.findChildViewById(rootView, R.id.button_ok);
    if (buttonOk == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.button_ok)));
    }

    final EditText englishWordField = ViewBindings.findChildViewById(rootView, R.id.english_word_field);
    if (englishWordField == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.english_word_field)));
    }

    // A root that is not a ViewFlipper throws ClassCastException here, before message_view is
    // looked up.
    final ViewFlipper mainViewFlipper = (ViewFlipper) rootView;

    final TextView messageView = ViewBindings.findChildViewById(rootView, R.id.message_view);
    if (messageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.message_view)));
    }

    // Casts the root a second time, so rootView and mainViewFlipper are the same instance.
    return new AddWordsBinding((ViewFlipper) rootView, buttonCancel, buttonClear, buttonOk,
        englishWordField, mainViewFlipper, messageView);
  }
}
