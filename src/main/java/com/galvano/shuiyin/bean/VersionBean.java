/*
 * Holds a version code and an update log and can be passed in a Parcel, written and read as a long
 * followed by a string.
 */
package com.galvano.shuiyin.bean;

import android.os.Parcel;
import android.os.Parcelable;

//Json对应的类
public class VersionBean implements Parcelable {
    /**
     * Boxed Long, so it may be null, but writeToParcel unboxes it for writeLong, so it must be set
     * before the bean is parcelled.
     */
    private Long LastVersionCode;
    private String UpdateLog;

    public Long getLastVersionCode() {
        return LastVersionCode;
    }

    public String getUpdateLog() {
        return UpdateLog;
    }

    public void setLastVersionCode(Long lastVersionCode) {
        LastVersionCode = lastVersionCode;
    }

    public void setUpdateLog(String updateLog) {
        UpdateLog = updateLog;
    }

    //实现Parcelable接口
    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel in) {
            return new VersionBean(in);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    //序列化方法（记住写入顺序！！）
    public void writeToParcel(Parcel out, int i) {
        out.writeLong(this.LastVersionCode);
        out.writeString(this.UpdateLog);
    }

    public VersionBean(){}
    //反序列化
    public VersionBean(Parcel in) {
        // Always yields a non-null LastVersionCode, because readLong returns a primitive long.
        this.LastVersionCode = in.readLong();
        this.UpdateLog = in.readString();
    }
    public VersionBean(Long lastVersionCode, String updateLog) {
        LastVersionCode = lastVersionCode;
        UpdateLog = updateLog;
    }
}
