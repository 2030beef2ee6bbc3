/*
 * Wraps the dialog_list layout, a ConstraintLayout root holding a single RecyclerView, in a typed
 * binding. Both inflate overloads end in bind. bind builds the instance if the RecyclerView is
 * found and otherwise throws a NullPointerException naming its id.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvDialoglist;

  private DialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvDialoglist) {
    this.rootView = rootView;
    this.rcvDialoglist = rcvDialoglist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv_dialoglist;
      RecyclerView rcvDialoglist = ViewBindings.findChildViewById(rootView, id);
      if (rcvDialoglist == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast requires the root passed to bind to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new DialogListBinding((ConstraintLayout) rootView, rcvDialoglist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
