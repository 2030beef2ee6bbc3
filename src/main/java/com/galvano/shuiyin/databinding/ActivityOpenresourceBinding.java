/*
 * Binds the activity_openresource layout, exposing its RecyclerView and TitleBar as typed fields.
 * Every inflate call ends in bind, which looks up rcv_openresouse before ttb_about. It builds an
 * instance only when both are found below the ConstraintLayout root; otherwise it throws
 * NullPointerException with the resource name of the first absent view.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;
import com.galvano.shuiyin.view.TitleBar;

public final class ActivityOpenresourceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView rcvOpenresouse;

    /**
     * The field and ID share the name ttb_about with the about screen's title bar;
     * findChildViewById searches only below this binding's root, so the two bindings do not pick
     * up each other's views.
     */
    public final TitleBar ttbAbout;

    private ActivityOpenresourceBinding(ConstraintLayout rootView, RecyclerView rcvOpenresouse,
                                        TitleBar ttbAbout) {
        this.rootView = rootView;
        this.rcvOpenresouse = rcvOpenresouse;
        this.ttbAbout = ttbAbout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityOpenresourceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOpenresourceBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // With a null parent from the one-argument inflate, the root gets no parent-derived layout
        // params and stays detached.
        View root = inflater.inflate(R.layout.activity_openresource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOpenresourceBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.rcv_openresouse;
            RecyclerView rcvOpenresouse = ViewBindings.findChildViewById(rootView, id);
            if (rcvOpenresouse == null) {
                break missingId;
            }

            id = R.id.ttb_about;
            TitleBar ttbAbout = ViewBindings.findChildViewById(rootView, id);
            if (ttbAbout == null) {
                break missingId;
            }

            return new ActivityOpenresourceBinding((ConstraintLayout) rootView, rcvOpenresouse,
                    ttbAbout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
