/*
 * Read-only message record with a long id, the sender's nickname and avatar, the message content,
 * a creation time already formatted as a string, and one nested Post.
 */
package com.drabevik.tongxue.model.entity;

public class Msg {
    private long id;
    private String senderNickname;
    private String senderAvatar;
    private String messageContent;
    private String formatCreatedAt;
    private Post posts;

    public long getId() {
        return id;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getFormatCreatedAt() {
        return formatCreatedAt;
    }

    /**
     * Returns the same Post reference rather than a copy, or null if none was set.
     */
    public Post getPosts() {
        return posts;
    }

}
