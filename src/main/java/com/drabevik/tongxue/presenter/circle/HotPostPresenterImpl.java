/*
 * Drives a paged post list for a HotPostView by sending each request to CircleModelImpl. The
 * presenter never reads the model call results; answers come back through the onEvent overloads,
 * one per CircleModelImpl event type. First load and pull-to-refresh ask for page 1, while
 * load-more and its retry button ask for the page the base class passes in. The chosen load mode
 * is stored in the inherited mLoadStatus before each request, and the list event's posts, status
 * and message go to the base class's viewSwitch.
 */
package com.drabevik.tongxue.presenter.circle;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.HotPostView;

import java.util.ArrayList;
import java.util.List;

public class HotPostPresenterImpl  extends MvpLoadMoreCommonPresenter<HotPostView,List<Post>> implements HotPostPresenter {


    CircleModel circleModel=new CircleModelImpl(mCtx);
    public HotPostPresenterImpl(Context context) {
        // Starts with an empty post list as the base class's data.
        super(context, new ArrayList<Post>(), 0, 1);

    }

    @Override
    public void onLoadMore(int currentPage) {
        getView().showFooterLoadingView();
        fetchPosts(2,currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();  fetchPosts(2, currentPage);
    }
    // loadStatus: 0 initial, 1 pull down, 2 load more
    private void fetchPosts(int loadStatus, int currentPage) {
        // Set before the request goes out, so the inherited state holds the mode of the latest
        // request when its list event is handled.
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0 ) {

        }
        circleModel.fetchHotPOST(currentPage);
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
        circleModel.postInform(SPUtil.getUser(mCtx).getId(),informType,contentType,contentId);
    }

    @Override
    public void deletePost(long postsId) {
        circleModel.deletePost(postsId,SPUtil.getUser(mCtx).getId());
    }

    public void onEvent(CircleModelImpl.HotPostListEvent event) {
        viewSwitch(event.getPostList(),event.getStatus(),event.getMsg());
    }

    public void onEvent(CircleModelImpl.PostInformEvent event){
        // Only status 0 reaches the view; other statuses are dropped with no callback.
        if (event.getStatus() == 0) {
            getView().reportSucc();
        }
    }
    public void onEvent(CircleModelImpl.DeletePostEvent event){
        // Runs for every delete event, whatever its status.
        getView().deletePost();
    }


}
