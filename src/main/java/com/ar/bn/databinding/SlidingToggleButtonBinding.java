/*
 * Binds the sliding toggle button layout, a RelativeLayout root, to its content label, handle
 * image, drawer and left label. Each inflate overload builds the layout and delegates to bind.
 * bind resolves the four children by id, then wraps them with the cast root in a new binding.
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
import com.zalnotor.ui.SlidingDrawer;

/**
 * Has a private constructor, so bind is the only way to obtain one, and every field is set once.
 */
public final class SlidingToggleButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView handle;

  /**
   * Typed as the imported SlidingDrawer, not the framework class of that name. A view of any other
   * class under slidingDrawer1 fails in bind with ClassCastException.
   */
  @NonNull
  public final SlidingDrawer slidingDrawer1;

  @NonNull
  public final TextView tvLabelLeft;

  private SlidingToggleButtonBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView handle, @NonNull SlidingDrawer slidingDrawer1,
      @NonNull TextView tvLabelLeft) {
    this.rootView = rootView;
    this.content = content;
    this.handle = handle;
    this.slidingDrawer1 = slidingDrawer1;
    this.tvLabelLeft = tvLabelLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to the addView below, so the value
    // passed to bind is always this layout's own root.
    View root = inflater.inflate(R.layout.sliding_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingToggleButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. A break exits with it still naming the child that was not
    // found, and the code after the block turns that into the exception message.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.slidingDrawer1;
      // This id keeps its camel-case resource name, so the R field and the Java field read the
      // same.
      SlidingDrawer slidingDrawer1 = ViewBindings.findChildViewById(rootView, id);
      if (slidingDrawer1 == null) {
        break missingId;
      }

      id = R.id.tv_label_left;
      TextView tvLabelLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLeft == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after all four children are found. A root of
      // another type throws ClassCastException.
      return new SlidingToggleButtonBinding((RelativeLayout) rootView, content, handle,
          slidingDrawer1, tvLabelLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
