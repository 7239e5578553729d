/*
 * Handles a single post's details for a PostDetailsView. Each action is forwarded to
 * CircleModelImpl with the current user's id, and the view is updated from onEvent handlers. Every
 * handler except the delete handler acts only on status 0, so failed fetches, likes and comments
 * leave the view unchanged. Comment text reaches commentSucc as received, with no emoji
 * conversion.
 */
package com.drabevik.tongxue.presenter.circle;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.PostDetailsView;

public class PostDetailsPresenterImpl extends MvpCommonPresenter<PostDetailsView> implements PostDetailsPresenter {

    private CircleModel circleModel;

    public PostDetailsPresenterImpl(Context context) {
        super(context);
        circleModel = new CircleModelImpl(context);
    }

    @Override
    public void fetchPostDetails(long postsId) {
        // A logged-out user is sent as id -1, so the request is still made without a stored user.
        if(User.isLogined(mCtx))
        circleModel.fetchPostDetail(postsId, SPUtil.getUser(mCtx).getId());
        else
            circleModel.fetchPostDetail(postsId, -1L);
    }

    @Override
    public void postComment(long postsId, String content, long replyCommentId) {

    }

    @Override
    public void canclePrasise(long commentId) {
        // Like the other actions below, takes the user id directly from SPUtil.getUser.
        circleModel.cancelPraiseComment(commentId, SPUtil.getUser(mCtx).getId());
    }

    @Override
    public void praise(long commentId) {
        circleModel.praiseComment(commentId, SPUtil.getUser(mCtx).getId());
    }



    @Override
    public void comment(long postId, String content, long replyCommentId) {
        circleModel.postComment(postId, SPUtil.getUser(mCtx).getId(), content, replyCommentId);
    }

    @Override
    public void deletePost(long postsId) {
        // Always uses deletePost, with no tag-based choice as in NewPostDetailsPresenterImpl.
        circleModel.deletePost(postsId,SPUtil.getUser(mCtx).getId());
    }

    @Override
    public void postInform(int informType,int contentType,long contentId) {
        circleModel.postInformDetail(SPUtil.getUser(mCtx).getId(),informType,contentType,contentId);
    }

    public void onEvent(CircleModelImpl.fetchPostDetailEvent event) {
        // Nonzero statuses are dropped with no toast or failure callback.
        if (event.getStatus() == 0) {
            getView().fetchPostDetailSucc(event.getPostDetailResponse());
        }
    }
    public void onEvent(CircleModelImpl.CancelPraiseCommentEvent event ){
        if (event.getStatus() == 0) {
           getView().canclePraiseSucc();
        }
    }
    public void onEvent(CircleModelImpl.PraiseCommentEvent event ){
        if (event.getStatus() == 0) {
            getView().praiseSucc();
        }
    }
    public void onEvent(CircleModelImpl.PostCommentEvent event ){
        // The comment reaches the view with its text unchanged.
        if (event.getStatus() == 0) {
            getView().commentSucc(event.getComment());
        }
    }
    /**
     * The report callback runs only on success; the delete callback runs for any event, whatever
     * its status.
     */
    public void onEvent(CircleModelImpl.PostInformDetailEvent event ){
        if (event.getStatus() == 0) {
            getView().reportSucc();
        }
    }
    public void onEvent(CircleModelImpl.DeletePostEvent event ){
        getView().deletePost();
    }
}
