/*
 * Binds the score_list_content layout, a LinearLayout root holding a CheckBox and three TextViews.
 * inflate builds the tree and passes it to bind. bind looks up check_box, score_type, score_view
 * and time_view in that order and throws NullPointerException with the resource name of the first
 * one absent. Otherwise it builds the binding with the root cast to LinearLayout.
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

public final class ScoreListContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView scoreType;

  /**
   * Uses R.id.score_view, the same id constant the mcq_mode binding looks up. Each lookup is
   * scoped to its own root, so the two layouts do not find each other's views.
   */
  @NonNull
  public final TextView scoreView;

  @NonNull
  public final TextView timeView;

  private ScoreListContentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView scoreType, @NonNull TextView scoreView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.scoreType = scoreType;
    this.scoreView = scoreView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only supplies layout parameters, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ScoreListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.score_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreListContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.score_type;
      TextView scoreType = ViewBindings.findChildViewById(rootView, id);
      if (scoreType == null) {
        break missingId;
      }

      id = R.id.score_view;
      TextView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ScoreListContentBinding((LinearLayout) rootView, checkBox, scoreType, scoreView,
          timeView);
    }
    // getResourceName converts the remaining id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
