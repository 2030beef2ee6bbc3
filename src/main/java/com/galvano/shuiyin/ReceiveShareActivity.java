/*
 * Dialog-sized screen that receives images shared from other apps, saves one into a chosen folder
 * under the app folder, and records watermark settings for it in that folder's config.txt.
 * onCreate binds the views and shows the current output subfolder; tapping the folder label opens
 * a list of the subfolders plus the root. The confirm button parses the typed text as a
 * WmButtonBean, then for a single-image ACTION_SEND calls handleSingleImage. That method copies
 * the image through saveImage and, only on success, merges the bean into config.txt through
 * saveWatermarkConfig. The activity finishes after confirm whatever the outcome.
 */
package com.galvano.shuiyin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.galvano.shuiyin.bean.WmButtonBean;

import app.exception.WatermarkException;
import app.storage.FileUtils;
import app.storage.SettingsPrefs;
import app.storage.WmModelJson;
import app.ui.dialog.ListDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 接收外部分享的图片
 */
public class ReceiveShareActivity extends BaseActivity implements View.OnClickListener{

    public Context context;

    public EditText inputEditText;
    public TextView folderNameView;
    public Button confirmButton;
    public String folderPath;
    public WmButtonBean wmButtonBean;

    /**
     * 保存json到json文件
     *
     * @return 保存成功返回0，读写失败返回1，配置解析失败返回2
     */
    public final int saveWatermarkConfig(Context context){
        // Read, merge and write all use folderPath, so the folder picked in the dialog decides
        // which config.txt changes.
        try {
            String configJson = WmModelJson.readFileText(folderPath+"/config.txt");
            // A WatermarkException from merging or saving maps to 2; an IOException from reading
            // maps to 1.
            configJson = WmModelJson.saveModelButton(configJson,wmButtonBean);
            FileUtils.saveJson(configJson,folderPath+"/config.txt");
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        } catch (WatermarkException e) {
            e.printStackTrace();
            return 2;
        }
        return 0;
    }

