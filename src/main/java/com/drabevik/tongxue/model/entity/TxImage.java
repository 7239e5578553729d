/*
 * Parcelable image record with an id, an imgUrl, a storeImage string and an imgPath. Only id and
 * imgPath can be set after construction; the no-arg constructor leaves the strings null.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TxImage implements Parcelable {
    private int id;
    private String imgUrl;
    private String storeImage;
    private String imgPath;

    public TxImage() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getImgPath() {
        return imgPath;
    }

    /**
     * Reads the int id and then three strings in the order writeToParcel writes them, so an
     * imgPath set through its setter survives a parcel round trip.
     */
    protected TxImage(Parcel in) {
        id = in.readInt();
        imgUrl = in.readString();
        storeImage = in.readString();
        imgPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imgUrl);
        dest.writeString(storeImage);
        dest.writeString(imgPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild TxImage objects, including each element of a typed list
     * read from a parcel.
     */
    public static final Creator<TxImage> CREATOR = new Creator<TxImage>() {
        @Override
        public TxImage createFromParcel(Parcel in) {
            return new TxImage(in);
        }

        @Override
        public TxImage[] newArray(int size) {
            return new TxImage[size];
        }
    };
}
