/*
 * Starts a media selection from an Activity, optionally with a Fragment, holding both weakly so
 * the builder does not keep them alive. choose and chooseWith hand the builder and the chosen
 * media types to a new SelectionRequest, and getSelectedUris reads the resulting list back from
 * the returned Intent.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class SelectionBuilder {

    public static SelectionBuilder from(Activity activity) {
        return new SelectionBuilder(activity);
    }

    public final WeakReference<Activity> activity;

    public final WeakReference<Fragment> fragment;

    public SelectionBuilder(Activity activity) {
        this(activity, null);
    }

    public SelectionBuilder(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        // A null fragment is still wrapped, so the reference itself is never null and get() yields
        // null instead.
        this.fragment = new WeakReference<>(fragment);
    }

    public SelectionRequest choose(Set<MediaType> mimeTypes) {
        // Defaults mediaTypeExclusive to true.
        return chooseWith(mimeTypes, true);
    }

    public SelectionRequest chooseWith(Set<MediaType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionRequest(this, mimeTypes, mediaTypeExclusive);
    }


    public Activity getActivity() {
        // Returns null once the activity has been garbage collected.
        return activity.get();
    }


    public Fragment getFragment() {
        return fragment != null ? fragment.get() : null;
    }


    public static List<Uri> getSelectedUris(Intent data) {
        // Returns null when no extra is stored under this key; data itself must not be null.
        return data.getParcelableArrayListExtra("extra_result_selection");
    }
}
