/*
 * Binds the activity_wmedit layout. inflate turns the XML into a view tree and hands the root to
 * bind. bind finds fifteen required children by id and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. inflate and bind are the only routes to an
 * instance. Since the fields are final and set once, each inflated tree needs its own binding.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

public final class ActivityWmeditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nine ImageButtons from the ib_wmedit_ ids, with suffixes kept as in the ids; each one must
   * exist or bind throws.
   */
  @NonNull
  public final ImageButton ibWmeditBc;

  @NonNull
  public final ImageButton ibWmeditBl;

  @NonNull
  public final ImageButton ibWmeditBr;

  @NonNull
  public final ImageButton ibWmeditCenter;

  @NonNull
  public final ImageButton ibWmeditLc;

  @NonNull
  public final ImageButton ibWmeditRc;

  @NonNull
  public final ImageButton ibWmeditTc;

  @NonNull
  public final ImageButton ibWmeditTl;

  @NonNull
  public final ImageButton ibWmeditTr;

  /**
   * Bound from the id R.id.linearLayout, which is written in camel case unlike most ids in this
   * layout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same id name as the StickerView in ActivityTimeWmSetfontBinding; each binding searches only
   * its own root, so neither sees the other's view.
   */
  @NonNull
  public final StickerView slTimeWmSetFont;

  /**
   * ttb_edit and tvWmEditSwitchToSplice are also bound by ActivityWmeditSpliceBinding, each time
   * from that layout's own tree.
   */
  @NonNull
  public final TitleBar ttbEdit;

  @NonNull
  public final TextView tvWmEditSwitchToSplice;

  @NonNull
  public final TextView tvWmeditCsbj;

  /**
   * HorizontalScrollView from wmedit_scroll, the last id bind looks up.
   */
  @NonNull
  public final HorizontalScrollView wmeditScroll;

  private ActivityWmeditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibWmeditBc, @NonNull ImageButton ibWmeditBl,
      @NonNull ImageButton ibWmeditBr, @NonNull ImageButton ibWmeditCenter,
      @NonNull ImageButton ibWmeditLc, @NonNull ImageButton ibWmeditRc,
      @NonNull ImageButton ibWmeditTc, @NonNull ImageButton ibWmeditTl,
      @NonNull ImageButton ibWmeditTr, @NonNull LinearLayout linearLayout,
      @NonNull StickerView slTimeWmSetFont, @NonNull TitleBar ttbEdit,
      @NonNull TextView tvWmEditSwitchToSplice, @NonNull TextView tvWmeditCsbj,
      @NonNull HorizontalScrollView wmeditScroll) {
    this.rootView = rootView;
    this.ibWmeditBc = ibWmeditBc;
    this.ibWmeditBl = ibWmeditBl;
    this.ibWmeditBr = ibWmeditBr;
    this.ibWmeditCenter = ibWmeditCenter;
    this.ibWmeditLc = ibWmeditLc;
    this.ibWmeditRc = ibWmeditRc;
    this.ibWmeditTc = ibWmeditTc;
    this.ibWmeditTl = ibWmeditTl;
    this.ibWmeditTr = ibWmeditTr;
    this.linearLayout = linearLayout;
    this.slTimeWmSetFont = slTimeWmSetFont;
    this.ttbEdit = ttbEdit;
    this.tvWmEditSwitchToSplice = tvWmEditSwitchToSplice;
    this.tvWmeditCsbj = tvWmeditCsbj;
    this.wmeditScroll = wmeditScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWmeditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWmeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that inflate returns the layout's root rather than
    // parent; parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_wmedit, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWmeditBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Each missing child breaks out of this block with id still holding its resource id; only the
    // first gap in field order is reported.
    missingId: {
      id = R.id.ib_wmedit_bc;
      ImageButton ibWmeditBc = ViewBindings.findChildViewById(rootView, id);
      if (ibWmeditBc == null) {
        break missingId;
      }

      id = R.id.ib_wmedit_bl;
      ImageButton ibWmeditBl = ViewBindings.findChildViewById(rootView, id);
      if (ibWmeditBl == null) {
        break missingId;
      }

      id = R.id.ib_wmedit_br;
      ImageButton ibWmeditBr = ViewBindings.findChildViewById(rootView, id);
      if (ibWmeditBr == null) {
        break missingId;
      }

      id = R.id.ib_wmedit_center;
      ImageButton ibWmeditCenter = ViewBindings.findChildViewById(rootView, id);
      if (ibWmeditCenter == null) {
        break missingId;
      }

      id = R.id.ib_wmedit_lc;
      ImageButton ibWmeditLc = ViewBindings.findChildViewById(rootView, id);
      if (ibWmeditLc == null) {
        break missingId;
      }

      id = R.id.ib_wmedit_rc;
      ImageButton ibWmeditRc = ViewBindings.findChildViewById(rootView, id);
      if (ibWmeditRc == null) {
        break missingId;
      }

      id = R.id.ib_wmedit_tc;
      ImageButton ibWmeditTc = ViewBindings.findChildViewById(rootView, id);
      if (ibWmeditTc == null) {
        break missingId;
      }

      id = R.id.ib_wmedit_tl;
      ImageButton ibWmeditTl = ViewBindings.findChildViewById(rootView, id);
      if (ibWmeditTl == null) {
        break missingId;
      }

      id = R.id.ib_wmedit_tr;
      ImageButton ibWmeditTr = ViewBindings.findChildViewById(rootView, id);
      if (ibWmeditTr == null) {
        break missingId;
      }

      // Example: a layout lacking linearLayout passes all nine button lookups, breaks here, and
      // the message names R.id.linearLayout.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.sl_time_wm_set_font;
      StickerView slTimeWmSetFont = ViewBindings.findChildViewById(rootView, id);
      if (slTimeWmSetFont == null) {
        break missingId;
      }

      id = R.id.ttb_edit;
      TitleBar ttbEdit = ViewBindings.findChildViewById(rootView, id);
      if (ttbEdit == null) {
        break missingId;
      }

      id = R.id.tvWmEditSwitchToSplice;
      TextView tvWmEditSwitchToSplice = ViewBindings.findChildViewById(rootView, id);
      if (tvWmEditSwitchToSplice == null) {
        break missingId;
      }

      id = R.id.tv_wmedit_csbj;
      TextView tvWmeditCsbj = ViewBindings.findChildViewById(rootView, id);
      if (tvWmeditCsbj == null) {
        break missingId;
      }

      id = R.id.wmedit_scroll;
      HorizontalScrollView wmeditScroll = ViewBindings.findChildViewById(rootView, id);
      if (wmeditScroll == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here with
      // ClassCastException even when every child was found.
      return new ActivityWmeditBinding((ConstraintLayout) rootView, ibWmeditBc, ibWmeditBl,
          ibWmeditBr, ibWmeditCenter, ibWmeditLc, ibWmeditRc, ibWmeditTc, ibWmeditTl, ibWmeditTr,
          linearLayout, slTimeWmSetFont, ttbEdit, tvWmEditSwitchToSplice, tvWmeditCsbj, wmeditScroll
          );
    }
    // Converts the int id into its package:type/entry name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
