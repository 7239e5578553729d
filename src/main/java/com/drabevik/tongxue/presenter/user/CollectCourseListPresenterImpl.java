/*
 * Pages through the user's collected courses and removes courses from the collection. Each fetch
 * goes through the private fetchCollectCourses, which sets flag and sends the user's id, stored
 * location, list type and page number to UserModel. The CourseListEvent that follows goes to
 * viewSwitch. isCollect and flag let the two event handlers ignore events this presenter did not
 * ask for.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.CollectCourseListView;

import java.util.List;

public class CollectCourseListPresenterImpl extends MvpLoadMoreCommonPresenter<CollectCourseListView, List<Course>> implements CollectCourseListPresenter {
    UserModel mModel;
    /**
     * List type supplied by the caller and sent unchanged with each page request.
     */
    private int type;
    private Boolean isCollect;
    private Boolean flag;
    public CollectCourseListPresenterImpl(Context ctx,List<Course> dataList,int type) {
        super(ctx,dataList,0,1);
        this.type =type;
        mModel = new UserModelImpl(mCtx);
        isCollect = false;
        flag = false;
    }

    @Override
    public void onLoadMore(int currentPage) {
        fetchCollectCourses(2,currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        fetchCollectCourses(2,currentPage);
    }

    @Override
    public void fetchCollectCourses(boolean pullToRefresh) {
        if (pullToRefresh==false){
            fetchCollectCourses(0, 1);
        }else {
            fetchCollectCourses(1, 1);
        }
    }
    @Override
    public void cancelCollect(int id) {
        isCollect = true;
        // Type code 2 is used here, where the store list uses 1 and the event list uses 5.
        mModel.cancelCollect(SPUtil.getUser(mCtx).getId(), 2, ""+id);
    }

    private void fetchCollectCourses(int loadStatus,int currentPage){
        flag = true;
        mLoadStatus = loadStatus;
        if (mLoadStatus==0){
            getView().showLoading(false);
        }
        User user = SPUtil.getUser(mCtx);
        mModel.fetchCollectCouses(user.getId(),SPUtil.getLatitude(mCtx),SPUtil.getLongitude(mCtx),type, currentPage);
    }
    public void onEvent(StoreModelImpl.CourseListEvent event){
        // Any CourseListEvent clears flag, so after one arrives, further ones are ignored until
        // the next fetch.
        if (flag){
            viewSwitch(event.getCourses(), event.getStatus(), event.getMsg());
        }
        flag = false;
    }
    public void onEvent(UserModelImpl.CancelCollectEvent event){
        // The flag is cleared after the first reply, so with two cancels in flight only the first
        // reply reaches the view.
        if (isCollect){
            if (getView()!=null){
                if (event.getStatus()==0){
                    getView().collectSucc();
                }else {
                    getView().collectFail();
                }
            }
            isCollect = false;
        }
    }
}
