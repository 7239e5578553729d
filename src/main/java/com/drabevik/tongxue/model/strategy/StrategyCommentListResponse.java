/*
 * Paged comment reply: ListResponse adds paging data, which StrategyModelImpl reads as
 * totalRecord, and this class adds the comments.
 */
package com.drabevik.tongxue.model.strategy;

import com.drabevik.tongxue.model.entity.StrategyComment;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

public class StrategyCommentListResponse extends ListResponse {
    private List<StrategyComment> comments;

    public List<StrategyComment> getComments() {
        return comments;
    }
}
