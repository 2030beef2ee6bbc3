/*
 * Launch screen that asks for storage, camera and, from API 29, media-location permissions before
 * it opens MainActivity. onCreate picks one of three permission arrays by SDK level and passes it
 * to requestPermissionsIfNeeded. That method goes straight to MainActivity when every permission
 * is already granted; otherwise it shows an explanation dialog whose confirm button requests them
 * with code 1. onRequestPermissionsResult proceeds only if every result is granted, and otherwise
 * shows an exit dialog. checkFirstLoad runs after the request on every start and writes the
 * default settings once per MyApplication.firstLoadKey.
 */
package com.galvano.shuiyin;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.storage.SettingsPrefs;
import app.ui.dialog.TraditionDialog;

public class LoadActivity extends AppCompatActivity {

    public Context context;

    /**
     * Up to API 28: legacy read and write storage plus camera.
     */
    public String[] permissionsApi28 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * API 29 adds ACCESS_MEDIA_LOCATION, which the platform requires for reading location metadata
     * from shared media.
     */
    public String[] permissionsApi29 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_MEDIA_LOCATION
    };

    /**
     * From API 30 the write-storage permission is no longer requested.
     */
    public String[] permissionsApi30Plus= {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_MEDIA_LOCATION
    };

    public final void checkFirstLoad(){
        SharedPreferences sp = getSharedPreferences("FirstLoad", MODE_PRIVATE);
        String firstLaunchKey = MyApplication.firstLoadKey;
        // A missing key defaults to true, so a fresh install counts as a first launch; the flag is
        // cleared before the defaults are written.
        boolean isFirstLaunch = sp.getBoolean(firstLaunchKey, true);
        if (isFirstLaunch) {
            sp.edit().putBoolean(firstLaunchKey, false).apply();
            saveStoragePreference();
        }
    }

    /**
     * Returns true as soon as one permission is not granted; an empty array returns false.
     */
    public final boolean hasDeniedPermission(String[] permissionsIn){
        boolean granted = true;
        for (String s : permissionsIn) {
            if (ContextCompat.checkSelfPermission(this, s) !=
                    PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        return !granted;
    }

    public final void saveStoragePreference(){
        // Run type is stored as true on API 26 and above and false below. EXIF saving starts off
        // in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            SettingsPrefs.setRunType(context,true);
        }else {
            SettingsPrefs.setRunType(context,false);
        }
        SettingsPrefs.setSaveExif(context,false);
    }

    /**
     * finish removes this screen, so pressing back in MainActivity does not return here.
     */
    public final void proceedToMain(){
        startMainActivity();
        finish();
    }

    public final void requestPermissionsIfNeeded(final String[] permissionsIn){
        if (hasDeniedPermission(permissionsIn)){
            TraditionDialog.TraditionDialogBuilder builder = new TraditionDialog.TraditionDialogBuilder(context);
            builder.setTitle("隐私政策");
            builder.setMessage("即将申请的存储权限用于读写照片，拍照权限用于启动相机拍照。本应用不会收集您的任何隐私信息，请放心使用。");
            builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setRightButton("授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Request code 1 is the code that onRequestPermissionsResult checks.
                    ActivityCompat.requestPermissions(LoadActivity.this, permissionsIn, 1);
                }
            });
            // Not cancelable, so the user has to choose one of the two buttons.
            builder.setCancelable(false);
            builder.create().show();
        }else {
            proceedToMain();
        }
    }

    public final void startMainActivity(){
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P){
            //先动态申请读写权限和相机，成功再启动mainactivity，
            requestPermissionsIfNeeded(permissionsApi28);
        }else if (Build.VERSION.SDK_INT==Build.VERSION_CODES.Q){
            requestPermissionsIfNeeded(permissionsApi29);
        }else {
            requestPermissionsIfNeeded(permissionsApi30Plus);
        }
        // Runs whatever the permission outcome is, and relies on context having been set above.
        checkFirstLoad();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1){
            int denied = 0;
            // One denied entry is enough to block startup; denied works as a flag and never goes
            // above 1.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied = 1;
                    break;
                }
            }
            if (denied>=1){
                TraditionDialog.TraditionDialogBuilder builder = new TraditionDialog.TraditionDialogBuilder(this);
                builder.setTitle("权限设置");
                builder.setMessage("权限申请被拒绝，程序将无法继续运行。");
                builder.setRightButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.create().show();
            }else {
                proceedToMain();
            }
        }
    }
}
