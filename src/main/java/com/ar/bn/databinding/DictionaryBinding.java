/*
 * Binds the dictionary layout, whose root is a ViewFlipper, to typed fields. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by id, wraps the
 * ad_layout child in its own BannerAdBinding, and passes everything to the private constructor.
 * The root is held twice, as rootView for getRoot and as the public mainViewFlipper. Any child
 * that cannot be found makes bind throw rather than return a partial binding.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;
import com.zalnotor.custom.keyboard.LatinKeyboardView;

public final class DictionaryBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * A nested binding over the ad_layout subtree rather than a bare view, so that subtree's
   * children are reached through this object.
   */
  @NonNull
  public final BannerAdBinding adLayout;

  @NonNull
  public final LatinKeyboardView keyboardview;

  @NonNull
  public final LinearLayout keyboardviewContainer;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The same ViewFlipper instance as rootView; bind takes it from the root instead of looking it
   * up by id.
   */
  @NonNull
  public final ViewFlipper mainViewFlipper;

  @NonNull
  public final TextView progressMessageView;

  @NonNull
  public final ViewFlipper tabContent;

  @NonNull
  public final LinearLayout tabHeader;

  @NonNull
  public final RelativeLayout tabHeaderContainer;

  private DictionaryBinding(@NonNull ViewFlipper rootView, @NonNull BannerAdBinding adLayout,
      @NonNull LatinKeyboardView keyboardview, @NonNull LinearLayout keyboardviewContainer,
      @NonNull LinearLayout linearLayout, @NonNull ViewFlipper mainViewFlipper,
      @NonNull TextView progressMessageView, @NonNull ViewFlipper tabContent,
      @NonNull LinearLayout tabHeader, @NonNull RelativeLayout tabHeaderContainer) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.keyboardview = keyboardview;
    this.keyboardviewContainer = keyboardviewContainer;
    this.linearLayout = linearLayout;
    this.mainViewFlipper = mainViewFlipper;
    this.progressMessageView = progressMessageView;
    this.tabContent = tabContent;
    this.tabHeader = tabHeader;
    this.tabHeaderContainer = tabHeaderContainer;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static DictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the dictionary root itself; the parent only
    // supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.dictionary, parent, false);
    // When attachToParent is true, parent must be non-null, or this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictionaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ad_layout;
      // Fetched as a plain View because its concrete type is left to BannerAdBinding.bind on the
      // next step.
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // Any exception thrown by BannerAdBinding.bind propagates out of this method before
      // keyboardview and the later children are looked up.
      BannerAdBinding binding_adLayout = BannerAdBinding.bind(adLayout);

      id = R.id.keyboardview;
      LatinKeyboardView keyboardview = ViewBindings.findChildViewById(rootView, id);
      if (keyboardview == null) {
        break missingId;
      }

      id = R.id.keyboardview_container;
      LinearLayout keyboardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardviewContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root itself serves as mainViewFlipper, so this step has no lookup and cannot break;
      // the cast throws ClassCastException if the root is not a ViewFlipper.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      id = R.id.progress_message_view;
      TextView progressMessageView = ViewBindings.findChildViewById(rootView, id);
      if (progressMessageView == null) {
        break missingId;
      }

      // Searched among the root's children, so this is a separate flipper from the root held in
      // viewFlipper.
      id = R.id.tab_content;
      ViewFlipper tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      id = R.id.tab_header;
      LinearLayout tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.tab_header_container;
      RelativeLayout tabHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabHeaderContainer == null) {
        break missingId;
      }

      // Reached after all eight id lookups succeed; rootView and viewFlipper are the same object,
      // passed in two constructor slots.
      return new DictionaryBinding((ViewFlipper) rootView, binding_adLayout, keyboardview,
          keyboardviewContainer, linearLayout, viewFlipper, progressMessageView, tabContent,
          tabHeader, tabHeaderContainer);
    }
    // Only a break reaches this point, and id still holds the last id assigned, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
