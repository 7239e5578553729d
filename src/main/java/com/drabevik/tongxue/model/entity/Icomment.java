/*
 * Comment record that implements Parcelable, so Android can flatten it into a Parcel and rebuild
 * it. The Parcel constructor reads the fields in exactly the order writeToParcel writes them: id,
 * userId, nickname, avatar, content, replyNickname.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Icomment implements Parcelable {
    /**
     * id is a boxed Long so it can hold null, which is why it goes through writeValue and
     * readValue rather than the long methods.
     */
    private Long id;
    private int userId;
    private String nickname;
    private String avatar;
    private String content;
    private String replyNickname;

    /**
     * This public constructor leaves every field at its default: null for the object fields and 0
     * for userId.
     */
    public Icomment() {
    }

    public Long getId() {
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

    public String getReplyNickname() {
        return replyNickname;
    }

    /**
     * The read order must match writeToParcel field for field. Reordering either side shifts every
     * later value into the wrong field.
     */
    protected Icomment(Parcel in) {
        // readValue returns Object, so the cast restores the Long. A null written by writeValue
        // comes back as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        userId = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        content = in.readString();
        replyNickname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeInt(userId);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeString(replyNickname);
    }

    @Override
    public int describeContents() {
        // Zero says the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * Android finds the factory through a public static final field named CREATOR. Infocenter also
     * passes it to createTypedArrayList to rebuild its comment list.
     */
    public static final Creator<Icomment> CREATOR = new Creator<Icomment>() {
        @Override
        public Icomment createFromParcel(Parcel in) {
            return new Icomment(in);
        }

        @Override
        public Icomment[] newArray(int size) {
            return new Icomment[size];
        }
    };
}
