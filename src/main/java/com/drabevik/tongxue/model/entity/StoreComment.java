/*
 * Read-only store review: text, a float rating, author, a price string, a createdAt long and
 * TxImage attachments.
 */
package com.drabevik.tongxue.model.entity;

import java.util.List;

public class StoreComment {
    private String content;
    private float totalRating;
    private String nickname;
    private String avatar;
    private String price;
    private long createdAt;
    /**
     * images stays null unless something fills it; nothing here substitutes an empty list.
     */
    private List<TxImage> images;

    public String getContent() {
        return content;
    }

    public float getTotalRating() {
        return totalRating;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPrice() {
        return price;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public List<TxImage> getImages() {
        return images;
    }
}
