/*
 * Pairs a mediaUrl with a screenUrl for one media item and parcels both as two strings.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PostMedia implements Parcelable {
    private String mediaUrl;
    private String screenUrl;

    public PostMedia() {
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getScreenUrl() {
        return screenUrl;
    }

    /**
     * Reads mediaUrl then screenUrl, the order writeToParcel writes them. Swapping either side
     * silently swaps the two URLs.
     */
    protected PostMedia(Parcel in) {
        mediaUrl = in.readString();
        screenUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaUrl);
        dest.writeString(screenUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Post's parcel code uses this CREATOR to rebuild each element of its media list.
     */
    public static final Creator<PostMedia> CREATOR = new Creator<PostMedia>() {
        @Override
        public PostMedia createFromParcel(Parcel in) {
            return new PostMedia(in);
        }

        @Override
        public PostMedia[] newArray(int size) {
            return new PostMedia[size];
        }
    };
}
