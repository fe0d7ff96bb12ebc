/*
 * Binds the key_layout layout, a LinearLayout holding two TextViews, to typed fields. inflate
 * creates the view tree and hands its root to bind, which resolves both TextViews by ID before
 * constructing the binding, or throws naming the first one it cannot find.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

public final class KeyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvUpper;

  private KeyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMain,
      @NonNull TextView tvUpper) {
    this.rootView = rootView;
    this.tvMain = tvMain;
    this.tvUpper = tvUpper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.key_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // tv_main is checked before tv_upper; if both are absent, only tv_main is reported, because
    // the first break skips the second lookup.
    missingId: {
      id = R.id.tv_main;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_upper;
      TextView tvUpper = ViewBindings.findChildViewById(rootView, id);
      if (tvUpper == null) {
        break missingId;
      }

      return new KeyLayoutBinding((LinearLayout) rootView, tvMain, tvUpper);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry form, so the
    // exception message names the XML ID that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
