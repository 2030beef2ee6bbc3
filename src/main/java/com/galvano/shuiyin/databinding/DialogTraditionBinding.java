/*
 * Binds the dialog_tradition layout, a LinearLayout root with two Buttons and two TextViews, to
 * final fields. Callers either inflate, which builds the tree and calls bind, or call bind
 * directly on a root they already have. bind looks up the four children in a fixed order and stops
 * at the first one missing, throwing a NullPointerException with its resource name. Otherwise it
 * passes all four, non-null, to the private constructor.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;

public final class DialogTraditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogtraButtonleft;

  @NonNull
  public final Button dialogtraButtonright;

  @NonNull
  public final TextView dialogtraMsg;

  @NonNull
  public final TextView dialogtraTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogTraditionBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogtraButtonleft, @NonNull Button dialogtraButtonright,
      @NonNull TextView dialogtraMsg, @NonNull TextView dialogtraTitle) {
    this.rootView = rootView;
    this.dialogtraButtonleft = dialogtraButtonleft;
    this.dialogtraButtonright = dialogtraButtonright;
    this.dialogtraMsg = dialogtraMsg;
    this.dialogtraTitle = dialogtraTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTraditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTraditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, the explicit addView attaches the
    // root exactly once, and a null parent would throw there.
    View root = inflater.inflate(R.layout.dialog_tradition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTraditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogtra_buttonleft;
      Button dialogtraButtonleft = ViewBindings.findChildViewById(rootView, id);
      if (dialogtraButtonleft == null) {
        break missingId;
      }

      id = R.id.dialogtra_buttonright;
      Button dialogtraButtonright = ViewBindings.findChildViewById(rootView, id);
      if (dialogtraButtonright == null) {
        break missingId;
      }

      id = R.id.dialogtra_msg;
      TextView dialogtraMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogtraMsg == null) {
        break missingId;
      }

      id = R.id.dialogtra_title;
      TextView dialogtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogtraTitle == null) {
        break missingId;
      }

      return new DialogTraditionBinding((LinearLayout) rootView, dialogtraButtonleft,
          dialogtraButtonright, dialogtraMsg, dialogtraTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id left by the failed lookup
    // into its resource name; for example, a missing dialogtra_msg is reported even if
    // dialogtra_title is also absent, because the lookups stop at dialogtra_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
