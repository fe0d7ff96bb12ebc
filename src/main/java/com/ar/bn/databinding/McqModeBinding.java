/*
 * Inflates or wraps the mcq_mode layout, whose root is a ViewFlipper, and holds typed references
 * to its views. Both inflate overloads end in bind. bind looks up fifteen child views by id under
 * the root, in a fixed order, and stops at the first one not found. It then throws with that id's
 * resource name. When every lookup succeeds it passes the views to the private constructor. The
 * root itself is exposed twice, through getRoot and as mainViewFlipper.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

public final class McqModeBinding implements ViewBinding {
  /**
   * Root of the bound tree and the same object as mainViewFlipper.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final Button buttonAddToStudyplan;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonPronunce;

  @NonNull
  public final Button buttonSave;

  /**
   * Not looked up by id: bind fills it with the root view cast to ViewFlipper, so this field and
   * getRoot refer to one object.
   */
  @NonNull
  public final ViewFlipper mainViewFlipper;

  @NonNull
  public final LinearLayout mcqLayout;

  @NonNull
  public final CheckBox optionFour;

  /**
   * The four option CheckBoxes are declared and passed in alphabetical order (four, one, three,
   * two), so constructor arguments must be matched by name, not by position.
   */
  @NonNull
  public final CheckBox optionOne;

  @NonNull
  public final CheckBox optionThree;

  @NonNull
  public final CheckBox optionTwo;

  @NonNull
  public final TextView scoreShowingView;

  @NonNull
  public final TextView scoreView;

  @NonNull
  public final RelativeLayout scoreViewContainer;

  @NonNull
  public final TextView topTextView;

  @NonNull
  public final EditText usernameField;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no public field is
   * ever null.
   */
  private McqModeBinding(@NonNull ViewFlipper rootView, @NonNull Button buttonAddToStudyplan,
      @NonNull Button buttonCancel, @NonNull Button buttonNext, @NonNull Button buttonPronunce,
      @NonNull Button buttonSave, @NonNull ViewFlipper mainViewFlipper,
      @NonNull LinearLayout mcqLayout, @NonNull CheckBox optionFour, @NonNull CheckBox optionOne,
      @NonNull CheckBox optionThree, @NonNull CheckBox optionTwo,
      @NonNull TextView scoreShowingView, @NonNull TextView scoreView,
      @NonNull RelativeLayout scoreViewContainer, @NonNull TextView topTextView,
      @NonNull EditText usernameField) {
    this.rootView = rootView;
    this.buttonAddToStudyplan = buttonAddToStudyplan;
    this.buttonCancel = buttonCancel;
    this.buttonNext = buttonNext;
    this.buttonPronunce = buttonPronunce;
    this.buttonSave = buttonSave;
    this.mainViewFlipper = mainViewFlipper;
    this.mcqLayout = mcqLayout;
    this.optionFour = optionFour;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
    this.scoreShowingView = scoreShowingView;
    this.scoreView = scoreView;
    this.scoreViewContainer = scoreViewContainer;
    this.topTextView = topTextView;
    this.usernameField = usernameField;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static McqModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent with attachToParent false lets the inflater build the root's layout parameters from
   * parent without adding the root to it. With attachToParent true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static McqModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the layout's own ViewFlipper rather than parent,
    // which bind needs as its root.
    View root = inflater.inflate(R.layout.mcq_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from mcq_mode. The root must be a ViewFlipper or the casts
   * throw ClassCastException.
   */
  @NonNull
  public static McqModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
    // example, if button_next is absent, the first two lookups succeed, id becomes
    // R.id.button_next, and the message ends with that id's resource name.
    missingId: {
      id = R.id.button_add_to_studyplan;
      Button buttonAddToStudyplan = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToStudyplan == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_pronunce;
      Button buttonPronunce = ViewBindings.findChildViewById(rootView, id);
      if (buttonPronunce == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so the root is taken by a cast. The cast runs before the remaining lookups, so a wrong
      // root type fails here before mcq_layout and later ids are checked.
      ViewFlipper mainViewFlipper = (ViewFlipper) rootView;

      id = R.id.mcq_layout;
      LinearLayout mcqLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcqLayout == null) {
        break missingId;
      }

      id = R.id.option_four;
      CheckBox optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      id = R.id.option_one;
      CheckBox optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_three;
      CheckBox optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.option_two;
      CheckBox optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.score_showing_view;
      TextView scoreShowingView = ViewBindings.findChildViewById(rootView, id);
      if (scoreShowingView == null) {
        break missingId;
      }

      id = R.id.score_view;
      TextView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.score_view_container;
      RelativeLayout scoreViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreViewContainer == null) {
        break missingId;
      }

      id = R.id.top_text_view;
      TextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      id = R.id.username_field;
      EditText usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      return new McqModeBinding((ViewFlipper) rootView, buttonAddToStudyplan, buttonCancel,
          buttonNext, buttonPronunce, buttonSave, mainViewFlipper, mcqLayout, optionFour,
          optionOne, optionThree, optionTwo, scoreShowingView, scoreView, scoreViewContainer,
          topTextView, usernameField);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so bind fails at once
    // instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
