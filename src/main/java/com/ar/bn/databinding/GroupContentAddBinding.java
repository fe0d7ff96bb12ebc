/*
 * Binds the group_content_add layout, a LinearLayout root with a Button, an ImageView and a
 * TextView, to typed fields. inflate builds the tree and bind resolves the three children in the
 * order button_add, indicator_view, title_text_view. The first one not found stops the lookups and
 * makes bind throw with its resource name.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

public final class GroupContentAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final ImageView indicatorView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private GroupContentAddBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAdd,
      @NonNull ImageView indicatorView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.indicatorView = indicatorView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupContentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupContentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the layout root rather than the parent; attaching is done
    // below.
    View root = inflater.inflate(R.layout.group_content_add, parent, false);
    // attachToParent true requires a non-null parent, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupContentAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      ImageView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // This looks up title_text_view, a different resource id from the titleTextView id that
      // DialogMoreApplicationBinding looks up.
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new GroupContentAddBinding((LinearLayout) rootView, buttonAdd, indicatorView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
