/*
 * Reports whether two fixed apps are installed by looking up their package names in the package
 * manager.
 */
package app.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

public class AppChecker {

    /**
     * Returns true when the package lookup succeeds; a NameNotFoundException is logged and yields
     * false.
     */
    public static boolean isAlipayInstalled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0);
            return packageInfo != null;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same lookup as the method above with a different package name; a lookup failure gives false.
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm", 0);
            return packageInfo != null;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

}
