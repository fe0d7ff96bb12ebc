/*
 * Wraps the image_input_options layout, a LinearLayout with three buttons, in an object with one
 * typed field per button. Both inflate overloads end in bind. bind looks up each button by ID and
 * builds the binding only when all three are found; otherwise it throws an exception naming the
 * first ID it could not find.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

public final class ImageInputOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button openGallery;

  @NonNull
  public final Button startCamera;

  /**
   * Private, so instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private ImageInputOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button openGallery, @NonNull Button startCamera) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.openGallery = openGallery;
    this.startCamera = startCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageInputOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageInputOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done
    // separately, so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.image_input_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageInputOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the absent view's ID; if
    // cancel_button exists but open_gallery does not, the message names open_gallery and
    // start_camera is never searched.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.open_gallery;
      Button openGallery = ViewBindings.findChildViewById(rootView, id);
      if (openGallery == null) {
        break missingId;
      }

      id = R.id.start_camera;
      Button startCamera = ViewBindings.findChildViewById(rootView, id);
      if (startCamera == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ImageInputOptionsBinding((LinearLayout) rootView, cancelButton, openGallery,
          startCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
