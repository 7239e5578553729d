/*
 * Wraps a single PostComment on top of the fields NetworkResponse already carries. The getter
 * returns null until the comment is set.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.PostComment;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class PostCommentResponse extends NetworkResponse{

    private PostComment comment;

    public PostComment getComment() {
        return comment;
    }

    public void setComment(PostComment comment) {
        this.comment = comment;
    }
}
