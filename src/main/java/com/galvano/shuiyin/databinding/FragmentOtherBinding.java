/*
 * Gives typed access to the fragment_other layout: a ConstraintLayout root with two LinearLayouts,
 * a RecyclerView, a ViewPagerRecyclerView and two TextViews. inflate builds the view tree and
 * calls bind. bind finds the six children one after another and builds the instance only when all
 * of them exist. The first missing child aborts binding with a NullPointerException naming its id,
 * so every public field of a returned binding is non-null.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;
import com.galvano.shuiyin.view.ViewPagerRecyclerView;

public final class FragmentOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFolderParent;

  @NonNull
  public final LinearLayout llNothingHint;

  @NonNull
  public final RecyclerView otherRcv;

  /**
   * Typed as ViewPagerRecyclerView rather than RecyclerView, so callers can use that class's own
   * methods without casting.
   */
  @NonNull
  public final ViewPagerRecyclerView otherRcvFolder;

  @NonNull
  public final TextView tvNoThing;

  @NonNull
  public final TextView tvNoThingShowCourse;

  private FragmentOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFolderParent, @NonNull LinearLayout llNothingHint,
      @NonNull RecyclerView otherRcv, @NonNull ViewPagerRecyclerView otherRcvFolder,
      @NonNull TextView tvNoThing, @NonNull TextView tvNoThingShowCourse) {
    this.rootView = rootView;
    this.llFolderParent = llFolderParent;
    this.llNothingHint = llNothingHint;
    this.otherRcv = otherRcv;
    this.otherRcvFolder = otherRcvFolder;
    this.tvNoThing = tvNoThing;
    this.tvNoThingShowCourse = tvNoThingShowCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given a container's layout parameters;
    // the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes be resolved for
    // that container. The following addView runs only when attachToParent is true and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llFolderParent;
      LinearLayout llFolderParent = ViewBindings.findChildViewById(rootView, id);
      if (llFolderParent == null) {
        break missingId;
      }

      id = R.id.ll_nothing_hint;
      LinearLayout llNothingHint = ViewBindings.findChildViewById(rootView, id);
      if (llNothingHint == null) {
        break missingId;
      }

      id = R.id.other_rcv;
      RecyclerView otherRcv = ViewBindings.findChildViewById(rootView, id);
      if (otherRcv == null) {
        break missingId;
      }

      id = R.id.other_rcv_folder;
      // The found view is cast to ViewPagerRecyclerView on assignment. If the view under
      // other_rcv_folder is of another class, this throws ClassCastException instead of reporting
      // a missing id.
      ViewPagerRecyclerView otherRcvFolder = ViewBindings.findChildViewById(rootView, id);
      if (otherRcvFolder == null) {
        break missingId;
      }

      id = R.id.tv_no_thing;
      TextView tvNoThing = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThing == null) {
        break missingId;
      }

      id = R.id.tv_no_thing_show_course;
      TextView tvNoThingShowCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThingShowCourse == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast and for getRoot's return type.
      return new FragmentOtherBinding((ConstraintLayout) rootView, llFolderParent, llNothingHint,
          otherRcv, otherRcvFolder, tvNoThing, tvNoThingShowCourse);
    }
    // Only a null lookup reaches here. For example, if both other_rcv and tv_no_thing are absent,
    // the block stops at other_rcv, so the message names only other_rcv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
