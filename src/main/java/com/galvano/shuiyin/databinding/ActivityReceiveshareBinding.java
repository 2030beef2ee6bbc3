/*
 * Binds the activity_receiveshare layout, whose root is a LinearLayout holding a Button, an
 * EditText and a TextView. Both inflate methods produce the root and pass it to bind. bind checks
 * rsa_btn, rsa_et and tv_rs_chosefolder in that order and stops at the first absent one, throwing
 * NullPointerException with its resource name.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;

public final class ActivityReceiveshareBinding implements ViewBinding {
    /**
     * Unlike most bindings here, the root type is LinearLayout, so bind's cast fails with
     * ClassCastException for a root of any other type.
     */
    private final LinearLayout rootView;

    public final Button rsaBtn;

    public final EditText rsaEt;

    public final TextView tvRsChosefolder;

    private ActivityReceiveshareBinding(LinearLayout rootView, Button rsaBtn, EditText rsaEt,
                                        TextView tvRsChosefolder) {
        this.rootView = rootView;
        this.rsaBtn = rsaBtn;
        this.rsaEt = rsaEt;
        this.tvRsChosefolder = tvRsChosefolder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityReceiveshareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityReceiveshareBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only supplies layout params during inflation; attachment, when requested,
        // happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_receiveshare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityReceiveshareBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.rsa_btn;
            Button rsaBtn = ViewBindings.findChildViewById(rootView, id);
            if (rsaBtn == null) {
                break missingId;
            }

            id = R.id.rsa_et;
            EditText rsaEt = ViewBindings.findChildViewById(rootView, id);
            if (rsaEt == null) {
                break missingId;
            }

            // Checked last, so if both this view and rsa_btn are missing, the message names
            // rsa_btn.
            id = R.id.tv_rs_chosefolder;
            TextView tvRsChosefolder = ViewBindings.findChildViewById(rootView, id);
            if (tvRsChosefolder == null) {
                break missingId;
            }

            return new ActivityReceiveshareBinding((LinearLayout) rootView, rsaBtn, rsaEt,
                    tvRsChosefolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
