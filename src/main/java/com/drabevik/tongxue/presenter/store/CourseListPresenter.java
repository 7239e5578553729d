/*
 * Presenter contract for a searchable, paged course list. The view reads the area, category, age
 * group and sort filters from it as lists.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.entity.Sort;
import com.drabevik.tongxue.ui.store.SearchParam;
import com.drabevik.tongxue.view.store.CourseListView;

import java.util.List;

public interface CourseListPresenter extends MvpLoadMorePresenter<CourseListView> {

    SearchParam getSearchParam();

    /**
     * Reruns the search as a fresh first load, using the current search parameters.
     */
    void research();

    void searchCourses(boolean isForce);

    List<AgeGroup> getAgeGroupList();

    List<Area> getAreaFirstList();

    List<Area> getAreaSecondList();

    /**
     * 商圈监听
     */
    void areaSearchClick();

    /**
     * Choosing a first-level area or category fills the matching second-level list.
     */
    void areaFirstItemSelected(Area area);

    List<Category> getCatFirstList();

    List<Category> getCatSecondList();

    /**
     * 分类关键字
     */
    void catSearchClick();

    void catFirstItemSelected(Category category);

    void ageSearchClick();

    /**
     * 排序
     */
    List<Sort> getSortList();

    void sortSearchClick();


}
