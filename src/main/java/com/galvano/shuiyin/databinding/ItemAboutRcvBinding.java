/*
 * Binds the item_about_rcv layout: a ConstraintLayout root holding three required TextViews
 * exposed as public final fields. The inflate overloads build the tree and pass its root to bind.
 * bind finds each TextView by id in declaration order and throws naming the first one absent.
 */
package com.galvano.shuiyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvano.shuiyin.R;

public final class ItemAboutRcvBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three TextViews are set once by the constructor and never reassigned; callers change
     * what they show through the views themselves.
     */
    @NonNull
    public final TextView tvOpenresoursLicense;

    @NonNull
    public final TextView tvOpenresoursMain;

    @NonNull
    public final TextView tvOpenresoursSummary;

    private ItemAboutRcvBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvOpenresoursLicense, @NonNull TextView tvOpenresoursMain,
            @NonNull TextView tvOpenresoursSummary) {
        this.rootView = rootView;
        this.tvOpenresoursLicense = tvOpenresoursLicense;
        this.tvOpenresoursMain = tvOpenresoursMain;
        this.tvOpenresoursSummary = tvOpenresoursSummary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAboutRcvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAboutRcvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the inflated root rather than the parent; the parent
        // only supplies layout params, and a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_about_rcv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAboutRcvBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by resource name.
        int id;
        // A missed lookup breaks to the throw with id still naming that view; if only
        // tv_openresours_summary is missing, for example, the first two lookups pass and the
        // message names it.
        missingId: {
            id = R.id.tv_openresours_license;
            TextView tvOpenresoursLicense = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenresoursLicense == null) {
                break missingId;
            }

            id = R.id.tv_openresours_main;
            TextView tvOpenresoursMain = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenresoursMain == null) {
                break missingId;
            }

            id = R.id.tv_openresours_summary;
            TextView tvOpenresoursSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenresoursSummary == null) {
                break missingId;
            }

            // Casting throws ClassCastException if the view given to bind is not a
            // ConstraintLayout.
            return new ItemAboutRcvBinding((ConstraintLayout) rootView, tvOpenresoursLicense,
                    tvOpenresoursMain, tvOpenresoursSummary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
