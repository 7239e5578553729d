/*
 * Adds a list of StoreComment entries to ListResponse; getComments returns null until setComments
 * has run, and then returns the caller's own list, not a copy.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.StoreComment;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

/*
 * 门店点评列表响应实体
 */
public class CommentListResponse extends ListResponse{

    private List<StoreComment> comments;

    public void setComments(List<StoreComment> comments) {
        this.comments = comments;
    }


    public List<StoreComment> getComments() {
        return comments;
    }


}
