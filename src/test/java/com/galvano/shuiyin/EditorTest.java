/*
 * Robolectric tests for the watermark placement editor (WmEditActivity), its parameter form and
 * JSON tab (WmEditJsonActivity) and the splice screen, all driven through real clicks and
 * synthetic touches. Each test starts from openEditor, which writes one 200x100 watermark a.png
 * with a config.txt entry, launches the app through Harness and opens the editor from the
 * watermark list. Results are read back two ways: box() finds where the watermark is drawn by
 * scanning opaque pixels of the sticker layer, and entry() parses the a.png entry from config.txt.
 * Each check therefore compares what is shown with what is stored.
 */
package com.galvano.shuiyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.storage.SettingsPrefs;
import app.storage.WmModelJson;
import com.galvano.shuiyin.bean.WmButtonBean;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    // Demo picture swap, position button, drag, pinch; 参数编辑 asks first; the check button saves
    @Test
    public void editorPlacesAndSaves() throws Exception {
        WmEditActivity ed = openEditor(640);
        // The expected boxes fit a 640x480 entry drawn at half scale: the 40/20 margins become
        // 20/10 px, and the 200x100 watermark becomes 100x50.
        assertEquals(new Rect(20, 10, 120, 60), box(ed));
        // The second title-bar button swaps the demo background, which the next assertion checks
        // by comparing drawable constant states.
        ed.findViewById(R.id.ib_titlebar_right2).performClick();
        ImageView iv = ed.findViewById(R.id.iv_edit);
        assertEquals(ContextCompat.getDrawable(ed, R.drawable.editdemolight).getConstantState(),
                iv.getDrawable().getConstantState());
        ed.findViewById(R.id.ib_wmedit_br).performClick();
        // Bottom-right in a 320x240 area at half scale: the right edge is 320-20=300 and the
        // bottom is 240-10=230.
        assertEquals(new Rect(200, 180, 300, 230), box(ed));
        View sv = ed.findViewById(R.id.sl_time_wm_set_font);
        // Dragging from (250,205) to (200,195) moves the finger by (-50,-10), so the box moves
        // from (200,180) to (150,170).
        Harness.touch(sv, MotionEvent.ACTION_DOWN, 250, 205);
        Harness.touch(sv, MotionEvent.ACTION_MOVE, 200, 195);
        Harness.touch(sv, MotionEvent.ACTION_UP, 200, 195);
        assertEquals(new Rect(150, 170, 250, 220), box(ed));
        Harness.touch(sv, MotionEvent.ACTION_DOWN, 200, 195);
        // Adds pointer index 1 by OR-ing the index into the action. The two fingers start 40 px
        // apart and the move spreads them to 50 px, a 1.25 zoom.
        Harness.touch(sv, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 200, 195, 240, 195);
        Harness.touch(sv, MotionEvent.ACTION_MOVE, 200, 195, 250, 195);
        Harness.touch(sv, MotionEvent.ACTION_UP, 200, 195);
        Harness.shot(ed, "wmedit");
        ed.findViewById(R.id.tv_wmedit_csbj).performClick();
        // The left button opens the form without storing anything, which is why the entry still
        // says width 640.
        Harness.click(ShadowDialog.getLatestDialog(), R.id.dialogtra_buttonleft);
        assertEquals(WmEditJsonActivity.class.getName(),
                shadowOf(ed).getNextStartedActivity().getComponent().getClassName());
        assertEquals(640, entry().getWidth());
        ed.findViewById(R.id.ib_titlebar_right).performClick();
        // The numbers fit a 1.25 zoom about the box centre. The picture size shrinks to
        // 640/1.25=512 by 480/1.25=384, and the 57.5 px and 13.75 px view margins divided by the
        // scale 320/512 give 92 and 22. The location stays 2, bottom-right.
        assertEquals("已保存：\n右边距92\n下边距22\n原图宽（长边）512\n原图高（短边）384",
                ShadowToast.getTextOfLatestToast());
        assertButton(entry(), 512, 384, 92, 22, 2);
        assertTrue(ed.isFinishing());
    }

    // Mistake: a config entry with width 0 shows the config error and leaves
    @Test
    public void editorRejectsBadConfig() throws Exception {
        // A width of 0 makes the entry invalid, so the editor shows its error dialog instead of
        // the placement screen.
        WmEditActivity ed = openEditor(0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("配置文件有误，请检查后重试", ((TextView) d.findViewById(R.id.dialogtra_msg)).getText().toString());
        Harness.click(d, R.id.dialogtra_buttonright);
        assertTrue(ed.isFinishing());
    }

    // Rule: every position button places the watermark so that saving gives back the same margins
    @Test
    public void positionsRoundTrip() throws Exception {
        WmEditActivity ed = openEditor(640);
        // The ids are listed in location order, so an array index equals the stored location code
        // (0 top-left … 8 bottom-centre).
        int[] ids = {R.id.ib_wmedit_tl, R.id.ib_wmedit_tr, R.id.ib_wmedit_br, R.id.ib_wmedit_bl, R.id.ib_wmedit_center,
                R.id.ib_wmedit_lc, R.id.ib_wmedit_tc, R.id.ib_wmedit_rc, R.id.ib_wmedit_bc};
        // Centred axes still shift by the margin: the centre box starts at (320-100)/2+20=130 and
        // (240-100/2)/2+10=105.
        Rect[] boxes = {new Rect(20, 10, 120, 60), new Rect(200, 10, 300, 60), new Rect(200, 180, 300, 230),
                new Rect(20, 180, 120, 230), new Rect(130, 105, 230, 155), new Rect(20, 105, 120, 155),
                new Rect(130, 10, 230, 60), new Rect(200, 105, 300, 155), new Rect(130, 180, 230, 230)};
        for (int loc = 0; loc < 9; loc++) {
            ed.findViewById(ids[loc]).performClick();
            assertEquals("location " + loc, boxes[loc], box(ed));
            ed.findViewById(R.id.tv_wmedit_csbj).performClick();
            // The right button of the 参数编辑 dialog stores the current placement before moving on,
            // so each location is written back with margins 40/20.
            Harness.click(ShadowDialog.getLatestDialog(), R.id.dialogtra_buttonright);
            assertButton(entry(), 640, 480, 40, 20, loc);
        }
    }

    // 参数编辑 form tab saves config.txt and the open editor follows
    @Test
    public void formSavesAndUpdatesEditor() throws Exception {
        WmEditActivity ed = openEditor(640);
        assertEquals(new Rect(20, 10, 120, 60), box(ed));
        WmEditJsonActivity js = openJson(ed);
        set(js, R.id.et_name_wmeditjson, "新名");
        set(js, R.id.et_width_wmeditjson, "1280");
        set(js, R.id.et_height_wmeditjson, "960");
        js.findViewById(R.id.et_location_wmeditjson).performClick();
        // Item 4 of the location list is the centre position.
        Harness.chooseInDialog(4);
        Harness.shot(js, "wmeditjson");
        js.findViewById(R.id.tv_save_wmeditjson).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(js.isFinishing());
        WmButtonBean b = entry();
        assertEquals("新名", b.getName());
        assertButton(b, 1280, 960, 40, 20, 4);
        // A 1280-wide picture puts the editor at quarter scale, so the box is 50x25 and centred
        // with offsets of 10/5 px. That gives (320-50)/2+10=145 and (240-25)/2+5=112.5, drawn from
        // 112.
        assertEquals(new Rect(145, 112, 195, 137), box(ed));
    }

    // Rule: the form rejects each bad field with its message and saves nothing
    @Test
    public void formChecks() throws Exception {
        WmEditJsonActivity js = openJson(openEditor(640));
        // This snapshot proves that none of the rejected saves below touched config.txt.
        String before = Harness.read(configFile());
        // Each row is a field id, a bad value and the expected toast. A blank name with one space
        // is rejected like an empty one, and a decimal margin counts as bad data.
        String[][] cases = {{"" + R.id.et_name_wmeditjson, " ", "名称不可为空"},
                {"" + R.id.et_filename_wmeditjson, "", "文件名不可为空"},
                {"" + R.id.et_width_wmeditjson, "0", "原图宽不可为0或负数"},
                {"" + R.id.et_height_wmeditjson, "-3", "原图高不可为0或负数"},
                {"" + R.id.et_paddingleft_wmeditjson, "1.5", "输入的数据有错误或为空"},
                {"" + R.id.et_paddingbottom_wmeditjson, "", "输入的数据有错误或为空"}};
        for (String[] c : cases) {
            TextView f = js.findViewById(Integer.parseInt(c[0]));
            CharSequence good = f.getText();
            f.setText(c[1]);
            js.findViewById(R.id.tv_save_wmeditjson).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // Putting the good text back leaves only one bad field per save, so each toast can be
            // tied to its field.
            f.setText(good);
        }
        assertFalse(js.isFinishing());
        assertEquals(before, Harness.read(configFile()));
    }

    // Mistake and rule: the JSON tab refuses malformed JSON, a changed file name and bad data, then saves
    @Test
    public void jsonChecks() throws Exception {
        WmEditJsonActivity js = openJson(openEditor(640));
        // Switches to the JSON tab; the idle lets the tab fill its text before it is read.
        js.findViewById(R.id.tv_ddbj).performClick();
        Harness.idle();
        TextView t = js.findViewById(R.id.et_dtjson_wmeditjson);
        String json = t.getText().toString();
        String before = Harness.read(configFile());
        // The replacements assume the tab shows the entry compactly, with no space after colons.
        // The regex removes the filename pair together with its trailing comma, so the JSON stays
        // well formed while the name is missing.
        String[][] cases = {{"{\"name\":", "Json格式错误"}, {" ", "Json格式错误"},
                {json.replace("a.png", "b.png"), "filename被更改，无法保存"},
                {json.replaceAll("\"filename\":\"a.png\",?", ""), "filename被更改，无法保存"},
                {json.replace("\"width\":640", "\"width\":0"), "数据有错误，无法保存"}};
        for (String[] c : cases) {
            t.setText(c[0]);
            js.findViewById(R.id.tv_save_ddbj_wmeditjson).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(js.isFinishing());
        assertEquals(before, Harness.read(configFile()));
        // Changing only a margin keeps the file name and data valid, so this save succeeds and
        // closes the screen.
        t.setText(json.replace("\"paddingLeft\":40", "\"paddingLeft\":7"));
        js.findViewById(R.id.tv_save_ddbj_wmeditjson).performClick();
        assertTrue(js.isFinishing());
        assertButton(entry(), 640, 480, 7, 20, 0);
    }

    // The editor's switch opens the splice screen, whose switch stores mode Default and goes back
    @Test
    public void spliceAndBack() throws Exception {
        WmEditActivity ed = openEditor(640);
        ed.findViewById(R.id.tvWmEditSwitchToSplice).performClick();
        // The switch finishes the editor and starts the splice screen instead.
        assertTrue(ed.isFinishing());
        WmEditSpliceActivity sp = Harness.open(ed, WmEditSpliceActivity.class).get();
        ImageView wm = sp.findViewById(R.id.ivWm);
        // The watermark image loads in the background, so the looper is pumped until it is set.
        Harness.until(() -> wm.getDrawable() != null);
        Harness.shot(sp, "wmeditsplice");
        sp.findViewById(R.id.tvWmEditSwitchToSplice).performClick();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // The splice switch stores mode "Default" in the entry before going back to the editor.
        assertEquals("Default", entry().getMode());
        assertTrue(sp.isFinishing());
        WmEditActivity ed2 = Harness.open(sp, WmEditActivity.class).get();
        // The placement is unchanged after the round trip, still at the top-left.
        assertEquals(new Rect(20, 10, 120, 60), box(ed2));
    }

    // Mistake: a broken config.txt makes the splice switch toast, and it still goes back
    @Test
    public void spliceBadConfig() throws Exception {
        WmEditActivity ed = openEditor(640);
        ed.findViewById(R.id.tvWmEditSwitchToSplice).performClick();
        WmEditSpliceActivity sp = Harness.open(ed, WmEditSpliceActivity.class).get();
        // config.txt is corrupted only after the splice screen has opened, so the failure comes
        // from the save and not from loading.
        Files.write(configFile().toPath(), "{broken".getBytes(StandardCharsets.UTF_8));
        sp.findViewById(R.id.tvWmEditSwitchToSplice).performClick();
        assertEquals("保存失败,请检查配置文件", ShadowToast.getTextOfLatestToast());
        // Even after the failed save, the editor is started again.
        assertEquals(WmEditActivity.class.getName(),
                shadowOf(sp).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * %d takes the width, so openEditor(0) yields an invalid entry; every other field stays fixed
     * at 480 high, margins 40/20 and location 0.
     */
    private static final String CONFIG =
            "{\"model\":[{\"filename\":\"a.png\",\"height\":480,\"location\":0,\"name\":\"机型\","
            + "\"paddingBottom\":20,\"paddingLeft\":40,\"width\":%d}]}";

    /** Writes a.png (200x100) and its config entry (WIDTH x 480, margins 40/20, top-left), opens 设置位置大小. */
    private static WmEditActivity openEditor(int width) throws Exception {
        // A null category writes into the app folder itself. configFile later reads from the
        // current category folder, so the tests rely on the two being the same after a fresh
        // start.
        File dir = Harness.watermarks(null, "a.png");
        Files.write(new File(dir, "config.txt").toPath(),
                String.format(CONFIG, width).getBytes(StandardCharsets.UTF_8));
        MainActivity main = Harness.start();
        // Taps the first watermark tile; item 2 of the dialog that opens leads to the editor.
        Harness.tapItem(main.findViewById(R.id.other_rcv), 0, false);
        Harness.chooseInDialog(2);
        return Harness.open(main, WmEditActivity.class).get();
    }

    private static WmEditJsonActivity openJson(WmEditActivity ed) {
        ed.findViewById(R.id.tv_wmedit_csbj).performClick();
        return Harness.open(ed, WmEditJsonActivity.class).get();
    }

    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static File configFile() {
        return new File(SettingsPrefs.getOutputSubFolder(Harness.app()), "config.txt");
    }

    private static WmButtonBean entry() throws Exception {
        return WmModelJson.findModelButton(Harness.read(configFile()), "a.png");
    }

    /**
     * Both sides are built into one string, so a failing check shows every field at once.
     */
    private static void assertButton(WmButtonBean b, int w, int h, int left, int bottom, int loc) {
        assertEquals(w + "x" + h + " " + left + "/" + bottom + " @" + loc, b.getWidth() + "x" + b.getHeight()
                + " " + b.getPaddingLeft() + "/" + b.getPaddingBottom() + " @" + b.getLocation());
    }

    /** The bounds of the watermark as drawn on the sticker layer, inside its selection outline. */
    private static Rect box(Activity a) {
        // Runs main-looper tasks due within the next 100 ms, so pending layout and drawing have
        // happened before the pixels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View v = a.findViewById(R.id.sl_time_wm_set_font);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The rectangle starts inverted (left at the width, right at 0), so the first opaque pixel
        // pulls left and top down to it and later pixels push right and bottom out.
        Rect r = new Rect(b.getWidth(), b.getHeight(), 0, 0);
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // The threshold 0x80 counts only mostly opaque pixels, leaving faint edge pixels
                // out.
                if (Color.alpha(b.getPixel(x, y)) > 0x80) {
                    r.union(x, y);
                }
            }
        }
        // Adding 1 to left and top steps inside the one-pixel outline, while the inclusive right
        // and bottom outline coordinates serve as the exclusive bounds of the inside. For example,
        // an outline at x=19 and x=120 gives left 20 and right 120.
        return new Rect(r.left + 1, r.top + 1, r.right, r.bottom);
    }
}
