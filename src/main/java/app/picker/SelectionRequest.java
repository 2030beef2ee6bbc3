/*
 * Collects picker options as extras of one Intent keyed by MatisseActivity constants, then
 * launches that activity for a result. The constructor writes the MIME type list and the
 * exclusivity flag. Each fluent setter adds or overwrites one extra and returns the same request,
 * so calls chain. forResult sets the target class last and starts it from the builder's fragment
 * when there is one, otherwise from its activity.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Options of one picker request. They travel to the picker screen as extras of its Intent; the
 * selection comes back under "extra_result_selection" (see SelectionBuilder.getSelectedUris).
 */
public final class SelectionRequest {

    private final SelectionBuilder builder;
    /**
     * Built up across the setter calls; calling a setter twice keeps only the last value, since
     * putExtra replaces an existing key.
     */
    private final Intent intent = new Intent();

    SelectionRequest(SelectionBuilder builder, Set<MediaType> mimeTypes, boolean mediaTypeExclusive) {
        this.builder = builder;
        // Each MediaType's toString gives its MIME string, so PNG becomes "image/png" and the
        // extra is a list of plain strings.
        ArrayList<String> types = new ArrayList<>();
        for (MediaType type : mimeTypes) {
            types.add(type.toString());
        }
        intent.putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, types);
        intent.putExtra(MatisseActivity.EXTRA_MEDIA_TYPE_EXCLUSIVE, mediaTypeExclusive);
    }

    public SelectionRequest showSingleMediaType(boolean showSingleMediaType) {
        intent.putExtra(MatisseActivity.EXTRA_SHOW_SINGLE_MEDIA_TYPE, showSingleMediaType);
        return this;
    }

    public SelectionRequest theme(int themeId) {
        intent.putExtra(MatisseActivity.EXTRA_THEME, themeId);
        return this;
    }

    public SelectionRequest countable(boolean countable) {
        intent.putExtra(MatisseActivity.EXTRA_COUNTABLE, countable);
        return this;
    }

    public SelectionRequest maxSelectable(int maxSelectable) {
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        return this;
    }

    public SelectionRequest gridExpectedSize(int size) {
        intent.putExtra(MatisseActivity.EXTRA_GRID_EXPECTED_SIZE, size);
        return this;
    }

    public SelectionRequest restrictOrientation(int orientation) {
        intent.putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation);
        return this;
    }

    public SelectionRequest thumbnailScale(float scale) {
        intent.putExtra(MatisseActivity.EXTRA_THUMBNAIL_SCALE, scale);
        return this;
    }

    public SelectionRequest showPreview(boolean showPreview) {
        intent.putExtra(MatisseActivity.EXTRA_SHOW_PREVIEW, showPreview);
        return this;
    }

    /**
     * Opens the picker screen; the result arrives in onActivityResult with this request code.
     */
    public void forResult(int requestCode) {
        Activity activity = builder.getActivity();
        // Without an activity no component can be set on the Intent, so the request is dropped and
        // nothing starts.
        if (activity == null) {
            return;
        }
        intent.setClass(activity, MatisseActivity.class);
        Fragment fragment = builder.getFragment();
        // The fragment is tried first so that the result goes to the fragment's onActivityResult
        // rather than to the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
