/*
 * Carries one picture's details between screens as a Parcelable: its file path or content Uri, its
 * pixel size, a rotation value, and the watermark's position and width scale. The path and Uri
 * constructors read width and height from the image itself with a bounds-only decode, while the
 * remaining values are supplied by the caller. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.galvano.shuiyin.bean;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

//存储照片文件的相关数据，以便进行水印的传输
public class PicFormatBean implements Parcelable {
    // 待加载图片规格
    private int width;
    private int height;

    // 待加载图片的目录(两个中只存一个)
    private String path = "";
    private Uri uri;

    /**
     * Stored and parcelled as given; nothing in this class applies it to width or height.
     */
    private int rotate;
    // 带加载图片 Imageview 中的实际位置
    private int wmactualX;
    private int wmactualY;
    //图片宽与水印长的比例
    private float wmWidthScale;

    //读取图片的长宽
    private void readPicSize(String path){
        // inJustDecodeBounds makes decodeStream fill only outWidth and outHeight without
        // allocating pixels; if the file cannot be opened, the IOException leaves width and height
        // at their previous values, 0 for a new object.
        try {
            InputStream picStream = new FileInputStream(path);
            //只获取长宽高
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(picStream,null,options);
            picStream.close();
            height =options.outHeight;
            width = options.outWidth;
        }catch (IOException e){
            e.printStackTrace();
        }
    }
    /**
     * Same bounds-only read as the path version, except that the stream is opened through the
     * ContentResolver for the given Uri.
     */
    private void readPicSize(Context context,Uri uri){
        try {
            InputStream picStream = context.getContentResolver().openInputStream(uri);
            //只获取长宽高
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(picStream,null,options);
            picStream.close();
            height =options.outHeight;
            width = options.outWidth;
        }catch (IOException e){
            e.printStackTrace();
        }
    }
    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public int getRotate() {
        return rotate;
    }

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public float getWmWidthScale() {
        return wmWidthScale;
    }

    public int getWmactualX() {
        return wmactualX;
    }

    public int getWmactualY() {
        return wmactualY;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWmWidthScale(float wmWidthScale) {
        this.wmWidthScale = wmWidthScale;
    }

    public void setWmactualX(int wmactualX) {
        this.wmactualX = wmactualX;
    }

    public void setWmactualY(int wmactualY) {
        this.wmactualY = wmactualY;
    }

    //Parcelable代码区域
    public static final Creator<PicFormatBean> CREATOR = new Creator<PicFormatBean>() {
        // Delegates to the Parcel constructor, which reads the fields in the order writeToParcel
        // writes them.
        @Override
        public PicFormatBean createFromParcel(Parcel in) {
            return new PicFormatBean(in);
        }

        @Override
        public PicFormatBean[] newArray(int size) {
            return new PicFormatBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    //序列化方法（记住写入顺序！！）
    public void writeToParcel(Parcel out, int i) {
        // Write order is path, Uri as a string, rotate, wmactualX, wmactualY, wmWidthScale,
        // height, width; the Parcel constructor reads exactly this sequence, so adding a field
        // means changing both methods together.
        out.writeString(this.path);
        // A null Uri is written as an empty string because writeString is given a string here, and
        // the Parcel constructor maps that value back to null.
        if(this.uri == null){
            out.writeString("");
        }else{
            out.writeString(this.uri.toString());
        }

        out.writeInt(this.rotate);
        out.writeInt(this.wmactualX);
        out.writeInt(this.wmactualY);
        out.writeFloat(this.wmWidthScale);
        out.writeInt(this.height);
        out.writeInt(this.width);
    }

    /**
     * Leaves path empty, uri null and every number at 0; no size is read.
     */
    public PicFormatBean(){}
    //反序列化
    public PicFormatBean(Parcel in) {
        this.path = in.readString();
        String uriString = in.readString();
        // Only the value written for a null Uri maps back to null; any other string is parsed with
        // Uri.parse.
        if(uriString.equals("")){
            this.uri = null;
        }else {
            this.uri = Uri.parse(uriString);
        }
        this.rotate = in.readInt();
        this.wmactualX = in.readInt();
        this.wmactualY = in.readInt();
        this.wmWidthScale = in.readFloat();
        this.height = in.readInt();
        this.width = in.readInt();
    }

    /**
     * Width and height are read from the file during construction, so the file must already exist
     * at path.
     */
    public PicFormatBean(String path) {
        this.path = path;
        readPicSize(path);
    }

    /**
     * Sets uri and leaves path at its empty default.
     */
    public PicFormatBean(Context context,Uri uri){
        this.uri = uri;
        readPicSize(context,uri);
    }
    /**
     * Takes the placement values from the caller but still reads the size from the file, so height
     * and width cannot be passed in.
     */
    public PicFormatBean(String path, int rotate, int wmactualX, int wmactualY, float wmWidthScale) {
        this.path = path;
        this.rotate = rotate;
        this.wmactualX = wmactualX;
        this.wmactualY = wmactualY;
        this.wmWidthScale = wmWidthScale;
        readPicSize(path);
    }
}
