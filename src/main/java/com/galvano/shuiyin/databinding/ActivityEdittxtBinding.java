/*
 * Binds the activity_edittxt layout to typed fields for its EditText and TitleBar. Either inflate
 * method or a direct call to bind leads to the same lookup sequence: et_edittxt first, then
 * ttb_edittxt. An instance is built only when both are present below the ConstraintLayout root.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;
import com.galvano.shuiyin.view.TitleBar;

public final class ActivityEdittxtBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final EditText etEdittxt;

    public final TitleBar ttbEdittxt;

    private ActivityEdittxtBinding(ConstraintLayout rootView, EditText etEdittxt,
                                   TitleBar ttbEdittxt) {
        this.rootView = rootView;
        this.etEdittxt = etEdittxt;
        this.ttbEdittxt = ttbEdittxt;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityEdittxtBinding inflate(LayoutInflater inflater) {
        // The no-parent form inflates a detached root with no parent-derived layout params; the
        // caller must attach getRoot itself, for example through setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityEdittxtBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edittxt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEdittxtBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // If both views are absent, the thrown message names et_edittxt, because it is checked
            // first and the break leaves before ttb_edittxt is tried.
            id = R.id.et_edittxt;
            EditText etEdittxt = ViewBindings.findChildViewById(rootView, id);
            if (etEdittxt == null) {
                break missingId;
            }

            id = R.id.ttb_edittxt;
            TitleBar ttbEdittxt = ViewBindings.findChildViewById(rootView, id);
            if (ttbEdittxt == null) {
                break missingId;
            }

            return new ActivityEdittxtBinding((ConstraintLayout) rootView, etEdittxt, ttbEdittxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
