/*
 * Binds the number_picker layout into an existing parent instead of creating a new root. inflate
 * adds the layout's views to parent, and bind then treats parent itself as the root. Two
 * NumberPickerButton views and an EditText must exist under that root. bind throws
 * NullPointerException naming the first one it cannot find.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;
import com.zalnotor.ui.NumberPickerButton;

public final class NumberPickerBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view was passed to bind, which after
   * inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NumberPickerButton decrement;

  @NonNull
  public final NumberPickerButton increment;

  @NonNull
  public final EditText timepickerInput;

  private NumberPickerBinding(@NonNull View rootView, @NonNull NumberPickerButton decrement,
      @NonNull NumberPickerButton increment, @NonNull EditText timepickerInput) {
    this.rootView = rootView;
    this.decrement = decrement;
    this.increment = increment;
    this.timepickerInput = timepickerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the layout's views are added directly into it.
   */
  @NonNull
  public static NumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails early with the message
    // "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. Afterwards decrement, increment and
    // timepicker_input are descendants of parent, so bind(parent) finds them.
    inflater.inflate(R.layout.number_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static NumberPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.decrement;
      NumberPickerButton decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.increment;
      NumberPickerButton increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      id = R.id.timepicker_input;
      EditText timepickerInput = ViewBindings.findChildViewById(rootView, id);
      if (timepickerInput == null) {
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root.
      return new NumberPickerBinding(rootView, decrement, increment, timepickerInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
