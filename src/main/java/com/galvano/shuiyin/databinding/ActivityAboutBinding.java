/*
 * Holds typed references to the views of the activity_about layout, so callers avoid repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods or hand an
 * existing root to bind. Both paths end in bind, which looks up each of seven required child IDs
 * in a fixed order and stops at the first that is absent. Only when all seven are found does the
 * private constructor run, so every public field of a returned instance is non-null.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;
import com.galvano.shuiyin.view.TitleBar;

public final class ActivityAboutBinding implements ViewBinding {
    /**
     * The layout's top view, cast to ConstraintLayout in bind; a root of another type makes that
     * cast throw ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final ImageView imageView;

    public final TextView textView6;

    public final TitleBar ttbAbout;

    public final TextView tvAboutVersion;

    public final TextView tvCheckupdate;

    public final TextView tvOpenresource;

    public final TextView tvUpdatelog;

    private ActivityAboutBinding(ConstraintLayout rootView, ImageView imageView, TextView textView6,
                                 TitleBar ttbAbout, TextView tvAboutVersion, TextView tvCheckupdate,
                                 TextView tvOpenresource, TextView tvUpdatelog) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView6 = textView6;
        this.ttbAbout = ttbAbout;
        this.tvAboutVersion = tvAboutVersion;
        this.tvCheckupdate = tvCheckupdate;
        this.tvOpenresource = tvOpenresource;
        this.tvUpdatelog = tvUpdatelog;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from the parent, while the explicit addView below does the attaching; attachToParent
        // true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are absent the exception names the
            // first one listed here, for example imageView before textView6.
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.ttb_about;
            TitleBar ttbAbout = ViewBindings.findChildViewById(rootView, id);
            if (ttbAbout == null) {
                break missingId;
            }

            id = R.id.tv_about_version;
            TextView tvAboutVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutVersion == null) {
                break missingId;
            }

            id = R.id.tv_checkupdate;
            TextView tvCheckupdate = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckupdate == null) {
                break missingId;
            }

            id = R.id.tv_openresource;
            TextView tvOpenresource = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenresource == null) {
                break missingId;
            }

            id = R.id.tv_updatelog;
            TextView tvUpdatelog = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdatelog == null) {
                break missingId;
            }

            return new ActivityAboutBinding((ConstraintLayout) rootView, imageView, textView6,
                    ttbAbout, tvAboutVersion, tvCheckupdate, tvOpenresource, tvUpdatelog);
        }
        // Reached only through a break. The message names the view as "package:id/name", for
        // example "com.galvano.shuiyin:id/textView6".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
