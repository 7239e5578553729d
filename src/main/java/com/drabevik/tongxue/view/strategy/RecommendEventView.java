/*
 * View contract receiving recommended events as load-more lists of event search result fields.
 */
package com.drabevik.tongxue.view.strategy;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.store.EventSearchResponse;

import java.util.List;

public interface RecommendEventView extends MvpLoadMoreView<List<EventSearchResponse.EventResult.Eventfields>> {



}
