/*
 * Runs a post's detail screen: the post itself, its comments as a paged list, and the like,
 * comment, report and delete actions, each forwarded to CircleModelImpl with the current user's
 * id. Results come back through onEvent overloads keyed by CircleModelImpl event type. Most
 * handlers update the view only on status 0, while the post like, unlike and delete handlers
 * update it whatever the status. Comment pages are requested for the id stored by setPostId, so it
 * must be set before fetchComment or load-more. Comment text is passed through
 * emojiParser.demojizedText before it reaches the view.
 */
package com.drabevik.tongxue.presenter.circle;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.PostComment;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.circle.emojiParser;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.NewPostDetailsView;
import com.tubb.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewPostDetailsPresenterImpl extends MvpLoadMoreCommonPresenter<NewPostDetailsView, List<PostComment>> implements NewPostDetailsPresenter {

    /**
     * Post whose comments fetchComments requests; stays 0 until setPostId is called.
     */
    private long postId;

    CircleModel circleModel = new CircleModelImpl(mCtx);

    @Override
    public void setPostId(long postId) {
        this.postId = postId;
    }

    public NewPostDetailsPresenterImpl(Context context) {
        // Starts with an empty comment list as the base class's data.
        super(context, new ArrayList<PostComment>(), 0, 1);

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
        circleModel.cancelPraiseComment(commentId, SPUtil.getUser(mCtx).getId());
    }

    @Override
    public void praise(long commentId) {
        circleModel.praiseComment(commentId, SPUtil.getUser(mCtx).getId());
    }

    @Override
    public void praisePost(long postId) {
        circleModel.praisePost(postId, SPUtil.getUser(mCtx).getId());
    }

    @Override
    public void canclePraisePost(long postId) {
        circleModel.cancelPraise(postId, SPUtil.getUser(mCtx).getId());
    }


    @Override
    public void comment(long postId, String content, long replyCommentId) {
        circleModel.postComment(postId, SPUtil.getUser(mCtx).getId(), content, replyCommentId);
    }

    @Override
    public void deletePost(long postsId, String Tag) {
        // Picks the model call by the caller's tag: Tag "NewestPostFragment" goes to
        // deleteNesestPost, while any other tag, null or empty, goes to deletePost. Handlers for
        // both delete events call getView().deletePost().
        if (!TextUtils.isEmpty(Tag)) {
            if (Tag.equals("NewestPostFragment")) {
                circleModel.deleteNesestPost(postsId, SPUtil.getUser(mCtx).getId());
            } else {
                circleModel.deletePost(postsId, SPUtil.getUser(mCtx).getId());
            }
        }else
            circleModel.deletePost(postsId, SPUtil.getUser(mCtx).getId());
    }

    @Override
    public void postInform(int informType, int contentType, long contentId) {
        circleModel.postInformDetail(SPUtil.getUser(mCtx).getId(), informType, contentType, contentId);
    }

    @Override
    public void fetchComment(boolean pullToRefresh) {
        // Both modes request page 1; only the stored load mode differs, e.g. pull-to-refresh gives
        // fetchComments(1, 1).
        if (!pullToRefresh) {
            fetchComments(0, 1);
        } else {
            fetchComments(1, 1);
        }
    }

    @Override
    public void deleteComment(long commentId) {
        circleModel.deleteComment(commentId, SPUtil.getUser(mCtx).getId());
    }

    public void onEvent(CircleModelImpl.fetchPostDetailEvent event) {
        // On failure the model's message is shown as a toast before the view is told.
        if (event.getStatus() == 0) {
            getView().fetchPostDetailSucc(event.getPostDetailResponse());
        } else {
            ToastUtils.show(mCtx, event.getMsg());
            getView().fetchPostDetailFail();
        }
    }

    public void onEvent(CircleModelImpl.CancelPraiseCommentEvent event) {
        if (event.getStatus() == 0) {
            getView().canclePraiseSucc();
        }
    }

    public void onEvent(CircleModelImpl.PraiseCommentEvent event) {
        if (event.getStatus() == 0) {
            getView().praiseSucc();
        }
    }

    public void onEvent(CircleModelImpl.PostCommentEvent event) {
        if (event.getStatus() == 0) {
            event.getComment().setContent(event.getComment().getContent());
            // Only the reply text is demojized here, and only when it is non-empty; the comment
            // goes to commentSucc either way.
            if(!TextUtils.isEmpty(event.getComment().getReplyContent())){
                event.getComment().setReplyContent(emojiParser.demojizedText(event.getComment().getReplyContent()));
            }
            getView().commentSucc(event.getComment());
        }
        else {
            // Any nonzero status reaches the view as commentFail.
            getView().commentFail();
        }
    }

    public void onEvent(CircleModelImpl.PostInformDetailEvent event) {
        if (event.getStatus() == 0) {
            getView().reportSucc();
        }
    }

    public void onEvent(CircleModelImpl.DeletePostEvent event) {
        getView().deletePost();
    }
    public void onEvent(CircleModelImpl.DeleteNewestPostEvent event) {
        getView().deletePost();
    }

    public void onEvent(CircleModelImpl.ListPostsCommentEvent event) {
        // Rewrites each comment in the list in place before viewSwitch sees it. Content is
        // converted for every comment, reply text only when it is non-empty.
        for (PostComment postComment : event.getPostComments()) {
            postComment.setContent(emojiParser.demojizedText(postComment.getContent()));
            if(!TextUtils.isEmpty(postComment.getReplyContent())){
                postComment.setReplyContent(emojiParser.demojizedText(postComment.getReplyContent()));
            }
        }
        viewSwitch(event.getPostComments(), event.getStatus(), event.getMsg());
    }

    public void onEvent(CircleModelImpl.DeleteCommentEvent event) {
        if (event.getStatus() == 0) {
            getView().deleteComment();
        }
    }

    /**
     * Called for every post-like event, whatever its status; the unlike handler below does the
     * same.
     */
    public void onEvent(CircleModelImpl.praisePostEvent event) {
        getView().praisePostSucc();
    }

    public void onEvent(CircleModelImpl.canclePrasiseEvent event) {
        getView().canclePostPraiseSucc();
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Shows the footer spinner before the request goes out; the retry-button path does the
        // same.
        getView().showFooterLoadingView();
        fetchComments(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        fetchComments(2, currentPage);
    }

    // loadStatus: 0 initial, 1 pull down, 2 load more
    private void fetchComments(int loadStatus, int currentPage) {
        // Set before the request goes out, so the inherited state holds the latest request's mode
        // when its comment list event is handled.
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {

        }
        // Comments are paged for the stored postId; a logged-out user is sent as id -1.
        if(User.isLogined(mCtx))
        circleModel.listPostsComment(postId, currentPage, SPUtil.getUser(mCtx).getId());
        else
            circleModel.listPostsComment(postId, currentPage, -1L);
    }
}
