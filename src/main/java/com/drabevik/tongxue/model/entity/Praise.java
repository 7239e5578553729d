/*
 * Parcelable record of a praising user, holding an int userId, a nickname and an avatar, with no
 * setters; a no-arg constructor leaves all three at their defaults.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Praise implements Parcelable {
    private int userId;
    private String nickname;
    private String avatar;

    public Praise() {
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Reads an int and then two strings, matching writeToParcel. userId is an int here, so its
     * parcel calls must change together with the field's type.
     */
    protected Praise(Parcel in) {
        userId = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(nickname);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Praise> CREATOR = new Creator<Praise>() {
        @Override
        public Praise createFromParcel(Parcel in) {
            return new Praise(in);
        }

        @Override
        public Praise[] newArray(int size) {
            return new Praise[size];
        }
    };
}
