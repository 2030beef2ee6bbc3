/*
 * Lets the user place a watermark picture on a preview image and stores its anchor position,
 * paddings and target image size in config.txt. loadConfig takes the picture data and a button
 * entry from the launching intent, prefers the entry saved in config.txt for the same file name,
 * and validates it; only after that does onCreate build the views, load the preview and register
 * the receiver. loadPreview decodes the picture into a BitmapItem sticker, then, once the preview
 * is measured, scales it and moves it with the align method chosen by the button's location code.
 * Position buttons re-align the sticker and set its locked flag, which the check button and the
 * custom-edit link read before calling saveWatermarkConfig, which maps the sticker's corners back
 * to stored image pixels. The JSON edit screen started from here returns its data through
 * InitBroadcastReceiver, which rebuilds the preview.
 */
package com.galvano.shuiyin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.galvano.shuiyin.bean.PicFormatBean;
import com.galvano.shuiyin.bean.WmButtonBean;
import com.galvano.shuiyin.view.TitleBar;
import com.galvano.stickerview.StickerView;

import app.ui.dialog.TraditionDialog;
import app.storage.WmModelJson;
import app.storage.SettingsPrefs;
import app.storage.FileUtils;
import app.overlay.BitmapItem;
import app.overlay.OverlayManager;
import app.exception.WatermarkException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WmEditActivity extends BaseActivity {
    /**
     * Set to this in onCreate and used to build the dialogs and register the receiver.
     */
    private Context context;
    private TitleBar titleBar;
    private ImageButton topLeftButton;
    private ImageButton topRightButton;
    private ImageButton centerButton;
    private ImageButton bottomLeftButton;
    private ImageButton bottomRightButton;
    private ImageButton middleLeftButton;
    private ImageButton topCenterButton;
    private ImageButton middleRightButton;
    private ImageButton bottomCenterButton;
    private TextView customTextView;
    private ImageView previewImage;
    private HorizontalScrollView scrollView;
    private StickerView stickerView;
    /**
     * Sticker built by loadPreview and replaced on every reload; position buttons set its locked
     * flag, and the check button and custom link read it to decide whether to save.
     */
    private BitmapItem wmEditor;

    private WmButtonBean wmButton;//读取到的button
    private PicFormatBean picFormat;//读取到的图片数据
    /**
     * Kept so onDestroy can unregister it; stays null when loadConfig fails, because registration
     * is then skipped.
     */
    private InitBroadcastReceiver initReceiver;

    /**
     * Each select method sets all nine position icons: the chosen button gets its pressed drawable
     * and the other eight get their normal ones, so exactly one button looks pressed after the
     * call.
     */
    private int selectTopLeft(){
        topLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopleftpressed));
        topRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopright));
        bottomRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomright));
        bottomLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomleft));
        centerButton.setImageDrawable(getResources().getDrawable(R.drawable.wmcenter));
        middleLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmleftcenter));
        topCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopcenter));
        middleRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmrightcenter));
        bottomCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomcenter));

        // getLeft is the button's left edge inside its parent and is only meaningful after layout.
        // loadPreview calls these methods from its pre-draw callback and scrolls the strip to that
        // x so the chosen button comes into view.
        return topLeftButton.getLeft();
    }
    private int selectTopRight(){
        topLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopleft));
        topRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtoprightpressed));
        bottomRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomright));
        bottomLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomleft));
        centerButton.setImageDrawable(getResources().getDrawable(R.drawable.wmcenter));
        middleLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmleftcenter));
        topCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopcenter));
        middleRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmrightcenter));
        bottomCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomcenter));
        return topRightButton.getLeft();
    }
    private int selectBottomRight(){
        topLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopleft));
        topRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopright));
        bottomRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomrightpressed));
        bottomLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomleft));
        centerButton.setImageDrawable(getResources().getDrawable(R.drawable.wmcenter));
        middleLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmleftcenter));
        topCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopcenter));
        middleRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmrightcenter));
        bottomCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomcenter));
        return bottomRightButton.getLeft();
    }
    private int selectBottomLeft(){
        topLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopleft));
        topRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopright));
        bottomRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomright));
        bottomLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomleftpressed));
        centerButton.setImageDrawable(getResources().getDrawable(R.drawable.wmcenter));
        middleLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmleftcenter));
        topCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopcenter));
        middleRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmrightcenter));
        bottomCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomcenter));
        return bottomLeftButton.getLeft();
    }
    private int selectCenter(){
        topLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopleft));
        topRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopright));
        bottomRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomright));
        bottomLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomleft));
        centerButton.setImageDrawable(getResources().getDrawable(R.drawable.wmcenterpressed));
        middleLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmleftcenter));
        topCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopcenter));
        middleRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmrightcenter));
        bottomCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomcenter));
        return centerButton.getLeft();
    }
    private int selectMiddleLeft(){
        topLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopleft));
        topRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopright));
        bottomRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomright));
        bottomLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomleft));
        centerButton.setImageDrawable(getResources().getDrawable(R.drawable.wmcenter));
        middleLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmleftcenterpressed));
        topCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopcenter));
        middleRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmrightcenter));
        bottomCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomcenter));
        return middleLeftButton.getLeft();
    }
    private int selectTopCenter(){
        topLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopleft));
        topRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopright));
        bottomRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomright));
        bottomLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomleft));
        centerButton.setImageDrawable(getResources().getDrawable(R.drawable.wmcenter));
        middleLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmleftcenter));
        topCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopcenterpressed));
        middleRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmrightcenter));
        bottomCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomcenter));
        return topCenterButton.getLeft();
    }
    private int selectMiddleRight(){
        topLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopleft));
        topRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopright));
        bottomRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomright));
        bottomLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomleft));
        centerButton.setImageDrawable(getResources().getDrawable(R.drawable.wmcenter));
        middleLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmleftcenter));
        topCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopcenter));
        middleRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmrightcenterpressed));
        bottomCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomcenter));
        return middleRightButton.getLeft();
    }
    private int selectBottomCenter(){
        topLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopleft));
        topRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopright));
        bottomRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomright));
        bottomLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomleft));
        centerButton.setImageDrawable(getResources().getDrawable(R.drawable.wmcenter));
        middleLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.wmleftcenter));
        topCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmtopcenter));
        middleRightButton.setImageDrawable(getResources().getDrawable(R.drawable.wmrightcenter));
        bottomCenterButton.setImageDrawable(getResources().getDrawable(R.drawable.wmbottomcenterpressed));
        return bottomCenterButton.getLeft();
    }

    //读取配置文件中对应的水印按键数据
    private boolean loadConfig(){
        Intent intent = getIntent();
        // picFormat comes only from the intent. The intent's button entry is just the fallback for
        // the entry saved on disk.
        picFormat = intent.getParcelableExtra("maintoeditwmformatbean");
        WmButtonBean newWmButton = intent.getParcelableExtra("maintoeditwmbuttonbean");
        try {
            String oldjsonString = WmModelJson.readFileText(SettingsPrefs.getOutputSubFolder(context)+"/config.txt");
            // If the intent had no button entry, getFilename throws inside the try, the catch
            // copies that null, and the block below builds a fresh entry. A missing or unparsable
            // config.txt also lands in the catch, so the intent's entry is used unchanged.
            wmButton = WmModelJson.findModelButton(oldjsonString,newWmButton.getFilename());
        }catch (Exception e){
            e.printStackTrace();
            wmButton = newWmButton;
        }
        //未找到button则新建
        if(wmButton==null){
            // picFormat must be present at this point, because the last part of its path is passed
            // to the WmButtonBean constructor.
            String name = new File(picFormat.getPath()).getName();//文件名
            wmButton = new WmButtonBean(name);
        }
        //数据校验
        if(!wmButton.checkData()){
            // Returning false makes onCreate skip initViews and registerInitReceiver, so no
            // preview, sticker or receiver exists while the dialog is shown.
            showConfigErrorDialog();
            return false;
        }
        return true;
    }

    //显示配置文件错误对话框--配置文件错误时调用
    private void showConfigErrorDialog(){
        TraditionDialog.TraditionDialogBuilder builder = new TraditionDialog.TraditionDialogBuilder(context);
        builder.setTitle("提醒");
        builder.setMessage("配置文件有误，请检查后重试");
        // OK dismisses the dialog and then finishes the activity, so acknowledging the error
        // closes this screen. The receiver path reuses this dialog in the same way.
        builder.setRightButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    //注册数据初始化接收器
    private void registerInitReceiver(){
        initReceiver = new InitBroadcastReceiver();
        IntentFilter initIntentFilter = new IntentFilter();
        initIntentFilter.addAction("editwminitviewbroadcast");//过滤器里添加action
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The receiver stays
        // registered until onDestroy, so results sent by WmEditJsonActivity arrive while that
        // screen is on top of this one.
        ContextCompat.registerReceiver(context,initReceiver,initIntentFilter,ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    //接收WmEditJsonActivity传回的数据后重新加载预览
    public class InitBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both fields are replaced with the objects from the broadcast. When checkData passes,
            // loadPreview builds a new BitmapItem, so the earlier sticker and its locked flag are
            // discarded. When it fails, the invalid entry stays in wmButton and the error dialog
            // ends the screen.
            picFormat = intent.getParcelableExtra("editjsontoeditwmformatbean");//获取图片数据
            wmButton = intent.getParcelableExtra("editjsontoeditwmbuttonbean");//获取水印按键数据
            if(wmButton.checkData()){
                loadPreview();
            }else{
                showConfigErrorDialog();
            }
        }
    }

    //初始化表头
    private void initTitleBar(){
        // Wired in onCreate before loadConfig runs, so the title bar is set up even when the
        // config turns out to be invalid.
        titleBar = findViewById(R.id.ttb_edit);
        titleBar.configureRightButton(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when the watermark was moved (position button, drag or pinch) since
                // it was loaded. Otherwise the check button just closes the screen.
                if(wmEditor.locked){
                    //有未保存的编辑则先保存
                    saveWatermarkConfig();
                }
                // The screen closes either way. A failed save only shows its toast before the
                // finish.
                finish();
            }
        }, ContextCompat.getDrawable(WmEditActivity.this,R.drawable.ic_check_white));
        // Only the preview background changes. The sticker and the stored values are untouched.
        titleBar.configureRightButtonTwo(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换效果图
                toggleDemoImage();

            }
        }, ContextCompat.getDrawable(WmEditActivity.this,R.drawable.ic_brightness_light_24));
        // Back closes without saving, even when locked is set.
        titleBar.configureBackButton(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        }, ContextCompat.getDrawable(WmEditActivity.this,R.drawable.ic_back_auto_white_black));
    }

    //初始化控件及监听器
    private void initViews(){
        //按键初始化
        topLeftButton = findViewById(R.id.ib_wmedit_tl);
        topRightButton = findViewById(R.id.ib_wmedit_tr);
        centerButton = findViewById(R.id.ib_wmedit_center);
        bottomLeftButton = findViewById(R.id.ib_wmedit_bl);
        bottomRightButton = findViewById(R.id.ib_wmedit_br);
        topCenterButton = findViewById(R.id.ib_wmedit_tc);
        middleLeftButton = findViewById(R.id.ib_wmedit_lc);
        middleRightButton = findViewById(R.id.ib_wmedit_rc);
        bottomCenterButton = findViewById(R.id.ib_wmedit_bc);
        customTextView = findViewById(R.id.tv_wmedit_csbj);
        scrollView = findViewById(R.id.wmedit_scroll);

        // Each view gets its own listener instance. The class holds no fields and dispatches on
        // the clicked view's id, so the instances behave identically.
        topLeftButton.setOnClickListener(new WmClickListener());
        topRightButton.setOnClickListener(new WmClickListener());
        centerButton.setOnClickListener(new WmClickListener());
        bottomLeftButton.setOnClickListener(new WmClickListener());
        bottomRightButton.setOnClickListener(new WmClickListener());
        middleLeftButton.setOnClickListener(new WmClickListener());
        topCenterButton.setOnClickListener(new WmClickListener());
        middleRightButton.setOnClickListener(new WmClickListener());
        bottomCenterButton.setOnClickListener(new WmClickListener());
        customTextView.setOnClickListener(new WmClickListener());
        // The splice link uses the same listener. Its branch hands over to WmEditSpliceActivity
        // and closes this screen.
        findViewById(R.id.tvWmEditSwitchToSplice).setOnClickListener(new WmClickListener());

        previewImage = findViewById(R.id.iv_edit);
        // loadPreview reads picFormat and wmButton, so it must run only after loadConfig has
        // succeeded.
        loadPreview();

    }

    //加载预览图片
    private void loadPreview(){
        // Fallback that mirrors loadConfig: it creates a fresh entry named after the picture file,
        // so the code below always has a button to read.
        if(wmButton==null){
            String name = new File(picFormat.getPath()).getName();//文件名
            wmButton = new WmButtonBean(name);
        }

        try {
            stickerView = findViewById(R.id.sl_time_wm_set_font);
            // Decodes the picture at picFormat's path at full resolution into the sticker bitmap.
            // A missing file throws FileNotFoundException, which the IOException catch turns into
            // an error dialog.
            InputStream is = new FileInputStream(picFormat.getPath());
            Bitmap image = BitmapFactory.decodeStream(is);
            is.close();
            wmEditor = new BitmapItem(this, image);
            // Clearing first means a reload triggered by the broadcast replaces the old sticker
            // instead of stacking a second one on top of it.
            stickerView.clearStickers();
            stickerView.addSticker(wmEditor);

            // Positioning waits for a pre-draw pass because measured sizes are not known before
            // layout. The listener removes itself, so it runs once per loadPreview call.
            previewImage.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // 计算缩放比例
                            int previewH = previewImage.getMeasuredHeight();
                            int previewW = previewImage.getMeasuredWidth();
                            // Scale converts stored image pixels to preview pixels using widths
                            // only. For example, an 800 px wide preview and a stored width of 4000
                            // give 0.2, so the sticker is drawn at a fifth of its bitmap size. The
                            // same factor is used on both axes, which keeps the aspect ratio.
                            float scale =(float) previewW / (float) wmButton.getWidth();
                            wmEditor.scale(scale, scale);
                            // The location code picks both the align method and the highlighted
                            // button: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, 4
                            // centre, 5 middle-left, 6 top-centre, 7 middle-right, 8
                            // bottom-centre. Any other code leaves the sticker where scaling put
                            // it and changes no icon.
                            switch(wmButton.getLocation()){
                                case 0:
                                    // The origin is 0,0 because the sticker was just created and
                                    // has not been moved yet.
                                    alignTopLeft(previewW, previewH,0, 0);
                                    scrollView.smoothScrollTo(selectTopLeft(),0);
                                    break;
                                case 1:
                                    alignTopRight(previewW, previewH, 0,0);
                                    scrollView.smoothScrollTo(selectTopRight(),0);
                                    break;
                                case 2:
                                    alignBottomRight(previewW, previewH, 0,0);
                                    scrollView.smoothScrollTo(selectBottomRight(),0);
                                    break;
                                case 3:
                                    alignBottomLeft(previewW, previewH, 0,0);
                                    scrollView.smoothScrollTo(selectBottomLeft(),0);
                                    break;
                                case 4:
                                    alignCenter(previewW, previewH, 0,0);
                                    scrollView.smoothScrollTo(selectCenter(),0);
                                    break;
                                case 5:
                                    alignMiddleLeft(previewW, previewH, 0,0);
                                    scrollView.smoothScrollTo(selectMiddleLeft(),0);
                                    break;
                                case 6:
                                    alignTopCenter(previewW, previewH, 0,0);
                                    scrollView.smoothScrollTo(selectTopCenter(),0);
                                    break;
                                case 7:
                                    alignMiddleRight(previewW, previewH, 0,0);
                                    scrollView.smoothScrollTo(selectMiddleRight(),0);
                                    break;
                                case 8:
                                    alignBottomCenter(previewW, previewH, 0,0);
                                    scrollView.smoothScrollTo(selectBottomCenter(),0);
                                    break;
                                default:
                                    break;
                            }
                            // Removing the listener stops later redraws from running the scale and
                            // translate again. Returning true lets this frame draw.
                            previewImage.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
            TraditionDialog.TraditionDialogBuilder builder = new TraditionDialog.TraditionDialogBuilder(context);
            builder.setTitle("提醒");
            builder.setMessage("加载水印文件失败");
            builder.setRightButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    //按水印在预览中的宽度换算原图尺寸,高为宽的3/4
    private int[] computeScaledSize(PicFormatBean picFormatBean,int previewWidth,float watermarkPreviewWidth){
        // Divides the picture's own width by the fraction of the preview it covers. Example: a 200
        // px wide picture shown 100 px wide in a 1000 px preview covers 0.1, so the image is 200 /
        // 0.1 = 2000 px wide and 2000 * 3 / 4 = 1500 px high. In float maths a zero
        // watermarkPreviewWidth gives an infinite quotient, which the int cast turns into
        // Integer.MAX_VALUE.
        int picWidth = (int)(picFormatBean.getWidth() / (watermarkPreviewWidth / previewWidth));
        int picHeight = (int)(picWidth * 3f / 4f);
        return new int[]{picWidth,picHeight};
    }

    private void toggleDemoImage(){
        // Compares constant states rather than Drawable objects, because each getDrawable call
        // returns a new Drawable while drawables from the same resource share one constant state.
        // Any image other than the dark demo, including the one set by the layout, switches to
        // dark. A drawable with no constant state is left unchanged.
        Drawable.ConstantState constantState = previewImage.getDrawable().getConstantState();
        if (constantState!=null){
            if (constantState.equals(getResources().getDrawable(R.drawable.editdemodark).getConstantState())){
                previewImage.setImageDrawable(getResources().getDrawable(R.drawable.editdemolight));
            }else{
                previewImage.setImageDrawable(getResources().getDrawable(R.drawable.editdemodark));
            }
        }
    }

    //将位置及尺寸写入按键数据,无按键数据时新建
    private WmButtonBean applyButtonSettings(WmButtonBean button, PicFormatBean picFormatBean, int paddingLeft, int paddingBottom, int width, int height, int location){
        // A null button gets the placeholder name "Null" and the picture's file name. Otherwise
        // the caller's object is changed in place and returned, so in saveWatermarkConfig
        // editedButton is the same object as wmButton.
        if(button==null){
            button = new WmButtonBean();
            button.setName("Null");
            button.setFilename(new File(picFormatBean.getPath()).getName());
        }
        button.setPaddingLeft(paddingLeft);
        button.setPaddingBottom(paddingBottom);
        button.setWidth(width);
        button.setHeight(height);
        button.setLocation(location);
        return button;
    }

    //保存位置及尺寸
    private void saveWatermarkConfig(){
        int paddingLeft,paddingBottom;
        // Reads the first item held by the OverlayManager singleton, not the wmEditor field, and
        // uses that item's matrix for the corner mapping below.
        BitmapItem editItem = (BitmapItem)OverlayManager.getInstance().getItems().get(0);
        //获取背景总长宽
        float backgroundHeight = previewImage.getHeight();
        float backgroundWidth = previewImage.getWidth();
        //获取水印在背景中的相对位置
        float[] topLeft = new float[2];//水印左下点
        float[] topLeftSrc = {0,picFormat.getHeight()};

        float[] topRight = new float[2];//水印右顶点
        float[] topRightSrc = {picFormat.getWidth(),0};

        float[] bottomLeft = new float[2];//水印左上点
        float[] bottomLeftSrc = {0,0};

        float[] bottomRight = new float[2];//水印右下点
        float[] bottomRightSrc = {picFormat.getWidth(),picFormat.getHeight()};

        // mapPoints applies the item's current matrix, including its scale and every translate so
        // far, to turn picture coordinates into preview pixels. Each call fills its two-element
        // destination array.
        editItem.getMatrix().mapPoints(topLeft,topLeftSrc);
        editItem.getMatrix().mapPoints(topRight,topRightSrc);
        editItem.getMatrix().mapPoints(bottomLeft,bottomLeftSrc);
        editItem.getMatrix().mapPoints(bottomRight,bottomRightSrc);

        //这里有可能出现负数
        //真实宽度-像素
        float watermarkRealWidth = topRight[0] - bottomLeft[0];

        // The horizontal distance from the mapped {0,0} corner to the mapped {w,0} corner is the
        // sticker's on-screen width when it is not rotated. That width is the basis for converting
        // back to stored pixels.
        int[] size = computeScaledSize(picFormat,previewImage.getWidth(),watermarkRealWidth);
        int watermarkWidth = size[0];
        int watermarkHeight = size[1];

        // Each padding is a preview distance multiplied by watermarkWidth / backgroundWidth, or by
        // the matching height pair. Example for code 0: the upper-left corner at x 50, y 30 in a
        // 1000 x 750 preview with a 2000 x 1500 result gives paddingLeft 100 and paddingBottom 60.
        switch(wmButton.getLocation()){
            case 0:
                paddingLeft = (int) (bottomLeft[0]*watermarkWidth/backgroundWidth);
                paddingBottom = (int) (bottomLeft[1]*watermarkHeight/backgroundHeight);
                break;
            case 1:
                // Right-anchored codes (1, 2, 7) measure from the preview's right edge to the
                // mapped {w,0} or {w,h} corner. Bottom-anchored codes (2, 3, 8) measure from the
                // bottom edge to the mapped lower corner.
                paddingLeft = (int) ((backgroundWidth - topRight[0])*watermarkWidth/backgroundWidth);
                paddingBottom = (int) (topRight[1]*watermarkHeight/backgroundHeight);
                break;
            case 2:
                paddingLeft = (int) ((backgroundWidth - bottomRight[0])*watermarkWidth/backgroundWidth);
                paddingBottom = (int) ((backgroundHeight - bottomRight[1])*watermarkHeight/backgroundHeight);
                break;
            case 3:
                paddingLeft = (int) (topLeft[0]*watermarkWidth/backgroundWidth);
                paddingBottom = (int) ((backgroundHeight - topLeft[1])*watermarkHeight/backgroundHeight);
                break;
            case 4:
                // Centred axes store the signed offset of the sticker's midpoint from the
                // preview's midpoint. A sticker spanning x 400 to 600 in a 1000 px preview has its
                // midpoint at 500 and gets paddingLeft 0. Spanning 500 to 700 gives 100 preview
                // px, times 2000 / 1000, so 200.
                paddingLeft = (int) (((topRight[0] + bottomLeft[0])/2f - backgroundWidth/2f)*watermarkWidth/backgroundWidth);
                paddingBottom = (int) (((bottomRight[1] + topRight[1])/2f - backgroundHeight/2f)*watermarkHeight/backgroundHeight);
                break;
            case 5:
                paddingLeft = (int) (bottomLeft[0]*watermarkWidth/backgroundWidth);
                paddingBottom = (int) (((bottomRight[1] + topRight[1])/2f - backgroundHeight/2f)*watermarkHeight/backgroundHeight);
                break;
            case 6:
                paddingLeft = (int) (((topRight[0] + bottomLeft[0])/2f - backgroundWidth/2f)*watermarkWidth/backgroundWidth);
                paddingBottom = (int) (topRight[1]*watermarkHeight/backgroundHeight);
                break;
            case 7:
                paddingLeft = (int) ((backgroundWidth - topRight[0])*watermarkWidth/backgroundWidth);
                paddingBottom = (int) (((bottomRight[1] + topRight[1])/2f - backgroundHeight/2f)*watermarkHeight/backgroundHeight);
                break;
            case 8:
                paddingLeft = (int) (((topRight[0] + bottomLeft[0])/2f - backgroundWidth/2f)*watermarkWidth/backgroundWidth);
                paddingBottom = (int) ((backgroundHeight - topLeft[1])*watermarkHeight/backgroundHeight);
                break;
            default:
                // An unknown location saves zero paddings but still writes the computed size.
                paddingLeft = 0;
                paddingBottom = 0;
                break;
        }
        //更新及保存配置文件
        WmButtonBean editedButton = applyButtonSettings(wmButton, picFormat, paddingLeft,paddingBottom,watermarkWidth,watermarkHeight,wmButton.getLocation());
        try {
            //当前水印配置已刷新到编辑页面，更新文件
            String oldjsonString = WmModelJson.readFileText(SettingsPrefs.getOutputSubFolder(this)+"/config.txt");
            String newjsonString = WmModelJson.saveModelButton(oldjsonString,editedButton);
            FileUtils.saveJson(newjsonString,SettingsPrefs.getOutputSubFolder(this)+"/config.txt");
            String disXType;
            String disYType;
            // These labels are used only in the toast and follow the same location codes as the
            // padding switch above.
            switch (wmButton.getLocation()){
                case 0:
                    disXType = "左边距";
                    disYType = "上边距";
                    break;
                case 6:
                    disXType = "横向中点边距";
                    disYType = "上边距";
                    break;
                case 1:
                    disXType = "右边距";
                    disYType = "上边距";
                    break;
                case 3:
                    disXType = "左边距";
                    disYType = "下边距";
                    break;
                case 8:
                    disXType = "横向中点边距";
                    disYType = "下边距";
                    break;
                case 2:
                    disXType = "右边距";
                    disYType = "下边距";
                    break;
                case 4:
                    disXType = "中心点横向边距";
                    disYType = "中心点竖向边距";
                    break;
                case 5:
                    disXType = "左边距";
                    disYType = "竖向中点边距";
                    break;
                case 7:
                    disXType = "右边距";
                    disYType = "竖向中点边距";
                    break;
                default:
                    disXType = "";
                    disYType = "";
                    break;
            }

            Toast.makeText(WmEditActivity.this,"已保存：\n"+disXType+paddingLeft+"\n"+disYType+paddingBottom+
                    "\n原图宽（长边）"+watermarkWidth+
                    "\n原图高（短边）"+watermarkHeight,Toast.LENGTH_LONG).show();
        } catch (IOException |WatermarkException e) {
            e.printStackTrace();
            Toast.makeText(WmEditActivity.this,"保存失败,请检查配置文件",Toast.LENGTH_LONG).show();
        }
    }

    //按水印位置将水印平移到预览图中的对应位置
    private void alignTopLeft(int previewW,int previewH,float originX,float originY){
        // Stored paddings are in stored image pixels and are scaled to the preview by previewW /
        // width and previewH / height. Subtracting originX/originY, the sticker's current
        // upper-left corner, turns the target into a move relative to where the sticker is now.
        float paddingLeft = wmButton.getPaddingLeft() *previewW / wmButton.getWidth();
        float paddingBottom = wmButton.getPaddingBottom() *previewH / wmButton.getHeight();
        wmEditor.translate(paddingLeft-originX,paddingBottom-originY);
    }
    private void alignTopRight(int previewW,int previewH,float originX,float originY){
        // The left x is the stored width minus the picture's width minus paddingLeft. With width
        // 4000, picture width 500, paddingLeft 100 and an 800 px preview: 3400 * 800 / 4000 = 680.
        // The sticker, 100 px wide on screen, then ends at 780, leaving 20 px, which is 100 stored
        // px scaled by 0.2.
        float paddingLeft = (wmButton.getWidth()-picFormat.getWidth()-wmButton.getPaddingLeft())*previewW / wmButton.getWidth();
        float paddingBottom =  wmButton.getPaddingBottom() * previewH / wmButton.getHeight();
        wmEditor.translate(paddingLeft-originX,paddingBottom-originY);
    }
    private void alignBottomLeft(int previewW,int previewH,float originX,float originY){
        float paddingLeft = wmButton.getPaddingLeft() *previewW / wmButton.getWidth();
        // The top y is the stored height minus the picture's height minus paddingBottom, which
        // leaves paddingBottom stored pixels below the picture.
        float paddingBottom = (wmButton.getHeight()-picFormat.getHeight()-wmButton.getPaddingBottom()) *previewH / wmButton.getHeight();
        wmEditor.translate(paddingLeft-originX,paddingBottom-originY);
    }
    private void alignBottomRight(int previewW,int previewH,float originX,float originY){
        float paddingLeft = (wmButton.getWidth()-picFormat.getWidth()-wmButton.getPaddingLeft()) *previewW / wmButton.getWidth();
        float paddingBottom =  (wmButton.getHeight()-picFormat.getHeight()-wmButton.getPaddingBottom()) *previewH / wmButton.getHeight();
        wmEditor.translate(paddingLeft-originX,paddingBottom-originY);
    }
    private void alignTopCenter(int previewW,int previewH,float originX,float originY){
        // Half the stored width plus the signed paddingLeft is where the picture's midpoint goes;
        // subtracting half the picture's width gives its left edge. With width 4000, paddingLeft
        // 100 and picture width 500 that is 1850, which is 370 in an 800 px preview.
        float paddingLeft = (wmButton.getWidth()/2+wmButton.getPaddingLeft()-picFormat.getWidth()/2) *previewW / wmButton.getWidth();
        float paddingBottom =  wmButton.getPaddingBottom() * previewH / wmButton.getHeight();
        wmEditor.translate(paddingLeft-originX,paddingBottom-originY);
    }
    private void alignBottomCenter(int previewW,int previewH,float originX,float originY){
        float paddingLeft = (wmButton.getWidth()/2+wmButton.getPaddingLeft()-picFormat.getWidth()/2) *previewW / wmButton.getWidth();
        float paddingBottom =  (wmButton.getHeight()-picFormat.getHeight()-wmButton.getPaddingBottom()) *previewH / wmButton.getHeight();
        wmEditor.translate(paddingLeft-originX,paddingBottom-originY);
    }
    private void alignMiddleLeft(int previewW,int previewH,float originX,float originY){
        float paddingLeft = wmButton.getPaddingLeft() *previewW / wmButton.getWidth();
        // Applies the same centring to the vertical axis using the stored height. Here
        // paddingBottom is the signed offset of the picture's midpoint from the image's vertical
        // middle.
        float paddingBottom = (wmButton.getHeight()/2+wmButton.getPaddingBottom()-picFormat.getHeight()/2) *previewH / wmButton.getHeight();
        wmEditor.translate(paddingLeft-originX,paddingBottom-originY);
    }
    private void alignMiddleRight(int previewW,int previewH,float originX,float originY){
        float paddingLeft = (wmButton.getWidth()-picFormat.getWidth()-wmButton.getPaddingLeft()) *previewW / wmButton.getWidth();
        float paddingBottom =(wmButton.getHeight()/2+wmButton.getPaddingBottom()-picFormat.getHeight()/2) *previewH / wmButton.getHeight();
        wmEditor.translate(paddingLeft-originX,paddingBottom-originY);
    }
    private void alignCenter(int previewW,int previewH,float originX,float originY){
        float paddingLeft = (wmButton.getWidth()/2+wmButton.getPaddingLeft()-picFormat.getWidth()/2) *previewW / wmButton.getWidth();
        float paddingBottom = (wmButton.getHeight()/2+wmButton.getPaddingBottom()-picFormat.getHeight()/2) *previewH / wmButton.getHeight();
        wmEditor.translate(paddingLeft-originX,paddingBottom-originY);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views, the preview and the receiver are set up only after the config passes checkData.
        // On failure the dialog shown by loadConfig is the only way forward.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wmedit);
        context = this;
        initTitleBar();
        if(loadConfig()){
            initViews();
            registerInitReceiver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stickerView and initReceiver stay null when loadConfig failed, which is why both are
        // null-checked.
        if(stickerView!=null){
            stickerView.clearStickers();
        }

        if(initReceiver!=null){
            unregisterReceiver(initReceiver);
        }
    }


    /**
     * Handles the nine position buttons and the two links, dispatching on the view id.
     */
    private class WmClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            //Matrix区域值
            float[] topLeft = new float[2];//图片左上点
            float[] topLeftSrc = {0,0};

            // Mapping {0,0} gives the sticker's current upper-left corner in preview pixels.
            // Passing it as the origin lets each align method move the sticker from its present
            // place to the exact target.
            wmEditor.getMatrix().mapPoints(topLeft,topLeftSrc);
            switch (v.getId()){
                case R.id.ib_wmedit_bc:
                    // Each position branch does the same steps: record the new code in wmButton,
                    // move the sticker, redraw the StickerView, set locked so the check button and
                    // the custom link offer a save, and refresh the icons. The select method's
                    // return value is not used here.
                    wmButton.setLocation(8);
                    alignBottomCenter(previewImage.getWidth(),previewImage.getHeight(),topLeft[0],topLeft[1]);
                    stickerView.invalidate();
                    wmEditor.locked = true;
                    selectBottomCenter();
                    break;
                case R.id.ib_wmedit_tc:
                    wmButton.setLocation(6);
                    alignTopCenter(previewImage.getWidth(),previewImage.getHeight(),topLeft[0],topLeft[1]);
                    stickerView.invalidate();
                    wmEditor.locked = true;
                    selectTopCenter();
                    break;
                case R.id.ib_wmedit_bl:
                    wmButton.setLocation(3);
                    alignBottomLeft(previewImage.getWidth(),previewImage.getHeight(),topLeft[0],topLeft[1]);
                    stickerView.invalidate();
                    wmEditor.locked = true;
                    selectBottomLeft();
                    break;
                case R.id.ib_wmedit_tl:
                    wmButton.setLocation(0);
                    alignTopLeft(previewImage.getWidth(),previewImage.getHeight(),topLeft[0],topLeft[1]);
                    stickerView.invalidate();
                    wmEditor.locked = true;
                    selectTopLeft();
                    break;
                case R.id.ib_wmedit_br:
                    wmButton.setLocation(2);
                    alignBottomRight(previewImage.getWidth(),previewImage.getHeight(),topLeft[0],topLeft[1]);
                    stickerView.invalidate();
                    wmEditor.locked = true;
                    selectBottomRight();
                    break;
                case R.id.ib_wmedit_tr:
                    wmButton.setLocation(1);
                    alignTopRight(previewImage.getWidth(),previewImage.getHeight(),topLeft[0],topLeft[1]);
                    stickerView.invalidate();
                    wmEditor.locked = true;
                    selectTopRight();
                    break;
                case R.id.ib_wmedit_center:
                    wmButton.setLocation(4);
                    alignCenter(previewImage.getWidth(),previewImage.getHeight(),topLeft[0],topLeft[1]);
                    stickerView.invalidate();
                    wmEditor.locked = true;
                    selectCenter();
                    break;
                case R.id.ib_wmedit_rc:
                    wmButton.setLocation(7);
                    alignMiddleRight(previewImage.getWidth(),previewImage.getHeight(),topLeft[0],topLeft[1]);
                    stickerView.invalidate();
                    wmEditor.locked = true;
                    selectMiddleRight();
                    break;
                case R.id.ib_wmedit_lc:
                    wmButton.setLocation(5);
                    alignMiddleLeft(previewImage.getWidth(),previewImage.getHeight(),topLeft[0],topLeft[1]);
                    stickerView.invalidate();
                    wmEditor.locked = true;
                    selectMiddleLeft();
                    break;
                case R.id.tv_wmedit_csbj:
                    if(wmEditor.locked){
                        //未保存编辑则弹出对话框
                        TraditionDialog.TraditionDialogBuilder builder = new TraditionDialog.TraditionDialogBuilder(context);
                        builder.setTitle("提示");
                        builder.setMessage("是否保存目前的更改？");
                        builder.setLeftButton("不保存", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //跳转到WmEditJsonActivity
                                Intent intent = new Intent(WmEditActivity.this,WmEditJsonActivity.class);
                                intent.putExtra("edittoeditjsonwmformatbean",picFormat);
                                // Without a save, wmButton still carries the location code set by
                                // the last position button, but its paddings and size are the
                                // loaded ones.
                                intent.putExtra("edittoeditjsonwmbuttonbean",wmButton);
                                startActivity(intent);
                            }
                        });
                        builder.setRightButton("保存", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Saving first also rewrites wmButton in place, so the extras
                                // below carry the new paddings and size.
                                saveWatermarkConfig();
                                //跳转到WmEditJsonActivity
                                Intent intent = new Intent(WmEditActivity.this,WmEditJsonActivity.class);
                                intent.putExtra("edittoeditjsonwmformatbean",picFormat);
                                intent.putExtra("edittoeditjsonwmbuttonbean",wmButton);
                                startActivity(intent);
                            }
                        });
                        builder.create().show();
                    }
                    else {
                        //跳转到WmEditJsonActivity
                        Intent intent = new Intent(WmEditActivity.this,WmEditJsonActivity.class);
                        intent.putExtra("edittoeditjsonwmformatbean",picFormat);
                        intent.putExtra("edittoeditjsonwmbuttonbean",wmButton);
                        startActivity(intent);
                    }
                    break;
                case R.id.tvWmEditSwitchToSplice:
                    //跳转到WmEditSpliceActivity
                    Intent spliceIntent = new Intent(WmEditActivity.this,WmEditSpliceActivity.class);
                    // Uses the same extra keys that this activity's loadConfig reads, then
                    // finishes this screen so only the splice editor remains.
                    spliceIntent.putExtra("maintoeditwmformatbean",picFormat);
                    spliceIntent.putExtra("maintoeditwmbuttonbean",wmButton);
                    startActivity(spliceIntent);
                    finish();
                    break;
            }
        }
    }
}
