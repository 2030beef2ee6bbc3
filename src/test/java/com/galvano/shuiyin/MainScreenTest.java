/*
 * Robolectric tests for the launch screen and the main screen. The launch tests cover the privacy
 * dialog, the permission result and the defaults stored on first launch. The main-screen tests
 * cover the watermark page and its category strip, the title-bar buttons and overflow menu, the
 * tutorial that loads pictures over HTTPS, and renaming or deleting categories. Each test prepares
 * folders and files through Harness, starts the app through Harness.start, which answers the
 * dialogs and grants permissions, and then checks views, stored settings and the file system.
 * Helpers at the end wrap the long-press menu, the strip toggle and reading list contents.
 */
package com.galvano.shuiyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.fragments.BaseFragment;
import app.fragments.OtherFragment;
import app.storage.FileUtils;
import app.storage.SettingsPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * Gives each test a fresh directory that is removed afterwards; emptyHintOpensTutorial serves
     * its pictures from it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** 授权 and granting store the first-launch defaults and open MainActivity. */
    @Test
    public void launch() {
        MainActivity m = Harness.start();
        assertTrue(m.findViewById(R.id.navigation).isShown());
        // Checks the defaults stored on first launch: run type on and EXIF saving off.
        assertTrue(SettingsPrefs.isRunType(m));
        assertFalse(SettingsPrefs.isSaveExif(m));
        // a fragment not yet attached falls back to the running application
        assertEquals(m.getFilesDir(), new BaseFragment().getContext().getFilesDir());
    }

    /** Mistakes: 取消 finishes without MainActivity; a denial shows the exit dialog. */
    @Test
    public void cancelAndDenial() {
        LoadActivity a = Harness.load();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策", text(d, R.id.dialogtra_title));
        Harness.click(d, R.id.dialogtra_buttonleft);
        assertTrue(a.isFinishing());
        // Cancelling the privacy dialog must not start any activity.
        assertNull(shadowOf(a).getNextStartedActivity());

        LoadActivity b = Harness.load();
        Harness.click(ShadowDialog.getLatestDialog(), R.id.dialogtra_buttonright);
        ShadowActivity.PermissionsRequest r = shadowOf(b).getLastRequestedPermission();
        // A new int array is all zeros, the value of PERMISSION_GRANTED, so only the last
        // requested permission is denied.
        int[] res = new int[r.requestedPermissions.length];
        res[res.length - 1] = PackageManager.PERMISSION_DENIED;
        // Drains the intent queue so the null check at the end sees only what the denial itself
        // starts.
        shadowOf(b).getNextStartedActivity();
        b.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, res);
        Dialog e = ShadowDialog.getLatestDialog();
        assertEquals("权限设置", text(e, R.id.dialogtra_title));
        Harness.click(e, R.id.dialogtra_buttonright);
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    /** Rules: defaults are stored once only; with permissions held the launch goes straight on. */
    @Test
    public void defaultsOnlyOnce() {
        MainActivity m = Harness.start();
        // Changes a setting after the first launch, so a second launch that wrote the defaults
        // again would turn it back off.
        SettingsPrefs.setSaveExif(m, true);
        Dialog d = ShadowDialog.getLatestDialog();
        LoadActivity a = Harness.load();
        // The same latest dialog means the second launch showed no privacy dialog of its own.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertTrue(SettingsPrefs.isSaveExif(m));
    }

    /** The two pages and the navigation, the category strip, the watermarks in tiles of the saved colour. */
    @Test
    public void mainScreen() {
        // The colour is set before start, so the tiles read it when the page first loads.
        SettingsPrefs.setTileColor(Harness.app(), Color.BLUE);
        // The files are written b before a, to show that the list comes out sorted.
        File root = Harness.watermarks(null, "b.png", "a.png");
        File cat = Harness.watermarks("风景", "x.png");
        MainActivity m = Harness.start();
        OtherFragment f = m.otherFragment;
        // The category folder is listed before the app folder itself, which is labelled 根目录.
        assertEquals(Arrays.asList(cat.getPath(), root.getPath()), f.folderAdapter.items);
        assertEquals("风景", label(f.folderRecycler, 0));
        assertEquals("根目录", label(f.folderRecycler, 1));
        assertEquals(Arrays.asList(root + "/a.png", root + "/b.png"), pics(f));
        assertEquals(View.GONE, f.emptyLayout.getVisibility());
        ImageView iv = f.picRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_other_rcv_item);
        // The tile image loads in the background, so the looper is pumped until it is set and laid
        // out.
        Harness.until(() -> iv.getDrawable() != null && iv.getWidth() > 0);
        Bitmap b = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
        iv.draw(new Canvas(b));
        // The corner pixel shows the tile background in the saved colour, and the centre shows the
        // red watermark.
        assertEquals(Color.BLUE, b.getPixel(2, 2));
        assertEquals(Color.RED, b.getPixel(iv.getWidth() / 2, iv.getHeight() / 2));

        View bar1 = m.getTitleBar().rightButton, bar2 = m.getTitleBar().rightButtonTwo;
        assertTrue(bar1.isShown() && bar2.isShown());
        m.findViewById(R.id.navigation_dashboard).performClick();
        Harness.idle();
        assertTrue(m.findViewById(R.id.setting_aboutus).isShown());
        // The settings page hides both title-bar buttons; going back to the watermark page shows
        // them again.
        assertFalse(bar1.isShown() || bar2.isShown());
        m.findViewById(R.id.navigation_other).performClick();
        Harness.idle();
        assertTrue(f.picRecycler.isShown() && bar1.isShown() && bar2.isShown());
    }

    /** An empty category shows the hint; its link opens the tutorial with three pictures from the web. */
    @Test
    public void emptyHintOpensTutorial() throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        // Files are laid out as host/path under the temporary root, which is what the server from
        // Harness.serve maps requests to.
        File dir = new File(tmp.getRoot(), "repo.example/watermark/raw/master/something");
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            // Three 60x40 JPEGs named course1 to course3, each a different solid colour, so each
            // page can be matched to its file.
            Harness.write(new File(dir, "course" + (i + 1) + ".jpg"), Harness.image(60, 40, colors[i]), Bitmap.CompressFormat.JPEG);
        }
        HttpsServer s = Harness.serve(tmp.getRoot());
        try {
            ShowCourceActivity c = tutorial();
            assertEquals(3, c.viewPager.getAdapter().getCount());
            assertEquals(3, c.bannerIndicator.getChildCount());
            // The indicator ends on 2 because tutorial() pages through to the last page.
            assertEquals(2, c.bannerIndicator.position);
            ImageView[] ivs = {c.firstCourseImage, c.secondCourseImage, c.thirdCourseImage};
            Harness.until(() -> ivs[0].getDrawable() != null && ivs[1].getDrawable() != null && ivs[2].getDrawable() != null);
            for (int i = 0; i < 3; i++) {
                Bitmap b = ((BitmapDrawable) ivs[i].getDrawable()).getBitmap();
                // JPEG compression shifts colours slightly, so they are compared within a
                // tolerance rather than exactly.
                assertTrue(near(colors[i], b.getPixel(b.getWidth() / 2, b.getHeight() / 2)));
            }
        } finally {
            // Stopping the server frees port 443 for later tests, which serve retries while the
            // port is held.
            s.stop(0);
        }
    }

    /** Mistake: with the web host unreachable the tutorial pages show the failure image. */
    @Test
    public void tutorialOffline() {
        // No server is started here, so every image request fails.
        ShowCourceActivity c = tutorial();
        Bitmap fail = ((BitmapDrawable) c.getDrawable(R.drawable.ic_pic_load_failed)).getBitmap();
        ImageView[] ivs = {c.firstCourseImage, c.secondCourseImage, c.thirdCourseImage};
        Harness.until(() -> ivs[0].getDrawable() != null && ivs[1].getDrawable() != null && ivs[2].getDrawable() != null);
        for (ImageView iv : ivs) {
            // sameAs compares pixels, so each page must show exactly the failure drawable.
            assertTrue(((BitmapDrawable) iv.getDrawable()).getBitmap().sameAs(fail));
        }
    }

    /** The title bar's second button unfolds the category strip to 50dp and folds it again. */
    @Test
    public void foldStrip() {
        MainActivity m = Harness.start();
        RecyclerView s = m.otherFragment.folderRecycler;
        // The strip starts folded, at height 0.
        assertEquals(0, s.getHeight());
        toggle(m);
        // 50dp is converted with the device density so the check holds on any screen.
        int dp50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, m.getResources().getDisplayMetrics());
        assertEquals(dp50, s.getHeight());
        toggle(m);
        assertEquals(0, s.getHeight());
    }

    /** "+" opens the overflow menu; 使用帮助 closes it and shows the help dialog. */
    @Test
    public void help() {
        MainActivity m = Harness.start();
        Harness.menu(m, "使用帮助");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("使用帮助", text(d, R.id.dialogtra_title));
        Harness.click(d, R.id.dialogtra_buttonright);
        assertFalse(d.isShowing());
    }

    /** Rules: each menu label triggers its own action. */
    @Test
    public void menuOrder() {
        Harness.watermarks(null, "w.png");
        MainActivity m = Harness.start();
        // Each row pairs a menu label with the title or message of the dialog it opens. The check
        // accepts either field, since the confirmation dialogs place their text differently.
        String[][] cases = {{"从Zip导入", "会清空所有水印再导入，是否继续"}, {"备份到Zip", "备份水印"},
                {"重置配置文件", "将重置所有水印的位置大小参数，当配置文件出错时可尝试此选项，继续？"}};
        for (String[] c : cases) {
            Harness.menu(m, c[0]);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(c[1].equals(text(d, R.id.dialogtra_title)) || c[1].equals(text(d, R.id.dialogtra_msg)));
            // Closing the dialog keeps it from being mistaken for the next action's dialog.
            d.dismiss();
        }
        Harness.menu(m, "打开配置文件");
        // This test writes no config.txt, so opening it only shows a toast.
        assertEquals("配置文件不存在", ShadowToast.getTextOfLatestToast());
        Harness.menu(m, "创建新分类");
        assertEquals("请输入名称", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialogedit)).getHint().toString());
    }

    /** Tapping a category makes it current and loads its watermarks; an empty one shows the hint. */
    @Test
    public void tapCategory() {
        File b = Harness.watermarks("B", "b2.png", "b1.png");
        File e = Harness.watermarks("E");
        MainActivity m = Harness.start();
        OtherFragment f = m.otherFragment;
        // Unfolds the strip before tapping its items.
        toggle(m);
        // Items are found by path, so the test does not depend on the order of the categories.
        Harness.tapItem(f.folderRecycler, f.folderAdapter.items.indexOf(b.getPath()), false);
        // The tapped category becomes the stored output sub-folder.
        assertEquals(b.getPath(), SettingsPrefs.getOutputSubFolder(m));
        assertEquals(Arrays.asList(b + "/b1.png", b + "/b2.png"), pics(f));
        assertEquals(View.GONE, f.emptyLayout.getVisibility());
        Harness.tapItem(f.folderRecycler, f.folderAdapter.items.indexOf(e.getPath()), false);
        assertEquals(e.getPath(), SettingsPrefs.getOutputSubFolder(m));
        assertEquals(View.VISIBLE, f.emptyLayout.getVisibility());
        // An empty category hides the picture list and shows the hint instead.
        assertEquals(View.GONE, f.picRecycler.getVisibility());
    }

    /** Rules: a category lists its images sorted by name, other files skipped; the strip lists folders only. */
    @Test
    public void listingRules() throws Exception {
        File d = Harness.watermarks("C", "b.png", "a.png", "10.png");
        Files.write(new File(d, "config.txt").toPath(), "{}".getBytes());
        // fake.png has an image name but only one byte of content, config.txt is not an image, and
        // sub is a folder; none of them should be listed as images.
        Files.write(new File(d, "fake.png").toPath(), "x".getBytes());
        new File(d, "sub").mkdir();
        // "10.png" sorts before "a.png" because names compare as plain strings, where digits come
        // before letters.
        assertEquals(Arrays.asList(d + "/10.png", d + "/a.png", d + "/b.png"), FileUtils.listImageFiles(d.getPath()));
        // A missing folder gives null for images but an empty list for sub-folders.
        assertNull(FileUtils.listImageFiles(d + "/none"));
        assertEquals(Collections.singletonList(d + "/sub"), FileUtils.listSubDirs(d.getPath()));
        assertTrue(FileUtils.listSubDirs(d + "/none").isEmpty());
    }

    /** Long-press a category: rename (the current category follows), delete only after confirmation. */
    @Test
    public void renameAndDelete() {
        File a = Harness.watermarks("A", "a.png");
        MainActivity m = Harness.start();
        OtherFragment f = m.otherFragment;
        toggle(m);
        Harness.tapItem(f.folderRecycler, f.folderAdapter.items.indexOf(a.getPath()), false);
        EditText et = rename(f, a);
        // The rename field starts out filled with the current folder name.
        assertEquals("A", et.getText().toString());
        et.setText("");
        // Typing one key at a time lets the field filter each character as it arrives.
        Harness.type(et, "新名");
        Harness.click(ShadowDialog.getLatestDialog(), R.id.btn_dialogedit);
        File n = new File(a.getParent(), "新名");
        assertFalse(a.exists());
        assertTrue(new File(n, "a.png").isFile());
        // The current category follows the rename to the new path.
        assertEquals(n.getPath(), SettingsPrefs.getOutputSubFolder(m));
        assertEquals(Arrays.asList(n + "/a.png"), pics(f));

        String root = SettingsPrefs.getAppFolder(m);
        // The left button runs first and must keep the folder; the right button then deletes it.
        for (int button : new int[]{R.id.dialogtra_buttonleft, R.id.dialogtra_buttonright}) {
            Harness.tapItem(f.folderRecycler, f.folderAdapter.items.indexOf(n.getPath()), true);
            Harness.chooseInDialog(1);
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("删除该分类？", text(d, R.id.dialogtra_title));
            Harness.click(d, button);
            assertEquals(button == R.id.dialogtra_buttonleft, n.exists());
        }
        // After the delete only the app folder is left, and the current category falls back to it.
        assertEquals(Collections.singletonList(root), f.folderAdapter.items);
        assertEquals(root, SettingsPrefs.getOutputSubFolder(m));
    }

    /** Mistake: an empty new name is toasted and the category stays. */
    @Test
    public void emptyName() {
        File a = Harness.watermarks("A", "a.png");
        MainActivity m = Harness.start();
        // A name of spaces only counts as empty.
        rename(m.otherFragment, a).setText("  ");
        Harness.click(ShadowDialog.getLatestDialog(), R.id.btn_dialogedit);
        assertEquals("没有输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(a, "a.png").isFile());
    }

    /** Rules: forbidden characters and length in the name field, a name clash loses nothing, the app folder has no menu. */
    @Test
    public void renameRules() {
        File a = Harness.watermarks("A", "a.png");
        File b = Harness.watermarks("B", "b.png");
        MainActivity m = Harness.start();
        OtherFragment f = m.otherFragment;
        EditText et = rename(f, a);
        et.setText("");
        Harness.type(et, "x/y.z#（ab");
        // '/', '.', '#' and the full-width bracket are dropped. The trailing 'b' is lost too,
        // which fits a four-character limit, since "xyza" is already four characters.
        assertEquals("xyza", et.getText().toString());
        et.setText("");
        et.append("b/c");
        // An insert that contains a forbidden character is rejected as a whole, so nothing of
        // "b/c" remains.
        assertEquals("", et.getText().toString());
        Harness.type(et, "B");
        Harness.click(ShadowDialog.getLatestDialog(), R.id.btn_dialogedit);
        // Renaming A to the existing name B leaves the files of both folders in place.
        assertTrue(new File(a, "a.png").isFile() && new File(b, "b.png").isFile());

        Dialog d = ShadowDialog.getLatestDialog();
        Harness.tapItem(f.folderRecycler, f.folderAdapter.items.indexOf(SettingsPrefs.getAppFolder(m)), true);
        // A long press on the app folder opens no dialog, so the latest dialog is still the
        // earlier one.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    /**
     * Requires the app folder to have no watermarks so the empty hint is showing. Then it opens
     * the tutorial and visits all three pages so each page has started loading its picture.
     */
    private static ShowCourceActivity tutorial() {
        MainActivity m = Harness.start();
        OtherFragment f = m.otherFragment;
        assertEquals(View.VISIBLE, f.emptyLayout.getVisibility());
        f.emptyText.performClick();
        ShowCourceActivity c = Harness.open(m, ShowCourceActivity.class).get();
        for (int p = 0; p < 3; p++) {
            c.viewPager.setCurrentItem(p);
            settle();
        }
        return c;
    }

    /**
     * Item 0 of the long-press menu is rename; renameAndDelete uses item 1 for delete.
     */
    private static EditText rename(OtherFragment f, File folder) {
        Harness.tapItem(f.folderRecycler, f.folderAdapter.items.indexOf(folder.getPath()), true);
        Harness.chooseInDialog(0);
        return ShadowDialog.getLatestDialog().findViewById(R.id.et_dialogedit);
    }

    private static void toggle(MainActivity m) {
        m.getTitleBar().rightButtonTwo.performClick();
        settle();
    }

    /**
     * Runs main-looper tasks due within the next 500 ms, so delayed work started by a tap has
     * finished before anything is measured.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String label(RecyclerView rv, int pos) {
        return ((TextView) Harness.item(rv, pos).findViewById(R.id.tv_other_rcv_folder)).getText().toString();
    }

    /**
     * Reads the paths the picture adapter holds, in display order.
     */
    private static List<String> pics(OtherFragment f) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < f.picAdapter.getItemCount(); i++) {
            r.add(f.picAdapter.items.get(i).getPath());
        }
        return r;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * A tolerance below 16 per channel absorbs the colour drift of JPEG compression while still
     * telling red, green and blue apart.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 16 && Math.abs(Color.green(a) - Color.green(b)) < 16
                && Math.abs(Color.blue(a) - Color.blue(b)) < 16;
    }
}
