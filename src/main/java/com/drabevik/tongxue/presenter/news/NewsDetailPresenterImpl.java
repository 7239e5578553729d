/*
 * Drives the news detail screen by forwarding each user action to NewsDetailModel. Every action
 * method returns immediately and passes its arguments through unchanged. The outcome arrives later
 * as a typed event, and one onEvent method per event type maps status 0 to a success call and
 * status 1 to a failure call on the view. Any other status is ignored, as are events that arrive
 * while no view is attached.
 */
package com.drabevik.tongxue.presenter.news;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.news.NewsDetailModel;
import com.drabevik.tongxue.model.news.NewsDetailModelImpl;
import com.drabevik.tongxue.view.news.NewsDetailView;

public class NewsDetailPresenterImpl extends MvpCommonPresenter<NewsDetailView>
        implements NewsDetailPresenter {

    NewsDetailModel mModel;

    public NewsDetailPresenterImpl(Context context) {
        super(context);
        this.mModel = new NewsDetailModelImpl(context);
    }

    @Override
    public void praise(long infocenterId, int identity, long userId) {
        // Praise and cancel take the same three values, the post id, identity and user id, so a
        // view can toggle between them with one set of values.
        mModel.praise(infocenterId, identity, userId);
    }

    @Override
    public void praise_cancle(long infocenterId, int identity, long userId) {
        mModel.praise_cancle(infocenterId, identity, userId);
    }

    @Override
    public void deleteComment(long commentId) {
        mModel.deleteComment(commentId);
    }

    @Override
    public void deleteNews(long userId, long infocenterId) {
        // Argument order is user id then post id, which differs from the post-first order of the
        // other methods.
        mModel.deleteNews(userId, infocenterId);
    }

    @Override
    public void comment(long infocenterId, int identity, long userId, String content, String replyIdentity, String replyUserId) {
        // replyIdentity and replyUserId are strings passed through as given; this method does not
        // check whether they are present.
        mModel.comment(infocenterId, identity, userId, content, replyIdentity, replyUserId);
    }

    /**
     * On success the view gets the object returned by event.getPraise().
     */
    public void onEvent(NewsDetailModelImpl.PraiseEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().praiseSucc(event.getPraise());
            } else if (event.getStatus() == 1) {
                getView().praiseFail();
            }
        }
    }

    /**
     * Cancelling a praise carries no payload back; the view only learns whether it succeeded.
     */
    public void onEvent(NewsDetailModelImpl.PraiseCancleEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().praise_cancleSucc();
            } else if (event.getStatus() == 1) {
                getView().praise_cancleFail();
            }
        }
    }

    /**
     * On success the view gets the comment object from event.getComment(), e.g. for adding it to
     * the list.
     */
    public void onEvent(NewsDetailModelImpl.CommentEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().commentSucc(event.getComment());
            } else if (event.getStatus() == 1) {
                getView().commentFail();
            }
        }
    }

    /**
     * No payload on success either, so the view must already know which post it asked to delete.
     */
    public void onEvent(NewsDetailModelImpl.DeleteNewsEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().deleteNewsSucc();
            } else if (event.getStatus() == 1) {
                getView().deleteNewsFail();
            }
        }
    }

    /**
     * Like the post deletion, this reports only success or failure, so the view must keep track of
     * which comment it removed.
     */
    public void onEvent(NewsDetailModelImpl.DeleteCommentEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().deleteCommentSucc();
            } else if (event.getStatus() == 1) {
                getView().deleteCommentFail();
            }
        }
    }

}
