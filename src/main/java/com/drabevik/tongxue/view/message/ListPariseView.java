/*
 * Mirrors ListMessageView: Msg paging, a login prompt, and delete or clear outcomes.
 */
package com.drabevik.tongxue.view.message;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Msg;

import java.util.List;

public interface ListPariseView extends MvpLoadMoreView<List<Msg>> {
    void showLoginView();

    void deleteSucc();

    void clearSucc();
}
