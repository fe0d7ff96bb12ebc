package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

/**
 * A view binding class that holds references to views defined in the layout file.
 */
@SuppressWarnings("unused")
public final class BackgroundListContentBinding implements ViewBinding {
  /**
   * Holds the root of background_list_content with four required children; none of them is
   * optional.
   */
  private final LinearLayout rootView;

  public final CheckBox checkBox;

  public final TextView englishWord;

  public final TextView timeView;

  public final TextView transWord;

  private BackgroundListContentBinding(final LinearLayout rootView, final CheckBox checkBox,
      final TextView englishWord, final TextView timeView, final TextView transWord) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.englishWord = englishWord;
    this.timeView = timeView;
    this.transWord = transWord;
  }

  /**
   * @return The root view.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static BackgroundListContentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static BackgroundListContentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which bind needs; parent still
    // shapes layout params.
    final View root = inflater.inflate(R.layout.background_list_content, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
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
  public static BackgroundListContentBinding bind(@NonNull final View rootView) {
    // Checks run in field order: check_box, english_word, time_view, trans_word. The first missing
    // ID throws and the rest are skipped.
    final CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.check_box);
    if (checkBox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.check_box)));
    }

    final TextView englishWord = ViewBindings.findChildViewById(rootView, R.id.english_word);
    if (englishWord == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.english_word)));
    }

    final TextView timeView = ViewBindings.findChildViewById(rootView, R.id.time_view);
    if (timeView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.time_view)));
    }

    final TextView transWord = ViewBindings.findChildViewById(rootView, R.id.trans_word);
    if (transWord == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.trans_word)));
    }

    // Throws ClassCastException if the root is not a LinearLayout, even when all four children
    // exist.
    return new BackgroundListContentBinding((LinearLayout) rootView, checkBox, englishWord,
        timeView, transWord);
  }
}
