/*
 * Binds the activity_reward layout to two Buttons and an ImageView under a ConstraintLayout root.
 * Inflation and binding share one path: inflate creates the root and adds it to the parent when
 * asked. bind then looks up gotoalipay, gotowechat and iv_wechatcode in turn, building an instance
 * only when all three are present.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;

public final class ActivityRewardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button gotoalipay;

    public final Button gotowechat;

    /**
     * Like both buttons, this field is set only by the private constructor and is therefore
     * non-null on any instance that bind returns.
     */
    public final ImageView ivWechatcode;

    private ActivityRewardBinding(ConstraintLayout rootView, Button gotoalipay, Button gotowechat,
                                  ImageView ivWechatcode) {
        this.rootView = rootView;
        this.gotoalipay = gotoalipay;
        this.gotowechat = gotowechat;
        this.ivWechatcode = ivWechatcode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityRewardBinding inflate(LayoutInflater inflater) {
        // The one-argument form uses a null parent, so the root stays detached and the caller
        // attaches it, for example by passing getRoot to setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityRewardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRewardBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.gotoalipay;
            Button gotoalipay = ViewBindings.findChildViewById(rootView, id);
            if (gotoalipay == null) {
                break missingId;
            }

            id = R.id.gotowechat;
            Button gotowechat = ViewBindings.findChildViewById(rootView, id);
            if (gotowechat == null) {
                break missingId;
            }

            id = R.id.iv_wechatcode;
            ImageView ivWechatcode = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatcode == null) {
                break missingId;
            }

            return new ActivityRewardBinding((ConstraintLayout) rootView, gotoalipay, gotowechat,
                    ivWechatcode);
        }
        // getResourceName turns the stored int ID into a name such as
        // com.galvano.shuiyin:id/gotowechat for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
