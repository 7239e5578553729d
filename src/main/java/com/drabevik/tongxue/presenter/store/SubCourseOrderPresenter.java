/*
 * Declares the course order presenter: fetch the pre-order for a course price, then create the
 * order.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.model.entity.Redpacket;
import com.drabevik.tongxue.view.store.SubCourseOrderView;

public interface SubCourseOrderPresenter extends MvpPresenter<SubCourseOrderView> {

    void fenchSubmitOreder(String courseId, String coursePriceId, Boolean pullToRefresh);

    void createOreder(String courseId, Redpacket redpacket, Boolean isEarnest, String coursePriceId);

}
