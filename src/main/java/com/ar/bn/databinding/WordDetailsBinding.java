/*
 * Binds the word_details layout, whose ViewFlipper root contains the input field, several buttons,
 * meaning containers, an expandable list and a sliding drawer with its handle. The inflate
 * overloads create the tree and pass it to bind. bind resolves all twenty-four child views by id
 * one after another and, on success, passes them with the root to the private constructor, after
 * which the final fields never change. If any lookup fails, no binding is built and a
 * NullPointerException names the first id not found.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;
import com.zalnotor.ui.SlidingDrawer;

public final class WordDetailsBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * The field is named exactly after its id, R.id.LinearLayout02, rather than camel-cased from it,
   * as bind shows; RelativeLayout01 follows the same pattern.
   */
  @NonNull
  public final LinearLayout LinearLayout02;

  @NonNull
  public final RelativeLayout RelativeLayout01;

  @NonNull
  public final TextView bottomView;

  @NonNull
  public final Button buttonAddToStudyplan;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonPronunce;

  /**
   * Despite the button prefix, this field and the next two are typed RelativeLayout. Code that
   * treats them as a Button would need a cast that fails.
   */
  @NonNull
  public final RelativeLayout buttonShare;

  @NonNull
  public final RelativeLayout buttonSpeakOther;

  @NonNull
  public final RelativeLayout buttonSpeechToText;

  @NonNull
  public final Button buttonTranslate;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final LinearLayout footerForEmoticonsContainer;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final AutoCompleteTextView inputTextView;

  /**
   * This is the same object as rootView and as the value returned by getRoot, because bind takes
   * it by casting the root rather than by lookup.
   */
  @NonNull
  public final ViewFlipper mainViewFlipper;

  @NonNull
  public final RelativeLayout meaningContainerEnglish;

  @NonNull
  public final LinearLayout meaningContainerOther;

  @NonNull
  public final TextView outputView;

  @NonNull
  public final TextView phoneticsView;

  @NonNull
  public final LinearLayout shareAndSpeakContainer;

  /**
   * The type comes from com.zalnotor.ui, not the framework SlidingDrawer, so the layout must declare
   * that class.
   */
  @NonNull
  public final SlidingDrawer slidingDrawer;

  @NonNull
  public final RelativeLayout slidingDrawerContainer;

  @NonNull
  public final TextView topView;

  @NonNull
  public final TextView tvSwitch1;

  @NonNull
  public final TextView tvSwitch2;

  /**
   * Parameters follow the same order as the fields, which are sorted by name. The single call in
   * bind must pass them in exactly this order: many of them share a type, so a swapped pair would
   * still compile.
   */
  private WordDetailsBinding(@NonNull ViewFlipper rootView,
      @NonNull LinearLayout LinearLayout02, @NonNull RelativeLayout RelativeLayout01,
      @NonNull TextView bottomView, @NonNull Button buttonAddToStudyplan,
      @NonNull Button buttonClear, @NonNull Button buttonPronunce,
      @NonNull RelativeLayout buttonShare, @NonNull RelativeLayout buttonSpeakOther,
      @NonNull RelativeLayout buttonSpeechToText, @NonNull Button buttonTranslate,
      @NonNull ExpandableListView expandableListView,
      @NonNull LinearLayout footerForEmoticonsContainer, @NonNull ImageView handle,
      @NonNull AutoCompleteTextView inputTextView, @NonNull ViewFlipper mainViewFlipper,
      @NonNull RelativeLayout meaningContainerEnglish,
      @NonNull LinearLayout meaningContainerOther, @NonNull TextView outputView,
      @NonNull TextView phoneticsView, @NonNull LinearLayout shareAndSpeakContainer,
      @NonNull SlidingDrawer slidingDrawer, @NonNull RelativeLayout slidingDrawerContainer,
      @NonNull TextView topView, @NonNull TextView tvSwitch1, @NonNull TextView tvSwitch2) {
    this.rootView = rootView;
    this.LinearLayout02 = LinearLayout02;
    this.RelativeLayout01 = RelativeLayout01;
    this.bottomView = bottomView;
    this.buttonAddToStudyplan = buttonAddToStudyplan;
    this.buttonClear = buttonClear;
    this.buttonPronunce = buttonPronunce;
    this.buttonShare = buttonShare;
    this.buttonSpeakOther = buttonSpeakOther;
    this.buttonSpeechToText = buttonSpeechToText;
    this.buttonTranslate = buttonTranslate;
    this.expandableListView = expandableListView;
    this.footerForEmoticonsContainer = footerForEmoticonsContainer;
    this.handle = handle;
    this.inputTextView = inputTextView;
    this.mainViewFlipper = mainViewFlipper;
    this.meaningContainerEnglish = meaningContainerEnglish;
    this.meaningContainerOther = meaningContainerOther;
    this.outputView = outputView;
    this.phoneticsView = phoneticsView;
    this.shareAndSpeakContainer = shareAndSpeakContainer;
    this.slidingDrawer = slidingDrawer;
    this.slidingDrawerContainer = slidingDrawerContainer;
    this.topView = topView;
    this.tvSwitch1 = tvSwitch1;
    this.tvSwitch2 = tvSwitch2;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static WordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself. With attachToParent true the root is added by hand
    // below, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.word_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, and each one assigns id first so that a break leaves id naming
      // exactly the absent view. For example, if only tv_switch_2 is missing, all 23 earlier
      // lookups succeed and the error names tv_switch_2.
      id = R.id.LinearLayout02;
      // findChildViewById returns whatever view type the caller expects. A view with this id but a
      // different class therefore fails with ClassCastException at this assignment, not with the
      // missing-view error below.
      LinearLayout LinearLayout02 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.RelativeLayout01;
      RelativeLayout RelativeLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout01 == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      TextView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.button_add_to_studyplan;
      Button buttonAddToStudyplan = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToStudyplan == null) {
        break missingId;
      }

      id = R.id.button_clear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_pronunce;
      Button buttonPronunce = ViewBindings.findChildViewById(rootView, id);
      if (buttonPronunce == null) {
        break missingId;
      }

      id = R.id.button_share;
      RelativeLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_speak_other;
      RelativeLayout buttonSpeakOther = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpeakOther == null) {
        break missingId;
      }

      id = R.id.button_speech_to_text;
      RelativeLayout buttonSpeechToText = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpeechToText == null) {
        break missingId;
      }

      id = R.id.button_translate;
      Button buttonTranslate = ViewBindings.findChildViewById(rootView, id);
      if (buttonTranslate == null) {
        break missingId;
      }

      id = R.id.expandable_list_view;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.footer_for_emoticons_container;
      LinearLayout footerForEmoticonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerForEmoticonsContainer == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.input_text_view;
      AutoCompleteTextView inputTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputTextView == null) {
        break missingId;
      }

      // The flipper is the root itself, which findChildViewById would not return because it
      // searches only below the root. It is cast instead and id is left unchanged; a root that is
      // not a ViewFlipper throws ClassCastException here.
      ViewFlipper mainViewFlipper = (ViewFlipper) rootView;

      id = R.id.meaning_container_english;
      RelativeLayout meaningContainerEnglish = ViewBindings.findChildViewById(rootView, id);
      if (meaningContainerEnglish == null) {
        break missingId;
      }

      id = R.id.meaning_container_other;
      LinearLayout meaningContainerOther = ViewBindings.findChildViewById(rootView, id);
      if (meaningContainerOther == null) {
        break missingId;
      }

      id = R.id.output_view;
      TextView outputView = ViewBindings.findChildViewById(rootView, id);
      if (outputView == null) {
        break missingId;
      }

      id = R.id.phonetics_view;
      TextView phoneticsView = ViewBindings.findChildViewById(rootView, id);
      if (phoneticsView == null) {
        break missingId;
      }

      id = R.id.share_and_speak_container;
      LinearLayout shareAndSpeakContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareAndSpeakContainer == null) {
        break missingId;
      }

      id = R.id.sliding_drawer;
      SlidingDrawer slidingDrawer = ViewBindings.findChildViewById(rootView, id);
      if (slidingDrawer == null) {
        break missingId;
      }

      id = R.id.sliding_drawer_container;
      RelativeLayout slidingDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidingDrawerContainer == null) {
        break missingId;
      }

      id = R.id.top_view;
      TextView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_switch_1;
      TextView tvSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch1 == null) {
        break missingId;
      }

      id = R.id.tv_switch_2;
      TextView tvSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch2 == null) {
        break missingId;
      }

      // The root is cast again here and also passed as mainViewFlipper, so the first and sixteenth
      // arguments are the same view.
      return new WordDetailsBinding((ViewFlipper) rootView, LinearLayout02, RelativeLayout01,
          bottomView, buttonAddToStudyplan, buttonClear, buttonPronunce, buttonShare,
          buttonSpeakOther, buttonSpeechToText, buttonTranslate, expandableListView,
          footerForEmoticonsContainer, handle, inputTextView, mainViewFlipper,
          meaningContainerEnglish, meaningContainerOther, outputView, phoneticsView,
          shareAndSpeakContainer, slidingDrawer, slidingDrawerContainer, topView, tvSwitch1,
          tvSwitch2);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name, so the thrown message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
