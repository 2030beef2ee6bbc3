/*
 * Shows the app version, checks a remote version file for a newer release, and links to an app
 * market page and the open-source list. onCreate inflates the layout, stores this activity as
 * context, binds the title bar and text views, then starts checkForUpdate. That order matters
 * because the update callbacks write into checkUpdateView and updateLogView, which initViews
 * assigns. The check downloads a small JSON file on a worker thread, parses it into a VersionBean,
 * and compares its last version code with MyApplication.versionCode. Text changes from the success
 * path are posted back to the UI thread with runOnUiThread.
 */
package com.galvano.shuiyin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.galvano.shuiyin.bean.VersionBean;
import com.galvano.shuiyin.view.TitleBar;

import app.storage.FileDownloader;
import app.storage.PackageUtil;
import app.storage.WmModelJson;

import java.io.File;
import java.io.IOException;

public class AboutActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; the click listener reads it, so it is null before onCreate
     * runs.
     */
    public Context context;
    public TextView versionView;
    public TextView updateLogView;
    public TextView checkUpdateView;
    public TextView openResourceView;
    public TitleBar titleBar;


    /**
     * 通过服务器检查是否需要更新
     */
    public void checkForUpdate(Context context){
        // The download runs on a worker thread. Looper.prepare lets code on this thread create
        // handlers and toasts, and Looper.loop at the end keeps the thread processing messages
        // after download() returns, until the download's callbacks quit the looper.
        new Thread(){
            @Override
            public void run() {
                super.run();
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                String path = context.getFilesDir().getAbsolutePath();
                FileDownloader fileDownloader =  FileDownloader.getInstance();
                // The file is written under getFilesDir with a fixed name. Both onSuccess and
                // onError quit the looper, which lets Looper.loop return and the thread end.
                fileDownloader.download("https://updates.example/WaterMark/raw/master/VersionCheck.ini", path, "VersionCheck.ini", new FileDownloader.ProgressCallback() {
                    @Override
                    public void onSuccess(File file) {
                        // Quitting only ends the message loop once this callback returns, so the
                        // parsing below still runs in this call.
                        looper.quit();
                        try {
                            String json = WmModelJson.readFileText(file.getAbsolutePath());
                            // A malformed body raises JSONException, and a read failure raises
                            // IOException; both are caught below and shown as a failure message.
                            VersionBean versionBean = JSON.parseObject(json,new TypeReference<VersionBean>(){});
                            //更新UI需要进行线程切换
                            if (versionBean.getLastVersionCode() > MyApplication.versionCode){
                                // Only a strictly greater remote code counts as newer. For
                                // example, remote 6 against local 5 shows the update text and log,
                                // while 5 against 5 takes the up-to-date branch.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkUpdateView.setText("发现新版本，去酷安获取更新");
                                        updateLogView.setText(versionBean.getUpdateLog());
                                    }
                                });
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkUpdateView.setText("已是最新版，去酷安逛逛");
                                    }
                                });
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkUpdateView.setText("检查更新失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(Exception e) {
                        looper.quit();
                        checkUpdateView.setText("检查更新失败");
                    }
                });
                Looper.loop();
            }

        }.start();
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar(){
        titleBar = findViewById(R.id.ttb_about);
        titleBar.configureBackButton(true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                null);
    }

    /**
     * 初始化界面组件
     */
    public final void initViews(){
        // One listener instance serves both clickable views and dispatches on the view id.
        AboutActivity.AboutClickListener listener = new AboutActivity.AboutClickListener();
        versionView = findViewById(R.id.tv_about_version);
        updateLogView = findViewById(R.id.tv_updatelog);
        checkUpdateView = findViewById(R.id.tv_checkupdate);
        openResourceView = findViewById(R.id.tv_openresource);
        // versionName holds the installed package's name once MyApplication.onCreate has run.
        versionView.setText("V" + MyApplication.versionName);
        checkUpdateView.setOnClickListener(listener);
        openResourceView.setOnClickListener(listener);
    }

    /**
     * 点击事件监听器
     */
    public class AboutClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            Intent intent;
            switch (id){
                // setPackage limits the view intent to that one market app, so it is launched only
                // after the installed check passes. Otherwise a toast is shown and nothing is
                // started.
                case R.id.tv_checkupdate:{
                    //跳转到酷安应用详情页
                    if (PackageUtil.isPackageInstalled(context,"com.coolapk.market")){
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galvano.shuiyin"));
                        intent.setPackage("com.coolapk.market");
                        startActivity(intent);
                    }else {
                        Toast.makeText(context,"您木有安装酷安",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case R.id.tv_openresource:{
                    startActivity(new Intent(AboutActivity.this,OpenResourceActivity.class));
                    break;
                }
                default:break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initTitleBar and initViews, because their findViewById
        // calls need the inflated layout.
        setContentView(R.layout.activity_about);
        context = this;
        initTitleBar();
        initViews();
        checkForUpdate(context);
    }
}
