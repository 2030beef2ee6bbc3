/*
 * Describes one watermark button: its display name, a filename that identifies it in the stored
 * configuration, an output size, left and bottom padding, a location index and an editing mode.
 * Values left unset keep the field defaults, 4000 by 3000 with 35 padding at location 3. checkData
 * rejects the bean when width or height is not positive or location lies outside 0 to 8, and the
 * Parcelable methods copy every field so the bean can travel in intents.
 */
package com.galvano.shuiyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WmButtonBean implements Parcelable {//Parcelable序列化实体
    //实体参数传递，先转Parcelable序列化，再传递
    private String drawableName;//用于记录
    private String name = "Name";//按钮名字
    /**
     * WmEditJsonActivity finds the stored copy of a button by this value.
     */
    private String filename;//标签名
    private int width = 4000;//宽
    private int height = 3000;//高
    private int paddingLeft = 35;//水印左边留白
    private int paddingBottom = 35;//水印底部留白
    private int location = 3; //水印位置，有效取值0~8
    private String mode;//编辑模式，由WmEditSpliceActivity写入

    /**
     * Both sides of | are plain booleans, so the result matches ||; for example, location 9 makes
     * location > 8 true and the method returns false, while width 4000, height 3000 and location 3
     * pass.
     */
    public boolean checkData(){
        if(this.width <= 0) return false;
        if(this.height <= 0) return false;
        return !(this.location < 0 | this.location > 8);
    }

    public String getDrawableName() {
        return drawableName;
    }

    public String getFilename() {
        return filename;
    }

    public int getHeight() {
        return height;
    }

    public int getLocation() {
        return location;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getWidth() {
        return width;
    }

    public void setDrawableName(String drawableName) {
        this.drawableName = drawableName;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    //实现Parcelable接口
    public static final Creator<WmButtonBean> CREATOR = new Creator<WmButtonBean>() {
        @Override
        public WmButtonBean createFromParcel(Parcel in) {
            return new WmButtonBean(in);
        }

        @Override
        public WmButtonBean[] newArray(int size) {
            return new WmButtonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    //序列化方法（记住写入顺序！！）
    public void writeToParcel(Parcel out, int i) {
        // Nine fields in a fixed order that the Parcel constructor must read back identically.
        out.writeString(this.drawableName);
        out.writeString(this.name);
        out.writeString(this.filename);
        out.writeInt(this.width);
        out.writeInt(this.height);
        out.writeInt(this.paddingLeft);
        out.writeInt(this.paddingBottom);
        out.writeInt(this.location);
        // writeString accepts null, so an unset drawableName, filename or mode comes back as null
        // from readString.
        out.writeString(this.mode);
    }

    /**
     * Keeps every field at its default, with drawableName, filename and mode null.
     */
    public WmButtonBean(){}
    //反序列化
    public WmButtonBean(Parcel in) {
        this.drawableName = in.readString();
        this.name = in.readString();
        this.filename = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.paddingLeft = in.readInt();
        this.paddingBottom = in.readInt();
        this.location = in.readInt();
        this.mode = in.readString();
    }
    /**
     * Padding and location keep their defaults of 35 and 3, and mode stays null.
     */
    public WmButtonBean(String drawableName, String name, String filename, int width, int height) {
        this.drawableName = drawableName;
        this.name = name;
        this.filename = filename;
        this.width = width;
        this.height = height;
    }

    /**
     * Sets only the filename; every other field keeps its default.
     */
    public WmButtonBean(String filename) {
        this.filename = filename;
    }

    /**
     * drawableName and mode are left null.
     */
    public WmButtonBean(String name,String filename,int width,int height,int paddingLeft,int paddingBottom,int location) {
        this.name = name;
        this.filename = filename;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingBottom = paddingBottom;
        this.location = location;
    }
}
