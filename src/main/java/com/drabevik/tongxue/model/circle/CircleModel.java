package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.CommonModel;

/**
 * Circle, post, comment and message operations. Every method is void, so results are never handed
 * back as return values.
 */
public interface CircleModel extends CommonModel {

    void postComment(long userId, long  postId, String content, long parentCommentId);

    /**
     * Argument order varies across this interface. Here postId comes first; in postComment, userId
     * comes first.
     */
    void cancelPraise(long postId, long userId);

    void praisePost(long postId, long userId);

    void sharePost(long postId, long userId);

    void praiseComment(long commentId, long userId);

    void cancelPraiseComment(long commentId, long userId);

    void listPostsComment(long postId, int page, long userId);

    void postInform(long userId, int type, int reason, long id);

    /**
     * Same parameter order as postInform: userId, type, reason, then the target id.
     */
    void postNesestInform(long userId, int type, int reason, long id);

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
     * @param postId
     */
    void deleteNesestPost(long userId, long postId);

    /**
     * 最热帖子
     * @param page
     */
    void fetchHotPOST(int page);

    /**
     * 获取我的帖子
     * @param auserId
     * @param page
     */
    void fetchMePOST(long auserId, int page);


    /**
     * 获取我的评论消息列表
     * @param auserId
     * @param page
     */
    void fetchMeComment(long auserId, int page);

    void deletePost(long userId, long postId);

    /**
     * Same parameter order as postInform and postNesestInform.
     */
    void postInformDetail(long userId, int type, int reason, long id);


    void fetchPostDetail(long postId, long userId);
    void listPraiseMember(long postId, int page);

    /**
     * 我的所有Circle
     * @param userId
     */
    void fetchMyCircle(long userId);

    //个人主页
    void fetchPersonHomePage(long auserId);

    //group
    void fetchCircle(long groupid);
    void fenchHomePage(long groupid, long auserId,  int page);
    void exitCircle(long groupid, long userId);
    /**
     * Takes userId first, the reverse of exitCircle, which takes (groupid, userId).
     */
    void joinCircle(long userId, long ActivityId);

    void fetchCircleDetail(long groupid, long userId);

    void fetchCircleListMember(long groupid, long userId);

    /**
     * Parameter order is userId, then the group id, then the post content and its attachments.
     */
    void publishPost(long userId, long gourpId, String content, int type, String localImg, String recordlocalpath, String locationValue);

    void deleteComment(long commentId, long userId);

}
