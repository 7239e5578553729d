/*
 * Contract for a NewPostDetailsView presenter that loads one post and its paged comments, sends
 * comments and likes, reports, and deletes posts or comments. setPostId supplies the post whose
 * comments fetchComment and the load-more calls page through.
 */
package com.drabevik.tongxue.presenter.circle;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.circle.NewPostDetailsView;

public interface NewPostDetailsPresenter extends MvpLoadMorePresenter<NewPostDetailsView> {

    void fetchPostDetails(long postsId);

    void fetchComment(boolean pullToRefresh);

    void setPostId(long postId);

    void postComment(long postsId, String content, long replyCommentId);

    void canclePrasise(long commentId);

    void praise(long commentId);

    void praisePost(long postsId);//点赞小区帖子

    void canclePraisePost(long postsId);//取消点赞帖子

    void comment(long postId, String content, long replyCommentId);

    void deletePost(long postsId, String Tag);//删除帖子

    void postInform(int informType, int contentType, long contentId);//举报帖子

    void deleteComment(long commentId);//删除评论
}
