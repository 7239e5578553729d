/*
 * Load-more list of a store's comments, paged as lists of StoreComment.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.StoreComment;

import java.util.List;

public interface CommentOfStoreListView extends MvpLoadMoreView<List<StoreComment>> {
}
