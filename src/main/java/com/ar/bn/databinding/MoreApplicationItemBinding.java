/*
 * Binds the more_application_item layout, a RelativeLayout holding an ImageView and a TextView.
 * inflate builds the tree and calls bind. bind checks the image view first and the text view
 * second, and throws NullPointerException with the resource name of the first one it cannot find.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

public final class MoreApplicationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView applicationIconImageview;

  @NonNull
  public final TextView applicationNameTextview;

  private MoreApplicationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView applicationIconImageview,
      @NonNull TextView applicationNameTextview) {
    this.rootView = rootView;
    this.applicationIconImageview = applicationIconImageview;
    this.applicationNameTextview = applicationNameTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreApplicationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the returned root is not added to parent; the caller must place
   * getRoot() in a container itself.
   */
  @NonNull
  public static MoreApplicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the item's own RelativeLayout, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.more_application_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreApplicationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because id is set before each lookup, a present icon with a missing
    // application_name_textview leaves id as R.id.application_name_textview, so the exception
    // names the text view, not the icon.
    missingId: {
      id = R.id.application_icon_imageview;
      ImageView applicationIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (applicationIconImageview == null) {
        break missingId;
      }

      id = R.id.application_name_textview;
      TextView applicationNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (applicationNameTextview == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new MoreApplicationItemBinding((RelativeLayout) rootView, applicationIconImageview,
          applicationNameTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
