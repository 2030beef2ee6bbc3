/*
 * Parcelable album record with an id, a cover URI, a display name and an item count, built only
 * from a Parcel; writeToParcel and the Parcel constructor use the same field order.
 */
package com.galvano.shuiyin.media.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Album implements Parcelable {

    /**
     * The string "-1", used as the album id when there is no album.
     */
    public final static String NO_ALBUM_ID = String.valueOf(-1);
    public final String albumId;
    public final Uri coverUri;
    public final String name;
    public long count;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.albumId);
        dest.writeParcelable(this.coverUri, 0);
        dest.writeString(this.name);
        dest.writeLong(this.count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public Album(Parcel in) {
        this.albumId = in.readString();
        this.coverUri = in.readParcelable(Uri.class.getClassLoader());
        this.name = in.readString();
        this.count = in.readLong();
    }

}
