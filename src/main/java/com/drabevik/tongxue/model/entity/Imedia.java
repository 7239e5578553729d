/*
 * Parcelable pair of an image string and a video string. The Parcel constructor reads them back in
 * the same order writeToParcel writes them.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Imedia implements Parcelable {
    private String image;
    private String video;

    public Imedia() {
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    /**
     * The read order must stay image then video, mirroring writeToParcel, or the two strings swap
     * on the way back.
     */
    protected Imedia(Parcel in) {
        image = in.readString();
        video = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(video);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds an Imedia from a parcel and allocates typed arrays. Infocenter passes it to
     * createTypedArrayList to rebuild its media list.
     */
    public static final Creator<Imedia> CREATOR = new Creator<Imedia>() {
        @Override
        public Imedia createFromParcel(Parcel in) {
            return new Imedia(in);
        }

        @Override
        public Imedia[] newArray(int size) {
            return new Imedia[size];
        }
    };
}
