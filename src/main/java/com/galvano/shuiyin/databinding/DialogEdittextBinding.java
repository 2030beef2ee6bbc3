/*
 * Binds the views of the dialog_edittext layout to typed fields, so callers can reach a title
 * TextView, an EditText and two more TextViews without calling findViewById themselves. Both
 * inflate methods build the view tree and hand its root to bind. bind looks up each required child
 * by id and passes them to the private constructor only if all four exist. A missing child ends
 * binding with a NullPointerException that names its id, so every field of a returned instance is
 * set.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;

public final class DialogEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView choosepageCancel;

  @NonNull
  public final EditText choosepageEdittext;

  @NonNull
  public final TextView choosepageSure;

  @NonNull
  public final TextView dialogEtTitle;

  private DialogEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView choosepageCancel, @NonNull EditText choosepageEdittext,
      @NonNull TextView choosepageSure, @NonNull TextView dialogEtTitle) {
    this.rootView = rootView;
    this.choosepageCancel = choosepageCancel;
    this.choosepageEdittext = choosepageEdittext;
    this.choosepageSure = choosepageSure;
    this.dialogEtTitle = dialogEtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout parameters and addView below does the attaching. With attachToParent true
    // the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEdittextBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when the block is left early it still holds the id
    // of the first view that was not found, and the message below names that view.
    int id;
    missingId: {
      id = R.id.choosepage_cancel;
      TextView choosepageCancel = ViewBindings.findChildViewById(rootView, id);
      if (choosepageCancel == null) {
        break missingId;
      }

      id = R.id.choosepage_edittext;
      EditText choosepageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (choosepageEdittext == null) {
        break missingId;
      }

      id = R.id.choosepage_sure;
      TextView choosepageSure = ViewBindings.findChildViewById(rootView, id);
      if (choosepageSure == null) {
        break missingId;
      }

      id = R.id.dialog_et_title;
      TextView dialogEtTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogEdittextBinding((LinearLayout) rootView, choosepageCancel,
          choosepageEdittext, choosepageSure, dialogEtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
