/*
 * Binds the titlebar_withback layout, whose root is an AppBarLayout, to eight typed child views:
 * three ImageButtons, three TextViews, a ConstraintLayout and a plain View. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up every child by id in field
 * order and returns a binding only when all are found, otherwise throwing with the first missing
 * id's resource name. getRoot returns the AppBarLayout, so callers place that view rather than any
 * inner container.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galvano.shuiyin.R;

public final class TitlebarWithbackBinding implements ViewBinding {
  /**
   * This root is an AppBarLayout, and bind's cast requires exactly that type or a subclass.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageButton ibTitlebarBack;

  @NonNull
  public final ImageButton ibTitlebarRight;

  @NonNull
  public final ImageButton ibTitlebarRight2;

  /**
   * A ConstraintLayout found by id below the root, distinct from the AppBarLayout root itself.
   */
  @NonNull
  public final ConstraintLayout titlebarBack;

  /**
   * Typed as plain View, so any view kind carrying this id satisfies the lookup; only its presence
   * is required.
   */
  @NonNull
  public final View ttbPaddingtopView;

  @NonNull
  public final TextView tvTitlebarRight;

  @NonNull
  public final TextView tvTitlebarTitle;

  @NonNull
  public final TextView tvTitlebarTitleLeft;

  private TitlebarWithbackBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageButton ibTitlebarBack, @NonNull ImageButton ibTitlebarRight,
      @NonNull ImageButton ibTitlebarRight2, @NonNull ConstraintLayout titlebarBack,
      @NonNull View ttbPaddingtopView, @NonNull TextView tvTitlebarRight,
      @NonNull TextView tvTitlebarTitle, @NonNull TextView tvTitlebarTitleLeft) {
    this.rootView = rootView;
    this.ibTitlebarBack = ibTitlebarBack;
    this.ibTitlebarRight = ibTitlebarRight;
    this.ibTitlebarRight2 = ibTitlebarRight2;
    this.titlebarBack = titlebarBack;
    this.ttbPaddingtopView = ttbPaddingtopView;
    this.tvTitlebarRight = tvTitlebarRight;
    this.tvTitlebarTitle = tvTitlebarTitle;
    this.tvTitlebarTitleLeft = tvTitlebarTitleLeft;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarWithbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarWithbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated AppBarLayout rather than the parent; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.titlebar_withback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarWithbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by resource name.
    int id;
    // A failed lookup breaks to the throw with id left at that view; if ib_titlebar_right2 is
    // missing, for example, the first two buttons are found and the message names it.
    missingId: {
      id = R.id.ib_titlebar_back;
      ImageButton ibTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ibTitlebarBack == null) {
        break missingId;
      }

      id = R.id.ib_titlebar_right;
      ImageButton ibTitlebarRight = ViewBindings.findChildViewById(rootView, id);
      if (ibTitlebarRight == null) {
        break missingId;
      }

      id = R.id.ib_titlebar_right2;
      ImageButton ibTitlebarRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ibTitlebarRight2 == null) {
        break missingId;
      }

      id = R.id.titlebar_back;
      ConstraintLayout titlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (titlebarBack == null) {
        break missingId;
      }

      id = R.id.ttb_paddingtopView;
      View ttbPaddingtopView = ViewBindings.findChildViewById(rootView, id);
      if (ttbPaddingtopView == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_right;
      TextView tvTitlebarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarRight == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title_left;
      TextView tvTitlebarTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitleLeft == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not an AppBarLayout.
      return new TitlebarWithbackBinding((AppBarLayout) rootView, ibTitlebarBack, ibTitlebarRight,
          ibTitlebarRight2, titlebarBack, ttbPaddingtopView, tvTitlebarRight, tvTitlebarTitle,
          tvTitlebarTitleLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
