/*
 * Moves a watermark image into a chosen folder and carries its position entry along with it. The
 * file is moved first. The entry is then looked up by file name in the selected output folder's
 * config.txt, removed there, and saved into the target folder's config.txt. The paths list is
 * index-aligned with the titles in the move menu, so which selects the target directly.
 */
package app.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import com.galvano.shuiyin.bean.WmButtonBean;

import app.exception.WatermarkException;
import app.storage.FileUtils;
import app.storage.SettingsPrefs;
import app.storage.WmModelJson;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MovePicClickListener implements DialogInterface.OnClickListener{
    public final PicMenuClickListener menuClickListener;
    public final List<String> paths;
    public MovePicClickListener(PicMenuClickListener listener,List<String> paths){
        this.menuClickListener=listener;
        this.paths=paths;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //移动文件并把其位置参数转移到目标文件夹
        try {
            String movePath=paths.get(which);
            String pathToMove=menuClickListener.bean.getPath();
            String name=new File(pathToMove).getName();
            // The move happens before any config work, so a failure below leaves the file already
            // in the target folder.
            FileUtils.moveFile(pathToMove,movePath);
            String configJson=WmModelJson.readFileText(SettingsPrefs.getOutputSubFolder(menuClickListener.longListener.hostContext)+"/config.txt");
            WmButtonBean buttonBean= WmModelJson.findModelButton(configJson,name);
            // The source config is taken from the selected output folder in settings, which is the
            // folder whose pictures are listed.
            FileUtils.saveJson(WmModelJson.removeModelButton(configJson,name),SettingsPrefs.getOutputSubFolder(menuClickListener.longListener.hostContext)+"/config.txt");
            FileUtils.saveJson(WmModelJson.saveModelButton(WmModelJson.readFileText(movePath+"/config.txt"),buttonBean),movePath+"/config.txt");
            menuClickListener.longListener.fragment.reload(menuClickListener.longListener.hostContext);
            Toast.makeText(menuClickListener.longListener.hostContext,"移动成功",Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(menuClickListener.longListener.hostContext,"移动失败",Toast.LENGTH_SHORT).show();
        } catch (WatermarkException e) {
            e.printStackTrace();
            menuClickListener.longListener.fragment.reload(menuClickListener.longListener.hostContext);
            Toast.makeText(menuClickListener.longListener.hostContext,"移动成功(无位参)",Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
