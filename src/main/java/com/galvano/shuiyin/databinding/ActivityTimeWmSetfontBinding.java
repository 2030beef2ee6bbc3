/*
 * Binds the activity_time_wm_setfont layout to typed fields. inflate turns the layout XML into a
 * view tree and hands its root to bind. bind looks up twenty-two required child views by id and
 * passes them, with the root cast to ConstraintLayout, to the private constructor. bind can also
 * be called alone when a caller already holds an inflated root. The binding holds only final view
 * references, so one instance matches one inflated tree, and a new tree needs a new binding.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvano.shuiyin.R;
import com.galvano.shuiyin.view.TitleBar;
import com.galvano.stickerview.StickerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding exposes the whole tree through getRoot, while the public fields give
 * cast-free access to each required child.
 */
public final class ActivityTimeWmSetfontBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout before
   * storing it, so getRoot can return the concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ibBlack through ibYellow are six ImageButtons, each bound from the matching ib_ id in bind;
   * all six must be present in the layout or bind throws.
   */
  @NonNull
  public final ImageButton ibBlack;

  @NonNull
  public final ImageButton ibBlue;

  @NonNull
  public final ImageButton ibGreen;

  @NonNull
  public final ImageButton ibRed;

  @NonNull
  public final ImageButton ibWhite;

  @NonNull
  public final ImageButton ibYellow;

  /**
   * StickerView from sl_time_wm_set_font. ActivityWmeditBinding looks up the same id in its own
   * layout, and the two never clash because each lookup runs only inside its own root.
   */
  @NonNull
  public final StickerView slTimeWmSetFont;

  /**
   * The five time_wm_ containers mix LinearLayout and ConstraintLayout. Each declared type must
   * match the view class in the layout: findChildViewById returns its result unchecked, so a
   * mismatch surfaces as a ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout timeWmFontColor;

  @NonNull
  public final ConstraintLayout timeWmFontSize;

  @NonNull
  public final ConstraintLayout timeWmFontStyle;

  @NonNull
  public final LinearLayout timeWmTimeLocation;

  @NonNull
  public final LinearLayout timeWmTimeText;

  @NonNull
  public final TitleBar ttbTimeWmSetFont;

  /**
   * Nine TextViews bound from tv_ ids; like every field here, each is non-null once construction
   * succeeds.
   */
  @NonNull
  public final TextView tvChooseExifTime;

  @NonNull
  public final TextView tvChooseFont;

  @NonNull
  public final TextView tvChooseSysTime;

  @NonNull
  public final TextView tvDiytime;

  @NonNull
  public final TextView tvEnableTimewm;

  @NonNull
  public final TextView tvFollowOtherWm;

  @NonNull
  public final TextView tvFollowSetting;

  @NonNull
  public final TextView tvSetbold;

  @NonNull
  public final TextView tvSetitalic;

  /**
   * Private, so instances come only through bind, which has already checked every argument for
   * null.
   */
  private ActivityTimeWmSetfontBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibBlack, @NonNull ImageButton ibBlue, @NonNull ImageButton ibGreen,
      @NonNull ImageButton ibRed, @NonNull ImageButton ibWhite, @NonNull ImageButton ibYellow,
      @NonNull StickerView slTimeWmSetFont, @NonNull LinearLayout timeWmFontColor,
      @NonNull ConstraintLayout timeWmFontSize, @NonNull ConstraintLayout timeWmFontStyle,
      @NonNull LinearLayout timeWmTimeLocation, @NonNull LinearLayout timeWmTimeText,
      @NonNull TitleBar ttbTimeWmSetFont, @NonNull TextView tvChooseExifTime,
      @NonNull TextView tvChooseFont, @NonNull TextView tvChooseSysTime,
      @NonNull TextView tvDiytime, @NonNull TextView tvEnableTimewm,
      @NonNull TextView tvFollowOtherWm, @NonNull TextView tvFollowSetting,
      @NonNull TextView tvSetbold, @NonNull TextView tvSetitalic) {
    this.rootView = rootView;
    this.ibBlack = ibBlack;
    this.ibBlue = ibBlue;
    this.ibGreen = ibGreen;
    this.ibRed = ibRed;
    this.ibWhite = ibWhite;
    this.ibYellow = ibYellow;
    this.slTimeWmSetFont = slTimeWmSetFont;
    this.timeWmFontColor = timeWmFontColor;
    this.timeWmFontSize = timeWmFontSize;
    this.timeWmFontStyle = timeWmFontStyle;
    this.timeWmTimeLocation = timeWmTimeLocation;
    this.timeWmTimeText = timeWmTimeText;
    this.ttbTimeWmSetFont = ttbTimeWmSetFont;
    this.tvChooseExifTime = tvChooseExifTime;
    this.tvChooseFont = tvChooseFont;
    this.tvChooseSysTime = tvChooseSysTime;
    this.tvDiytime = tvDiytime;
    this.tvEnableTimewm = tvEnableTimewm;
    this.tvFollowOtherWm = tvFollowOtherWm;
    this.tvFollowSetting = tvFollowSetting;
    this.tvSetbold = tvSetbold;
    this.tvSetitalic = tvSetitalic;
  }

  /**
   * Returns the very view bind received, which is the one inflate created or the one a caller
   * passed to bind directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place getRoot() into a
   * hierarchy.
   */
  @NonNull
  public static ActivityTimeWmSetfontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeWmSetfontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attaching is forced off. With attach set to true,
    // LayoutInflater.inflate would return parent instead of the layout root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_time_wm_setfont, parent, false);
    // Attaching by hand after inflation keeps root as the layout's own root. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from activity_time_wm_setfont. The root must be a
   * ConstraintLayout, or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityTimeWmSetfontBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks past the return and leaves id set to the last id
    // tried, which the code after the block turns into the error message. Lookups run in field
    // order, so only the first missing view is reported.
    missingId: {
      // Example: if ib_black is found but ib_blue is not, the block exits with id == R.id.ib_blue
      // and the exception names that resource.
      id = R.id.ib_black;
      ImageButton ibBlack = ViewBindings.findChildViewById(rootView, id);
      if (ibBlack == null) {
        break missingId;
      }

      id = R.id.ib_blue;
      ImageButton ibBlue = ViewBindings.findChildViewById(rootView, id);
      if (ibBlue == null) {
        break missingId;
      }

      id = R.id.ib_green;
      ImageButton ibGreen = ViewBindings.findChildViewById(rootView, id);
      if (ibGreen == null) {
        break missingId;
      }

      id = R.id.ib_red;
      ImageButton ibRed = ViewBindings.findChildViewById(rootView, id);
      if (ibRed == null) {
        break missingId;
      }

      id = R.id.ib_white;
      ImageButton ibWhite = ViewBindings.findChildViewById(rootView, id);
      if (ibWhite == null) {
        break missingId;
      }

      id = R.id.ib_yellow;
      ImageButton ibYellow = ViewBindings.findChildViewById(rootView, id);
      if (ibYellow == null) {
        break missingId;
      }

      id = R.id.sl_time_wm_set_font;
      StickerView slTimeWmSetFont = ViewBindings.findChildViewById(rootView, id);
      if (slTimeWmSetFont == null) {
        break missingId;
      }

      id = R.id.time_wm_font_color;
      LinearLayout timeWmFontColor = ViewBindings.findChildViewById(rootView, id);
      if (timeWmFontColor == null) {
        break missingId;
      }

      id = R.id.time_wm_font_size;
      ConstraintLayout timeWmFontSize = ViewBindings.findChildViewById(rootView, id);
      if (timeWmFontSize == null) {
        break missingId;
      }

      id = R.id.time_wm_font_style;
      ConstraintLayout timeWmFontStyle = ViewBindings.findChildViewById(rootView, id);
      if (timeWmFontStyle == null) {
        break missingId;
      }

      id = R.id.time_wm_time_location;
      LinearLayout timeWmTimeLocation = ViewBindings.findChildViewById(rootView, id);
      if (timeWmTimeLocation == null) {
        break missingId;
      }

      id = R.id.time_wm_time_text;
      LinearLayout timeWmTimeText = ViewBindings.findChildViewById(rootView, id);
      if (timeWmTimeText == null) {
        break missingId;
      }

      id = R.id.ttb_time_wm_set_font;
      TitleBar ttbTimeWmSetFont = ViewBindings.findChildViewById(rootView, id);
      if (ttbTimeWmSetFont == null) {
        break missingId;
      }

      id = R.id.tv_choose_exif_time;
      TextView tvChooseExifTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseExifTime == null) {
        break missingId;
      }

      id = R.id.tv_choose_font;
      TextView tvChooseFont = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFont == null) {
        break missingId;
      }

      id = R.id.tv_choose_sys_time;
      TextView tvChooseSysTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSysTime == null) {
        break missingId;
      }

      id = R.id.tv_diytime;
      TextView tvDiytime = ViewBindings.findChildViewById(rootView, id);
      if (tvDiytime == null) {
        break missingId;
      }

      id = R.id.tv_enable_timewm;
      TextView tvEnableTimewm = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTimewm == null) {
        break missingId;
      }

      id = R.id.tv_follow_other_wm;
      TextView tvFollowOtherWm = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowOtherWm == null) {
        break missingId;
      }

      id = R.id.tv_follow_setting;
      TextView tvFollowSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSetting == null) {
        break missingId;
      }

      id = R.id.tv_setbold;
      TextView tvSetbold = ViewBindings.findChildViewById(rootView, id);
      if (tvSetbold == null) {
        break missingId;
      }

      id = R.id.tv_setitalic;
      TextView tvSetitalic = ViewBindings.findChildViewById(rootView, id);
      if (tvSetitalic == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; rootView is never searched for an id
      // itself, only passed through as the root.
      return new ActivityTimeWmSetfontBinding((ConstraintLayout) rootView, ibBlack, ibBlue,
          ibGreen, ibRed, ibWhite, ibYellow, slTimeWmSetFont, timeWmFontColor, timeWmFontSize,
          timeWmFontStyle, timeWmTimeLocation, timeWmTimeText, ttbTimeWmSetFont, tvChooseExifTime,
          tvChooseFont, tvChooseSysTime, tvDiytime, tvEnableTimewm, tvFollowOtherWm, tvFollowSetting,
          tvSetbold, tvSetitalic);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names something
    // like id/ib_blue rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning a partial binding keeps the NonNull promise on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
