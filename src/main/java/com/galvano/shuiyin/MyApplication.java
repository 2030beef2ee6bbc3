/*
 * Application class that keeps a static reference to itself, starts crash reporting, and replaces
 * the default static version name and code with the installed package's values. Other screens read
 * versionName and versionCode, for example the about page and its update comparison. The picture
 * directory constants are computed once, from external storage, when the class loads.
 */
package com.galvano.shuiyin;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

/**
 * 全局类
 */
public class MyApplication extends Application {
    /**
     * Returns the application that onCreate stored. Only a call before onCreate finds the field
     * null and creates a bare instance.
     */
    public static MyApplication getInstance() {
        if (instance == null){
            instance = new MyApplication();
        }
        return instance;
    }

    public static String versionName = "3";
    public static long versionCode = 5L;
    /**
     * Built when the class loads, from the initial value of versionName, so the later assignment
     * in onCreate does not change it.
     */
    public static final String firstLoadKey = "FIRST"+versionName;//第一次打开标识

    public static MyApplication instance;

    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();;
    public static final String picturesDir = externalStorageDir + "/Pictures/Sydf";
    public static final String picturesSubDir = Environment.DIRECTORY_PICTURES + File.separator +"Sydf";


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //获取应用版本信息
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // getLongVersionCode exists from API 28; older levels read the int versionCode field
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                versionCode = getPackageManager().getPackageInfo(getPackageName(),0).getLongVersionCode();
            }else {
                versionCode = getPackageManager().getPackageInfo(getPackageName(),0).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the initial static values stay in place.
            e.printStackTrace();
        }
    }

}
