package com.galvano.shuiyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.ContentValues;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import app.storage.SettingsPrefs;

import standin.MediaStoreProvider;

/**
 * The host's part in a run: the phone (media store stand-in), the launcher, the system permission
 * dialog, and a screenshot of what a person would see.
 */
public final class Harness {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app from the launcher intent, answers 授权 and grants what the system is asked. */
    public static MainActivity start() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        shot(ShadowDialog.getLatestDialog(), "load");
        click(ShadowDialog.getLatestDialog(), R.id.dialogtra_buttonright);
        ShadowActivity.PermissionsRequest request = shadowOf(load).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        load.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Intent main = shadowOf(load).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        return activity;
    }

    /** Writes watermark PNGs (200x100, opaque red) into the category folder (null: the app folder). */
    public static File watermarks(String category, String... names) {
        File folder = new File(SettingsPrefs.getAppFolder(app()), category == null ? "" : category);
        folder.mkdirs();
        for (String name : names) {
            write(new File(folder, name), image(200, 100, Color.RED), Bitmap.CompressFormat.PNG);
        }
        return folder;
    }

    /** A photo on the phone: a JPEG in the media store. */
    public static Uri photo(String name, int width, int height, int color) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app().getContentResolver().openOutputStream(uri)) {
            image(width, height, color).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return uri;
    }

    public static Bitmap image(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static void write(File file, Bitmap bitmap, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 95, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps (or long-presses) the item at POSITION of a list as a finger would. */
    public static void tapItem(RecyclerView list, int position, boolean longPress) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        if (longPress) {
            item.performLongClick();
        } else {
            item.performClick();
        }
        idle();
    }

    /** Taps item POSITION of the list dialog that is showing. */
    public static void chooseInDialog(int position) {
        tapItem(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_dialoglist), position, false);
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void shot(Activity activity, String name) {
        shot(activity.getWindow().getDecorView(), name);
    }

    public static void shot(Dialog dialog, String name) {
        shot(dialog.getWindow().getDecorView(), name);
    }

    /** Draws a view into target/screens/NAME.png. */
    public static void shot(View view, String name) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        write(file, bitmap, Bitmap.CompressFormat.PNG);
    }
}
