/*
 * Binds the layout_tab_4_screen_1 layout, whose root is a ViewFlipper, to typed fields for nine
 * buttons, a CardView, and the flipper itself. bind resolves each child by ID in alphabetical
 * field order and uses the root directly for mainViewFlipper. It throws on the first child it
 * cannot find, so a successful binding guarantees every field is non-null.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

public final class LayoutTab4Screen1Binding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final Button buttonAbout;

  @NonNull
  public final Button buttonBackup;

  @NonNull
  public final Button buttonEmailMe;

  @NonNull
  public final Button buttonFaq;

  @NonNull
  public final Button buttonMoreApps;

  @NonNull
  public final Button buttonRateUs;

  @NonNull
  public final Button buttonRestore;

  @NonNull
  public final Button buttonSettings;

  @NonNull
  public final Button buttonShare;

  /**
   * The same object as rootView; both getRoot() and mainViewFlipper return the ViewFlipper at the
   * root of the layout.
   */
  @NonNull
  public final ViewFlipper mainViewFlipper;

  @NonNull
  public final CardView muslimBangla;

  private LayoutTab4Screen1Binding(@NonNull ViewFlipper rootView, @NonNull Button buttonAbout,
      @NonNull Button buttonBackup, @NonNull Button buttonEmailMe, @NonNull Button buttonFaq,
      @NonNull Button buttonMoreApps, @NonNull Button buttonRateUs, @NonNull Button buttonRestore,
      @NonNull Button buttonSettings, @NonNull Button buttonShare,
      @NonNull ViewFlipper mainViewFlipper, @NonNull CardView muslimBangla) {
    this.rootView = rootView;
    this.buttonAbout = buttonAbout;
    this.buttonBackup = buttonBackup;
    this.buttonEmailMe = buttonEmailMe;
    this.buttonFaq = buttonFaq;
    this.buttonMoreApps = buttonMoreApps;
    this.buttonRateUs = buttonRateUs;
    this.buttonRestore = buttonRestore;
    this.buttonSettings = buttonSettings;
    this.buttonShare = buttonShare;
    this.mainViewFlipper = mainViewFlipper;
    this.muslimBangla = muslimBangla;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTab4Screen1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's XML layout attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTab4Screen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is returned unattached so bind can cast it
    // to ViewFlipper, and addView attaches it afterwards if requested.
    View root = inflater.inflate(R.layout.layout_tab_4_screen_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTab4Screen1Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each ID is stored in id before its lookup, so if, say, button_faq is absent, the message
    // names button_faq, and the remaining buttons and muslim_bangla are never searched.
    missingId: {
      id = R.id.button_about;
      Button buttonAbout = ViewBindings.findChildViewById(rootView, id);
      if (buttonAbout == null) {
        break missingId;
      }

      id = R.id.button_backup;
      Button buttonBackup = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackup == null) {
        break missingId;
      }

      id = R.id.button_email_me;
      Button buttonEmailMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmailMe == null) {
        break missingId;
      }

      id = R.id.button_faq;
      Button buttonFaq = ViewBindings.findChildViewById(rootView, id);
      if (buttonFaq == null) {
        break missingId;
      }

      id = R.id.button_more_apps;
      Button buttonMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreApps == null) {
        break missingId;
      }

      id = R.id.button_rate_us;
      Button buttonRateUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateUs == null) {
        break missingId;
      }

      id = R.id.button_restore;
      Button buttonRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.button_settings;
      Button buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so no ID is assigned here and no null check
      // applies; id still holds R.id.button_share at this point.
      ViewFlipper mainViewFlipper = (ViewFlipper) rootView;

      // muslim_bangla is the last required child and the only CardView; it must be found for the
      // binding to be built.
      id = R.id.muslim_bangla;
      CardView muslimBangla = ViewBindings.findChildViewById(rootView, id);
      if (muslimBangla == null) {
        break missingId;
      }

      // Nine Button arguments share one type and are matched by position, so this order must stay
      // aligned with the constructor; a mismatch compiles but binds the wrong buttons.
      return new LayoutTab4Screen1Binding((ViewFlipper) rootView, buttonAbout, buttonBackup,
          buttonEmailMe, buttonFaq, buttonMoreApps, buttonRateUs, buttonRestore, buttonSettings,
          buttonShare, mainViewFlipper, muslimBangla);
    }
    // The thrown message names only the first missing ID, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
