/*
 * Binds dialog_edit, whose ConstraintLayout root holds a Button, an EditText and two TextViews.
 * inflate builds the tree, and bind checks each of the four ids in turn before calling the private
 * constructor, so an instance never holds a null view.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvano.shuiyin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button from btn_dialogedit; the binding attaches no listener to it.
   */
  @NonNull
  public final Button btnDialogedit;

  /**
   * EditText from et_dialogedit; any text typed into it lives in the view, not in this binding.
   */
  @NonNull
  public final EditText etDialogedit;

  /**
   * Bound from R.id.textView10 under that exact name, and required like the others.
   */
  @NonNull
  public final TextView textView10;

  /**
   * TextView from tv_dialogedit_textnumber; nothing here keeps it in step with etDialogedit.
   */
  @NonNull
  public final TextView tvDialogeditTextnumber;

  private DialogEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDialogedit,
      @NonNull EditText etDialogedit, @NonNull TextView textView10,
      @NonNull TextView tvDialogeditTextnumber) {
    this.rootView = rootView;
    this.btnDialogedit = btnDialogedit;
    this.etDialogedit = etDialogedit;
    this.textView10 = textView10;
    this.tvDialogeditTextnumber = tvDialogeditTextnumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup from which to build the root's layout params
   * until a caller attaches it.
   */
  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so inflate returns the layout root; parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The first null among the four lookups breaks out with id set to it; for example, a missing
    // et_dialogedit leaves id == R.id.et_dialogedit after btn_dialogedit passed.
    missingId: {
      id = R.id.btn_dialogedit;
      Button btnDialogedit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogedit == null) {
        break missingId;
      }

      id = R.id.et_dialogedit;
      EditText etDialogedit = ViewBindings.findChildViewById(rootView, id);
      if (etDialogedit == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tv_dialogedit_textnumber;
      TextView tvDialogeditTextnumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogeditTextnumber == null) {
        break missingId;
      }

      return new DialogEditBinding((ConstraintLayout) rootView, btnDialogedit, etDialogedit,
          textView10, tvDialogeditTextnumber);
    }
    // The resource name, not the raw int, goes into the NullPointerException so the failing view
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
