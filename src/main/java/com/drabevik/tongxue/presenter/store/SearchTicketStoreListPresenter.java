/*
 * Declares the presenter for a paged store list that comes through MvpLoadMorePresenter. The list
 * can be filtered by area, category, age group and sort, and each filter has a click action and
 * getters for its option lists.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.entity.Sort;
import com.drabevik.tongxue.ui.store.SearchParam;
import com.drabevik.tongxue.view.store.SearchTicketStoreListView;

import java.util.List;

public interface SearchTicketStoreListPresenter
    extends MvpLoadMorePresenter<SearchTicketStoreListView> {

  List<Area> getAreaFirstList();

  List<Area> getAreaSecondList();

  /**
   * Areas and categories each have a first-level and a second-level list, and choosing a
   * first-level item is reported through these two methods.
   */
  void areaFirstItemSelected(Area item);

  void catFirstItemSelected(Category item);

  List<Category> getCatFirstList();

  List<Category> getCatSecondList();

  List<Sort> getSortList();

  SearchParam getSearchParam();

  void areaSearchClick();

  void catSearchClick();

  void ageSearchClick();

  void sortSearchClick();

  void research();

  void searchStores(boolean silent);

  List<AgeGroup> getAgeGroupList();
}
