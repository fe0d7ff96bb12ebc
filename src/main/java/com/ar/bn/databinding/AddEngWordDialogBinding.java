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
public final class AddEngWordDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etEngWords;

  public final TextView tvOtherWord;

  public final TextView tvPs;

  private AddEngWordDialogBinding(final LinearLayout rootView, final EditText etEngWords,
      final TextView tvOtherWord, final TextView tvPs) {
    this.rootView = rootView;
    this.etEngWords = etEngWords;
    this.tvOtherWord = tvOtherWord;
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
  public static AddEngWordDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static AddEngWordDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than parent; parent only
    // contributes layout params.
    final View root = inflater.inflate(R.layout.add_eng_word_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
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
  public static AddEngWordDialogBinding bind(@NonNull final View rootView) {
    // The first missing view ends binding, so the message names et_eng_words even when the
    // TextViews are absent too.
    final EditText etEngWords = ViewBindings.findChildViewById(rootView, R.id.et_eng_words);
    if (etEngWords == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.et_eng_words)));
    }

    final TextView tvOtherWord = ViewBindings.findChildViewById(rootView, R.id.tv_other_word);
    if (tvOtherWord == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_other_word)));
    }

    // The tv_ps ID is resolved only under this root, so the same ID in another layout does not
    // interfere.
    final TextView tvPs = ViewBindings.findChildViewById(rootView, R.id.tv_ps);
    if (tvPs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_ps)));
    }

    // A root that is not a LinearLayout throws ClassCastException after the lookups succeed.
    return new AddEngWordDialogBinding((LinearLayout) rootView, etEngWords, tvOtherWord, tvPs);
  }
}
