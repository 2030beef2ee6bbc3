/*
 * Binds the activity_inputcource layout, exposing its BannerIndicator and ViewPager as fields.
 * Inflation and binding follow one path: inflate builds the view tree, optionally adds it to a
 * parent and hands the root to bind. bind checks bi_course and then vp_showcourse, and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galvano.shuiyin.R;
import com.galvano.shuiyin.view.BannerIndicator;

public final class ActivityInputcourceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * This indicator and the pager below come from the same tree, so a caller can pair them; the
     * binding itself does not connect them.
     */
    public final BannerIndicator biCourse;

    public final ViewPager vpShowcourse;

    private ActivityInputcourceBinding(ConstraintLayout rootView, BannerIndicator biCourse,
                                       ViewPager vpShowcourse) {
        this.rootView = rootView;
        this.biCourse = biCourse;
        this.vpShowcourse = vpShowcourse;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityInputcourceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInputcourceBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent argument only shapes the root's layout params here; with attachToParent true
        // it must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_inputcource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInputcourceBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.bi_course;
            BannerIndicator biCourse = ViewBindings.findChildViewById(rootView, id);
            if (biCourse == null) {
                break missingId;
            }

            id = R.id.vp_showcourse;
            ViewPager vpShowcourse = ViewBindings.findChildViewById(rootView, id);
            if (vpShowcourse == null) {
                break missingId;
            }

            return new ActivityInputcourceBinding((ConstraintLayout) rootView, biCourse,
                    vpShowcourse);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
