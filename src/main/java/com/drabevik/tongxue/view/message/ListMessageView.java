/*
 * Load-more view paging Msg items, which is also told to show login and given delete or clear
 * outcomes.
 */
package com.drabevik.tongxue.view.message;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Msg;

import java.util.List;

public interface ListMessageView extends MvpLoadMoreView<List<Msg>> {
    void showLoginView();

    void deleteSucc();

    void clearSucc();
}
