/*
 * Binds the dialog_more_application layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind, which looks up the seven required children by id and hands
 * them, with the root, to the private constructor. Every field is final and set once, so a binding
 * always points at the views of one inflated tree. If a required child cannot be found, bind
 * throws rather than returning a partly filled object.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

public final class DialogMoreApplicationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonDownload;

  @NonNull
  public final LinearLayout descriptionLinearLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleTextView;

  private DialogMoreApplicationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonDownload,
      @NonNull LinearLayout descriptionLinearLayout, @NonNull TextView descriptionTextView,
      @NonNull ImageView img, @NonNull LinearLayout linearLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDownload = buttonDownload;
    this.descriptionLinearLayout = descriptionLinearLayout;
    this.descriptionTextView = descriptionTextView;
    this.img = img;
    this.linearLayout = linearLayout;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the same view that bind received, typed as RelativeLayout because bind casts it to
   * that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere,
   * so the caller must place it.
   */
  @NonNull
  public static DialogMoreApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so LayoutInflater returns the layout's own root rather
    // than the parent, which is what bind needs; the parent still lets the root's layout params be
    // resolved, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_more_application, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreApplicationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // Each step stores its id before the lookup. If buttonCancel is found but buttonDownload is
      // not, the break leaves id equal to R.id.buttonDownload, so the message names that view, and
      // the later children are never looked up.
      id = R.id.buttonDownload;
      TextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.descriptionLinearLayout;
      LinearLayout descriptionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLinearLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast throws ClassCastException if
      // the root passed to bind is not a RelativeLayout.
      return new DialogMoreApplicationBinding((RelativeLayout) rootView, buttonCancel,
          buttonDownload, descriptionLinearLayout, descriptionTextView, img, linearLayout,
          titleTextView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
