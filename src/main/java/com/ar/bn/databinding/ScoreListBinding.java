/*
 * Binds the score_list layout, whose root ViewFlipper contains a second ViewFlipper, a ListView,
 * two delete buttons and a select-all CheckBox with their containers. Both inflate overloads end
 * in bind. bind checks seven ids in a fixed order and throws NullPointerException naming the first
 * missing one. It then takes mainViewFlipper from the root itself and passes everything to the
 * private constructor. Callers reach the views through the public fields and the root through
 * getRoot.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

public final class ScoreListBinding implements ViewBinding {
  /**
   * Same object as mainViewFlipper; both come from the view passed to bind.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final LinearLayout allCheckboxContainer;

  @NonNull
  public final Button buttonDeleteAll;

  @NonNull
  public final Button buttonDeleteSelected;

  @NonNull
  public final RelativeLayout buttonsContainer;

  @NonNull
  public final CheckBox checkBoxAll;

  /**
   * Found by id below the root, so it is a separate flipper from mainViewFlipper; changing the
   * displayed child of one does not change the other.
   */
  @NonNull
  public final ViewFlipper listAndMessageViewFlipper;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ViewFlipper mainViewFlipper;

  /**
   * Only bind calls this, after all seven lookups succeeded, so every field is non-null.
   */
  private ScoreListBinding(@NonNull ViewFlipper rootView,
      @NonNull LinearLayout allCheckboxContainer, @NonNull Button buttonDeleteAll,
      @NonNull Button buttonDeleteSelected, @NonNull RelativeLayout buttonsContainer,
      @NonNull CheckBox checkBoxAll, @NonNull ViewFlipper listAndMessageViewFlipper,
      @NonNull ListView listView, @NonNull ViewFlipper mainViewFlipper) {
    this.rootView = rootView;
    this.allCheckboxContainer = allCheckboxContainer;
    this.buttonDeleteAll = buttonDeleteAll;
    this.buttonDeleteSelected = buttonDeleteSelected;
    this.buttonsContainer = buttonsContainer;
    this.checkBoxAll = checkBoxAll;
    this.listAndMessageViewFlipper = listAndMessageViewFlipper;
    this.listView = listView;
    this.mainViewFlipper = mainViewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so root is the score_list ViewFlipper; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.score_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order written, so if both list_view and check_box_all are missing, the
    // exception names check_box_all, which is tried first.
    missingId: {
      id = R.id.all_checkbox_container;
      LinearLayout allCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (allCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.button_delete_all;
      Button buttonDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAll == null) {
        break missingId;
      }

      id = R.id.button_delete_selected;
      Button buttonDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteSelected == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      RelativeLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.check_box_all;
      CheckBox checkBoxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAll == null) {
        break missingId;
      }

      id = R.id.list_and_message_view_flipper;
      ViewFlipper listAndMessageViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (listAndMessageViewFlipper == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is cast instead. Here the
      // cast follows all lookups, so missing ids are reported before a wrong root type.
      ViewFlipper mainViewFlipper = (ViewFlipper) rootView;

      // The root is cast a second time for rootView; both casts yield the same object.
      return new ScoreListBinding((ViewFlipper) rootView, allCheckboxContainer, buttonDeleteAll,
          buttonDeleteSelected, buttonsContainer, checkBoxAll, listAndMessageViewFlipper, listView,
          mainViewFlipper);
    }
    // Reached only through a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
