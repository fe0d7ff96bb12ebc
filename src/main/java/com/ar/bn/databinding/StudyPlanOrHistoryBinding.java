/*
 * Binds the study plan or history layout, whose root is a ViewFlipper, to its list, message text,
 * nested flipper, select-all check box, container views and delete and share buttons. bind
 * resolves the children by id, but it takes mainViewFlipper from the root itself rather than
 * searching for it. As a result, the root and mainViewFlipper fields point at one object. The
 * inflate overloads build the layout and delegate to bind.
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

/**
 * Nine public view fields plus the private root. Construction goes only through bind.
 */
public final class StudyPlanOrHistoryBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final LinearLayout allCheckboxContainer;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final RelativeLayout buttonsContainer;

  @NonNull
  public final CheckBox checkBoxAll;

  /**
   * A second ViewFlipper found among the root's descendants, distinct from the root flipper held
   * in mainViewFlipper.
   */
  @NonNull
  public final ViewFlipper listAndMessageViewFlipper;

  @NonNull
  public final ListView listView;

  /**
   * The same object as rootView and getRoot(). Changing the flipper through either reference
   * affects both.
   */
  @NonNull
  public final ViewFlipper mainViewFlipper;

  @NonNull
  public final TextView messageView;

  private StudyPlanOrHistoryBinding(@NonNull ViewFlipper rootView,
      @NonNull LinearLayout allCheckboxContainer, @NonNull Button buttonDelete,
      @NonNull Button buttonShare, @NonNull RelativeLayout buttonsContainer,
      @NonNull CheckBox checkBoxAll, @NonNull ViewFlipper listAndMessageViewFlipper,
      @NonNull ListView listView, @NonNull ViewFlipper mainViewFlipper,
      @NonNull TextView messageView) {
    this.rootView = rootView;
    this.allCheckboxContainer = allCheckboxContainer;
    this.buttonDelete = buttonDelete;
    this.buttonShare = buttonShare;
    this.buttonsContainer = buttonsContainer;
    this.checkBoxAll = checkBoxAll;
    this.listAndMessageViewFlipper = listAndMessageViewFlipper;
    this.listView = listView;
    this.mainViewFlipper = mainViewFlipper;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyPlanOrHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlanOrHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so the ViewFlipper root, not the parent, reaches
    // bind. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.study_plan_or_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyPlanOrHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id names the lookup in progress, so a break reports the first child missing in this order.
    // The root cast below is not one of these checks.
    missingId: {
      id = R.id.all_checkbox_container;
      LinearLayout allCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (allCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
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

      // Taken from the root rather than looked up, because findChildViewById searches only
      // descendants and would not find the root's own id. The cast comes before the message_view
      // check, so a non-flipper root throws ClassCastException even if message_view is also
      // missing.
      ViewFlipper mainViewFlipper = (ViewFlipper) rootView;

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as mainViewFlipper, since both refer to
      // the same ViewFlipper.
      return new StudyPlanOrHistoryBinding((ViewFlipper) rootView, allCheckboxContainer,
          buttonDelete, buttonShare, buttonsContainer, checkBoxAll, listAndMessageViewFlipper,
          listView, mainViewFlipper, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
