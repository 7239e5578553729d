/*
 * Declares the same five item actions as NewsDetailModel plus feed paging by pageNo and three
 * class lookups: classes for a user and identity, all members of a class, and one member chosen by
 * class, identity and user id.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.CommonModel;

/**
 * 班级动态：动态列表、点赞、评论、删除，以及用户所在的班级
 */
public interface NewsModel extends CommonModel {

    void fetchNews(long classId, int identity, long userId, int pageNo);

    void praise(long infocenterId, int identity, long userId);

    void praise_cancle(long infocenterId, int identity, long userId);

    void deleteComment(long commentId);

    void comment(long infocenterId, int identity, long userId, String content, String replyIdentity, String replyUserId);

    void deleteNews(long userId, long infocenterId);

    void fetchClassList(long userId, int identity);

    void fetchClassMembers(long classId);

    void getSingleMember(long classId, int identity, int userId);
}
