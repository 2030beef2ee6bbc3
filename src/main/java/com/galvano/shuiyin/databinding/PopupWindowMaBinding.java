/*
 * Binds the popup_window_ma layout, a ConstraintLayout root holding one required ListView exposed
 * as a public final field. Inflating builds the tree and passes its root to bind. bind finds the
 * ListView by id and returns the binding, or throws with the id's resource name when it is absent.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;

public final class PopupWindowMaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding sets no adapter, so callers supply the list's contents through this view.
   */
  @NonNull
  public final ListView lvPopupWindowMa;

  private PopupWindowMaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView lvPopupWindowMa) {
    this.rootView = rootView;
    this.lvPopupWindowMa = lvPopupWindowMa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowMaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowMaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.popup_window_ma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowMaBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view is reported by resource name.
    int id;
    missingId: {
      id = R.id.lv_popup_window_ma;
      ListView lvPopupWindowMa = ViewBindings.findChildViewById(rootView, id);
      if (lvPopupWindowMa == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PopupWindowMaBinding((ConstraintLayout) rootView, lvPopupWindowMa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
