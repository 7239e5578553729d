/*
 * Feed post record that implements Parcelable, carrying author, content, time, type, and praise
 * and top flags, plus lists of media, praises and comments. writeToParcel writes the ten scalar
 * fields and then the three typed lists. The Parcel constructor reads them back in the same order,
 * using the CREATOR of Imedia, Praise and Icomment to rebuild each list. Only isPraise can be
 * changed after construction.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Infocenter implements Parcelable {
    private long id;
    private int userId;
    private String nickname;
    private String avatar;
    private String content;
    private long createdAt;
    private String h5url;
    private int infoType;
    private int isPraise;
    private int isTop;
    /**
     * mediaList is declared as ArrayList, the type that createTypedArrayList returns. The other
     * two lists are declared as List and receive that same ArrayList type.
     */
    private ArrayList<Imedia> mediaList;
    private List<Praise> praiseList;
    private List<Icomment> commentList;

    public Infocenter() {
    }

    public long getId() {
        return id;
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

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getH5url() {
        return h5url;
    }

    public int getInfoType() {
        return infoType;
    }

    public int getIsPraise() {
        return isPraise;
    }

    /**
     * Lets the praise flag change in place without rebuilding the post, while every other field
     * stays as received.
     */
    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsTop() {
        return isTop;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this post. The
     * same holds for the praise and comment getters.
     */
    public ArrayList<Imedia> getMediaList() {
        return mediaList;
    }

    public List<Praise> getPraiseList() {
        return praiseList;
    }

    public List<Icomment> getCommentList() {
        return commentList;
    }

    /**
     * The order is fixed: id, userId, nickname, avatar, content, createdAt, h5url, infoType,
     * isPraise and isTop, then the media, praise and comment lists, exactly as writeToParcel emits
     * them.
     */
    protected Infocenter(Parcel in) {
        id = in.readLong();
        userId = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        content = in.readString();
        createdAt = in.readLong();
        h5url = in.readString();
        infoType = in.readInt();
        isPraise = in.readInt();
        isTop = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // survives the round trip as null rather than as an empty list.
        mediaList = in.createTypedArrayList(Imedia.CREATOR);
        praiseList = in.createTypedArrayList(Praise.CREATOR);
        commentList = in.createTypedArrayList(Icomment.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(userId);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeLong(createdAt);
        dest.writeString(h5url);
        dest.writeInt(infoType);
        dest.writeInt(isPraise);
        dest.writeInt(isTop);
        // Each list is written as a count followed by its elements. Adding, removing or reordering
        // any of these writes requires the same change in the Parcel constructor.
        dest.writeTypedList(mediaList);
        dest.writeTypedList(praiseList);
        dest.writeTypedList(commentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This public static final CREATOR lets Android, and any parcel holding a typed list of
     * Infocenter, rebuild instances and allocate arrays of them.
     */
    public static final Creator<Infocenter> CREATOR = new Creator<Infocenter>() {
        @Override
        public Infocenter createFromParcel(Parcel in) {
            return new Infocenter(in);
        }

        @Override
        public Infocenter[] newArray(int size) {
            return new Infocenter[size];
        }
    };
}
