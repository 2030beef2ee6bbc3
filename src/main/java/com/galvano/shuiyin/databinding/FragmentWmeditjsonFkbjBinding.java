/*
 * Binds the fragment_wmeditjson_fkbj layout to typed fields covering seven EditTexts, nine
 * TextViews and one LinearLayout under a ConstraintLayout root. Either inflate overload builds the
 * tree from the layout resource and hands its root to bind. bind looks up all seventeen children
 * by id in one fixed order and returns a binding only when every lookup succeeds, otherwise
 * throwing with the first missing id. Callers read and write the public final fields directly, and
 * getRoot supplies the view to display.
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

public final class FragmentWmeditjsonFkbjBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind casts its argument to ConstraintLayout before storing it
     * here, so getRoot returns that same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The seven EditText fields that follow are public and final, so callers set and read their
     * text directly rather than through accessors on this class.
     */
    @NonNull
    public final EditText etFilenameWmeditjson;

    @NonNull
    public final EditText etHeightWmeditjson;

    @NonNull
    public final EditText etLocationWmeditjson;

    @NonNull
    public final EditText etNameWmeditjson;

    @NonNull
    public final EditText etPaddingbottomWmeditjson;

    @NonNull
    public final EditText etPaddingleftWmeditjson;

    @NonNull
    public final EditText etWidthWmeditjson;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * Fields are listed in string order of their names, so textView12 precedes textView5; bind
     * checks them in this same order.
     */
    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView tvCancleWmeditjison;

    @NonNull
    public final TextView tvHxbjWmeditjson;

    @NonNull
    public final TextView tvSaveWmeditjson;

    @NonNull
    public final TextView tvZxbjWmeditjson;

    /**
     * Private, so every instance comes from bind after all seventeen lookups returned non-null
     * views; argument order matches the field order.
     */
    private FragmentWmeditjsonFkbjBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etFilenameWmeditjson, @NonNull EditText etHeightWmeditjson,
            @NonNull EditText etLocationWmeditjson, @NonNull EditText etNameWmeditjson,
            @NonNull EditText etPaddingbottomWmeditjson, @NonNull EditText etPaddingleftWmeditjson,
            @NonNull EditText etWidthWmeditjson, @NonNull LinearLayout linearLayout2,
            @NonNull TextView textView12, @NonNull TextView textView5, @NonNull TextView textView7,
            @NonNull TextView textView8, @NonNull TextView textView9,
            @NonNull TextView tvCancleWmeditjison, @NonNull TextView tvHxbjWmeditjson,
            @NonNull TextView tvSaveWmeditjson, @NonNull TextView tvZxbjWmeditjson) {
        this.rootView = rootView;
        this.etFilenameWmeditjson = etFilenameWmeditjson;
        this.etHeightWmeditjson = etHeightWmeditjson;
        this.etLocationWmeditjson = etLocationWmeditjson;
        this.etNameWmeditjson = etNameWmeditjson;
        this.etPaddingbottomWmeditjson = etPaddingbottomWmeditjson;
        this.etPaddingleftWmeditjson = etPaddingleftWmeditjson;
        this.etWidthWmeditjson = etWidthWmeditjson;
        this.linearLayout2 = linearLayout2;
        this.textView12 = textView12;
        this.textView5 = textView5;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.tvCancleWmeditjison = tvCancleWmeditjison;
        this.tvHxbjWmeditjson = tvHxbjWmeditjson;
        this.tvSaveWmeditjson = tvSaveWmeditjson;
        this.tvZxbjWmeditjson = tvZxbjWmeditjson;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWmeditjsonFkbjBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater cannot build the root's layout params from a container, so
        // prefer the three-argument form when one is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWmeditjsonFkbjBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the call returns the inflated root rather than the parent, which
        // bind needs, while the parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_wmeditjson_fkbj, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, else this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWmeditjsonFkbjBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by resource name.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw, with id left at the
        // view that failed; only when all seventeen match does control reach the return inside.
        missingId: {
            // The first lookup; a layout lacking et_filename_wmeditjson fails here before any
            // other view is checked.
            id = R.id.et_filename_wmeditjson;
            EditText etFilenameWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (etFilenameWmeditjson == null) {
                break missingId;
            }

            id = R.id.et_height_wmeditjson;
            EditText etHeightWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (etHeightWmeditjson == null) {
                break missingId;
            }

            id = R.id.et_location_wmeditjson;
            EditText etLocationWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (etLocationWmeditjson == null) {
                break missingId;
            }

            id = R.id.et_name_wmeditjson;
            EditText etNameWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (etNameWmeditjson == null) {
                break missingId;
            }

            id = R.id.et_paddingbottom_wmeditjson;
            EditText etPaddingbottomWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (etPaddingbottomWmeditjson == null) {
                break missingId;
            }

            id = R.id.et_paddingleft_wmeditjson;
            EditText etPaddingleftWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (etPaddingleftWmeditjson == null) {
                break missingId;
            }

            id = R.id.et_width_wmeditjson;
            EditText etWidthWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (etWidthWmeditjson == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            // With textView12 and textView5 both absent, the break happens here, so the error
            // names textView12 and textView5 is never looked up.
            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.tv_cancle_wmeditjison;
            TextView tvCancleWmeditjison = ViewBindings.findChildViewById(rootView, id);
            if (tvCancleWmeditjison == null) {
                break missingId;
            }

            id = R.id.tv_hxbj_wmeditjson;
            TextView tvHxbjWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (tvHxbjWmeditjson == null) {
                break missingId;
            }

            id = R.id.tv_save_wmeditjson;
            TextView tvSaveWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveWmeditjson == null) {
                break missingId;
            }

            id = R.id.tv_zxbj_wmeditjson;
            TextView tvZxbjWmeditjson = ViewBindings.findChildViewById(rootView, id);
            if (tvZxbjWmeditjson == null) {
                break missingId;
            }

            // The cast requires the view given to bind to be a ConstraintLayout; any other view
            // type throws ClassCastException here.
            return new FragmentWmeditjsonFkbjBinding((ConstraintLayout) rootView,
                    etFilenameWmeditjson, etHeightWmeditjson, etLocationWmeditjson, etNameWmeditjson,
                    etPaddingbottomWmeditjson, etPaddingleftWmeditjson, etWidthWmeditjson, linearLayout2,
                    textView12, textView5, textView7, textView8, textView9, tvCancleWmeditjison,
                    tvHxbjWmeditjson, tvSaveWmeditjson, tvZxbjWmeditjson);
        }
        // Reached only through a break; if only tv_zxbj_wmeditjson is absent, for example, all
        // sixteen earlier lookups pass and the message names that last id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
