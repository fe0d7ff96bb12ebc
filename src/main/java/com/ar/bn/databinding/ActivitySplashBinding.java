package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

/**
 * A view binding class that holds references to views defined in the layout file.
 */
@SuppressWarnings("unused")
public final class ActivitySplashBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatTextView copyrightText;

  public final AppCompatTextView dictionaryText;

  private ActivitySplashBinding(final RelativeLayout rootView,
      final AppCompatTextView copyrightText, final AppCompatTextView dictionaryText) {
    this.rootView = rootView;
    this.copyrightText = copyrightText;
    this.dictionaryText = dictionaryText;
  }

  /**
   * @return The root view.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; parent still
    // supplies layout params.
    final View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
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
  public static ActivitySplashBinding bind(@NonNull final View rootView) {
    final AppCompatTextView copyrightText = ViewBindings.findChildViewById(rootView, R.id.copyright_text);
    if (copyrightText == null) {
      // The resource name gives the full package:type/entry form of the missing ID.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.copyright_text)));
    }

    final AppCompatTextView dictionaryText = ViewBindings.findChildViewById(rootView, R.id.dictionary_text);
    if (dictionaryText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.dictionary_text)));
    }

    // ClassCastException here if the layout root is not a RelativeLayout.
    return new ActivitySplashBinding((RelativeLayout) rootView, copyrightText, dictionaryText);
  }
}