    /**
     * 保存图片
     */
    public final boolean saveImage(Context context,Uri imgUri){
        Cursor cursor;
        try {
            // Queries the shared URI for its columns; only DISPLAY_NAME is used, and only as a
            // fallback name.
            cursor = context.getContentResolver().query(imgUri,null,null,null,null);
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            cursor.moveToFirst();
            String imgName;
            try{
                // If no bean was parsed, wmButtonBean is null and the resulting
                // NullPointerException switches to the provider's display name.
                imgName = wmButtonBean.getFilename();
            }catch (NullPointerException e){
                imgName = cursor.getString(index);
            }
            InputStream inputStream = context.getContentResolver().openInputStream(imgUri);
            // getImageExtension consumes and closes this stream, which is why the copy below opens
            // a second stream.
            String extension = getImageExtension(inputStream);
            //文件名以.jpeg结尾且类型为jpg时不追加扩展名
            if (!imgName.endsWith(extension)
                    &&!(imgName.endsWith(".jpeg")
                    && extension.equals(".jpg"))) {
                // For example, the name photo with PNG data becomes photo.png, and photo.jpeg with
                // JPEG data is kept as it is. An unknown type gives an empty extension, which
                // every name ends with, so nothing is appended.
                imgName = imgName + extension;
                try {
                    // The extended name is written back into the bean so that config.txt names the
                    // saved file; with no bean this step is skipped.
                    wmButtonBean.setFilename(imgName);
                } catch (NullPointerException ignored) {
                }
            }
            //如果目标文件夹不存在则创建
            File folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folderPath,imgName);
            // The canonical path has to lie inside the folder. A name whose ../ parts lead outside
            // it returns false, and nothing is written.
            if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                cursor.close();
                return false;
            }
            cursor.close();
            // Both streams are closed also when the copy fails.
            try (InputStream copyStream = context.getContentResolver().openInputStream(imgUri);
                 FileOutputStream outputStream = new FileOutputStream(file)) {
                // The buffer size is the stream's available count clamped to the range 8192 to
                // 1048576. For example, 500000 available gives a 500000-byte buffer and 0 gives
                // 8192.
                byte[] bytes = new byte[Math.max(8192, Math.min(copyStream.available(),1048576))];
                int i;
                while ((i = copyStream.read(bytes)) != -1) {
                    outputStream.write(bytes,0,i);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取图片文件扩展名
     * @param inputStream 图片输入流
     * @return 图片扩展名，例如".png",".jpg"
     */
    public final String getImageExtension(InputStream inputStream){
        String extension = "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads just the header to fill outMimeType, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String mimeType = options.outMimeType;
        // A null mime type from undecodable data is mapped to an empty string so the switch cannot
        // throw; unlisted types also return an empty extension.
        switch (mimeType == null ? "" : mimeType) {
            case ("image/jpeg"):
                extension = ".jpg";
                break;
            case ("image/gif"):
                extension = ".gif";
                break;
            case ("image/png"):
                extension = ".png";
                break;
            case ("image/bmp"):
                extension = ".bmp";
                break;
        }
        return extension;
    }

    public final void handleMultipleImages(Intent intent){
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        for (Uri imageUri : imageUris) {
            String singlePic = "singlePic:"+imageUri.toString();
        }
    }

    public final void handleSingleImage(Intent intent, Context context){
        // The config is touched only after the image has been saved, and each of the three result
        // codes gets its own toast.
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        //保存图片
        if (saveImage(this, imageUri)){
            //保存json
            switch (saveWatermarkConfig(context)){
                case 0:
                    Toast.makeText(context,"已保存水印和位参",Toast.LENGTH_LONG).show();break;
                case 1:
                    Toast.makeText(context,"已保存水印，配置文件写入失败",Toast.LENGTH_LONG).show();break;
                case 2:
                    Toast.makeText(context,"已保存水印（无位参）", Toast.LENGTH_LONG).show();break;
            }
        }else {
            Toast.makeText(context,"保存失败",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 初始化文件夹View
     */
    public final void initFolderView(){
        folderPath = SettingsPrefs.getOutputSubFolder(context);
        String folderName;
        // The app folder itself is shown as the root, and a configured subfolder that no longer
        // exists is shown with the text null.
        if (folderPath.equals(SettingsPrefs.getAppFolder(context))){
            folderName = "根目录";
        }else {
            File file = new File(folderPath);
            if (file.exists()){
                folderName = file.getName();
            }else {
                folderName = "null";
            }
        }
        folderNameView.setText(folderName);
    }

    public final void initViews(){
        inputEditText = findViewById(R.id.rsa_et);
        folderNameView = findViewById(R.id.tv_rs_chosefolder);//初始化
        confirmButton = findViewById(R.id.rsa_btn);
        folderNameView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_rs_chosefolder: {
                final List<String> folders = FileUtils.listSubDirs(SettingsPrefs.getAppFolder(context));
                // The root path is appended last, so names and folders stay aligned by index and
                // which in the dialog picks the matching path.
                folders.add(SettingsPrefs.getAppFolder(context));//添加根目录路径到文件夹path集合
                final List<String> names = new ArrayList<>();
                //将path切割成文件夹名称
                for (String s : folders) {
                    if (s.equals(SettingsPrefs.getAppFolder(context))) {
                        names.add("根目录");
                    } else {
                        File file = new File(s);
                        names.add(file.getName());
                    }
                }
                ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(context);
                builder.setItems(names);
                builder.setClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        folderNameView.setText(names.get(which));//修改textview
                        folderPath = folders.get(which);
                    }
                });
                builder.create().show();
                break;
            }
            case R.id.rsa_btn: {
                //读取json
                try {
                    // Invalid JSON leaves wmButtonBean as it was, which is null on first use, and
                    // saveImage then falls back to the shared image's own name.
                    wmButtonBean = JSON.parseObject(inputEditText.getText().toString().trim(),new TypeReference<WmButtonBean>(){});
                } catch (JSONException ignored) {
                }
                //接收分享
                Intent intent = getIntent();
                String action = intent.getAction();
                String mimeType = intent.getType();
                // Only image MIME types are handled; any other share falls through, and the
                // activity just closes.
                if (Intent.ACTION_SEND.equals(action) && mimeType != null) {
                    if (mimeType.startsWith("image/")) {
                        handleSingleImage(intent, context);
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && mimeType != null) {
                    if (mimeType.startsWith("image/")) {
                        handleMultipleImages(intent);
                    }
                }
                // finish runs whether or not anything was saved.
                finish();
                break;
            }
            default:break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiveshare);
        // Full window width, content height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        context = this;
        initViews();
        // initViews has to run first, because initFolderView writes into folderNameView.
        initFolderView();
    }
}
