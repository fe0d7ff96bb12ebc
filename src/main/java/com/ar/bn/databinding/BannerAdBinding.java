package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

/**
 * A view binding class that holds references to views defined in the layout file.
 */
@SuppressWarnings("unused")
public final class BannerAdBinding implements ViewBinding {
  /**
   * A LinearLayout root with a single required child, bannerAdRelativeLayout.
   */
  private final LinearLayout rootView;

  public final RelativeLayout bannerAdRelativeLayout;

  private BannerAdBinding(final LinearLayout rootView,
      final RelativeLayout bannerAdRelativeLayout) {
    this.rootView = rootView;
    this.bannerAdRelativeLayout = bannerAdRelativeLayout;
  }

  /**
   * @return The root view.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static BannerAdBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the View for this binding from the given {@link LayoutInflater}.
   *
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static BannerAdBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is returned; parent only supplies layout
    // params.
    final View root = inflater.inflate(R.layout.banner_ad, parent, false);
    if (attachToParent) {
      // NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Initializes this view binding using the provided root.
   * Finds each view in the root and assigns it to a field.
   *
   * @param rootView The root view of the ViewBinding.
   * @return The binding for the given root view.
   * @throws NullPointerException When the root view is null or a required view is missing.
   */
  @NonNull
  public static BannerAdBinding bind(@NonNull final View rootView) {
    // The only lookup in this binding, so a missing bannerAdRelativeLayout is the only
    // missing-view failure.
    final RelativeLayout bannerAdRelativeLayout = ViewBindings.findChildViewById(rootView, R.id.bannerAdRelativeLayout);
    if (bannerAdRelativeLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.bannerAdRelativeLayout)));
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new BannerAdBinding((LinearLayout) rootView, bannerAdRelativeLayout);
  }
}
