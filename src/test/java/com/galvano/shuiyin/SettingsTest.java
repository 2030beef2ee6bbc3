/*
 * Covers the settings tab and the screens it opens, under Robolectric. Switches and tile colour
 * are written to SettingsPrefs, and the time-watermark editor has a font picker and a draggable
 * overlay. The reward and about screens fetch files over HTTPS, and the open-source list and the
 * local privacy and terms pages are checked too. Most tests go through settings(), which launches
 * MainActivity and selects the dashboard tab, then open(), which clicks a row and builds the
 * activity that click started. Network screens are pointed at Harness.serve over a temp tree laid
 * out as host/path, as ini() and the reward test build it. install() registers fake packages so
 * app-launch intents can resolve.
 */
package com.galvano.shuiyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;


import com.galvano.shuiyin.view.TitleBar;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import app.overlay.OverlayManager;
import app.storage.FontNameTable;
import app.storage.SettingsPrefs;
import app.storage.UnitConverter;

/** The settings page and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /**
     * Host directory of the DejaVu fonts; tests that read fonts need these files present on the
     * machine running them.
     */
    private static final String FONTS = "/usr/share/fonts/truetype/dejavu/";
    /**
     * Path under a served root where the about screen's update check reads its JSON; ini() writes
     * to it.
     */
    private static final String INI = "updates.example/WaterMark/raw/master/VersionCheck.ini";

    @Test
    public void switchesAreStoredAtOnce() {
        MainActivity m = settings();
        // The high-definition value is read first rather than assumed, so the test holds for
        // either default.
        boolean hd = SettingsPrefs.isRunType(m);
        // The first round clicks the HD row and the EXIF switch, the second round the HD switch
        // and the EXIF row, so both row and switch must toggle the same setting.
        m.findViewById(R.id.setting_highdifinition).performClick();
        m.findViewById(R.id.sw_setting_exif).performClick();
        assertEquals(!hd, SettingsPrefs.isRunType(m));
        // EXIF is expected off at start, since one click must turn it on.
        assertTrue(SettingsPrefs.isSaveExif(m));
        m.findViewById(R.id.sw_setting_high_difinition).performClick();
        m.findViewById(R.id.setting_exif).performClick();
        assertEquals(hd, SettingsPrefs.isRunType(m));
        assertFalse(SettingsPrefs.isSaveExif(m));
    }

    @Test
    public void tileColourIsStoredAndListRedrawn() {
        Harness.watermarks(null, "a.png");
        MainActivity m = settings();
        m.findViewById(R.id.setting_tile_color).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(5).performClick();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle lets the list refresh posted by the save run before the tile is read.
        Harness.idle();
        assertEquals(0xFF2196F3, SettingsPrefs.getTileColor(m));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // The tile background is a RippleDrawable whose layer 0 is the GradientDrawable holding
        // the stored colour.
        RippleDrawable tile = (RippleDrawable) Harness.item(m.otherFragment.picRecycler, 0)
                .findViewById(R.id.ib_other_rcv_item).getBackground();
        assertEquals(0xFF2196F3, ((GradientDrawable) tile.getDrawable(0)).getColor().getDefaultColor());
    }

    @Test
    public void timeWatermarkSettingsAreStored() throws Exception {
        ActivityController<TimeWmSetFontActivity> c = open(settings(), R.id.setting_time_wm, TimeWmSetFontActivity.class);
        TimeWmSetFontActivity a = c.get();
        a.findViewById(R.id.tv_choose_exif_time).performClick();
        // Each time source is stored as a code: 1 for EXIF time, 0 for system time, 2 for custom
        // text typed into the dialog.
        assertEquals(1, SettingsPrefs.getWmTimeType(a));
        a.findViewById(R.id.tv_choose_sys_time).performClick();
        assertEquals(0, SettingsPrefs.getWmTimeType(a));
        a.findViewById(R.id.tv_diytime).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_dialogedit)).setText("打卡");
        Harness.click(d, R.id.btn_dialogedit);
        assertEquals(2, SettingsPrefs.getWmTimeType(a));
        assertEquals("打卡", SettingsPrefs.getDiyTime(a));
        // Each is clicked once; the later asserts show the result: use with the other watermark
        // on, follow location off, bold and italic on, colour red.
        for (int id : new int[]{R.id.tv_enable_timewm, R.id.tv_follow_setting, R.id.tv_setbold, R.id.tv_setitalic, R.id.ib_red}) {
            a.findViewById(id).performClick();
        }
        SeekBar bar = a.findViewById(R.id.sb_time_wm_settextsize);
        // A press at 80% of the bar's width sets progress from the touch position; the later check
        // only needs progress above 50.
        Harness.touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.8f, 5);
        Harness.touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, 5);

        a.findViewById(R.id.tv_choose_font).performClick();
        // Item 1 of the font dialog starts an ACTION_GET_CONTENT picker, whose result is fed back
        // below.
        Harness.chooseInDialog(1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File ttf = new File(a.getCacheDir(), "DejaVuSans.ttf");
        Files.copy(new File(FONTS + "DejaVuSans.ttf").toPath(), ttf.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(ttf)));
        // The label shows the family name read from the font file, not the file's name.
        assertEquals("DejaVu Sans", ((TextView) a.findViewById(R.id.tv_choose_font)).getText().toString());

        View sticker = a.findViewById(R.id.sl_time_wm_set_font);
        // Copied into a new PointF so p keeps the start position even if the returned point is the
        // one the drag updates.
        PointF p = new PointF(OverlayManager.getInstance().getItems().get(0).getCenter().x,
                OverlayManager.getInstance().getItems().get(0).getCenter().y);
        Harness.touch(sticker, MotionEvent.ACTION_DOWN, p.x, p.y);
        // Drags the overlay 100 px left and 60 px up from its centre.
        Harness.touch(sticker, MotionEvent.ACTION_MOVE, p.x - 100, p.y - 60);
        Harness.touch(sticker, MotionEvent.ACTION_UP, p.x - 100, p.y - 60);
        // Full teardown, after which the settings and the dragged position must already be stored.
        c.pause().stop().destroy();

        assertTrue(SettingsPrefs.isTimeWmUseWithOtherWm(a));
        assertFalse(SettingsPrefs.isFollowOtherWmLocation(a));
        assertTrue(SettingsPrefs.isTextBold(a) && SettingsPrefs.isTextItalic(a));
        assertEquals(Color.RED, SettingsPrefs.getTimeWmColor(a));
        assertEquals(bar.getProgress(), SettingsPrefs.getTimeWmTextSize(a));
        assertTrue(bar.getProgress() > 50);
        assertFalse(SettingsPrefs.isTimeWmUseSysFont(a));
        // The picked font is copied to files/ttf/font.ttf at full length.
        assertTrue(new File(a.getFilesDir(), "ttf/font.ttf").length() == ttf.length());
        // A fresh screen must restore the stored position: its first overlay's centre must lie
        // within 1 px of where the drag ended.
        Robolectric.buildActivity(TimeWmSetFontActivity.class).setup();
        Harness.idle();
        PointF q = OverlayManager.getInstance().getItems().get(0).getCenter();
        assertEquals(p.x - 100, q.x, 1f);
        assertEquals(p.y - 60, q.y, 1f);
    }

    // Mistake: a picked file that is not a .ttf
    @Test
    public void notTtfFontIsRefused() throws Exception {
        TimeWmSetFontActivity a = open(settings(), R.id.setting_time_wm, TimeWmSetFontActivity.class).get();
        a.findViewById(R.id.tv_choose_font).performClick();
        Harness.chooseInDialog(1);
        File txt = new File(a.getCacheDir(), "notes.txt");
        Files.write(txt.toPath(), "not a font".getBytes());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(txt)));
        // The non-TTF pick is refused with a toast, keeps the system font and copies nothing.
        assertEquals("该文件不是TTF文件", ShadowToast.getTextOfLatestToast());
        assertTrue(SettingsPrefs.isTimeWmUseSysFont(a));
        assertFalse(new File(a.getFilesDir(), "ttf/font.ttf").exists());
        // an empty .ttf: no typeface loads, so the system font stays, and the screen opens again
        a.findViewById(R.id.tv_choose_font).performClick();
        Harness.chooseInDialog(1);
        File empty = new File(a.getCacheDir(), "empty.ttf");
        Files.write(empty.toPath(), new byte[0]);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(empty)));
        assertTrue(SettingsPrefs.isTimeWmUseSysFont(a));
        Robolectric.buildActivity(TimeWmSetFontActivity.class).setup();
    }

    @Test
    public void rewardShowsCodeAndOpensApps() throws Exception {
        File root = Files.createTempDirectory("hosts").toFile();
        // The served tree mirrors the host and path from which the screen fetches its QR image.
        File jpg = new File(root, "repo.example/watermark/raw/master/something/wechatcode.jpg");
        jpg.getParentFile().mkdirs();
        // Green, so a centre pixel whose green channel is above 200 proves this served image was
        // loaded.
        Harness.write(jpg, Harness.image(120, 120, Color.GREEN), Bitmap.CompressFormat.JPEG);
        // Both packages get a launcher activity, so lookups of their launch intents succeed.
        install("com.tencent.mm");
        install("com.eg.android.AlipayGphone");
        HttpsServer server = Harness.serve(root);
        try {
            RewardActivity a = open(settings(), R.id.setting_inviteme, RewardActivity.class).get();
            // Polls until the asynchronous load sets the drawable.
            Harness.until(() -> a.wechatCodeView.getDrawable() != null);
            Bitmap code = ((BitmapDrawable) a.wechatCodeView.getDrawable()).getBitmap();
            assertTrue(Color.green(code.getPixel(code.getWidth() / 2, code.getHeight() / 2)) > 200);
            a.findViewById(R.id.gotowechat).performClick();
            assertEquals("com.tencent.mm", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
            // The first button also saved the code image to saveDirectory + saveFileName, which
            // must be non-empty.
            assertTrue(new File(a.saveDirectory + a.saveFileName).length() > 0);
            a.findViewById(R.id.gotoalipay).performClick();
            Intent pay = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, pay.getAction());
            // The second button opens an ACTION_VIEW URI on the qr.alipay.com host and shows the
            // thanks toast.
            assertEquals("qr.alipay.com", pay.getData().getHost());
            assertEquals("感谢感谢，我不介意1毛的，哈哈", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }

    // Mistake: no QR code served, neither app installed
    @Test
    public void rewardWithoutApps() throws Exception {
        RewardActivity a = open(settings(), R.id.setting_inviteme, RewardActivity.class).get();
        // No server is started here, yet a drawable still appears; the wait only keeps the clicks
        // after loading.
        Harness.until(() -> a.wechatCodeView.getDrawable() != null);
        a.findViewById(R.id.gotowechat).performClick();
        assertEquals("感谢感谢，但您木有安装微信", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.gotoalipay).performClick();
        assertEquals("感谢您的支持，但您还木有安装支付宝", ShadowToast.getTextOfLatestToast());
        // Neither button starts an activity when its package is missing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aboutChecksUpdateAndOpensLinks() throws Exception {
        // Version code 6 is above the app's own, shown below as V3, so the update is offered.
        File root = ini("{\"LastVersionCode\":6,\"UpdateLog\":\"修复了时间水印\"}");
        install("com.coolapk.market");
        HttpsServer server = Harness.serve(root);
        try {
            AboutActivity a = open(settings(), R.id.setting_aboutus, AboutActivity.class).get();
            assertEquals("V3", a.versionView.getText().toString());
            // The check finishes off the click path, so the test polls until the label changes to
            // the new-version text.
            Harness.until(() -> a.checkUpdateView.getText().toString().equals("发现新版本，去酷安获取更新"));
            assertEquals("修复了时间水印", a.updateLogView.getText().toString());
            a.checkUpdateView.performClick();
            Intent market = shadowOf(a).getNextStartedActivity();
            assertEquals("com.coolapk.market", market.getPackage());
            assertEquals("market://details?id=com.galvano.shuiyin", market.getDataString());
            OpenResourceActivity o = open(a, R.id.tv_openresource, OpenResourceActivity.class).get();
            // The first row of the open-source list opens the fastjson project page.
            Harness.tapItem(o.findViewById(R.id.rcv_openresouse), 0, false);
            assertEquals("https://github.com/alibaba/fastjson", shadowOf(o).getNextStartedActivity().getDataString());
        } finally {
            server.stop(0);
        }
    }

    // Mistake: the update file missing, then the server down; no market installed
    @Test
    public void aboutUpdateFailsAndNoMarket() throws Exception {
        MainActivity m = settings();
        // The server is up but its tree is empty, so the ini request finds no file.
        HttpsServer server = Harness.serve(Files.createTempDirectory("hosts").toFile());
        try {
            AboutActivity a = open(m, R.id.setting_aboutus, AboutActivity.class).get();
            Harness.until(() -> a.checkUpdateView.getText().toString().equals("检查更新失败"));
            // The failed fetch must leave no VersionCheck.ini in files/.
            assertFalse(new File(a.getFilesDir(), "VersionCheck.ini").exists());
            a.checkUpdateView.performClick();
            // With no com.coolapk.market installed, the click shows a toast instead of starting
            // the store.
            assertEquals("您木有安装酷安", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
        // Second visit after the server stopped: the fetch now fails on connection, with the same
        // label.
        AboutActivity b = open(m, R.id.setting_aboutus, AboutActivity.class).get();
        Harness.until(() -> b.checkUpdateView.getText().toString().equals("检查更新失败"));
        // each visit's checking thread ends with its check
        Harness.until(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith(AboutActivity.class.getName())));
    }

    // Rule: only a newer version code on the server is offered
    @Test
    public void updateCheckComparesVersionCodes() throws Exception {
        // Iteration i serves versionCode + 1 - i, that is one newer, equal, and one older; only
        // the newer version shows the update text.
        String[] expected = {"发现新版本，去酷安获取更新", "已是最新版，去酷安逛逛", "已是最新版，去酷安逛逛"};
        for (int i = 0; i < 3; i++) {
            HttpsServer server = Harness.serve(ini("{\"LastVersionCode\":" + (MyApplication.versionCode + 1 - i) + ",\"UpdateLog\":\"x\"}"));
            try {
                // Built directly rather than from settings, since only the update label is
                // checked.
                AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
                // Waits for any label other than the initial one, then checks which label it is.
                Harness.until(() -> !a.checkUpdateView.getText().toString().equals("检查更新"));
                assertEquals(expected[i], a.checkUpdateView.getText().toString());
            } finally {
                server.stop(0);
            }
        }
    }

    // Rules: the em units that place the time text, the name shown for a picked font
    @Test
    public void emUnitsAndFontName() throws Exception {
        // 540 of a 1080 span gives 2000 em units. The next line shows the conversion is
        // proportional both ways: 300 of 1000 mapped onto 2000 gives 600.
        assertEquals(2000f, UnitConverter.toEm(540, 1080), 0.01f);
        assertEquals(600f, UnitConverter.fromEm(UnitConverter.toEm(300, 1000), 2000), 0.01f);
        FontNameTable t = new FontNameTable();
        // Reads the bold DejaVu file's name table, whose preferred name includes the style.
        t.load(FONTS + "DejaVuSans-Bold.ttf");
        assertEquals("DejaVu Sans Bold", t.getPreferredName());
    }

    @Test
    public void privacyAndTermsOpenLocalPages() throws Exception {
        MainActivity m = settings();
        String[] pages = {"privacy", "term"};
        String[] titles = {"隐私政策", "用户协议"};
        int[] rows = {R.id.setting_privacy, R.id.setting_term};
        for (int i = 0; i < 2; i++) {
            PrivacyActivity p = open(m, rows[i], PrivacyActivity.class).get();
            WebView web = p.findViewById(R.id.webView);
            // Each row loads its asset page in the WebView, read back from the shadow's last
            // loaded URL.
            assertEquals("file:///android_asset/" + pages[i] + ".html", shadowOf(web).getLastLoadedUrl());
            assertEquals(titles[i], ((TitleBar) p.findViewById(R.id.titleBar)).titleView.getText().toString());
            // Reading one byte proves the asset exists and is not empty.
            assertTrue(p.getAssets().open(pages[i] + ".html").read() != -1);
        }
    }

    private static MainActivity settings() {
        // Starts the app, selects the dashboard tab and idles so the settings rows are shown
        // before the caller clicks them.
        MainActivity m = Harness.start();
        m.findViewById(R.id.navigation_dashboard).performClick();
        Harness.idle();
        return m;
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> type) {
        // Click, then idle so the start request is recorded before Harness.open builds from it.
        from.findViewById(id).performClick();
        Harness.idle();
        return Harness.open(from, type);
    }

    private static void install(String pkg) throws Exception {
        // A bare package, a Main activity and a MAIN/LAUNCHER filter are registered, enough for a
        // launch-intent lookup by package name.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(Harness.app().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    private static File ini(String json) throws Exception {
        File root = Files.createTempDirectory("hosts").toFile();
        File file = new File(root, INI);
        file.getParentFile().mkdirs();
        // Writes the JSON at INI under a fresh temp root and returns that root for Harness.serve.
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        return root;
    }
}
