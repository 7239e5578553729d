/*
 * Lets a user read and post a comment on a store and remove its images. The three request methods
 * pass their arguments to the store model unchanged and return nothing. Each outcome comes back as
 * an event to one of the onEvent overloads. Those overloads update the view only while getView()
 * is not null.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.StoreComment;
import com.drabevik.tongxue.model.entity.TxImage;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.view.store.CommentStoreView;

import java.util.LinkedList;

public class CommentStorePresenterImpl extends MvpCommonPresenter<CommentStoreView> implements CommentStorePresenter {
    StoreModel mModel;

    public CommentStorePresenterImpl(Context context) {
        super(context);
        mModel = new StoreModelImpl(mCtx);
    }

    @Override
    public void fetchUserStoreComment(String storeId, String userId) {
        mModel.fetchUserStoreComment(storeId, userId);
    }

    @Override
    public void sendStoreComment(String userId, String storeId, float score, String content, String price, LinkedList<TxImage> image_ids) {
        mModel.sendStoreComment(userId, storeId, score, content, price, image_ids);
    }

    @Override
    public void deleteCommentImg(String imageId) {
        mModel.deleteCommentImg(imageId);
    }

    public void onEvent(StoreModelImpl.UpdateStoreCommentEvent event) {
        if (getView() != null) {
            // Only status 0 (success) and status 1 (failure) are handled. Any other status leaves
            // the view unchanged; the same rule applies to image deletion below.
            if (event.getStatus() == 0) {
                getView().sendCommentSucc();
            } else if (event.getStatus() == 1) {
                getView().sendCommentFail();
            }
        }
    }

    public void onEvent(StoreModelImpl.DeleteCommentImgEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().deleteCommentImgSucc();
            } else if (event.getStatus() == 1) {
                getView().deleteCommentImgFail();
            }
        }
    }

    public void onEvent(StoreModelImpl.StoreCommentEvent event) {
        // A comment is shown only for status 0 with a non-null comment. A failure or an empty
        // result does nothing, so the view keeps whatever it already shows.
        if (getView() != null && event.getStatus() == 0) {
            StoreComment comment = event.getComment();
            if (comment != null)
                getView().showComment(comment);
        }
    }
}
