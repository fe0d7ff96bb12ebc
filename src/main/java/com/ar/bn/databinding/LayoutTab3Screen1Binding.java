/*
 * Binds the layout_tab_3_screen_1 layout, a ScrollView with seven buttons, to typed fields. Six
 * button IDs follow an en_to_other/other_to_en pattern, each in plain, only_history and
 * only_studyplan forms; the seventh is button_score. bind resolves the buttons one after another
 * and constructs the binding only after all seven are found.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

public final class LayoutTab3Screen1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonMcqEnToOther;

  @NonNull
  public final Button buttonMcqEnToOtherOnlyHistory;

  @NonNull
  public final Button buttonMcqEnToOtherOnlyStudyplan;

  @NonNull
  public final Button buttonMcqOtherToEn;

  @NonNull
  public final Button buttonMcqOtherToEnOnlyHistory;

  @NonNull
  public final Button buttonMcqOtherToEnOnlyStudyplan;

  @NonNull
  public final Button buttonScore;

  /**
   * Seven Button parameters of the same type are matched only by position, so bind must pass them
   * in this exact order; a swap would compile and silently wire a field to the wrong button.
   */
  private LayoutTab3Screen1Binding(@NonNull ScrollView rootView,
      @NonNull Button buttonMcqEnToOther, @NonNull Button buttonMcqEnToOtherOnlyHistory,
      @NonNull Button buttonMcqEnToOtherOnlyStudyplan, @NonNull Button buttonMcqOtherToEn,
      @NonNull Button buttonMcqOtherToEnOnlyHistory,
      @NonNull Button buttonMcqOtherToEnOnlyStudyplan, @NonNull Button buttonScore) {
    this.rootView = rootView;
    this.buttonMcqEnToOther = buttonMcqEnToOther;
    this.buttonMcqEnToOtherOnlyHistory = buttonMcqEnToOtherOnlyHistory;
    this.buttonMcqEnToOtherOnlyStudyplan = buttonMcqEnToOtherOnlyStudyplan;
    this.buttonMcqOtherToEn = buttonMcqOtherToEn;
    this.buttonMcqOtherToEnOnlyHistory = buttonMcqOtherToEnOnlyHistory;
    this.buttonMcqOtherToEnOnlyStudyplan = buttonMcqOtherToEnOnlyStudyplan;
    this.buttonScore = buttonScore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTab3Screen1Binding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that attach the view themselves, such as setContentView, where no
    // parent is needed during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTab3Screen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root correct layout params without
    // adding it, so the view is attached at most once, by addView below.
    View root = inflater.inflate(R.layout.layout_tab_3_screen_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTab3Screen1Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups follow field order: the three en_to_other buttons, then the three other_to_en
    // buttons, then button_score. A missing button_score is therefore reported only after all six
    // MCQ buttons have been found.
    missingId: {
      id = R.id.button_mcq_en_to_other;
      Button buttonMcqEnToOther = ViewBindings.findChildViewById(rootView, id);
      if (buttonMcqEnToOther == null) {
        break missingId;
      }

      id = R.id.button_mcq_en_to_other_only_history;
      Button buttonMcqEnToOtherOnlyHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonMcqEnToOtherOnlyHistory == null) {
        break missingId;
      }

      id = R.id.button_mcq_en_to_other_only_studyplan;
      Button buttonMcqEnToOtherOnlyStudyplan = ViewBindings.findChildViewById(rootView, id);
      if (buttonMcqEnToOtherOnlyStudyplan == null) {
        break missingId;
      }

      id = R.id.button_mcq_other_to_en;
      Button buttonMcqOtherToEn = ViewBindings.findChildViewById(rootView, id);
      if (buttonMcqOtherToEn == null) {
        break missingId;
      }

      id = R.id.button_mcq_other_to_en_only_history;
      Button buttonMcqOtherToEnOnlyHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonMcqOtherToEnOnlyHistory == null) {
        break missingId;
      }

      id = R.id.button_mcq_other_to_en_only_studyplan;
      Button buttonMcqOtherToEnOnlyStudyplan = ViewBindings.findChildViewById(rootView, id);
      if (buttonMcqOtherToEnOnlyStudyplan == null) {
        break missingId;
      }

      id = R.id.button_score;
      Button buttonScore = ViewBindings.findChildViewById(rootView, id);
      if (buttonScore == null) {
        break missingId;
      }

      // The argument order here mirrors the constructor's parameter order; edit both together when
      // adding or removing a button.
      return new LayoutTab3Screen1Binding((ScrollView) rootView, buttonMcqEnToOther,
          buttonMcqEnToOtherOnlyHistory, buttonMcqEnToOtherOnlyStudyplan, buttonMcqOtherToEn,
          buttonMcqOtherToEnOnlyHistory, buttonMcqOtherToEnOnlyStudyplan, buttonScore);
    }
    // Reached only by a break, with id holding the first absent ID; getResourceName converts it to
    // a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
