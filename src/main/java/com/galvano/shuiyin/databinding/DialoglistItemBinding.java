/*
 * Binding for the dialoglist_item layout, a ConstraintLayout root holding one TextView. inflate
 * builds the tree and calls bind. bind returns an instance only if the TextView is found, and
 * otherwise throws a NullPointerException naming its id.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;

public final class DialoglistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDialogList;

  private DialoglistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDialogList) {
    this.rootView = rootView;
    this.tvDialogList = tvDialogList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialoglistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialoglistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout parameters without attaching it. addView below attaches the
    // root only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialoglist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialoglistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_dialog_list;
      TextView tvDialogList = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogList == null) {
        break missingId;
      }

      // bind may also be called on a root inflated elsewhere; its type must be ConstraintLayout,
      // or this cast throws ClassCastException.
      return new DialoglistItemBinding((ConstraintLayout) rootView, tvDialogList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
