/*
 * Declares the presenter for the paged store list with sort, category, area and age filters, built
 * on MvpLoadMorePresenter. As on the map presenter, the second-level category and area lists
 * follow the first-level item selected, and each filter control reports its click through its own
 * method.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.entity.Sort;
import com.drabevik.tongxue.ui.store.SearchParam;
import com.drabevik.tongxue.view.store.StoreListView;

import java.util.List;

public interface StoreListPresenter extends MvpLoadMorePresenter<StoreListView> {
    SearchParam getSearchParam();

    List<Sort> getSortList();

    List<Category> getCatFirstList();
    void catFirstItemSelected(Category category);

    List<Category> getCatSecondList();

    List<AgeGroup> getAgeGroupList();
    List<Area> getAreaFirstList();
    void areaFirstItemSelected(Area area);

    List<Area> getAreaSecondList();
    void searchStores(boolean pullToRefresh);


    /**
     * 当排序控件被点击时激发该方法
     */
    void sortSearchClick();
    /**
     * 当类别选择控件被点击时激发该方法
     */
    void catSearchClick();
    /**
     * 当区域选择控件被点击时激发该方法
     */
    void areaSearchClick();
    /**
     * 当年龄选择控件被点击时激发该方法
     */
    void ageSearchClick();

    void research();

}
