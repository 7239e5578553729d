/*
 * Drives a paged list of newest posts for a HotPostView, the same view type the hot list uses. It
 * works through the model's newest-post calls fenchNewestPost, postNesestInform and
 * deleteNesestPost. First load and pull-to-refresh ask for page 1, while load-more and its retry
 * ask for the page passed in. Results arrive through three onEvent handlers, and the list event's
 * posts, status and message go to the base class's viewSwitch.
 */
package com.drabevik.tongxue.presenter.circle;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.HotPostView;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NewestPostPresenterImpl extends MvpLoadMoreCommonPresenter<HotPostView, List<Post>> implements NewestPostPresenter {
    CircleModel circleModel = new CircleModelImpl(mCtx);

    public NewestPostPresenterImpl(Context context) {
        // Starts with an empty post list as the base class's data.
        super(context, new ArrayList<Post>(), 0, 1);

    }

    @Override
    public void fetchPost(boolean pullToRefresh) {
        if (!pullToRefresh) {
            fetchPosts(0, 1);
        } else {
            fetchPosts(1, 1);
        }
    }

    @Override
    public void postInform(int informType,int contentType,long contentId) {
        circleModel.postNesestInform(SPUtil.getUser(mCtx).getId(),informType,contentType,contentId);
    }

    @Override
    public void deletePost(long postsId) {
        circleModel.deleteNesestPost(postsId,SPUtil.getUser(mCtx).getId());
    }

    @Override
    public void onLoadMore(int currentPage) {
        getView().showFooterLoadingView();
        fetchPosts(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        fetchPosts(2, currentPage);
    }

    // loadStatus: 0 initial, 1 pull down, 2 load more
    private void fetchPosts(int loadStatus, int currentPage) {
        // Set before the request goes out, so the inherited state names the latest request's mode
        // when the list event is handled.
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {

        }
        circleModel.fenchNewestPost(currentPage);
    }

    public void onEvent(CircleModelImpl.NewestPostListEvent event) {
        LogUtils.e("gtt","::::::::::::::::::::::::::::::::===================");
        LogUtils.e("gtt",event.getPostList().size()+"::::::::::::::::::::::::::::::::");
        viewSwitch(event.getPostList(), event.getStatus(), event.getMsg());
    }

    public void onEvent(CircleModelImpl.PostNewestInformEvent event) {
        // Only status 0 is reported to the view.
        if (event.getStatus() == 0) {
            getView().reportSucc();
        }
    }
    public void onEvent(CircleModelImpl.DeleteNewestPostEvent event){
        // Runs for every newest-post delete event, whatever its status.
        getView().deletePost();
    }
}
