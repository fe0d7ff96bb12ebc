/*
 * Binds the share content layout, a LinearLayout root holding four TextViews, to typed fields.
 * bind finds each child by id and fails on the first one missing. The inflate overloads create the
 * layout and pass its root to bind.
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

/**
 * Created only by bind. All four TextView fields are final and non-null once construction
 * succeeds.
 */
public final class ShareContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final TextView tvEng;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvOther;

  private ShareContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvColon,
      @NonNull TextView tvEng, @NonNull TextView tvOption, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.tvColon = tvColon;
    this.tvEng = tvEng;
    this.tvOption = tvOption;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind gets the LinearLayout root
    // even when a parent is supplied. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order tv_colon, tv_eng, tv_option, tv_other. If tv_colon is found and
    // tv_eng is not, id still holds R.id.tv_eng at the break, and the exception names it.
    missingId: {
      id = R.id.tv_colon;
      TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tv_eng;
      TextView tvEng = ViewBindings.findChildViewById(rootView, id);
      if (tvEng == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after the four lookups succeed.
      return new ShareContentBinding((LinearLayout) rootView, tvColon, tvEng, tvOption, tvOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
