/*
 * Binds the fragment_prefsetting layout, a LinearLayout root holding 27 required children: eight
 * ConstraintLayouts, two Switches and seventeen TextViews. Both inflate overloads end in bind,
 * which looks up the children one by one in the order of its steps and passes them all, non-null,
 * to the private constructor. A single absent child aborts binding with a NullPointerException
 * naming the first missing id, so a partly filled binding is never returned. All fields are final,
 * so the references stay fixed for the life of the instance.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;

public final class FragmentPrefsettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight ConstraintLayout fields are typed by the class expected under each id. Changing one
   * of those views to another container type in the layout needs a matching change here, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout settingAboutus;

  @NonNull
  public final ConstraintLayout settingExif;

  @NonNull
  public final ConstraintLayout settingHighdifinition;

  @NonNull
  public final ConstraintLayout settingOutputfold;

  @NonNull
  public final ConstraintLayout settingPrivacy;

  @NonNull
  public final ConstraintLayout settingTerm;

  @NonNull
  public final ConstraintLayout settingTileColor;

  @NonNull
  public final ConstraintLayout settingTimeWm;

  /**
   * Declared as the platform android.widget.Switch. The views under sw_setting_exif and
   * sw_setting_high_difinition must be that class or a subclass for the assignments in bind to
   * succeed.
   */
  @NonNull
  public final Switch swSettingExif;

  @NonNull
  public final Switch swSettingHighDifinition;

  /**
   * textView, textView2 and textView3 are bound like every other child; each is required, and
   * binding fails if any one of them is missing.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSettingOutputfoldSummary;

  /**
   * The main and summary TextViews are numbered with gaps, main 1, 3, 5, 6, 7 and summary 1, 3, 6,
   * 7. Only those numbers exist as fields, and each has its own lookup in bind.
   */
  @NonNull
  public final TextView tvSettingitemMain1;

  @NonNull
  public final TextView tvSettingitemMain3;

  @NonNull
  public final TextView tvSettingitemMain5;

  @NonNull
  public final TextView tvSettingitemMain6;

  @NonNull
  public final TextView tvSettingitemMain7;

  @NonNull
  public final TextView tvSettingitemSummary1;

  @NonNull
  public final TextView tvSettingitemSummary3;

  @NonNull
  public final TextView tvSettingitemSummary6;

  @NonNull
  public final TextView tvSettingitemSummary7;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTimeWmMain2;

  @NonNull
  public final TextView tvTimeWmSummary2;

  /**
   * Takes all 28 views in the order the fields are declared. Because it is private, it is reached
   * only from bind, once each lookup has returned non-null.
   */
  private FragmentPrefsettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout settingAboutus, @NonNull ConstraintLayout settingExif,
      @NonNull ConstraintLayout settingHighdifinition, @NonNull ConstraintLayout settingOutputfold,
      @NonNull ConstraintLayout settingPrivacy, @NonNull ConstraintLayout settingTerm,
      @NonNull ConstraintLayout settingTileColor, @NonNull ConstraintLayout settingTimeWm,
      @NonNull Switch swSettingExif, @NonNull Switch swSettingHighDifinition,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView tvPrivacy, @NonNull TextView tvSettingOutputfoldSummary,
      @NonNull TextView tvSettingitemMain1, @NonNull TextView tvSettingitemMain3,
      @NonNull TextView tvSettingitemMain5, @NonNull TextView tvSettingitemMain6,
      @NonNull TextView tvSettingitemMain7, @NonNull TextView tvSettingitemSummary1,
      @NonNull TextView tvSettingitemSummary3, @NonNull TextView tvSettingitemSummary6,
      @NonNull TextView tvSettingitemSummary7, @NonNull TextView tvTerm,
      @NonNull TextView tvTimeWmMain2, @NonNull TextView tvTimeWmSummary2) {
    this.rootView = rootView;
    this.settingAboutus = settingAboutus;
    this.settingExif = settingExif;
    this.settingHighdifinition = settingHighdifinition;
    this.settingOutputfold = settingOutputfold;
    this.settingPrivacy = settingPrivacy;
    this.settingTerm = settingTerm;
    this.settingTileColor = settingTileColor;
    this.settingTimeWm = settingTimeWm;
    this.swSettingExif = swSettingExif;
    this.swSettingHighDifinition = swSettingHighDifinition;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvPrivacy = tvPrivacy;
    this.tvSettingOutputfoldSummary = tvSettingOutputfoldSummary;
    this.tvSettingitemMain1 = tvSettingitemMain1;
    this.tvSettingitemMain3 = tvSettingitemMain3;
    this.tvSettingitemMain5 = tvSettingitemMain5;
    this.tvSettingitemMain6 = tvSettingitemMain6;
    this.tvSettingitemMain7 = tvSettingitemMain7;
    this.tvSettingitemSummary1 = tvSettingitemSummary1;
    this.tvSettingitemSummary3 = tvSettingitemSummary3;
    this.tvSettingitemSummary6 = tvSettingitemSummary6;
    this.tvSettingitemSummary7 = tvSettingitemSummary7;
    this.tvTerm = tvTerm;
    this.tvTimeWmMain2 = tvTimeWmMain2;
    this.tvTimeWmSummary2 = tvTimeWmSummary2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrefsettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned root has no container layout parameters and is not
    // attached anywhere yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrefsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_prefsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrefsettingBinding bind(@NonNull View rootView) {
    // id holds whichever resource is currently being looked up. Each step overwrites it before
    // searching, so after a break it points at the view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so each failure reports only
      // one missing id. For example, with setting_term and tvTerm both absent, the message names
      // setting_term and tvTerm is never searched.
      id = R.id.setting_aboutus;
      ConstraintLayout settingAboutus = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutus == null) {
        break missingId;
      }

      id = R.id.setting_exif;
      ConstraintLayout settingExif = ViewBindings.findChildViewById(rootView, id);
      if (settingExif == null) {
        break missingId;
      }

      id = R.id.setting_highdifinition;
      ConstraintLayout settingHighdifinition = ViewBindings.findChildViewById(rootView, id);
      if (settingHighdifinition == null) {
        break missingId;
      }

      id = R.id.setting_outputfold;
      ConstraintLayout settingOutputfold = ViewBindings.findChildViewById(rootView, id);
      if (settingOutputfold == null) {
        break missingId;
      }

      id = R.id.setting_privacy;
      ConstraintLayout settingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_term;
      ConstraintLayout settingTerm = ViewBindings.findChildViewById(rootView, id);
      if (settingTerm == null) {
        break missingId;
      }

      id = R.id.setting_tile_color;
      ConstraintLayout settingTileColor = ViewBindings.findChildViewById(rootView, id);
      if (settingTileColor == null) {
        break missingId;
      }

      id = R.id.setting_time_wm;
      ConstraintLayout settingTimeWm = ViewBindings.findChildViewById(rootView, id);
      if (settingTimeWm == null) {
        break missingId;
      }

      // From here on, the lookups expect Switch instead of ConstraintLayout. A view found under
      // this id but of another class throws ClassCastException at the assignment instead of
      // breaking out of the block.
      id = R.id.sw_setting_exif;
      Switch swSettingExif = ViewBindings.findChildViewById(rootView, id);
      if (swSettingExif == null) {
        break missingId;
      }

      id = R.id.sw_setting_high_difinition;
      Switch swSettingHighDifinition = ViewBindings.findChildViewById(rootView, id);
      if (swSettingHighDifinition == null) {
        break missingId;
      }

      // The generic TextView lookups follow the Switches. Their position in the sequence only
      // affects which id is reported when several are missing.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_setting_outputfold_summary;
      TextView tvSettingOutputfoldSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingOutputfoldSummary == null) {
        break missingId;
      }

      id = R.id.tv_settingitem_main1;
      TextView tvSettingitemMain1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingitemMain1 == null) {
        break missingId;
      }

      id = R.id.tv_settingitem_main3;
      TextView tvSettingitemMain3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingitemMain3 == null) {
        break missingId;
      }

      id = R.id.tv_settingitem_main5;
      TextView tvSettingitemMain5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingitemMain5 == null) {
        break missingId;
      }

      id = R.id.tv_settingitem_main6;
      TextView tvSettingitemMain6 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingitemMain6 == null) {
        break missingId;
      }

      id = R.id.tv_settingitem_main7;
      TextView tvSettingitemMain7 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingitemMain7 == null) {
        break missingId;
      }

      id = R.id.tv_settingitem_summary1;
      TextView tvSettingitemSummary1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingitemSummary1 == null) {
        break missingId;
      }

      id = R.id.tv_settingitem_summary3;
      TextView tvSettingitemSummary3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingitemSummary3 == null) {
        break missingId;
      }

      id = R.id.tv_settingitem_summary6;
      TextView tvSettingitemSummary6 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingitemSummary6 == null) {
        break missingId;
      }

      id = R.id.tv_settingitem_summary7;
      TextView tvSettingitemSummary7 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingitemSummary7 == null) {
        break missingId;
      }

      // tvTerm is looked up near the end even though setting_term comes early, so a layout missing
      // both reports setting_term.
      id = R.id.tvTerm;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tv_time_wm_main2;
      TextView tvTimeWmMain2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWmMain2 == null) {
        break missingId;
      }

      id = R.id.tv_time_wm_summary2;
      TextView tvTimeWmSummary2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWmSummary2 == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout, matching the return
      // type of getRoot.
      return new FragmentPrefsettingBinding((LinearLayout) rootView, settingAboutus, settingExif,
          settingHighdifinition, settingOutputfold, settingPrivacy, settingTerm, settingTileColor,
          settingTimeWm, swSettingExif, swSettingHighDifinition, textView, textView2, textView3,
          tvPrivacy, tvSettingOutputfoldSummary, tvSettingitemMain1, tvSettingitemMain3,
          tvSettingitemMain5, tvSettingitemMain6, tvSettingitemMain7, tvSettingitemSummary1,
          tvSettingitemSummary3, tvSettingitemSummary6, tvSettingitemSummary7, tvTerm,
          tvTimeWmMain2, tvTimeWmSummary2);
    }
    // getResourceName maps the numeric id back to its resource name, and the name is appended to
    // the message so the exception text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
