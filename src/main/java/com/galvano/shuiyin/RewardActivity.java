/*
 * Shows a support page: it loads a code image from a remote URL into wechatCodeView with Glide and
 * wires two buttons. The wechatButton handler saves the image currently shown into the DCIM
 * folder, asks the media scanner to index it and launches WeChat. The alipayButton handler opens a
 * payment link in a viewer. onResume deletes the saved image again when the user returns, so
 * saveDirectory plus saveFileName is the one path shared by saving, scanning and deleting.
 */
package com.galvano.shuiyin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import app.storage.AppChecker;
import app.storage.FileUtils;

import java.io.File;
import java.io.IOException;

//赞赏与支持
public class RewardActivity extends BaseActivity {

    //获取外部存储目录
    public String saveDirectory = MyApplication.externalStorageDir+"/DCIM/";
    //微信赞赏码图片暂时保存的名字
    public String saveFileName = "zanshangma.jpg";

    //微信赞赏码
    public ImageView wechatCodeView;
    //支持/赞赏
    public Button wechatButton,alipayButton;
    //上下文
    public Context context;

    /**
     * Requires context to be set first, because Glide.with(context) and both click handlers use
     * it; onCreate assigns it just before calling this method.
     */
    public final void initViews(){
        wechatButton = findViewById(R.id.gotowechat);
        alipayButton = findViewById(R.id.gotoalipay);

        wechatCodeView = findViewById(R.id.iv_wechatcode);
        //加载微信赞赏码
        String wechatCodeUrl = "https://repo.example/watermark/raw/master/something/wechatcode.jpg";
        // The click handler later saves whatever drawable this ImageView holds at that moment, so
        // what gets saved depends on whether this load has finished or fallen back to
        // ic_pic_load_failed.
        Glide.with(context)
                .load(Uri.parse(wechatCodeUrl))
                .error(getResources().getDrawable(R.drawable.ic_pic_load_failed))
                .into(wechatCodeView);

        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving comes first inside the try, so an IOException or ClassCastException
                // raised while saving skips the scan and the app launch and only shows the failure
                // toast.
                try {
                    if(AppChecker.isWeChatInstalled(context)){
                        Drawable drawable = wechatCodeView.getDrawable();
                        //1.保存到外部存储
                        FileUtils.saveBitmap(drawable, saveDirectory,saveFileName, Bitmap.CompressFormat.JPEG);
                        //2.通知系统刷新该文件
                        MediaScannerConnection.scanFile(context,
                                new String[]{saveDirectory+saveFileName},
                                null,
                                null);
                        //3.打开微信
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                        context.startActivity(intent);

                        Toast.makeText(context, "感谢感谢，我不介意1毛的，哈哈", Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(context, "感谢感谢，但您木有安装微信", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException | ClassCastException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"保存失败", Toast.LENGTH_LONG).show();
                }
            }
        });
        alipayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppChecker.isAlipayInstalled(context)){
                    // ACTION_VIEW on the https link lets the system choose the app that handles
                    // it; the thank-you toast is shown as soon as startActivity returns.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("https://qr.alipay.com/YOUR_ALIPAY_QR_CODE"));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);

                    Toast.makeText(context, "感谢感谢，我不介意1毛的，哈哈", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(context, "感谢您的支持，但您还木有安装支付宝", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition follows super.finish() so the dialog-menu enter and exit
        // animations replace the default closing animation.
        overridePendingTransition(R.anim.anim_dialogmenu_enter,R.anim.anim_dialogmenu_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        // context must be assigned before initViews, which passes it to Glide and to both click
        // handlers.
        context = this;
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面退回来时，删除本地的赞赏码
        File savefile = new File(saveDirectory+saveFileName);
        // Runs on every resume, including the first one after onCreate, so any image left over
        // from an earlier save is removed; the toast appears only when delete() reports success.
        if (savefile.exists()){
            if(savefile.delete())
                Toast.makeText(context,"已帮您清除本地的赞赏码图片", Toast.LENGTH_SHORT).show();
        }
    }
}
