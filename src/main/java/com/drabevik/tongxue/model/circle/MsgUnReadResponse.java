/*
 * Holds two unread counters, one for comments and one for praises. Both are plain ints that read
 * as zero when never set, so a zero does not tell a caller whether the field was sent at all.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.net.NetworkResponse;

public class MsgUnReadResponse extends NetworkResponse {

    private int unreadComment;

    private int unreadPraise;

    public int getUnreadComment() {
        return unreadComment;
    }

    public void setUnreadComment(int unreadComment) {
        this.unreadComment = unreadComment;
    }

    public int getUnreadPraise() {
        return unreadPraise;
    }

    public void setUnreadPraise(int unreadPraise) {
        this.unreadPraise = unreadPraise;
    }
}
