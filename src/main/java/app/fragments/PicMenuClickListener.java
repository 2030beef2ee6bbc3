/*
 * Handles the image long-press menu. Item 0 builds a list of destination folders and opens it with
 * MovePicClickListener. Item 1 asks for confirmation and deletes through DeletePicClickListener.
 * Both follow-up listeners read bean and longListener from this object.
 */
package app.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import com.galvano.shuiyin.bean.PicFormatBean;

import app.ui.dialog.ListDialog;
import app.ui.dialog.TraditionDialog;
import app.storage.FileUtils;
import app.storage.SettingsPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicMenuClickListener implements DialogInterface.OnClickListener{
    public final PicLongClickListener longListener;
    public final PicFormatBean bean;
    public PicMenuClickListener(PicLongClickListener longListener,PicFormatBean bean){
        this.longListener=longListener;
        this.bean=bean;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case 0:{//移动到
                // Destinations come only from the app folder's subdirectories.
                List<String> items= FileUtils.listSubDirs(SettingsPrefs.getAppFolder(longListener.hostContext));
                List<String> realItems=new ArrayList<>();
                // This toast appears only when there are no subfolders at all. If the only
                // subfolder is the selected one, realItems stays empty and an empty picker is
                // shown instead.
                if(items.size()==0){
                    Toast.makeText(longListener.hostContext,"无可移动位置",Toast.LENGTH_LONG).show();
                }
                else{
                    List<String> title=new ArrayList<>();//文件标题
                    for(String item:items){
                        File file=new File(item);
                        // The selected folder is skipped. title and realItems grow together, so
                        // entry i in the picker maps to realItems entry i in MovePicClickListener.
                        if(!item.equals(SettingsPrefs.getOutputSubFolder(longListener.hostContext))){
                            title.add(file.getName());
                            realItems.add(item);
                        }
                    }
                    ListDialog.ListDialogBuilder moveDialogBuilder=new ListDialog.ListDialogBuilder(longListener.hostContext);
                    moveDialogBuilder.setItems(title);
                    moveDialogBuilder.setClickListener(new MovePicClickListener(this,realItems));
                    moveDialogBuilder.create().show();
                }
                // The menu closes in both branches.
                dialog.dismiss();
                break;
            }
            case 1:{//删除
                // The menu closes before the confirmation dialog is shown.
                dialog.dismiss();
                TraditionDialog.TraditionDialogBuilder tDialogBuilder=new TraditionDialog.TraditionDialogBuilder(longListener.hostContext);
                tDialogBuilder.setTitle("删除该水印？");
                tDialogBuilder.setMessage("删除该水印的同时也会删除其对应的位置参数，确定删除？");
                tDialogBuilder.setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                tDialogBuilder.setRightButton("删除", new DeletePicClickListener(this));
                tDialogBuilder.create().show();
                break;
            }
        }
    }
}
