/*
 * Runs the action chosen from an image's menu. Each action first checks that the image still
 * exists, then loads the image and its position entry into MainActivity through
 * PicClickListener.applyConfig. Items 0 and 1 hand off to the camera or the image picker, and
 * their results return to the activity under request codes 656 and 657, where the state set by
 * applyConfig is still in place. Item 2 opens the editor with that state and refuses to continue
 * unless the config loaded.
 */
package app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galvano.shuiyin.MainActivity;
import com.galvano.shuiyin.WmEditActivity;
import com.galvano.shuiyin.bean.PicFormatBean;

import app.storage.ImagePickerLauncher;

import java.io.File;

public class PicActionClickListener implements DialogInterface.OnClickListener{
    public final PicClickListener listener;
    public final PicFormatBean bean;
    public final MainActivity activity;
    public PicActionClickListener(PicClickListener listener, PicFormatBean bean,MainActivity activity){
        this.listener=listener; this.bean=bean; this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //判断所选文件是否存在
        if(!listener.fileExists(bean)){
            dialog.dismiss();
            Toast.makeText(activity,"所选文件不存在",Toast.LENGTH_SHORT).show();
            return;
        }
        switch (which){
            // For capture and picking, a bad config only shows a warning and the action goes on;
            // applyConfig has then left wmButton null.
            case 0:{//拍照
                //尝试加载位置参数
                if(!listener.applyConfig(activity,bean)){Toast.makeText(activity,"配置文件错误,将以默认配置进行",Toast.LENGTH_LONG).show();}
                //跳转进相机
                Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //图片缓存文件
                File tempFile=new File(listener.hostContext.getFilesDir().getAbsolutePath()+"/"+"cameraCache");

                // The photo is written to one fixed file, cameraCache in the app's files
                // directory, so each capture replaces the previous one.
                Uri fileUri = null;
                // From Android 5.0 the system passes EXTRA_OUTPUT on with a write grant, so the
                // camera can write the provider uri; a plain file uri into the private folder can't.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fileUri = FileProvider.getUriForFile(listener.hostContext, "com.galvano.shuiyin.fileprovider", tempFile);
                } else {
                    fileUri = Uri.fromFile(tempFile);
                }
                fileUri.toString();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The camera result returns to the activity's result handling under request code
                // 656.
                activity.startActivityForResult(intent, 656);
                dialog.dismiss();
                break;
            }
            // The picked image returns to the activity under request code 657.
            case 1:{//相册
                //尝试加载位置参数
                if(!listener.applyConfig(activity,bean)){Toast.makeText(activity,"配置文件错误,将以默认配置进行",Toast.LENGTH_LONG).show();}
                //打开图片选择器
                ImagePickerLauncher.openImagePicker(activity,657);
                dialog.dismiss();
                break;
            }
            // Editing needs a loaded config; the bean and button that applyConfig placed on the
            // activity are passed to the editor as extras.
            case 2:{//设置位置
                //尝试加载位置参数
                if(listener.applyConfig(activity,bean)) {
                    //修改参数
                    Intent intent=new Intent(activity, WmEditActivity.class);
                    intent.putExtra("maintoeditwmformatbean",activity.watermarkPic);
                    intent.putExtra("maintoeditwmbuttonbean",activity.wmButton);
                    activity.startActivity(intent);
                }
                else {
                    Toast.makeText(activity,"配置文件错误,请修正或重置后再试",Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
