/*
 * Five item-level actions; praise, its cancel and comment take infocenter id, identity and user
 * id, while the deletes take only ids, deleteNews with userId first.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.CommonModel;

/**
 * 动态详情：点赞、评论、删除
 */
public interface NewsDetailModel extends CommonModel {

    void praise(long infocenterId, int identity, long userId);

    void praise_cancle(long infocenterId, int identity, long userId);

    void comment(long infocenterId, int identity, long userId, String content, String replyIdentity, String replyUserId);

    void deleteComment(long commentId);

    void deleteNews(long userId, long infocenterId);
}
