/*
 * Load-more list view for pages of PostPraise entries, adding nothing beyond Mosby's contract.
 */
package com.drabevik.tongxue.view.circle;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.PostPraise;

import java.util.List;

public interface CircleMemberView extends MvpLoadMoreView<List<PostPraise>> {

}
