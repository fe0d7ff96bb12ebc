/*
 * Wraps the add_word_details layout, whose root is a ViewFlipper, in an object that exposes its
 * child views as final fields. Either inflate overload builds the view tree and hands the root to
 * bind. Bind looks up each required child by ID, stops on the first one that is absent, and passes
 * the results to the private constructor. Callers may also call bind directly on a root that is
 * already inflated. After construction the binding only holds references and keeps no other state.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
public final class AddWordDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in mainViewFlipper.
   */
  private final ViewFlipper rootView;

  public final LinearLayout LinearLayout02;

  public final RelativeLayout RelativeLayout01;

  public final Button buttonCancel;

  public final Button buttonSave;

  public final LinearLayout buttonsContainer;

  public final ExpandableListView expandableListView;

  public final EditText inputTextView;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this field and getRoot() refer to
   * one ViewFlipper.
   */
  public final ViewFlipper mainViewFlipper;

  public final EditText outputView;

  /**
   * Private so that instances come only from bind, which has already checked that every looked-up
   * child is non-null.
   */
  private AddWordDetailsBinding(final ViewFlipper rootView, final LinearLayout LinearLayout02,
      final RelativeLayout RelativeLayout01, final Button buttonCancel, final Button buttonSave,
      final LinearLayout buttonsContainer, final ExpandableListView expandableListView,
      final EditText inputTextView, final ViewFlipper mainViewFlipper,
      final EditText outputView) {
    this.rootView = rootView;
    this.LinearLayout02 = LinearLayout02;
    this.RelativeLayout01 = RelativeLayout01;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.buttonsContainer = buttonsContainer;
    this.expandableListView = expandableListView;
    this.inputTextView = inputTextView;
    this.mainViewFlipper = mainViewFlipper;
    this.outputView = outputView;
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
  public static AddWordDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static AddWordDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passes false even when the caller asked to attach, so the inflater returns the layout's own
    // root rather than the parent. The parent is still passed so that layout params are generated
    // for the root.
    final View root = inflater.inflate(R.layout.add_word_details, parent, false);
    // Attaching here needs a non-null parent: with attachToParent true and a null parent, addView
    // is called on null and throws NullPointerException.
    if (attachToParent) {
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
  public static AddWordDetailsBinding bind(@NonNull final View rootView) {
    // Lookups run in field order and stop at the first missing ID. For example, if both
    // button_save and output_view were absent, the exception message names only button_save. The
    // message uses getResourceName, which gives the full package:type/name form of the ID.
    final LinearLayout LinearLayout02 = ViewBindings.findChildViewById(rootView, R.id.LinearLayout02);
    if (LinearLayout02 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.LinearLayout02)));
    }

    final RelativeLayout RelativeLayout01 = ViewBindings.findChildViewById(rootView, R.id.RelativeLayout01);
    if (RelativeLayout01 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.RelativeLayout01)));
    }

    final Button buttonCancel = ViewBindings.findChildViewById(rootView, R.id.button_cancel);
    if (buttonCancel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.button_cancel)));
    }

    final Button buttonSave = ViewBindings.findChildViewById(rootView, R.id.button_save);
    if (buttonSave == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.button_save)));
    }

    final LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, R.id.buttons_container);
    if (buttonsContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.buttons_container)));
    }

    final ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, R.id.expandable_list_view);
    if (expandableListView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.expandable_list_view)));
    }

    final EditText inputTextView = ViewBindings.findChildViewById(rootView, R.id.input_text_view);
    if (inputTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.input_text_view)));
    }

    // A cast rather than a lookup: a root that is not a ViewFlipper makes this throw
    // ClassCastException before output_view is checked.
    final ViewFlipper mainViewFlipper = (ViewFlipper) rootView;

    final EditText outputView = ViewBindings.findChildViewById(rootView, R.id.output_view);
    if (outputView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.output_view)));
    }

    // rootView and mainViewFlipper are passed as the same object.
    return new AddWordDetailsBinding((ViewFlipper) rootView, LinearLayout02, RelativeLayout01,
        buttonCancel, buttonSave, buttonsContainer, expandableListView, inputTextView,
        mainViewFlipper, outputView);
  }
}
