/*
 * Contract for a PostDetailsView presenter that loads one post, likes or unlikes comments, sends
 * comments, and deletes or reports the post, with no paged comment list as in
 * NewPostDetailsPresenter.
 */
package com.drabevik.tongxue.presenter.circle;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.circle.PostDetailsView;

public interface PostDetailsPresenter extends MvpPresenter<PostDetailsView> {

    void fetchPostDetails(long postsId);

    void postComment(long postsId, String content, long replyCommentId);

    void canclePrasise(long commentId);

    void praise(long commentId);

    void comment(long postId, String content, long replyCommentId);

    void deletePost(long postsId);//删除帖子

    void postInform(int informType,int contentType,long contentId);//举报帖子
}
