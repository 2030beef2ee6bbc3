/*
 * Confirm handler for deleting one watermark image. It first removes the image's entry from the
 * folder's config.txt, matched by file name, and then deletes the image file and reloads the
 * picture list. A config failure does not stop the delete, so an image can be removed even when
 * its position data could not be updated.
 */
package app.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import com.galvano.shuiyin.R;

import app.exception.WatermarkException;
import app.storage.FileUtils;
import app.storage.WmModelJson;

import java.io.File;
import java.io.IOException;

public class DeletePicClickListener implements DialogInterface.OnClickListener {
    public final PicMenuClickListener menuClickListener;

    public DeletePicClickListener(PicMenuClickListener listener){
        this.menuClickListener=listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String path= menuClickListener.bean.getPath();
        File file=new File(path);
        // If the file is already gone, nothing happens and no toast is shown.
        if(file.exists()){
            try {
                String modelJson= WmModelJson.readFileText(menuClickListener.longListener.folderPath +"/config.txt");
                String newJson=WmModelJson.removeModelButton(modelJson,file.getName());
                FileUtils.saveJson(newJson, menuClickListener.longListener.folderPath +"/config.txt");
            } catch (WatermarkException e) {
                e.printStackTrace();
                // A WatermarkException means config.txt could not be processed; the user is told,
                // and the file is still deleted below.
                Toast.makeText(menuClickListener.longListener.hostContext, menuClickListener.longListener.fragment.getResources().getString(R.string.config_json_err),Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only a successful delete refreshes the list; loadPics reads the selected folder from
            // settings rather than folderPath.
            if(file.delete()){
                Toast.makeText(menuClickListener.longListener.hostContext,"删除成功",Toast.LENGTH_SHORT).show();
                menuClickListener.longListener.fragment.loadPics(menuClickListener.longListener.hostContext);
            }
            else{
                Toast.makeText(menuClickListener.longListener.hostContext,"删除失败",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
