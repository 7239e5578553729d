/*
 * Holds one post (author, circle, text, cover, media, praise and comment counts) and can be passed
 * between Android components as a Parcelable. Most fields have only getters. content, praiseCount,
 * commentCount and isPraise also have setters, so the text and counts can be changed in place. The
 * Parcel constructor and writeToParcel must list the same fields in the same order with matching
 * calls, and CREATOR is how Android rebuilds a Post from a parcel.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Post implements Parcelable {
    private long id;
    private long userId;
    private long circleId;
    private String circleName;
    private String nickname;
    private String avatar;
    private String content;
    private String title;
    private String summary;
    private String coverUrl;
    private String h5url;
    private String formatCreatedAt;
    private int postsType;
    /**
     * Media items are parcelled as a typed list through PostMedia.CREATOR, so each element must
     * round-trip through PostMedia's own parcel code.
     */
    private List<PostMedia> postsMedias;
    private long praiseCount;
    private long commentCount;
    private int isPraise;

    public Post() {
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public long getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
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

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getH5url() {
        return h5url;
    }

    public String getFormatCreatedAt() {
        return formatCreatedAt;
    }

    public int getPostsType() {
        return postsType;
    }

    public List<PostMedia> getPostsMedias() {
        return postsMedias;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong bytes.
     */
    protected Post(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        circleId = in.readLong();
        circleName = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        content = in.readString();
        title = in.readString();
        summary = in.readString();
        coverUrl = in.readString();
        h5url = in.readString();
        formatCreatedAt = in.readString();
        postsType = in.readInt();
        // createTypedArrayList pairs with writeTypedList: a null list written there comes back as
        // null here, and an empty list comes back as an empty ArrayList.
        postsMedias = in.createTypedArrayList(PostMedia.CREATOR);
        praiseCount = in.readLong();
        commentCount = in.readLong();
        isPraise = in.readInt();
    }

    /**
     * flags are not consulted; each field is written with the call whose matching read sits at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeLong(circleId);
        dest.writeString(circleName);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(coverUrl);
        dest.writeString(h5url);
        dest.writeString(formatCreatedAt);
        dest.writeInt(postsType);
        dest.writeTypedList(postsMedias);
        dest.writeLong(praiseCount);
        dest.writeLong(commentCount);
        dest.writeInt(isPraise);
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild Post objects. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
