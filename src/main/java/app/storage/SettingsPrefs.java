/*
 * Reads and writes the app's user settings as typed values in one private SharedPreferences file.
 * These cover the colour, padding, text size and style of the time watermark, output folders, the
 * EXIF-copy flag and a few mode switches. Each method opens the file by PREF_NAME and either reads
 * a key with a built-in default or stores a key with apply(). A getter and its setter share one
 * key string, so renaming the key on one side makes the getter fall back to its default. Writes
 * are applied asynchronously, but a later read in the same process already sees them.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.galvano.shuiyin.MyApplication;

import java.io.File;

public class SettingsPrefs {

    /**
     * Name of the preferences file; changing it would leave previously stored settings behind
     * under the old name.
     */
    private static final String PREF_NAME = "FirstLoad";

    /**
     * Paired with getTimeWmColor(), which returns white until this is called.
     */
    public static void setTimeWmColor(Context context, int color) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt("timewmcolor", color).apply();
    }

    /**
     * Read back by getTimeWmPaddingH(), which returns 3950 until a value is stored.
     */
    public static void setTimeWmPaddingH(Context context, int value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt("timewmpaddingh", value).apply();
    }

    public static void setTimeWmPaddingV(Context context, int value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt("timewmpaddingv", value).apply();
    }

    /**
     * Read back by getTimeWmTextSize(), which returns 38 until a value is stored.
     */
    public static void setTimeWmTextSize(Context context, int textSize) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt("timewmtextsize", textSize).apply();
    }

    /**
     * Sets the value getOutputSubFolder() returns; no check is made that the path exists.
     */
    public static void setOutputSubFolder(Context context, String path) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString("myAppOutPutSubFold", path).apply();
    }

    /**
     * The stored integer is read by getWmTimeType(), which returns 0 until set.
     */
    public static void setWmTimeType(Context context, int type) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt("wmTimeType", type).apply();
    }

    /**
     * Returns the user-entered time text, or a fixed sample value when none has been saved.
     */
    public static String getDiyTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString("diytime", "2020/1/1 7:00");
    }

    /**
     * Defaults to true; of the boolean flags here only this one and the system-font flag do.
     */
    public static boolean isFollowOtherWmLocation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean("followotherwmlocation", true);
    }

    public static boolean isTextBold(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean("istextbold", false);
    }

    public static boolean isTextItalic(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean("istextitalic", false);
    }

    public static boolean isTimeWmUseSysFont(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("timewmusesysfont", true);
    }

    public static boolean isTimeWmUseWithOtherWm(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("istimewmusewithotherwm", false);
    }

    /**
     * No method here writes "myAppOutPutFold"; the default is MyApplication.picturesDir.
     */
    public static String getOutputFolder(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString("myAppOutPutFold", MyApplication.picturesDir);
    }

    /**
     * False by default, so EXIF copying is off until enabled.
     */
    public static boolean isSaveExif(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean("saveexif", false);
    }

    /**
     * Default is opaque black.
     */
    public static int getTileColor(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("TileColor", Color.BLACK);
    }

    public static int getTimeWmColor(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("timewmcolor", Color.WHITE);
    }

    public static int getTimeWmPaddingH(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("timewmpaddingh", 3950);
    }

    /**
     * 3900 is returned until setTimeWmPaddingV() stores a value.
     */
    public static int getTimeWmPaddingV(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("timewmpaddingv", 3900);
    }

    public static int getTimeWmTextSize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("timewmtextsize", 38);
    }

    /**
     * No method here writes "myAppFold"; the default is a WaterMark folder inside the app's
     * private files directory.
     */
    public static String getAppFolder(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString("myAppFold", context.getFilesDir().getAbsolutePath() + File.separator + "WaterMark");
    }

    /**
     * Same default path as getAppFolder(), but under the key that setOutputSubFolder() writes.
     */
    public static String getOutputSubFolder(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString("myAppOutPutSubFold", context.getFilesDir().getAbsolutePath() + File.separator + "WaterMark");
    }

    public static int getWmTimeType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("wmTimeType", 0);
    }

    /**
     * Default false; written by setRunType().
     */
    public static boolean isRunType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean("runtype", false);
    }

    /**
     * Stored as given with no format check; getDiyTime() returns it unchanged.
     */
    public static void setDiyTime(Context context, String diyTime) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString("diytime", diyTime).apply();
    }

    public static void setRunType(Context context, boolean runType) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean("runtype", runType).apply();
    }

    public static void setFollowOtherWmLocation(Context context, boolean isFollow) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean("followotherwmlocation", isFollow).apply();
    }

    public static void setTextBold(Context context, boolean isBold) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean("istextbold", isBold).apply();
    }

    public static void setTextItalic(Context context, boolean isItalic) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean("istextitalic", isItalic).apply();
    }

    public static void setTimeWmUseSysFont(Context context, boolean isUse) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean("timewmusesysfont", isUse).apply();
    }

    public static void setTimeWmUseWithOtherWm(Context context, boolean isOpen) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean("istimewmusewithotherwm", isOpen).apply();
    }

    public static void setSaveExif(Context context, boolean isSave) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean("saveexif", isSave).apply();
    }

    public static void setTileColor(Context context, int tileColor) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt("TileColor", tileColor).apply();
    }
}
