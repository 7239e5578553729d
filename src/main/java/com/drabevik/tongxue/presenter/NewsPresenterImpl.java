/*
 * Drives a paged news feed for one class: it asks NewsModel for pages and hands the results, which
 * come back as NewsModelImpl events, to NewsView. Each request first stores a load status in
 * mLoadStatus: 0 for a first load (full loading view), 1 for pull to refresh, 2 for load more.
 * Then the NewsListEvent handler passes the list to viewSwitch. The class list has to arrive
 * first: until ClassListEvent stores classlist, fetchNews reports "not logged in". Praise, comment
 * and delete calls go straight to the model, and each result event is ignored while no view is
 * attached.
 */
package com.drabevik.tongxue.presenter;

import android.content.Context;
import android.util.Log;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.entity.ClassInfo;
import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.news.NewsModel;
import com.drabevik.tongxue.model.news.NewsModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.news.NewsView;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenterImpl extends MvpLoadMoreCommonPresenter<NewsView, List<Infocenter>>
    implements NewsPresenter {

  /**
   * Field initializers run after the superclass constructor returns, so mCtx already holds
   * whatever that constructor stored.
   */
  NewsModel mModel = new NewsModelImpl(mCtx);

  UserModel mUserModel = new UserModelImpl(mCtx);

  /**
   * Read from SPUtil when the presenter is built and again in fetchClassList; fetchNews sends its
   * id with every news request.
   */
  User user;

  /**
   * Stays null until a ClassListEvent succeeds; while it is null or empty, fetchNews shows the
   * not-logged-in view instead of loading.
   */
  List<ClassInfo> classlist;
  /**
   * -1 means no class was chosen, so fetchNews falls back to the first entry of classlist.
   */
  long location = -1l;

  public NewsPresenterImpl(Context context) {
    super(context, new ArrayList<>(), 0, 1);
    user = SPUtil.getUser(mCtx);
  }

  /**
   * Load more and its retry button do the same thing: show the footer spinner and request the
   * given page with status 2.
   */
  @Override public void onLoadMore(int currentPage) {
    getView().showFooterLoadingView();
    fetchNews(2, currentPage);
  }

  @Override public void onLoadMoreErrorBtnClick(int currentPage) {
    getView().showFooterLoadingView();
    fetchNews(2, currentPage);
  }

  /**
   * Both branches request page 1. false gives status 0, which also shows the full loading view;
   * true gives status 1 for a pull to refresh.
   */
  @Override public void fetchNews(boolean pullToRefresh) {
    if (!pullToRefresh) {
      fetchNews(0, 1);
    } else {
      fetchNews(1, 1);
    }
  }

  @Override public void praise(long infocenterId, int identity, long userId) {
    mModel.praise( infocenterId,  identity,  userId);
  }

  @Override public void praise_cancle(long infocenterId, int identity, long userId) {
    mModel.praise_cancle( infocenterId,  identity,  userId);
  }

  @Override public void reload(){
    fetchNews(false);
  }

  @Override public void deleteComment(long commentId) {
    mModel.deleteComment(commentId);
  }

  @Override public void comment(long infocenterId, int identity, long userId, String content, String replyIdentity, String replyUserId) {
    mModel.comment(infocenterId,  identity,  userId,  content, replyIdentity, replyUserId);
  }

  @Override public void deleteNews(long userId,long infocenterId) {
    mModel.deleteNews(userId,infocenterId);
  }

  @Override public void fetchClassList(long userId, int identity) {
    // Reloads the stored user so later news requests send the current user's id.
    user = SPUtil.getUser(mCtx);
    mModel.fetchClassList(userId,  identity);
  }

  /**
   * Only stores the class id; it starts no fetch itself, and the next successful ClassListEvent
   * resets it to -1.
   */
  @Override public void setLoaction(long location) {
    this.location = location;
  }

  private void fetchNews(final int loadStatus, int currentPage) {
    // Set before the request so that the status is already in place when the list event reaches
    // viewSwitch.
    mLoadStatus = loadStatus;
    if (mLoadStatus == 0) {
      getView().showLoading(false);
    }
    if (User.isLogined(mCtx)) {
      Log.e("ttyy","currentPage");
      // A logged-in user with a null or empty class list still gets showNotLogin, because there is
      // no class id to ask for.
      if (classlist!=null&&classlist.size()>0){
        Log.e("ttyy","currentPage"+currentPage+"__"+location);
        // Example: after setLoaction(42) the page is fetched for class 42; with the default -1 it
        // uses classlist.get(0).getId().
        if (location != -1l){
          mModel.fetchNews(location, 2, user.getId(), currentPage);
        }else {
          mModel.fetchNews(classlist.get(0).getId(), 2, user.getId(), currentPage);
        }
        // Runs right after the request is sent, not after its result arrives.
        getView().isLogin();
      }else {
        getView().showNotLogin();
      }

    } else {
      getView().showNotLogin();
    }
  }

  public void onEvent(NewsModelImpl.NewsListEvent event) {

    viewSwitch(event.getInfocenterList(), event.getStatus(), event.getMsg());
  }

  /**
   * Status 0 means success and 1 means failure; any other status reaches no view method. The null
   * check drops events that arrive after the view detached.
   */
  public void onEvent(NewsModelImpl.PraiseEvent event) {

    if (getView() != null) {
      if (event.getStatus() == 0) {
        getView().praiseSucc(event.getPraise());
      } else if (event.getStatus() == 1) {
        getView().praiseFail();
      }
    }
  }

  public void onEvent(NewsModelImpl.CommentEvent event) {

    if (getView() != null) {
      if (event.getStatus() == 0) {
        getView().commentSucc(event.getComment());
      } else if (event.getStatus() == 1) {
        getView().commentFail();
      }
    }
  }

  public void onEvent(NewsModelImpl.PraiseCancleEvent event) {

    if (getView() != null) {
      if (event.getStatus() == 0) {
        getView().praise_cancleSucc();
      } else if (event.getStatus() == 1) {
        getView().praise_cancleFail();
      }
    }
  }

  public void onEvent(NewsModelImpl.DeleteCommentEvent event) {

    if (getView() != null) {
      if (event.getStatus() == 0) {
        getView().deleteCommentSucc();
      } else if (event.getStatus() == 1) {
        getView().deleteCommentFail();
      }
    }
  }

  public void onEvent(NewsModelImpl.DeleteNewsEvent event) {

    if (getView() != null) {
      if (event.getStatus() == 0) {
        getView().deleteNewsSucc();
      } else if (event.getStatus() == 1) {
        getView().deleteNewsFail();
      }
    }
  }

  /**
   * Order matters here: the view gets the list, the list is stored, location goes back to -1 so
   * the first class is used, then a status-0 first load starts. A failure leaves the earlier
   * classlist and location as they were.
   */
  public void onEvent(NewsModelImpl.ClassListEvent event) {
    if (getView() != null) {
      Log.e("ttyy","fetchClassList");
      if (event.getStatus() == 0) {
        getView().fetchClassListSucc(event.getClassList());
        classlist = event.getClassList();
        location = -1l;
        fetchNews(false);
      } else if (event.getStatus() == 1) {
        getView().fetchClassListFail();
      }
    }
  }

}
