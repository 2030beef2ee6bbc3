/*
 * Binds activity_wmedit_splice. inflate produces the tree, and bind finds two ImageViews, a
 * TitleBar and a TextView by id, then casts the root to ConstraintLayout. The private constructor
 * stores all of them as final fields. ttb_edit and tvWmEditSwitchToSplice share their ids with
 * ActivityWmeditBinding, yet each binding resolves them only inside its own root.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvano.shuiyin.R;
import com.galvano.shuiyin.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWmeditSpliceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imageView and ivWm are bound from R.id.imageView and R.id.ivWm; both are plain ImageViews and
   * both are required.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivWm;

  @NonNull
  public final TitleBar ttbEdit;

  @NonNull
  public final TextView tvWmEditSwitchToSplice;

  private ActivityWmeditSpliceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivWm, @NonNull TitleBar ttbEdit,
      @NonNull TextView tvWmEditSwitchToSplice) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivWm = ivWm;
    this.ttbEdit = ttbEdit;
    this.tvWmEditSwitchToSplice = tvWmEditSwitchToSplice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWmeditSpliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWmeditSpliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; attaching happens next, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wmedit_splice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWmeditSpliceBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // A null lookup breaks to the throw below, with id left at the view that failed; lookups stop
    // at that point, so later ids are not checked.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivWm;
      ImageView ivWm = ViewBindings.findChildViewById(rootView, id);
      if (ivWm == null) {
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

      // Reached only after all four lookups succeed; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityWmeditSpliceBinding((ConstraintLayout) rootView, imageView, ivWm, ttbEdit,
          tvWmEditSwitchToSplice);
    }
    // Example: if ivWm is missing, imageView is found first, then the break leaves id == R.id.ivWm
    // and the message names ivWm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
