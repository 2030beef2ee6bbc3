/*
 * Binds the item_other_rcv_folder layout, a ConstraintLayout root with one required TextView.
 * Either inflate overload builds the tree and hands its root to bind. bind finds the TextView by
 * id and returns a binding, or throws naming the id when it is absent.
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

public final class ItemOtherRcvFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOtherRcvFolder;

  private ItemOtherRcvFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOtherRcvFolder) {
    this.rootView = rootView;
    this.tvOtherRcvFolder = tvOtherRcvFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherRcvFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout params from the layout file are not applied, so pass
    // the container when one is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherRcvFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root rather than the parent; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_other_rcv_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherRcvFolderBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view is reported by resource name.
    int id;
    missingId: {
      id = R.id.tv_other_rcv_folder;
      TextView tvOtherRcvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRcvFolder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, else this cast throws ClassCastException.
      return new ItemOtherRcvFolderBinding((ConstraintLayout) rootView, tvOtherRcvFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
