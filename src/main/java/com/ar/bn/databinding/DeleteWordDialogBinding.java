package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class DeleteWordDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvMessage1;

  public final TextView tvMessage2;

  private DeleteWordDialogBinding(final LinearLayout rootView, final TextView tvMessage1,
      final TextView tvMessage2) {
    this.rootView = rootView;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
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
  public static DeleteWordDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static DeleteWordDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root for bind; parent is used for
    // layout params only.
    final View root = inflater.inflate(R.layout.delete_word_dialog, parent, false);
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
  public static DeleteWordDialogBinding bind(@NonNull final View rootView) {
    // Checked before tv_message_2; if both are absent, only tv_message_1 is named in the
    // exception.
    final TextView tvMessage1 = ViewBindings.findChildViewById(rootView, R.id.tv_message_1);
    if (tvMessage1 == null) {
      // getResourceName gives the full package:type/entry form of the missing ID.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_message_1)));
    }

    final TextView tvMessage2 = ViewBindings.findChildViewById(rootView, R.id.tv_message_2);
    if (tvMessage2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_message_2)));
    }

    // Throws ClassCastException if the root is not a LinearLayout after both messages are found.
    return new DeleteWordDialogBinding((LinearLayout) rootView, tvMessage1, tvMessage2);
  }
}
