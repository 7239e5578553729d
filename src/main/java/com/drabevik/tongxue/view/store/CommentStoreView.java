package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.StoreComment;

public interface CommentStoreView extends MvpView {
    void sendCommentSucc();

    void sendCommentFail();

    void deleteCommentImgSucc();

    void deleteCommentImgFail();

    /**
     * The user's earlier comment on the store, to edit it.
     */
    void showComment(StoreComment comment);
}
