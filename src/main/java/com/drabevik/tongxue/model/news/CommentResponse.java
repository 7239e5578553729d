/*
 * Envelope plus the Icomment that NewsModelImpl and NewsDetailModelImpl copy into their
 * CommentEvent.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.entity.Icomment;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class CommentResponse extends NetworkResponse {
    private Icomment comment;

    public Icomment getComment() {
        return comment;
    }
}
