/*
 * Binds the layout_tab_2_screen_1 layout, a ScrollView containing two buttons, to typed fields.
 * inflate produces the view tree and passes it to bind, which finds each button by ID before
 * constructing the binding. The root itself is not looked up; it is cast to ScrollView.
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

public final class LayoutTab2Screen1Binding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot can narrow the View return type declared by ViewBinding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonHistory;

  @NonNull
  public final Button buttonStudyPlan;

  private LayoutTab2Screen1Binding(@NonNull ScrollView rootView, @NonNull Button buttonHistory,
      @NonNull Button buttonStudyPlan) {
    this.rootView = rootView;
    this.buttonHistory = buttonHistory;
    this.buttonStudyPlan = buttonStudyPlan;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTab2Screen1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTab2Screen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, addView then places the root
    // in the parent using the layout params built from that parent.
    View root = inflater.inflate(R.layout.layout_tab_2_screen_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTab2Screen1Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // button_history is resolved first, then button_study_plan; the break leaves id on the first
    // one missing, which is the ID reported below.
    missingId: {
      id = R.id.button_history;
      Button buttonHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory == null) {
        break missingId;
      }

      id = R.id.button_study_plan;
      Button buttonStudyPlan = ViewBindings.findChildViewById(rootView, id);
      if (buttonStudyPlan == null) {
        break missingId;
      }

      // The ScrollView cast assumes the layout's root tag; a different root type throws
      // ClassCastException even when both buttons were found.
      return new LayoutTab2Screen1Binding((ScrollView) rootView, buttonHistory, buttonStudyPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
