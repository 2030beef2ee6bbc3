/*
 * Binds activity_wmedit_json, whose LinearLayout root holds two TabTextView views and a
 * ViewPager2; inflate builds the tree and bind looks up all three by id before calling the private
 * constructor.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.galvano.shuiyin.R;
import com.galvano.shuiyin.view.TabTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWmeditJsonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tvDdbj and tvFkbj use the app's own TabTextView type, and both must be present in the layout.
   */
  @NonNull
  public final TabTextView tvDdbj;

  @NonNull
  public final TabTextView tvFkbj;

  /**
   * ViewPager2 from vp_wmeditjson_activity; the binding only holds the reference and sets no
   * adapter.
   */
  @NonNull
  public final ViewPager2 vpWmeditjsonActivity;

  private ActivityWmeditJsonBinding(@NonNull LinearLayout rootView, @NonNull TabTextView tvDdbj,
      @NonNull TabTextView tvFkbj, @NonNull ViewPager2 vpWmeditjsonActivity) {
    this.rootView = rootView;
    this.tvDdbj = tvDdbj;
    this.tvFkbj = tvFkbj;
    this.vpWmeditjsonActivity = vpWmeditjsonActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWmeditJsonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWmeditJsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the returned view is the layout's LinearLayout root, which bind
    // then casts.
    View root = inflater.inflate(R.layout.activity_wmedit_json, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWmeditJsonBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Three lookups, in the order tv_ddbj, tv_fkbj, vp_wmeditjson_activity; the first null breaks
    // out with id naming that view.
    missingId: {
      id = R.id.tv_ddbj;
      TabTextView tvDdbj = ViewBindings.findChildViewById(rootView, id);
      if (tvDdbj == null) {
        break missingId;
      }

      id = R.id.tv_fkbj;
      TabTextView tvFkbj = ViewBindings.findChildViewById(rootView, id);
      if (tvFkbj == null) {
        break missingId;
      }

      id = R.id.vp_wmeditjson_activity;
      ViewPager2 vpWmeditjsonActivity = ViewBindings.findChildViewById(rootView, id);
      if (vpWmeditjsonActivity == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, unlike the ConstraintLayout roots of the other
      // bindings in this package.
      return new ActivityWmeditJsonBinding((LinearLayout) rootView, tvDdbj, tvFkbj,
          vpWmeditjsonActivity);
    }
    // Example: if vp_wmeditjson_activity is missing, id equals R.id.vp_wmeditjson_activity and
    // getResourceName turns it into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
