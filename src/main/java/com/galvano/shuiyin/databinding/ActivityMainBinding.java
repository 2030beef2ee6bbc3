/*
 * Binds the activity_main layout, holding its bottom navigation, title bar and ViewPager2 along
 * with the root. Both inflate methods hand the new root to bind. bind checks navigation, ttb_ma
 * and viewpager in that order and throws NullPointerException naming the first missing one, so an
 * instance is built only when all three exist.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvano.shuiyin.R;
import com.galvano.shuiyin.view.TitleBar;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView: bind sets both from the root view, so container and
     * getRoot return one ConstraintLayout.
     */
    public final ConstraintLayout container;

    public final BottomNavigationView navigation;

    public final TitleBar ttbMa;

    public final ViewPager2 viewpager;

    private ActivityMainBinding(ConstraintLayout rootView, ConstraintLayout container,
                                BottomNavigationView navigation, TitleBar ttbMa, ViewPager2 viewpager) {
        this.rootView = rootView;
        this.container = container;
        this.navigation = navigation;
        this.ttbMa = ttbMa;
        this.viewpager = viewpager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Passing the parent lets the inflater derive layout params while addView below does the
        // attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // No lookup is needed for container because it is the root itself; if the root is not
            // a ConstraintLayout, this cast throws ClassCastException before any ID is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.navigation;
            BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.ttb_ma;
            TitleBar ttbMa = ViewBindings.findChildViewById(rootView, id);
            if (ttbMa == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, container, navigation,
                    ttbMa, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
