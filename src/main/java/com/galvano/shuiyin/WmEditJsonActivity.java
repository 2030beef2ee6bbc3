/*
 * Hosts an editor for one watermark button with two pages, a form editor and a JSON editor, held
 * in a ViewPager2 that changes page only when a tab label is tapped. On creation, loadConfig takes
 * the button and picture data from the launching intent and swaps the button for the matching
 * entry stored in config.txt under the output subfolder, when one exists. saveConfig merges an
 * edited button back into that file, then broadcasts both beans as editwminitviewbroadcast for any
 * receiver of that action.
 */
package com.galvano.shuiyin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONException;
import com.galvano.shuiyin.bean.PicFormatBean;
import com.galvano.shuiyin.bean.WmButtonBean;

import app.fragments.WmFormEditFragment;
import app.fragments.WmJsonEditFragment;
import com.watermark.app.adapter.MainPagerAdapter;
import app.exception.WatermarkException;
import app.storage.FileUtils;
import app.storage.SettingsPrefs;
import app.storage.WmModelJson;

import java.io.IOException;
import java.util.ArrayList;

public class WmEditJsonActivity extends BaseActivity {

    /**
     * Set to this in onCreate; saveConfig reads it, so it relies on onCreate having run.
     */
    public Context context;
    /**
     * picFormatBean is passed through unchanged and sent back in saveConfig's broadcast;
     * buttonBean is the button being edited and is filled by loadConfig.
     */
    public PicFormatBean picFormatBean;
    public WmButtonBean buttonBean;
    /**
     * Lookup is by filename: an intent button with filename A is replaced by the stored button
     * whose filename is A, and the intent's copy is kept when config.txt has no such entry, cannot
     * be read or fails to parse.
     */
    public final void loadConfig(Context context){
        Intent intent = getIntent();
        //获得点击的按钮数据
        picFormatBean = intent.getParcelableExtra("edittoeditjsonwmformatbean");
        WmButtonBean wmButtonBean = intent.getParcelableExtra("edittoeditjsonwmbuttonbean");
        // 从配置中查找对应的按钮数据
        try {
            //读取json文件
            String jsonText = WmModelJson.readFileText(
                    SettingsPrefs.getOutputSubFolder(context) + "/config.txt");
            buttonBean = WmModelJson.findModelButton(jsonText, wmButtonBean.getFilename());
            // 假如没找到该对应的按钮数据
            if(buttonBean == null){
                buttonBean = wmButtonBean;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            //出错时使用传入的按钮数据
            if(buttonBean == null){
                // buttonBean is still null when the exception came from reading or searching, so
                // the button from the intent becomes the fallback.
                buttonBean = wmButtonBean;
            }
        }
    }
    public TextView firstTabView;
    public TextView secondTabView;
    /**
     * Both fragments are created up front, and an offscreen limit of 2 keeps both pages attached
     * so that switching tabs does not recreate either one; swiping is disabled, which leaves the
     * tabs as the only way to change page.
     */
    public final void initViews(){
        WmFormEditFragment formEditFragment = new WmFormEditFragment();
        WmJsonEditFragment jsonEditFragment = new WmJsonEditFragment();
        //初始化ViewPager
        tabViewPager = findViewById(R.id.vp_wmeditjson_activity);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(formEditFragment);
        fragments.add(jsonEditFragment);
        MainPagerAdapter wmEditPagerAdapter = new MainPagerAdapter(
                this,
                fragments);
        tabViewPager.setAdapter(wmEditPagerAdapter);
        //禁止滑动切换，只能点击切换
        tabViewPager.setUserInputEnabled(false);
        tabViewPager.setOffscreenPageLimit(2);
        tabViewPager.setCurrentItem(0);//默认是选中第一个

        //初始化ViewPager上面的Tab
        firstTabView = findViewById(R.id.tv_fkbj);
        secondTabView = findViewById(R.id.tv_ddbj);
        firstTabView.setOnClickListener(new TabClickListener());
        secondTabView.setOnClickListener(new TabClickListener());
    }
    public class TabClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Pages are chosen by tab view id: tv_fkbj maps to page 0 and tv_ddbj to page 1,
            // switched without smooth scrolling, and the tapped tab then gets the underline
            // background.
            int id = view.getId();
            if (id == R.id.tv_fkbj) {
                tabViewPager.setCurrentItem(0,false);
                highlightFirstTab();
            } else if (id == R.id.tv_ddbj) {
                tabViewPager.setCurrentItem(1,false);
                highlightSecondTab();
            }
        }
    }
    /**
     * Re-reads config.txt at save time instead of reusing loadConfig's copy; the broadcast and the
     * success toast happen only after saveJson returns, and any IOException, WatermarkException or
     * JSONException on the way shows the failure toast and sends nothing.
     */
    public void saveConfig(WmButtonBean wmButtonBean){
        try {
            //读取配置数据
            String jsonText = WmModelJson.readFileText(SettingsPrefs.getOutputSubFolder(context) + "/config.txt");
            // 保存修改的数据
            String json = WmModelJson.saveModelButton(jsonText, wmButtonBean);
            // 替换保存值
            FileUtils.saveJson(json,SettingsPrefs.getOutputSubFolder(context) + "/config.txt");
            //对应的前面显示数据修改
            Intent intent = new Intent("editwminitviewbroadcast");
            intent.putExtra("editjsontoeditwmbuttonbean", wmButtonBean);
            intent.putExtra("editjsontoeditwmformatbean",picFormatBean);
            context.sendBroadcast(intent);

            Toast.makeText(context,"保存成功", Toast.LENGTH_LONG).show();
        } catch (IOException | WatermarkException | JSONException e) {
            e.printStackTrace();
            Toast.makeText(context,"保存失败",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Exactly one tab carries the wmeditjson_title_line background at a time; highlightSecondTab
     * mirrors this method.
     */
    public final void highlightFirstTab(){
        firstTabView.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.wmeditjson_title_line));
        secondTabView.setBackground(null);
    }
    public final void highlightSecondTab(){
        firstTabView.setBackground(null);
        secondTabView.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.wmeditjson_title_line));
    }

    /**
     * Assigned in initViews and used by TabClickListener, so it stays null until initViews has
     * run.
     */
    public ViewPager2 tabViewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // loadConfig needs only the intent and the settings, so it can run before the layout is
        // set; it fills buttonBean and picFormatBean before initViews builds the fragments.
        loadConfig(this);

        setContentView(R.layout.activity_wmedit_json);
        initViews();
    }
}
