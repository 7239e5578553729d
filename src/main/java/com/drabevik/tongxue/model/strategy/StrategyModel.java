/*
 * Strategy calls for list, detail, comments, posting and deleting a comment; all return void, so
 * results come back another way, as posted events in StrategyModelImpl.
 */
package com.drabevik.tongxue.model.strategy;

import com.drabevik.tongxue.model.CommonModel;

/**
 * 攻略相关的类库
 */
public interface StrategyModel extends CommonModel {

    /**
     * 攻略列表
     */
    void fetchStrategys(String userId, int pageNo);

    /**
     * 攻略详情
     */
    void fetchStrategyDetail(String strategyId, String userId);

    /**
     * 攻略的评论（第一页）
     */
    void fetchStrategyComments(String strategyId);

    /**
     * Explicit-page form; the one-argument form calls it with page 1.
     */
    void fetchStrategyComments(String strategyId, int pageNo);

    /**
     * 评论攻略，replyCommentId 为空时是一级评论
     */
    void comment(String strategyId, int userId, String content, String replyCommentId);

    /**
     * 删除自己的评论
     */
    void deleteComment(int userId, long commentId);
}
