/*
 * Binds a single list-row layout, a LinearLayout root, to its check box and three TextViews. Each
 * inflate overload builds the row and delegates to bind. bind finds the four children by id and
 * fails with the name of the first one absent.
 */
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
 * Holds one row's views. The constructor is private, so bind is the only source of instances.
 */
public final class StudyPlanOrHistoryListContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row's own CheckBox, separate from any check box on the screen that contains the list.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView englishWord;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView transWord;

  private StudyPlanOrHistoryListContentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView englishWord, @NonNull TextView timeView,
      @NonNull TextView transWord) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.englishWord = englishWord;
    this.timeView = timeView;
    this.transWord = transWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyPlanOrHistoryListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlanOrHistoryListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater give the row layout params that suit it, while attachToParent
    // stays false here. Only the explicit addView attaches the row, so bind receives the row root.
    // A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.study_plan_or_history_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyPlanOrHistoryListContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order check_box, english_word, time_view, trans_word. For example, with
    // the first two present and time_view absent, id is R.id.time_view at the break, and that name
    // appears in the exception.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.english_word;
      TextView englishWord = ViewBindings.findChildViewById(rootView, id);
      if (englishWord == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.trans_word;
      TextView transWord = ViewBindings.findChildViewById(rootView, id);
      if (transWord == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four lookups pass, so a wrong root type shows
      // up as ClassCastException rather than as a missing view.
      return new StudyPlanOrHistoryListContentBinding((LinearLayout) rootView, checkBox,
          englishWord, timeView, transWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
