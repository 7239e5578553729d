/*
 * Declares the event-list presenter: getters for the area, category, age-group and sort filter
 * lists, click handlers that load those lists, shared search parameters, and paged event searches
 * with refresh and load-more. Callers trigger a SearchClick method, then read the matching getter
 * once the view is notified.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.EventCategory;
import com.drabevik.tongxue.model.entity.Sort;
import com.drabevik.tongxue.ui.store.SearchParam;
import com.drabevik.tongxue.view.store.EventListView;

import java.util.List;

public interface EventListPresenter extends MvpLoadMorePresenter<EventListView> {
    List<Area> getAreaFirstList();
    List<EventCategory> getCatFirstList();
    List<Sort> getSortList();
    List<AgeGroup> getAgeGroupList();
    SearchParam getSearchParam();
    void areaSearchClick();
    void catSearchClick();
    void ageSearchClick();
    void sortSearchClick();
    void research();
    void searchEvents(boolean refresh);
}
