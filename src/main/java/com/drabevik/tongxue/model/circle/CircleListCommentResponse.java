/*
 * List response that adds a list of post comments, read through getComments and null when never
 * set.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.PostComment;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

public class CircleListCommentResponse extends ListResponse {
    private List<PostComment> comments;

    public List<PostComment> getComments() {
        return comments;
    }

}
