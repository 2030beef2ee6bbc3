package com.galvano.shuiyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpsServer;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import app.storage.SettingsPrefs;

import standin.MediaStoreProvider;
import standin.RemoteHostsServer;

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
        // What a fresh process has: no Glide or FileProvider roots of the last test, Pictures/Sydf of this run's storage
        Glide.tearDown();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        app().getSharedPreferences("FirstLoad", 0).edit().putString("myAppOutPutFold",
                new File(Environment.getExternalStorageDirectory(), "Pictures/Sydf").getPath()).commit();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        LoadActivity load = load();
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
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** LoadActivity opened by the launcher intent. */
    public static LoadActivity load() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
    }

    /** Sets up the activity FROM started last, which must be a TYPE. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        idle();
        return c;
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

    /** The item view at POSITION of a list laid out on a 1080 px wide screen. */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps (or long-presses) the item at POSITION of a list as a finger would. */
    public static void tapItem(RecyclerView list, int position, boolean longPress) {
        View item = item(list, position);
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

    /** Opens the "+" menu of the title bar and taps the row LABEL; the menu closes. */
    public static void menu(MainActivity m, String label) {
        m.titleBar.rightButton.performClick();
        PopupWindow p = m.getPopupWindowValue();
        assertTrue(p.isShowing());
        ListView lv = p.getContentView().findViewById(R.id.lv_popup_window_ma);
        int pos = 0;
        while (!label.equals(lv.getItemAtPosition(pos))) {
            pos++;
        }
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        assertFalse(p.isShowing());
        idle();
    }

    /** A finger event on V; XY holds one (x, y) pair per pointer. */
    public static void touch(View v, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int k = 0; k < n; k++) {
            pp[k] = new MotionEvent.PointerProperties();
            pp[k].id = k;
            pc[k] = new MotionEvent.PointerCoords();
            pc[k].x = xy[2 * k];
            pc[k].y = xy[2 * k + 1];
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        idle();
    }

    /** Types S into ET one key at a time. */
    public static void type(EditText et, String s) {
        for (char c : s.toCharArray()) {
            et.append(String.valueOf(c));
        }
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until COND holds while background work goes on; fails after 20 s. */
    public static void until(BooleanSupplier cond) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            idle();
            LockSupport.parkNanos(20_000_000L);
        }
    }

    /** The web hosts stand-in on port 443 serving ROOT/host/path (retries while another run holds the port). */
    public static HttpsServer serve(File root) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return RemoteHostsServer.start(443, new File(System.getProperty("standin.keystore")), "changeit".toCharArray(), root);
            } catch (BindException e) {
                if (i == 20) {
                    throw e;
                }
                Thread.sleep(3000);
            }
        }
    }

    /** The text of a file (UTF-8), "" when it is missing. */
    public static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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
