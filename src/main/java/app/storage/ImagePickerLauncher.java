/*
 * Opens the image picker for a result, limited to still images. HEIF is offered only above Android
 * Q; up to 50 items can be picked with counters shown, without preview, on a grid sized from 120
 * dp.
 */
package app.storage;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;

import com.galvano.shuiyin.R;

import app.picker.MediaType;
import app.picker.SelectionBuilder;
import app.picker.SelectionRequest;

public class ImagePickerLauncher {

    public static void openImagePicker(Activity activity, int requestCode) {
        // Grid cell size in pixels, converted from 120 dp for the current screen density.
        int gridSize = DensityUtils.dpToPx(activity, 120);
        SelectionRequest selection;
        // Strictly greater than Q, so HEIF appears from Android R on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            selection = SelectionBuilder.from(activity)
                    .choose(MediaType.of(MediaType.JPEG,
                            MediaType.PNG,
                            MediaType.HEIF));
        } else {
            selection = SelectionBuilder.from(activity)
                    .choose(MediaType.of(MediaType.JPEG,
                            MediaType.PNG));
        }
        selection.showSingleMediaType(true);
        selection.theme(R.style.Matisse_Dracula);
        selection.countable(true);
        selection.maxSelectable(50);
        selection.gridExpectedSize(gridSize);
        selection.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        selection.thumbnailScale(0.85f);
        selection.showPreview(false);
        // Called last, after every option has been set on the same selection object; requestCode
        // is passed through to mark this request.
        selection.forResult(requestCode);
    }

}
