/*
 * Declares the presenter for stores on a map: a shared search parameter object, the map and detail
 * fetches, and the category and age option lists that the filter controls read.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.ui.store.SearchParam;
import com.drabevik.tongxue.view.store.StoreListOfMapView;

import java.util.List;

public interface StoreListOfMapPresenter extends MvpPresenter<StoreListOfMapView> {
    SearchParam getSearchParam();

    void fetchStoresOfMap();

    void fetchStoreDetail(Store store);

    List<Category> getCatFirstList();
    /**
     * Choosing a first-level category refreshes what getCatSecondList returns.
     */
    void catFirstItemSelected(Category category);

    /**
     * 二级分类是根据已选择的一级分类，自动获取
     */
    List<Category> getCatSecondList();

    /**
     * 年龄选项列表
     */
    List<AgeGroup> getAgeGroupList();


    /**
     * 当类别选择控件被点击时激发该方法
     */
    void catSearchClick();

    /**
     * 当年龄选择控件被点击时激发该方法
     */
    void ageSearchClick();

}
