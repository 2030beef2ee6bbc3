/*
 * Checks whether an app is installed by looking up its package name.
 */
package app.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

public class PackageUtil {

    /**
     * True when the package manager returns info for pkg; a NameNotFoundException is logged and
     * gives false.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 0);
            return packageInfo != null;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
