/*
 * Drives the main screen's overflow menu end to end under Robolectric, then checks the storage
 * helpers directly. Menu tests start MainActivity through Harness, often after seeding watermark
 * images. They pick an entry by its visible title, answer dialogs and picker results by hand, and
 * assert on toasts, files on disk and the fragment's adapters. The zip import and backup tests
 * share pickZip and backup, which walk the confirmation dialog and capture the started-for-result
 * intent with its request code. The rule tests at the end call WmModelJson, ZipUtils and FileUtils
 * without any menu.
 */
package com.galvano.shuiyin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.galvano.shuiyin.bean.WmButtonBean;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.exception.WatermarkException;
import app.storage.FileUtils;
import app.storage.SettingsPrefs;
import app.storage.WmModelJson;
import app.storage.ZipUtils;

/** The overflow menu of the main screen and the storage rules behind it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    // 刷新: the image cache is cleared and a watermark added on disk shows.
    @Test
    public void refreshShowsNewFile() throws Exception {
        // Only a.png exists at start, so the count of 1 here shows that the later count of 2 comes
        // from the refresh and not from the first load.
        Harness.watermarks(null, "a.png");
        MainActivity m = Harness.start();
        assertEquals(1, m.otherFragment.picAdapter.getItemCount());
        // b.png is added after the screen is up, so it can appear only once the refresh re-lists
        // the folder.
        Harness.watermarks(null, "b.png");
        // A fake entry in the image_manager_disk_cache folder under the cache dir; its absence
        // afterwards is the evidence that the refresh cleared that cache.
        File stale = new File(m.getCacheDir(), "image_manager_disk_cache/stale.0");
        stale.getParentFile().mkdirs();
        Files.write(stale.toPath(), new byte[]{1});
        Harness.menu(m, "刷新");
        Harness.until(() -> "刷新完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, m.otherFragment.picAdapter.getItemCount());
        assertFalse(stale.exists());
    }

    // 导入水印: the picked photo is copied into the current category.
    @Test
    public void importWatermarkFromPicker() throws Exception {
        MainActivity m = Harness.start();
        // The picker lists this 300 by 200 image; the width of 300 is checked on the copy later,
        // to show the whole image was written.
        Harness.photo("p.jpg", 300, 200, Color.BLUE);
        Harness.menu(m, "导入水印");
        // The request code 658 must match what MainActivity handles when the picker result comes
        // back.
        ShadowActivity.IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(658, r.requestCode);
        // The picker is built from the captured intent so its own grid and confirm control can be
        // driven.
        MatisseActivity pick = Robolectric.buildActivity(MatisseActivity.class, r.intent).setup().get();
        // Views are reached by position, with the grid as child 0 and the confirm control as child
        // 1 of the content root's first child, so any picker layout change breaks these indices.
        ViewGroup root = (ViewGroup) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(0)).performItemClick(null, 0, 0);
        root.getChildAt(1).performClick();
        // The picker's own result code and data are handed to MainActivity, so the copy runs on
        // exactly what the picker produced.
        shadowOf(m).receiveResult(r.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The copy is expected in the current category folder from SettingsPrefs, under the picked
        // file's name.
        File f = new File(SettingsPrefs.getOutputSubFolder(m), "p.jpg");
        Harness.until(() -> "加载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(300, android.graphics.BitmapFactory.decodeFile(f.getPath()).getWidth());
        assertEquals(1, m.otherFragment.picAdapter.getItemCount());
    }

    // Mistake: the picker is left with back; nothing is copied.
    @Test
    public void importWatermarkCancelled() {
        Harness.watermarks(null, "a.png");
        MainActivity m = Harness.start();
        Harness.menu(m, "导入水印");
        Intent i = shadowOf(m).getNextStartedActivity();
        shadowOf(m).receiveResult(i, Activity.RESULT_CANCELED, null);
        Harness.idle();
        // Still only a.png: a cancelled result must add no file.
        assertEquals(1, FileUtils.listImageFiles(SettingsPrefs.getOutputSubFolder(m)).size());
        assertFalse(ShadowToast.showedToast("加载完成"));
    }

    // 从Zip导入: warning, pick (630), the app folder is emptied and the zip unpacked into it.
    @Test
    public void importZip() throws Exception {
        Harness.watermarks(null, "old.png");
        MainActivity m = Harness.start();
        File z = new File(m.getCacheDir(), "in.zip");
        // One entry in a sub-folder and one at the top, so both a new category and a top-level
        // image are expected after import.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(z))) {
            for (String n : new String[]{"cat/a.png", "b.png"}) {
                out.putNextEntry(new ZipEntry(n));
                // Each entry is a 20 by 10 green PNG written straight into the zip stream.
                Harness.image(20, 10, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 95, out);
            }
        }
        pickZip(m, Uri.fromFile(z));
        File app = new File(SettingsPrefs.getAppFolder(m));
        // Waits for the unpacked cat folder to show in the folder adapter, which means the import
        // finished and the list was rebuilt.
        Harness.until(() -> m.otherFragment.folderAdapter.containsPath(new File(app, "cat").getPath()));
        assertEquals("加载完成", ShadowToast.getTextOfLatestToast());
        // old.png was there before the import; its absence shows the folder was emptied first.
        assertFalse(new File(app, "old.png").exists());
        assertTrue(new File(app, "cat/a.png").isFile());
        // Of the two unpacked images only one is counted, as they sit in different folders.
        assertEquals(1, m.otherFragment.picAdapter.getItemCount());
    }

    // Mistake: the picked file is no zip; the app says so.
    @Test
    public void importZipNotAZip() throws Exception {
        MainActivity m = Harness.start();
        File z = new File(m.getCacheDir(), "notes.zip");
        // Plain text under a .zip name, so the failure can come only from the content, not the
        // extension.
        Files.write(z.toPath(), "not a zip".getBytes());
        pickZip(m, Uri.fromFile(z));
        Harness.until(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // 备份到Zip: the app folder is zipped and saved where the user picks (659).
    @Test
    public void backupZip() throws Exception {
        Harness.watermarks(null, "a.png");
        Harness.watermarks("cat", "b.png");
        MainActivity m = Harness.start();
        ShadowActivity.IntentForResult r = backup(m);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, r.intent.getAction());
        // getSaveFilePath is the zip MainActivity built in its own storage; the save picker is
        // asked to start at that file.
        File src = new File(m.getSaveFilePath());
        assertEquals(Uri.fromFile(src), r.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
        File t = new File(m.getCacheDir(), "picked.zip");
        // A file URI in the cache dir plays the target chosen in the save picker.
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(t)));
        Harness.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> names = new ArrayList<>();
        try (ZipFile zf = new ZipFile(t)) {
            zf.stream().forEach(e -> names.add(e.getName()));
        }
        // Entry order is not relied on, so names are sorted; entries are relative to the app
        // folder, with sub-folders as slash paths.
        Collections.sort(names);
        assertEquals(Arrays.asList("a.png", "cat/b.png"), names);
        // The zip in the app's storage is gone once it has been copied to the target.
        assertFalse(src.exists());
    }

    // Mistake: the save picker is cancelled; the zip stays in the app's files, nothing saved.
    @Test
    public void backupZipCancelled() throws Exception {
        Harness.watermarks(null, "a.png");
        MainActivity m = Harness.start();
        ShadowActivity.IntentForResult r = backup(m);
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        Harness.idle();
        // With the picker cancelled, the built zip is left at getSaveFilePath instead of being
        // deleted.
        assertTrue(new File(m.getSaveFilePath()).isFile());
        assertFalse(ShadowToast.showedToast("保存成功"));
    }

    // Mistake: the main screen is recreated while the save picker is open; the zip is still saved.
    @Test
    public void backupZipAfterRecreate() throws Exception {
        Harness.watermarks(null, "a.png");
        MainActivity m = Harness.start();
        ShadowActivity.IntentForResult r = backup(m);
        Bundle state = new Bundle();
        // Saving state and building a new activity from it mimics the screen being rebuilt while
        // the picker is open; the result goes to the new instance n, not m.
        m.onSaveInstanceState(state);
        MainActivity n = Robolectric.buildActivity(MainActivity.class, m.getIntent()).setup(state).get();
        File t = new File(n.getCacheDir(), "picked.zip");
        shadowOf(n).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(t)));
        Harness.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A non-empty target shows the new instance could still copy the zip.
        assertTrue(t.length() > 0);
    }

    // 重置配置文件 (over a broken config.txt): one default entry per image, then open it.
    @Test
    public void resetConfig() throws Exception {
        // Created as b.png then a.png, so the a-then-b order in the config shows that entries are
        // sorted by name.
        File dir = Harness.watermarks(null, "b.png", "a.png");
        File cfg = new File(dir, "config.txt");
        // Unparseable content shows the reset overwrites the file instead of reading it.
        Files.write(cfg.toPath(), "{broken".getBytes());
        MainActivity m = Harness.start();
        Harness.menu(m, "重置配置文件");
        // The right button confirms the reset; the same button id later answers the prompt to open
        // the file.
        Harness.click(ShadowDialog.getLatestDialog(), R.id.dialogtra_buttonright);
        Harness.until(() -> "文件创建完成，是否打开".equals(dialogMessage()));
        JSONArray model = JSON.parseObject(Harness.read(cfg)).getJSONArray("model");
        assertEquals(2, model.size());
        assertEquals("a.png", model.getJSONObject(0).getString("filename"));
        assertEquals("b.png", model.getJSONObject(1).getString("filename"));
        // Default values are checked on the second entry: name 机型, width 4000, location 3.
        assertEquals("机型", model.getJSONObject(1).getString("name"));
        assertEquals(4000, (int) model.getJSONObject(1).getInteger("width"));
        assertEquals(3, (int) model.getJSONObject(1).getInteger("location"));
        Harness.click(ShadowDialog.getLatestDialog(), R.id.dialogtra_buttonright);
        // Saying yes to the open prompt starts EditTxtActivity.
        assertEquals(EditTxtActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    // Mistake: on a fresh install the category folder is not made yet; an empty config is written.
    @Test
    public void resetConfigFreshInstall() throws Exception {
        MainActivity m = Harness.start();
        Harness.menu(m, "重置配置文件");
        Harness.click(ShadowDialog.getLatestDialog(), R.id.dialogtra_buttonright);
        Harness.until(() -> "文件创建完成，是否打开".equals(dialogMessage()));
        // config.txt is found in a category folder that did not exist before the reset, and its
        // model array is empty as there are no images.
        assertEquals(0, JSON.parseObject(Harness.read(new File(SettingsPrefs.getOutputSubFolder(m), "config.txt"))).getJSONArray("model").size());
    }

    // 打开配置文件: the editor shows config.txt; malformed JSON is refused, good JSON saved.
    @Test
    public void editConfig() throws Exception {
        File cfg = new File(Harness.watermarks(null, "a.png"), "config.txt");
        Files.write(cfg.toPath(), "{\"model\":[]}".getBytes());
        MainActivity m = Harness.start();
        Harness.menu(m, "打开配置文件");
        EditTxtActivity e = Harness.open(m, EditTxtActivity.class).get();
        assertEquals("{\"model\":[]}", e.editText.getText().toString());
        // Truncated JSON with the array and object left open.
        e.editText.setText("{\"model\":[{\"filename\":\"a.png\"");
        e.titleBar.rightButton.performClick();
        // The error toast uses the config_json_err string resource.
        assertEquals(m.getString(R.string.config_json_err), ShadowToast.getTextOfLatestToast());
        // A refused save keeps the editor open and leaves config.txt as it was.
        assertFalse(e.isFinishing());
        assertEquals("{\"model\":[]}", Harness.read(cfg));
        e.editText.setText("{\"model\":[{\"filename\":\"a.png\",\"width\":99}]}");
        e.titleBar.rightButton.performClick();
        assertTrue(e.isFinishing());
        // Reading back through WmModelJson checks that the saved text works as a config, not only
        // that it was written.
        assertEquals(99, WmModelJson.findModelButton(Harness.read(cfg), "a.png").getWidth());
    }

    // Mistake: no config.txt yet; the app says so and opens nothing.
    @Test
    public void editConfigMissing() {
        MainActivity m = Harness.start();
        Harness.menu(m, "打开配置文件");
        assertEquals("配置文件不存在", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started at all.
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    // 创建新分类: forbidden characters are dropped while typing, the folder is created and listed.
    @Test
    public void newCategory() {
        MainActivity m = Harness.start();
        Dialog d = newCategoryDialog(m, "新/分类");
        // The slash is dropped as typed; kept, it would split the name into a nested path.
        assertEquals("新分类", ((TextView) d.findViewById(R.id.et_dialogedit)).getText().toString());
        // Masking with TYPE_MASK_CLASS compares only the class bits, so variation and flag bits do
        // not affect the check.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((TextView) d.findViewById(R.id.et_dialogedit)).getInputType() & InputType.TYPE_MASK_CLASS);
        Harness.click(d, R.id.btn_dialogedit);
        assertTrue(ShadowToast.showedToast("创建成功"));
        File f = new File(SettingsPrefs.getAppFolder(m), "新分类");
        assertTrue(f.isDirectory());
        // The folder adapter is checked only after the refresh toast that follows creation.
        Harness.until(() -> "刷新完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(m.otherFragment.folderAdapter.containsPath(f.getPath()));
    }

    // Mistakes: an empty name and a name already taken are refused with a toast.
    @Test
    public void newCategoryEmptyOrTaken() {
        Harness.watermarks("分类", "a.png");
        MainActivity m = Harness.start();
        // Whitespace-only input counts as empty.
        Harness.click(newCategoryDialog(m, "  "), R.id.btn_dialogedit);
        assertEquals("没有输入内容", ShadowToast.getTextOfLatestToast());
        Harness.click(newCategoryDialog(m, "分类"), R.id.btn_dialogedit);
        assertEquals("已存在同名分类", ShadowToast.getTextOfLatestToast());
        // The existing folder still holds just a.png, so the refused name left it untouched.
        assertEquals(1, new File(SettingsPrefs.getAppFolder(m), "分类").list().length);
    }

    // Rules: config entries are replaced by file name, appended, found, removed; bad JSON is refused.
    @Test
    public void ruleWmModelJson() throws Exception {
        // An empty string is accepted; the first save builds the model array.
        String j = WmModelJson.saveModelButton("", bean("a.png", 10));
        j = WmModelJson.saveModelButton(j, bean("b.png", 20));
        // Saving a.png again replaces its entry, so the count stays 2 and its width becomes 30.
        j = WmModelJson.saveModelButton(j, bean("a.png", 30));
        assertEquals(2, JSON.parseObject(j).getJSONArray("model").size());
        assertEquals(30, WmModelJson.findModelButton(j, "a.png").getWidth());
        assertNull(WmModelJson.findModelButton(j, "c.png"));
        j = WmModelJson.removeModelButton(j, "a.png");
        assertNull(WmModelJson.findModelButton(j, "a.png"));
        assertEquals(20, WmModelJson.findModelButton(j, "b.png").getWidth());
        // Unclosed JSON and a null bean both throw WatermarkException instead of returning text.
        assertThrows(WatermarkException.class, () -> WmModelJson.saveModelButton("{\"model\":[", bean("a.png", 1)));
        assertThrows(WatermarkException.class, () -> WmModelJson.saveModelButton("{\"model\":[]}", null));
        // {} has no model array: find returns null, and save adds the array with the new entry.
        assertNull(WmModelJson.findModelButton("{}", "a.png"));
        assertEquals(5, WmModelJson.findModelButton(WmModelJson.saveModelButton("{}", bean("a.png", 5)), "a.png").getWidth());
    }

    // Rules: a zip of the app folder unpacks to the same tree (sub-folders, empty and Chinese names); no entry escapes.
    @Test
    public void ruleZipRoundTrip() throws Exception {
        File app = Harness.watermarks(null, "a.png");
        Harness.watermarks("分类", "b.png");
        // An empty folder with a Chinese name checks that empty directories survive the round
        // trip.
        new File(app, "空").mkdirs();
        File z = new File(Harness.app().getCacheDir(), "t.zip");
        // The one-element array lets the lambda set a flag; asserting it straight after zip
        // returns shows the callback ran before zip returned.
        boolean[] done = {false};
        ZipUtils.zip(app.getPath(), z.getPath(), () -> done[0] = true);
        assertTrue(done[0]);
        File out = new File(Harness.app().getCacheDir(), "out");
        ZipUtils.unzip(z.getPath(), out.getPath());
        String[] top = out.list();
        Arrays.sort(top);
        assertArrayEquals(new String[]{"a.png", "分类", "空"}, top);
        assertArrayEquals(Files.readAllBytes(new File(app, "分类/b.png").toPath()),
                Files.readAllBytes(new File(out, "分类/b.png").toPath()));
        // The empty folder comes back empty, not missing.
        assertEquals(0, new File(out, "空").list().length);
        File evil = new File(Harness.app().getCacheDir(), "evil.zip");
        try (ZipOutputStream o = new ZipOutputStream(new FileOutputStream(evil))) {
            // A name starting with ../ would resolve to the parent of the target folder.
            o.putNextEntry(new ZipEntry("../x.txt"));
            o.write(1);
        }
        File in = new File(Harness.app().getCacheDir(), "in");
        assertThrows(java.io.IOException.class, () -> ZipUtils.unzip(evil.getPath(), in.getPath()));
        // x.txt would land in the cache dir, the parent of in, had the entry been written.
        assertFalse(new File(Harness.app().getCacheDir(), "x.txt").exists());
    }

    // Rules: image listing (images only, by name), sub-folders, recursive delete.
    @Test
    public void ruleFileUtilsListAndDelete() throws Exception {
        File app = Harness.watermarks(null);
        // Images made out of order, next to a non-image config.txt and a sub-folder, to test
        // filtering and sorting.
        File d = Harness.watermarks("c", "b.png", "a.png");
        Files.write(new File(d, "config.txt").toPath(), "{}".getBytes());
        Harness.watermarks("c/sub", "z.png");
        assertEquals(Arrays.asList(new File(d, "a.png").getPath(), new File(d, "b.png").getPath()),
                FileUtils.listImageFiles(d.getPath()));
        // A missing folder gives null, not an empty list.
        assertNull(FileUtils.listImageFiles(new File(app, "none").getPath()));
        // Only direct children are listed: c/sub is not.
        assertEquals(Collections.singletonList(d.getPath()), FileUtils.listSubDirs(app.getPath()));
        assertTrue(FileUtils.deleteDir(d.getPath()));
        assertFalse(d.exists());
        // Deleting the folder a second time, once it is gone, returns false.
        assertFalse(FileUtils.deleteDir(d.getPath()));
    }

    // Rules: saveJson replaces the file and refuses bad JSON; copyUriToDir keeps the name and overwrites.
    @Test
    public void ruleFileUtilsSaveAndCopy() throws Exception {
        String p = new File(Harness.app().getFilesDir(), "w/config.txt").getPath();
        // The test does not create w, so saveJson makes the parent folder.
        FileUtils.saveJson("{\"model\":[{\"filename\":\"a.png\"}]}", p);
        FileUtils.saveJson("{\"x\":1}", p);
        assertEquals(1, (int) JSON.parseObject(Harness.read(new File(p))).getInteger("x"));
        // A size of 1 shows the first content was replaced, not merged.
        assertEquals(1, JSON.parseObject(Harness.read(new File(p))).size());
        assertThrows(WatermarkException.class, () -> FileUtils.saveJson("{bad", p));
        // The refused write leaves the previous content in place.
        assertEquals(1, (int) JSON.parseObject(Harness.read(new File(p))).getInteger("x"));
        File src = new File(Harness.app().getCacheDir(), "s.png");
        File dir = new File(Harness.app().getFilesDir(), "to");
        Files.write(src.toPath(), new byte[]{1, 2, 3});
        FileUtils.copyUriToDir(Harness.app(), Uri.fromFile(src), dir.getPath());
        Files.write(src.toPath(), new byte[]{4});
        // A second copy under the same name overwrites, so the file holds the single byte 4.
        FileUtils.copyUriToDir(Harness.app(), Uri.fromFile(src), dir.getPath());
        assertArrayEquals(new byte[]{4}, Files.readAllBytes(new File(dir, "s.png").toPath()));
    }

    /**
     * Only the file name and width vary between tests; the other constructor arguments are fixed.
     */
    private static WmButtonBean bean(String file, int width) {
        return new WmButtonBean("n", file, width, 10, 0, 0, 4);
    }

    /**
     * Walks the import path: menu entry, the clear-all warning, its confirm button, then the
     * picker started with request code 630, whose result is returned as RESULT_OK with the zip as
     * data.
     */
    private static void pickZip(MainActivity m, Uri zip) {
        Harness.menu(m, "从Zip导入");
        assertEquals("会清空所有水印再导入，是否继续", dialogMessage());
        Harness.click(ShadowDialog.getLatestDialog(), R.id.dialogtra_buttonright);
        ShadowActivity.IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(630, r.requestCode);
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(zip));
    }

    /**
     * Confirms the backup dialog and then waits for both the started-for-result intent and the
     * toast before returning, so callers get a built zip and an open picker with request code 659.
     */
    private static ShadowActivity.IntentForResult backup(MainActivity m) {
        Harness.menu(m, "备份到Zip");
        Harness.click(ShadowDialog.getLatestDialog(), R.id.dialogtra_buttonright);
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes the intent it returns, so it is kept in the
        // array cell the lambda can write to.
        Harness.until(() -> (r[0] = shadowOf(m).getNextStartedActivityForResult()) != null);
        Harness.until(() -> ShadowToast.showedToast("创建成功，请选择保存目录"));
        assertEquals(659, r[0].requestCode);
        return r[0];
    }

    /**
     * Opens the create-category dialog and types into its field without confirming, so callers can
     * inspect the text or click.
     */
    private static Dialog newCategoryDialog(MainActivity m, String typed) {
        Harness.menu(m, "创建新分类");
        Dialog d = ShadowDialog.getLatestDialog();
        Harness.type(d.findViewById(R.id.et_dialogedit), typed);
        return d;
    }

    /**
     * Returns null when no dialog is shown or it has no message view, so it can be polled before
     * the dialog appears.
     */
    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(R.id.dialogtra_msg);
        return t == null ? null : t.getText().toString();
    }
}
