/*
 * Presents three tutorial images as pages in a dialog-sized window. initViewPager creates three
 * empty ImageViews and hands them to ImagePagerAdapter and the BannerIndicator. loadCourseImages
 * then fills them from remote URLs with Glide, and setWindowSize shrinks the window to 300 by 360
 * dp. onCreate must run these steps in that order, because the loader writes into the ImageViews
 * that the first step creates.
 */
package com.galvano.shuiyin;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.galvano.shuiyin.view.BannerIndicator;

import com.bumptech.glide.Glide;

import app.storage.DensityUtils;
import app.ui.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

//弹窗展示使用教程图片
public class ShowCourceActivity extends BaseActivity {

    public Context context;

    public ViewPager viewPager;
    public BannerIndicator bannerIndicator;

    /**
     * Created in initViewPager and filled by loadCourseImages; all three are null until
     * initViewPager has run.
     */
    public ImageView firstCourseImage;
    public ImageView secondCourseImage;
    public ImageView thirdCourseImage;

    public final void initViewPager(){
        viewPager = findViewById(R.id.vp_showcourse);
        bannerIndicator = findViewById(R.id.bi_course);

        firstCourseImage = new ImageView(context);
        secondCourseImage = new ImageView(context);
        thirdCourseImage = new ImageView(context);
        // The list order fixes the page order: firstCourseImage is page 0 and thirdCourseImage is
        // page 2.
        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(firstCourseImage);
        imageViews.add(secondCourseImage);
        imageViews.add(thirdCourseImage);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(imageViews);
        viewPager.setAdapter(imagePagerAdapter);
        bannerIndicator.setUpWithViewPager(viewPager);
    }

    /**
     * Each load falls back to ic_pic_load_failed on its own, so one image that fails to load
     * leaves the other two pages unaffected.
     */
    public void loadCourseImages(){
        String Url = "https://repo.example/watermark/raw/master/something/course1.jpg";
        Glide.with(this)
                .load(Url)
                .error(getDrawable(R.drawable.ic_pic_load_failed))
                .into(firstCourseImage);
        Url = "https://repo.example/watermark/raw/master/something/course2.jpg";
        Glide.with(this)
                .load(Url)
                .error(getDrawable(R.drawable.ic_pic_load_failed))
                .into(secondCourseImage);
        Url = "https://repo.example/watermark/raw/master/something/course3.jpg";
        Glide.with(this)
                .load(Url)
                .error(getDrawable(R.drawable.ic_pic_load_failed))
                .into(thirdCourseImage);
    }

    /**
     * Sizes go through DensityUtils.dpToPx so the window keeps the same dp size on every screen
     * density; setAttributes is needed for the changed params to take effect.
     */
    public final void setWindowSize(){
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dpToPx(context,300);
        lp.height = DensityUtils.dpToPx(context,360);
        window.setAttributes(lp);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default closing animation with the dialog-menu enter and exit animations
        // once super.finish() has run.
        overridePendingTransition(R.anim.anim_dialogmenu_enter,R.anim.anim_dialogmenu_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputcource);
        // context is set before initViewPager because the new ImageViews are built with it.
        context = this;

        //初始化Banner
        initViewPager();
        //加载Viewpager
        loadCourseImages();
        setWindowSize();
    }
}
