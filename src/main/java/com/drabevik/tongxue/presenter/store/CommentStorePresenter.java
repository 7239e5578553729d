/*
 * Presenter contract for one user's comment on a store. It can read the comment, send a scored
 * comment with a price and images, and delete an uploaded comment image.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.model.entity.TxImage;
import com.drabevik.tongxue.view.store.CommentStoreView;

import java.util.LinkedList;

public interface CommentStorePresenter extends MvpPresenter<CommentStoreView> {

    void fetchUserStoreComment(String storeId, String userId);
    void sendStoreComment(String userId, String storeId, float score, String content, String price, LinkedList<TxImage> image_ids);
    void deleteCommentImg(String imageId);

}
