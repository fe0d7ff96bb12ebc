package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
public final class AddOtherWordDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etOtherWords;

  public final TextView tvPs;

  private AddOtherWordDialogBinding(final LinearLayout rootView, final EditText etOtherWords,
      final TextView tvPs) {
    this.rootView = rootView;
    this.etOtherWords = etOtherWords;
    this.tvPs = tvPs;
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
  public static AddOtherWordDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static AddOtherWordDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot false returns the layout root for bind instead of parent; parent still sets
    // layout params.
    final View root = inflater.inflate(R.layout.add_other_word_dialog, parent, false);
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
  public static AddOtherWordDialogBinding bind(@NonNull final View rootView) {
    // Checked before tv_ps; when both are absent only et_other_words appears in the exception.
    final EditText etOtherWords = ViewBindings.findChildViewById(rootView, R.id.et_other_words);
    if (etOtherWords == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.et_other_words)));
    }

    // This lookup is scoped to this root, so other layouts using tv_ps do not affect it.
    final TextView tvPs = ViewBindings.findChildViewById(rootView, R.id.tv_ps);
    if (tvPs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_ps)));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new AddOtherWordDialogBinding((LinearLayout) rootView, etOtherWords, tvPs);
  }
}
