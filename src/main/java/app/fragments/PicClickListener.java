/*
 * Opens the action menu for a tapped image and provides two helpers that the chosen action uses.
 * fileExists checks that the image is a regular file on disk. applyConfig stores the image and its
 * config entry on MainActivity. The fragment argument is not kept; only the folder path and the
 * context are stored.
 */
package app.fragments;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.galvano.shuiyin.MainActivity;
import com.galvano.shuiyin.bean.PicFormatBean;

import app.ui.adapter.ImageAdapter;
import app.ui.dialog.ListDialog;
import app.storage.WmModelJson;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class PicClickListener implements ImageAdapter.OnItemClickListener {
    public final String folderPath;
    public final Context hostContext;
    public PicClickListener(OtherFragment fragment, String folderPath, Context hostContext){this.folderPath=folderPath; this.hostContext=hostContext;}
    @Override
    public void onItemClick(View view, PicFormatBean bean) {
        //初始化水印编辑界面菜单
        MainActivity mainActivity=(MainActivity) hostContext;
        ListDialog.ListDialogBuilder builder=new ListDialog.ListDialogBuilder(hostContext);
        List<String> items= Arrays.asList("拍照","从相册选择","设置位置大小");
        builder.setItems(items);
        builder.setClickListener(new PicActionClickListener(this,bean,mainActivity));
        builder.create().show();
    }

    public final boolean fileExists(PicFormatBean bean){
        File testFile=new File(bean.getPath());
        return testFile.exists()&&testFile.isFile();
    }

    public final boolean applyConfig(MainActivity mainActivity, PicFormatBean bean){
        boolean fine=true;
        mainActivity.watermarkPic=bean;
        // wmButton is reset to null first, so a failed lookup never leaves the previous image's
        // entry in place.
        mainActivity.wmButton=null;
        try {
            mainActivity.wmButton= WmModelJson.findModelButton(WmModelJson.readFileText(folderPath+"/config.txt"),new File(bean.getPath()).getName());
        } catch (IOException |JSONException|NullPointerException e) {
            fine=false;
            e.printStackTrace();
        }
        return fine;
    }
}
