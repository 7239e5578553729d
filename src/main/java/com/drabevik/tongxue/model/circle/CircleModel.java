/*
 * Declares the circle operations a model offers on top of CommonModel. These cover commenting on,
 * praising, sharing, reporting and deleting posts and comments; reading, clearing and deleting
 * messages; listing newest, hottest or own posts; and fetching, joining and leaving circles. Every
 * method returns void, so no result can come back as a return value.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.CommonModel;

public interface CircleModel extends CommonModel {

    /**
     * replyCommentId is passed after the post id, the user id and the text content.
     */
    void postComment(long postId, long userId, String content, long replyCommentId);

    void cancelPraise(long postId, long userId);

    void praisePost(long postId, long userId);

    void sharePost(long postId, long userId);

    void praiseComment(long commentId, long userId);

    void cancelPraiseComment(long commentId, long userId);

    /**
     * page selects which page of comments is listed for the post, and userId is passed alongside.
     */
    void listPostsComment(long postId, int page, long userId);

    void postInform(long userId, int informType, int contentType, long contentId);

    /**
     * Same parameter order as postInform: userId, informType, contentType, then contentId.
     */
    void postNesestInform(long userId, int informType, int contentType, long contentId);

    void fetchUnReadMessage(long userId);

    void fetchListMessage(long userId, int type, int page);

    void clearMsg(long userId, int msgType);

    void deleteMsg(long msgId);

    /**
     * 获取最新的POST
     * @param page
     */
    void fenchNewestPost(int page);


    /**
     * 删除最新帖子中的帖子
     * @param postsId
     */
    void deleteNesestPost(long postsId, long userId);

    /**
     * 最热帖子
     * @param page
     */
    void fetchHotPOST(int page);

    /**
     * 获取我的帖子
     * @param userId
     * @param page
     */
    void fetchMePOST(long userId, int page);


    /**
     * 获取我的评论消息列表
     * @param userId
     * @param page
     */
    void fetchMeComment(long userId, int page);

    void deletePost(long postsId, long userId);

    /**
     * Takes the same four arguments, in the same order, as postInform.
     */
    void postInformDetail(long userId, int informType, int contentType, long contentId);


    /**
     * Takes a userId alongside the post id, while listPraiseMember below takes a page number
     * instead.
     */
    void fetchPostDetail(long postId, long userId);
    void listPraiseMember(long postId, int page);

    /**
     * 我的所有Circle
     * @param userId
     */
    void fetchMyCircle(long userId);

    //个人主页
    void fetchPersonHomePage(long userId);

    //group
    void fetchCircle(long userId);
    /**
     * Combines a user id, a circle id and an int page number.
     */
    void fenchHomePage(long userId, long circleId,  int pageNo);
    void exitCircle(long groupid, long userId);
    void joinCircle(long circleId, long userId);

    void fetchCircleDetail(long groupid, long userId);

    /**
     * pageNo is a long here, while the other paged calls in this interface take an int.
     */
    void fetchCircleListMember(long groupid, long pageNo);

    /**
     * The media, screen and video addresses are each passed as a single String, and postsType is a
     * plain int.
     */
    void publishPost(long circleId, long userId, String content, int postsType, String mediaUrls, String screenUrl, String videoUrl);

    void deleteComment(long commentId, long userId);

}
