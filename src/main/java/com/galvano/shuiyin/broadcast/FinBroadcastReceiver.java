/*
 * Receives the finish broadcast that carries the saved picture paths under "FinPicPath". Unless it
 * is silent, it deletes the camera cache file when asked, unbinds the watermark service, closes
 * the loading dialog and opens the last picture in a viewer. It then unregisters itself so it
 * handles a single result.
 */
package com.galvano.shuiyin.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.galvano.shuiyin.MainActivity;

import app.ui.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class FinBroadcastReceiver extends BroadcastReceiver {

    /**
     * Set once by the constructor; activity is used both to unbind the service and to start the
     * viewer.
     */
    public LoadingDialog loadingDialog;
    public MainActivity activity;
    public boolean isSilent;
    public boolean deleteCache;

    public FinBroadcastReceiver(LoadingDialog loadingDialog, MainActivity mainActivity, boolean isSilent, boolean deleteCache) {
        this.loadingDialog = loadingDialog;
        this.activity = mainActivity;
        this.isSilent = isSilent;
        this.deleteCache = deleteCache;
    }

    /**
     * Before Android R it scans every path and opens the viewer with the URI from the last scan
     * callback; from R on it parses the last path directly as a URI string.
     */
    private void openImages(final String[] paths, Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                // Counts callbacks from 1, so with three paths the viewer starts on the third
                // callback only.
                int index = 1;

                @Override
                public void onScanCompleted(String s, Uri uri) {
                    if (index == paths.length) {
                        intent.setDataAndType(uri, "image/*");
                        activity.startActivity(intent);
                    }
                    index++;
                }
            });
        } else {
            intent.setDataAndType(Uri.parse(paths[paths.length - 1]), "image/*");
            activity.startActivity(intent);
        }
    }

    /**
     * Deletes only an existing regular file and returns false for a directory or a missing path.
     */
    public boolean deleteLocalFile(String absolutePath) {
        File file = new File(absolutePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<String> picPaths = intent.getStringArrayListExtra("FinPicPath");
        // When silent nothing runs, and the receiver also stays registered.
        if (!isSilent) {
            if (deleteCache) {
                deleteLocalFile(context.getFilesDir().getAbsolutePath() + "/cameraCache");
            }
            activity.unbindWatermarkService();
            loadingDialog.dismiss();
            if (picPaths != null && picPaths.size() > 0) {
                int imgSize = picPaths.size();
                openImages(picPaths.toArray(new String[imgSize]), context);
            }
            // Unregistering after handling means a second broadcast is not received by this
            // instance.
            context.unregisterReceiver(this);
        }
    }
}
