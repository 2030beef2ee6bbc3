/*
 * Binds the fragment_wmeditjson_ddbj layout to typed fields. Either inflate overload builds the
 * view tree from the layout resource and passes its root to bind. bind looks up six required
 * children by id and returns a binding holding them, or throws naming the first id it could not
 * find. All bound views are final, so one binding stays tied to the one tree it was built from,
 * and getRoot hands back that tree's top view for display.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;

public final class FragmentWmeditjsonDdbjBinding implements ViewBinding {
    /**
     * Top view of the inflated tree; bind casts the view it receives to ConstraintLayout before
     * storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etDtjsonWmeditjson;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final TextView tvCancleDdbjWmeditjison;

    @NonNull
    public final TextView tvDdbjJson;

    @NonNull
    public final TextView tvSaveDdbjWmeditjson;

    /**
     * Private, so every instance comes from bind after all six lookups have returned non-null
     * views.
     */
    private FragmentWmeditjsonDdbjBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etDtjsonWmeditjson, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3, @NonNull TextView tvCancleDdbjWmeditjison,
            @NonNull TextView tvDdbjJson, @NonNull TextView tvSaveDdbjWmeditjson) {
        this.rootView = rootView;
        this.etDtjsonWmeditjson = etDtjsonWmeditjson;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.tvCancleDdbjWmeditjison = tvCancleDdbjWmeditjison;
        this.tvDdbjJson = tvDdbjJson;
        this.tvSaveDdbjWmeditjson = tvSaveDdbjWmeditjson;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWmeditjsonDdbjBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build the root's layout params from, so use
        // the three-argument form when the target container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWmeditjsonDdbjBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the call returns the inflated root, which bind needs;
        // with true it would return the parent instead, and the parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.fragment_wmeditjson_ddbj, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWmeditjsonDdbjBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by resource name.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, keeping id at the
        // view that failed; only a full set of matches reaches the return inside.
        missingId: {
            id = R.id.et_dtjson_wmeditjson;
            EditText etDtjsonWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (etDtjsonWmeditjson == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.tv_cancle_ddbj_wmeditjison;
            TextView tvCancleDdbjWmeditjison = ViewBindings.findChildViewById(rootView, id);
            if (tvCancleDdbjWmeditjison == null) {
                break missingId;
            }

            id = R.id.tv_ddbj_json;
            TextView tvDdbjJson = ViewBindings.findChildViewById(rootView, id);
            if (tvDdbjJson == null) {
                break missingId;
            }

            id = R.id.tv_save_ddbj_wmeditjson;
            TextView tvSaveDdbjWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveDdbjWmeditjson == null) {
                break missingId;
            }

            // The cast requires the view given to bind to be a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new FragmentWmeditjsonDdbjBinding((ConstraintLayout) rootView, etDtjsonWmeditjson,
                    linearLayout2, linearLayout3, tvCancleDdbjWmeditjison, tvDdbjJson,
                    tvSaveDdbjWmeditjson);
        }
        // Lookups run in field order and stop at the first miss, so if both linearLayout2 and
        // tv_ddbj_json were absent, the message would name only linearLayout2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
