/*
 * Checks watermark placement end to end under Robolectric. Photos arrive from the camera, from the
 * picker, or by starting BitmapHandleService directly, and each output is decoded and probed for a
 * red watermark box at computed coordinates. config() writes a category's config.txt from entry()
 * JSON, and choose() opens the first watermark's source dialog. answer() registers the real
 * service's binder before the activity result arrives, so the app's bind reaches it. process()
 * waits for a new "Bitmap.Finish" broadcast and returns its FinPicPath list, while wmAt() and
 * whites() locate the red box and the white time text by pixels.
 */
package com.galvano.shuiyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;


import com.galvano.shuiyin.bean.PicFormatBean;
import com.galvano.shuiyin.bean.WmButtonBean;
import com.galvano.shuiyin.services.BitmapHandleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.storage.SettingsPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkTest {

    // 拍照 → the camera writes a photo → the watermark at the configured place and size → viewer
    @Test
    public void cameraPhotoIsWatermarked() throws Exception {
        // Reference size 1600x1200, left padding 40, bottom padding 80, location 2.
        config(Harness.watermarks(null, "a.png"), entry("a.png", 1600, 1200, 40, 80, 2));
        MainActivity main = Harness.start();
        // Item 0 starts the camera with request code 656; item 1, used later, starts the picker
        // with 657.
        ShadowActivity.IntentForResult cam = choose(main, 0);
        assertEquals(656, cam.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        shoot(main, cam.intent);
        Intent view = viewer();
        assertEquals("image/*", view.getType());
        // The viewer URI is a media-store row whose DATA path is an IMGSY<digits>.jpg file in
        // Pictures/Sydf on external storage.
        try (Cursor c = Harness.app().getContentResolver().query(view.getData(), new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(c.moveToFirst());
            File f = new File(c.getString(0));
            assertTrue(f.getName().matches("IMGSY\\d+\\.jpg") && f.isFile());
            assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/Sydf"), f.getParentFile());
        }
        Bitmap b = read(view.getData());
        // The 800x600 shot keeps its width, so the scale is 800/1600 = 0.5. The 200x100 watermark
        // becomes 100x50, and paddings 40 and 80 become 20 and 40. Location 2 then puts the box at
        // x = 800-20-100 = 680 and y = 600-40-50 = 510.
        assertEquals(800, b.getWidth());
        wmAt(b, 680, 510, 100, 50);
    }

    // Mistake: a malformed config.txt is toasted and the defaults are used
    @Test
    public void malformedConfigFallsBackToDefaults() throws Exception {
        config(Harness.watermarks(null, "a.png"), "{\"filename\":");
        MainActivity main = Harness.start();
        ShadowActivity.IntentForResult cam = choose(main, 0);
        assertTrue(ShadowToast.showedToast("配置文件错误,将以默认配置进行"));
        shoot(main, cam.intent);
        // With the defaults, a 40x20 box sits at 7,573, so it ends 7 px from the left edge and 7
        // px above the bottom (573+20 = 593).
        wmAt(read(viewer().getData()), 7, 573, 40, 20);
    }

    // 从相册选择 → the picker → every picked photo watermarked, the count toasted
    @Test
    public void pickedPhotosAreWatermarked() throws Exception {
        config(Harness.watermarks(null, "a.png"), entry("a.png", 1600, 1200, 40, 80, 0));
        MainActivity main = Harness.start();
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Harness.photo("p1.jpg", 800, 600, Color.BLUE));
        picked.add(Harness.photo("p2.jpg", 800, 600, Color.BLUE));
        ShadowActivity.IntentForResult pick = choose(main, 1);
        assertEquals(657, pick.requestCode);
        assertEquals("com.zhihu.matisse.ui.MatisseActivity", pick.intent.getComponent().getClassName());
        // The picker result carries its URI list under "extra_result_selection".
        answer(main, pick.intent, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        // Polls until the summary toast counts two successes and no failures.
        Harness.until(() -> ShadowToast.showedToast("成功：2 失败：0"));
        List<String> saved = finished();
        assertEquals(2, saved.size());
        for (String s : saved) {
            wmAt(read(Uri.parse(s)), 20, 40, 100, 50);
        }
        // The viewer opens the last saved photo.
        assertEquals(Uri.parse(saved.get(1)), viewer().getData());
    }

    // Mistake: a picked file that is no image counts as a failure
    @Test
    public void brokenPickIsCounted() throws Exception {
        Harness.watermarks(null, "a.png");
        MainActivity main = Harness.start();
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Harness.photo("p1.jpg", 800, 600, Color.BLUE));
        // Created as an 8x8 photo, then overwritten with text so it cannot be decoded, while the
        // other pick still succeeds.
        Uri bad = Harness.photo("bad.jpg", 8, 8, Color.BLUE);
        try (OutputStream os = Harness.app().getContentResolver().openOutputStream(bad)) {
            os.write("no image".getBytes(StandardCharsets.UTF_8));
        }
        picked.add(bad);
        ShadowActivity.IntentForResult pick = choose(main, 1);
        answer(main, pick.intent, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        Harness.until(() -> ShadowToast.showedToast("成功：1 失败：1"));
    }

    // Long-press → 移动到 another category (its entry moves too), then 删除 (its entry removed)
    @Test
    public void moveAndDeleteWatermark() throws Exception {
        File a = Harness.watermarks("A", "a.png", "b.png");
        File b = Harness.watermarks("B");
        config(a, entry("a.png", 1, 1, 1, 1, 1) + "," + entry("b.png", 2, 2, 2, 2, 2));
        // Makes category A current, so the list shows its two images in order.
        SettingsPrefs.setOutputSubFolder(Harness.app(), a.getAbsolutePath());
        MainActivity main = Harness.start();
        // A long-press on a.png opens the action menu. Choice 0 is move, and the second choice 0
        // takes the first target category, B.
        Harness.tapItem(main.otherFragment.picRecycler, 0, true);
        Harness.chooseInDialog(0);
        Harness.chooseInDialog(0);
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(b, "a.png").exists());
        assertFalse(new File(a, "a.png").exists());
        // Checking for the quoted file name shows that a.png's entry moved from A's config.txt to
        // B's.
        assertTrue(Harness.read(new File(b, "config.txt")).contains("\"a.png\""));
        assertFalse(Harness.read(new File(a, "config.txt")).contains("\"a.png\""));
        // b.png is now first; choice 1 is delete, confirmed with the dialog's right button.
        Harness.tapItem(main.otherFragment.picRecycler, 0, true);
        Harness.chooseInDialog(1);
        Harness.click(ShadowDialog.getLatestDialog(), R.id.dialogtra_buttonright);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(a, "b.png").exists());
        assertFalse(Harness.read(new File(a, "config.txt")).contains("\"b.png\""));
        assertEquals(0, main.otherFragment.picAdapter.getItemCount());
    }

    // Mistake: no other category to move to
    @Test
    public void moveWithoutCategories() {
        Harness.watermarks(null, "a.png");
        MainActivity main = Harness.start();
        Harness.tapItem(main.otherFragment.picRecycler, 0, true);
        // Choice 0 is move; with no other category, a toast appears in place of a target list.
        Harness.chooseInDialog(0);
        assertEquals("无可移动位置", ShadowToast.getTextOfLatestToast());
    }

    // Rule: the nine position codes with paddings scaled like the watermark (200 px drawn 100 px wide)
    @Test
    public void placementByPosition() throws Exception {
        File wm = new File(Harness.watermarks(null, "a.png"), "a.png");
        Harness.start();
        Uri photo = Harness.photo("p.jpg", 800, 600, Color.BLUE);
        // At scale 0.5 the box is 100x50 and the paddings are 20 and 40. Centred axes are offset
        // by the padding: x = (800-100)/2+20 = 370, y = (600-50)/2+40 = 315. Edges use 20, 40, 680
        // or 510.
        int[][] at = {{20, 40}, {680, 40}, {680, 510}, {20, 510}, {370, 315}, {20, 315}, {370, 40}, {680, 315}, {370, 510}};
        for (int i = 0; i < at.length; i++) {
            // Each run starts the service directly with location i and reads its single output.
            wmAt(read(Uri.parse(process(wm, button(i), photo).get(0))), at[i][0], at[i][1], 100, 50);
        }
    }

    // Rule: the watermark's scale: landscape by the width, 16:9 by the height x 16/9, portrait by the height
    @Test
    public void scaleByPictureShape() throws Exception {
        File wm = new File(Harness.watermarks(null, "a.png"), "a.png");
        Harness.start();
        List<String> out = process(wm, button(0), Harness.photo("w.jpg", 1600, 900, Color.BLUE),
                Harness.photo("t.jpg", 600, 800, Color.BLUE));
        // The 1600x900 photo expects 150x75 at 30,60, a factor of 0.75. The 600x800 portrait below
        // expects 100x50 at 20,40, a factor of 0.5.
        wmAt(read(Uri.parse(out.get(0))), 30, 60, 150, 75);
        wmAt(read(Uri.parse(out.get(1))), 20, 40, 100, 50);
    }

    // Rule: the text watermark follows the watermark (right edge, centred in its band) or takes its own place
    @Test
    public void textWatermarkPlacement() throws Exception {
        File wm = new File(Harness.watermarks(null, "a.png"), "a.png");
        Harness.start();
        // Text watermark on with custom text "HHH" at size 56. Location 2 puts the image box at
        // 680..780 by 510..560.
        SettingsPrefs.setTimeWmUseWithOtherWm(Harness.app(), true);
        SettingsPrefs.setWmTimeType(Harness.app(), 2);
        SettingsPrefs.setDiyTime(Harness.app(), "HHH");
        SettingsPrefs.setTimeWmTextSize(Harness.app(), 56);
        Uri photo = Harness.photo("p.jpg", 800, 600, Color.BLUE);
        int[] t = whites(read(Uri.parse(process(wm, button(2), photo).get(0))));
        // When following, the text's rightmost white pixel ends at the box's right edge 780, and
        // its mean row falls around the box's middle, 535.
        assertTrue(t[0] > 770 && t[0] <= 781);
        assertTrue(t[1] > 530 && t[1] < 541);
        SettingsPrefs.setFollowOtherWmLocation(Harness.app(), false);
        // With its own place, paddings 2000 and 1000 em units map to about 2000/4000 x 800 = 400
        // and 1000/4000 x 600 = 150, matching the bounds on the rightmost and lowest white pixels.
        SettingsPrefs.setTimeWmPaddingH(Harness.app(), 2000);
        SettingsPrefs.setTimeWmPaddingV(Harness.app(), 1000);
        t = whites(read(Uri.parse(process(wm, button(2), photo).get(0))));
        assertTrue(t[0] > 390 && t[0] <= 401);
        assertTrue(t[2] > 145 && t[2] <= 151);
    }

    // Rule: a button config failing its check touches no photo and is toasted
    @Test
    public void badButtonConfig() throws Exception {
        File wm = new File(Harness.watermarks(null, "a.png"), "a.png");
        Harness.start();
        Uri photo = Harness.photo("p.jpg", 800, 600, Color.BLUE);
        // Location 9 is outside codes 0..8, so no photo is written, yet a Finish broadcast must
        // still come or process would keep waiting.
        assertTrue(process(wm, button(9), photo).isEmpty());
        assertTrue(ShadowToast.showedToast("配置文件参数有误，请修正后重试"));
        WmButtonBean zero = button(0);
        // A zero width fails the same check.
        zero.setWidth(0);
        assertTrue(process(wm, zero, photo).isEmpty());
    }

    /**
     * One model entry as JSON, holding only the fields these tests vary.
     */
    private static String entry(String file, int w, int h, int pl, int pb, int loc) {
        return "{\"filename\":\"" + file + "\",\"width\":" + w + ",\"height\":" + h + ",\"paddingLeft\":" + pl
                + ",\"paddingBottom\":" + pb + ",\"location\":" + loc + "}";
    }

    private static WmButtonBean button(int location) {
        // Same geometry as the camera test's entry: reference 1600x1200, paddings 40 and 80.
        return new WmButtonBean("a", "a.png", 1600, 1200, 40, 80, location);
    }

    private static void config(File dir, String json) throws Exception {
        // Wraps the pieces in a "model" array, so a malformed piece makes the whole file
        // malformed.
        Files.write(new File(dir, "config.txt").toPath(), ("{\"model\":[" + json + "]}").getBytes(StandardCharsets.UTF_8));
    }

    private static ShadowActivity.IntentForResult choose(MainActivity main, int item) {
        // A short tap on the first watermark opens the source dialog; the chosen item's
        // start-for-result is returned.
        Harness.tapItem(main.otherFragment.picRecycler, 0, false);
        Harness.chooseInDialog(item);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static void shoot(MainActivity main, Intent cam) throws Exception {
        // Writes the shot to the EXTRA_OUTPUT URI the app supplied, as a camera app would, before
        // the result is delivered.
        try (OutputStream os = Harness.app().getContentResolver().openOutputStream(cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Harness.image(800, 600, Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 95, os);
        }
        // A null data intent, so the app must rely on the output URI it passed.
        answer(main, cam, null);
    }

    private static void answer(MainActivity main, Intent request, Intent data) {
        ServiceController<BitmapHandleService> sc = Robolectric.buildService(BitmapHandleService.class);
        // A service instance is built only to take its binder field, registered so the app's
        // bindService receives this binder.
        IBinder binder = ReflectionHelpers.getField(sc.get(), "binder");
        shadowOf(Harness.app()).setComponentNameAndServiceForBindService(new ComponentName(Harness.app(), BitmapHandleService.class), binder);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, data);
        // The result must make the app start the service; that intent then creates and binds the
        // same controller so the work runs.
        Intent bound = shadowOf(Harness.app()).getNextStartedService();
        assertEquals(BitmapHandleService.class.getName(), bound.getComponent().getClassName());
        sc.withIntent(bound).create().bind();
    }

    private static List<String> process(File wm, WmButtonBean button, Uri... photos) {
        ArrayList<PicFormatBean> list = new ArrayList<>();
        for (Uri p : photos) {
            list.add(new PicFormatBean(Harness.app(), p));
        }
        Intent i = new Intent(Harness.app(), BitmapHandleService.class);
        i.putParcelableArrayListExtra("picBitmap", list);
        i.putExtra("wmBitmap", new PicFormatBean(wm.getAbsolutePath()));
        i.putExtra("wmButton", button);
        // Broadcasts accumulate over a test, so the count is taken first and the wait is for it to
        // grow.
        int before = finishes().size();
        // Creating and binding with this intent starts the work without any activity.
        Robolectric.buildService(BitmapHandleService.class, i).create().bind();
        Harness.until(() -> finishes().size() > before);
        return finished();
    }

    private static List<Intent> finishes() {
        List<Intent> r = new ArrayList<>();
        // Iterates a copy, since more broadcasts may be added while polling.
        for (Intent i : new ArrayList<>(shadowOf(Harness.app()).getBroadcastIntents())) {
            if ("Bitmap.Finish".equals(i.getAction())) {
                r.add(i);
            }
        }
        return r;
    }

    private static List<String> finished() {
        List<Intent> f = finishes();
        // The latest Finish broadcast's output URIs, as strings.
        return f.get(f.size() - 1).getStringArrayListExtra("FinPicPath");
    }

    private static Intent viewer() {
        // A one-slot array lets the lambda hand back the intent.
        Intent[] v = new Intent[1];
        Harness.until(() -> {
            // Drains every started activity and keeps the last ACTION_VIEW, so earlier starts do
            // not hide it.
            for (Intent i; (i = shadowOf(Harness.app()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) {
                    v[0] = i;
                }
            }
            return v[0] != null;
        });
        return v[0];
    }

    private static Bitmap read(Uri uri) throws Exception {
        try (InputStream in = Harness.app().getContentResolver().openInputStream(uri)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            // An output that cannot be decoded fails the test here.
            assertNotNull(b);
            return b;
        }
    }

    private static void wmAt(Bitmap b, int x, int y, int w, int h) {
        String at = " at " + x + "," + y + " " + w + "x" + h;
        // Probes 3 px inside the top-left and bottom-right corners for red, and 4 px outside them
        // for non-red, so the box edges must match within a few pixels.
        assertTrue("red" + at, red(b.getPixel(x + 3, y + 3)) && red(b.getPixel(x + w - 4, y + h - 4)));
        assertFalse("outside" + at, red(b.getPixel(x - 4, y - 4)) || red(b.getPixel(x + w + 3, y + h + 3)));
    }

    private static boolean red(int c) {
        // The thresholds allow for JPEG noise around pure red.
        return Color.red(c) > 180 && Color.green(c) < 80 && Color.blue(c) < 80;
    }

    private static int[] whites(Bitmap b) {
        int maxX = -1, maxY = -1, n = 0;
        long sumY = 0;
        // Rows are scanned top down, so maxY ends as the lowest row holding white; the result is
        // the rightmost x, the mean row and that lowest row.
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                if (Color.red(c) > 180 && Color.green(c) > 180 && Color.blue(c) > 180) {
                    maxX = Math.max(maxX, x);
                    maxY = y;
                    sumY += y;
                    n++;
                }
            }
        }
        // Fails when no near-white pixel exists, meaning no text was drawn.
        assertTrue("no text", n > 0);
        return new int[]{maxX, (int) (sumY / n), maxY};
    }
}
