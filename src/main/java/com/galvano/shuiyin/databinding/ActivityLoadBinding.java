/*
 * Wraps the activity_load layout, whose ConstraintLayout root has no required child views, so
 * binding is only a null check and a cast.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvano.shuiyin.R;

import java.util.Objects;

public final class ActivityLoadBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityLoadBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLoadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoadBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoadBinding bind(View rootView) {
        // There is nothing to look up: a null root throws NullPointerException with the message
        // rootView, and a root that is not a ConstraintLayout throws ClassCastException in the
        // cast below.
        Objects.requireNonNull(rootView, "rootView");
        return new ActivityLoadBinding((ConstraintLayout) rootView);
    }
}
