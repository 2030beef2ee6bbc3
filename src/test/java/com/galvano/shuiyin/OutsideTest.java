/*
 * Drives the app from outside its own screens under Robolectric. One path is an ACTION_SEND image
 * that resolves to ReceiveShareActivity and is saved into a watermark category folder. The other
 * is a crash on the main looper that must end on CrashInfoActivity. Each share test inserts a
 * media-store row holding encoded image bytes, opens the activity through the package manager,
 * types the JSON parameters and clicks save, then reads back the copied file and config.txt's
 * "model" array with fastjson. The Runner enables content-provider installation and clears the
 * default uncaught-exception handler before the app starts, and restores both after each test.
 */
package com.galvano.shuiyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import javax.imageio.ImageIO;

import app.storage.SettingsPrefs;

/** Entered from outside: another app sharing an image, the crash screen. */
@RunWith(OutsideTest.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutsideTest {

    /** Robolectric as the phone: a fresh process creates the manifest's providers before Application.onCreate. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * The sandbox's test environment, kept from beforeTest so finallyAfterTest switches
         * provider installation off on the same object.
         */
        private Object env;
        /**
         * The default handler found before the test, put back afterwards so a handler installed by
         * one test's app does not carry into the next.
         */
        private Thread.UncaughtExceptionHandler before;

        public Runner(Class<?> c) throws InitializationError {
            super(c);
        }

        @Override
        protected void beforeTest(Sandbox s, FrameworkMethod m, Method b) throws Throwable {
            // Only an AndroidSandbox exposes the test environment, so any other Sandbox fails here
            // with ClassCastException.
            env = ((AndroidSandbox) s).getTestEnvironment();
            // Set before super.beforeTest, which sets up the application, so providers are already
            // enabled when that happens.
            providers(true);
            before = Thread.getDefaultUncaughtExceptionHandler();
            // Cleared before the app starts, so the chain that caoc walks later holds only what
            // this test's startup installed.
            Thread.setDefaultUncaughtExceptionHandler(null);
            super.beforeTest(s, m, b);
        }

        @Override
        protected void finallyAfterTest(FrameworkMethod m) {
            // Undoes beforeTest in reverse: super's teardown first, then the provider flag, then
            // the saved handler.
            super.finallyAfterTest(m);
            providers(false);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        private void providers(boolean on) {
            try {
                // Looked up by name because the environment is held as Object; any reflective
                // failure becomes IllegalStateException and fails the test run.
                env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, on);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // Another app shares a photo; the user picks a category, types parameters and saves
    @Test
    public void shareImage() throws Exception {
        File cat = Harness.watermarks("stamps", "a.png");
        Harness.start();
        byte[] jpg = bytes(Bitmap.CompressFormat.JPEG);
        ReceiveShareActivity a = open(media("shared", jpg));
        a.findViewById(R.id.tv_rs_chosefolder).performClick();
        Harness.chooseInDialog(0);
        assertEquals("stamps", a.folderNameView.getText().toString());
        // The filename "stamp" has no extension, so the asserts below expect ".jpg" to be appended
        // from the decoded JPEG type, both on disk and in the entry.
        save(a, "{\"name\":\"Stamp\",\"filename\":\"stamp\",\"location\":5}");
        assertEquals("已保存水印和位参", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Equal lengths show the shared bytes were copied as they are, not re-encoded.
        assertEquals(jpg.length, new File(cat, "stamp.jpg").length());
        JSONArray model = model(cat);
        assertEquals(1, model.size());
        assertEquals("stamp.jpg", model.getJSONObject(0).getString("filename"));
        assertEquals("Stamp", model.getJSONObject(0).getString("name"));
        assertEquals(5, model.getJSONObject(0).getIntValue("location"));
    }

    // Mistake: malformed JSON parameters; the image is kept under its own name, no entry
    @Test
    public void shareWithMalformedJson() throws Exception {
        Harness.start();
        // No category is picked here, so the save is expected in the stored output subfolder.
        File dir = new File(SettingsPrefs.getOutputSubFolder(Harness.app()));
        // The JSON is cut off after its first key, and the display name "pic.jpg" becomes the
        // saved file's name.
        save(open(media("pic.jpg", bytes(Bitmap.CompressFormat.JPEG))), "{\"filename\":");
        assertEquals("已保存水印（无位参）", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "pic.jpg").isFile());
        assertFalse(Harness.read(new File(dir, "config.txt")).contains("pic"));
    }

    // Rule: the extension comes from the image's decoded type
    @Test
    public void extensionFromType() throws Exception {
        Harness.start();
        File dir = new File(SettingsPrefs.getOutputSubFolder(Harness.app()));
        byte[] jpg = bytes(Bitmap.CompressFormat.JPEG);
        // Each case is display name, bytes, expected file name. "j" holding JPEG becomes j.jpg,
        // and "e.jpeg" already fits its JPEG type and is kept. "p.jpg" holding PNG keeps its name
        // and gains ".png". GIF and BMP come from ImageIO because Bitmap.CompressFormat has
        // neither. Lossless WebP leaves the bare name "w".
        Object[][] cases = {{"j", jpg, "j.jpg"}, {"e.jpeg", jpg, "e.jpeg"}, {"p.jpg", bytes(Bitmap.CompressFormat.PNG), "p.jpg.png"},
                {"g", awt("gif"), "g.gif"}, {"b", awt("bmp"), "b.bmp"}, {"w", bytes(Bitmap.CompressFormat.WEBP_LOSSLESS), "w"}};
        for (Object[] c : cases) {
            // An empty parameter text saves only the image.
            save(open(media((String) c[0], (byte[]) c[1])), "");
            // The expected name doubles as the assertion message, so a failure names its case.
            assertEquals((String) c[2], ((byte[]) c[1]).length, new File(dir, (String) c[2]).length());
        }
    }

    // Rule: with parameters the entry (final file name) replaces its namesake; without, config.txt is untouched
    @Test
    public void configEntry() throws Exception {
        File cat = Harness.watermarks("logos", "other.png");
        // Makes the logos folder the output target, so a save with no chosen category lands in it.
        SettingsPrefs.setOutputSubFolder(Harness.app(), cat.getPath());
        // Two existing entries. The first save below must replace logo.png in place and leave
        // other.png second.
        String old = "{\"model\":[{\"filename\":\"logo.png\",\"location\":1},{\"filename\":\"other.png\",\"location\":2}]}";
        Files.write(new File(cat, "config.txt").toPath(), old.getBytes(StandardCharsets.UTF_8));
        Harness.start();
        byte[] png = bytes(Bitmap.CompressFormat.PNG);
        // The display name is x.png, but the JSON filename "logo" plus the PNG type gives
        // logo.png, the old entry's name.
        save(open(media("x.png", png)), "{\"filename\":\"logo\",\"location\":7}");
        assertEquals("已保存水印和位参", ShadowToast.getTextOfLatestToast());
        JSONArray model = model(cat);
        // Still two entries, with logo.png at index 0 now holding location 7, so the namesake was
        // replaced in its slot rather than appended.
        assertEquals(2, model.size());
        assertEquals("logo.png", model.getJSONObject(0).getString("filename"));
        assertEquals(7, model.getJSONObject(0).getIntValue("location"));
        assertEquals("other.png", model.getJSONObject(1).getString("filename"));
        // Snapshot taken after the first save, compared as text after the save without parameters.
        String now = Harness.read(new File(cat, "config.txt"));
        save(open(media("plain.png", png)), "");
        assertEquals("已保存水印（无位参）", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(cat, "plain.png").isFile());
        assertEquals(now, Harness.read(new File(cat, "config.txt")));
    }

    // An uncaught exception on the main thread opens CrashInfoActivity showing the details
    @Test
    public void crashScreen() throws Exception {
        MainActivity main = Harness.start();
        // Startup must have placed CustomActivityOnCrash's handler somewhere in the default chain.
        assertTrue(caoc(Thread.getDefaultUncaughtExceptionHandler()));
        // Throwing inside a posted runnable makes the main looper's dispatch fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            throw new IllegalStateException("boom");
        });
        RuntimeException crash = null;
        // Running the looper brings the runnable's exception back to this call, so it is caught
        // and handed to the default handler by hand.
        try {
            Harness.idle();
        } catch (IllegalStateException e) {
            crash = e;
        }
        uncaught(crash);
        // The handler's restart shows up as the next activity started on the application.
        Intent i = shadowOf(Harness.app()).getNextStartedActivity();
        assertEquals(CrashInfoActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Built from the captured intent, so the screen shows what the handler put into it.
        CrashInfoActivity c = Robolectric.buildActivity(CrashInfoActivity.class, i).setup().get();
        String info = ((TextView) c.findViewById(R.id.tvInfo)).getText().toString();
        assertTrue(info, info.contains("Build version: 3"));
        assertTrue(info, info.contains("java.lang.IllegalStateException: boom"));
    }

    /** The other app's SEND, resolved by the package manager and opened. */
    private static ReceiveShareActivity open(Uri uri) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
        // MATCH_DEFAULT_ONLY only returns activities whose filter carries CATEGORY_DEFAULT, as an
        // implicit start needs.
        ResolveInfo r = Harness.app().getPackageManager().resolveActivity(send, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(ReceiveShareActivity.class.getName(), r.activityInfo.name);
        // The component is set to the resolved activity, so the built activity's intent names it
        // the way a resolved launch would.
        send.setClassName(r.activityInfo.packageName, r.activityInfo.name);
        return Robolectric.buildActivity(ReceiveShareActivity.class, send).setup().get();
    }

    /**
     * Sets the parameter text, clicks save, and idles the main looper so work posted by the click
     * has run before the caller asserts.
     */
    private static void save(ReceiveShareActivity a, String json) {
        ((EditText) a.findViewById(R.id.rsa_et)).setText(json);
        a.findViewById(R.id.rsa_btn).performClick();
        Harness.idle();
    }

    /** The sharing app's image: a media store row holding DATA. */
    private static Uri media(String name, byte[] data) throws Exception {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // Only DISPLAY_NAME is given; the tests' expected file names show that the saved name is
        // derived from it.
        Uri uri = Harness.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        // Written through the resolver, so opening the URI yields exactly these bytes.
        try (OutputStream out = Harness.app().getContentResolver().openOutputStream(uri)) {
            out.write(data);
        }
        return uri;
    }

    private static byte[] bytes(Bitmap.CompressFormat f) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 20x10 solid blue image at quality 90; only its encoding matters to the tests.
        Harness.image(20, 10, Color.BLUE).compress(f, 90, out);
        return out.toByteArray();
    }

    private static byte[] awt(String format) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO writes GIF and BMP, which Bitmap.compress cannot; the new TYPE_INT_RGB image is
        // all black.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    private static JSONArray model(File folder) throws Exception {
        // fastjson's getJSONArray returns null when "model" is absent.
        return JSON.parseObject(Harness.read(new File(folder, "config.txt"))).getJSONArray("model");
    }

    /** Whether the handler chain from H holds CustomActivityOnCrash's handler. */
    private static boolean caoc(Object h) throws Exception {
        // Matched by package-name prefix; a null handler ends its branch with false.
        if (h == null || h.getClass().getName().startsWith("cat.ereza.customactivityoncrash")) {
            return h != null;
        }
        // Only the class's own non-static handler fields are followed, depth-first; inherited
        // fields are not read.
        for (Field f : h.getClass().getDeclaredFields()) {
            if (f.getType() == Thread.UncaughtExceptionHandler.class && !Modifier.isStatic(f.getModifiers())) {
                // Needed because wrapping handlers usually keep the next handler in a private
                // field.
                f.setAccessible(true);
                if (caoc(f.get(h))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The JVM's part: hands the main thread's uncaught exception to the default handler; its System.exit is refused. */
    private static void uncaught(Throwable t) {
        // checkPermission is left empty so everything else stays allowed, including the
        // setSecurityManager(null) in finally; only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Given the main looper's thread, as the JVM passes the thread that died.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), t);
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally so later code runs without this manager.
            System.setSecurityManager(null);
        }
    }
}
