/*
 * Returns one submitted StoreComment over NetworkResponse; the explicit empty constructor leaves
 * comment null until setComment runs.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.StoreComment;
import com.drabevik.tongxue.model.net.NetworkResponse;

/*
 * 提交门店点评响应实体
 */
public class StoreCommentResponse extends NetworkResponse{
    private StoreComment comment;

    public StoreCommentResponse() {
    }

    public void setComment(StoreComment comment) {
        this.comment = comment;
    }

    public StoreComment getComment() {
        return comment;
    }
}
