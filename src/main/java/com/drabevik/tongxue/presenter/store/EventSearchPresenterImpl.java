/*
 * Drives an event search screen. Keyword searches and their paging go to a StoreModelImpl, and the
 * results come back through the onEvent handlers. Recent search history is read from, added to and
 * deleted from SearchEventHistoryTable off the main thread. Each history operation builds an
 * Observable that runs on the io scheduler and delivers on the main thread, and it touches the
 * view only while the view is attached.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.db.SearchEventHistoryTable;
import com.drabevik.tongxue.model.entity.SearchAddressHistoryBean;
import com.drabevik.tongxue.model.store.EventSearchResponse;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.EventSearchView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventSearchPresenterImpl extends MvpLoadMoreCommonPresenter<EventSearchView, List<EventSearchResponse.EventResult.Eventfields>>
    implements EventSearchPresenter {

  StoreModel mModel;
  /**
   * Set only by searchEvents(String, boolean) and null until then; it is sent unchanged with every
   * page request.
   */
  String keyword;

  public EventSearchPresenterImpl(Context ctx, List<EventSearchResponse.EventResult.Eventfields> data) {
    super(ctx, data, 0, 1);
    // The model is created once for each presenter, and every search and suggestion request in
    // this class goes through it.
    mModel=new StoreModelImpl(mCtx);
  }

  @Override
  public void onLoadMore(int currentPage) {
    // A load-more request uses status 2 and the page number the base passes in as currentPage.
    searchEvents(2,currentPage);
  }

  @Override
  public void onLoadMoreErrorBtnClick(int currentPage) {
    // Retrying a failed page repeats the same load-more request for the page passed in.
    searchEvents(2,currentPage);
  }

  @Override
  public void searchEvents(String keyword,boolean silent){
    // Stored before the request because onLoadMore has no keyword parameter, so
    // searchEvents(String, boolean) must run before any page is loaded.
    this.keyword=keyword;
    // load status: 0 = initial load, 1 = pull to refresh, 2 = load more
    if(!silent)
      searchEvents(0,1);
    else
      searchEvents(1,1);
  }

  @Override
  public void fetchSearchHistorys() {
    rx.Observable.create(new rx.Observable.OnSubscribe<List<SearchAddressHistoryBean>>() {
      @Override
      public void call(rx.Subscriber<? super List<SearchAddressHistoryBean>> subscriber) {
        SearchEventHistoryTable table = new SearchEventHistoryTable();
        // The table query runs on the io thread because subscribeOn below moves this whole block
        // there.
        subscriber.onNext(table.getTop10SearchHistory());
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<List<SearchAddressHistoryBean>>() {
      @Override
      public void call(List<SearchAddressHistoryBean> searchAddressHistoryBeen) {
        // The view may detach while the query runs, so the result is dropped if the view is no
        // longer attached.
        if (isViewAttached())
          getView().fetchSearchHistorysSucc(searchAddressHistoryBeen);

      }
    });
  }

  @Override
  public void  insertSearchKeyword(final String keyword) {
    rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
      @Override
      public void call(rx.Subscriber<? super Boolean> subscriber) {
        SearchEventHistoryTable table = new SearchEventHistoryTable();
        SearchAddressHistoryBean addressHistoryBean = SearchAddressHistoryBean.createSearchAddressHistoryBean();
        addressHistoryBean.setName(keyword);
        // The insert result is emitted, but the subscriber below does nothing with it, so the view
        // is not told whether the insert worked.
        boolean isSucc = table.insert(addressHistoryBean);
        subscriber.onNext(isSucc);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Boolean>() {
      @Override
      public void call(Boolean aBoolean) {

      }
    });
  }

  @Override
  public void clearAllSearchHistory() {
    rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
      @Override
      public void call(rx.Subscriber<? super Boolean> subscriber) {
        SearchEventHistoryTable table = new SearchEventHistoryTable();
        boolean isSucc = table.deleteAll();
        subscriber.onNext(isSucc);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Boolean>() {
      @Override
      public void call(Boolean aBoolean) {
        // The view is told the history is cleared whatever deleteAll returned.
        if (isViewAttached())
          getView().deleteAllSearchHistory();
      }
    });
  }

  @Override
  public void deleteHistory(final SearchAddressHistoryBean history) {
    rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
      @Override
      public void call(rx.Subscriber<? super Boolean> subscriber) {
        SearchEventHistoryTable table = new SearchEventHistoryTable();
        boolean isSucc = table.deleteHistory(history);
        subscriber.onNext(isSucc);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Boolean>() {
      @Override
      public void call(Boolean aBoolean) {
        // As with clearing, the view is notified without looking at the delete result.
        if (isViewAttached())
          getView().deleteHistory();
      }
    });
  }

  @Override
  public void searchKeyword(String keyword) {
    // Only starts the request; the answer arrives in onEvent(SearchEventKeywordEvent).
    mModel.searchEventKeyword(keyword);
  }

  public void onEvent(StoreModelImpl.SearchEventKeywordEvent event) {
    if (getView() != null) {
      // Status 0 passes the result to fetchSearchSucc; status 1 and any other status leave the
      // view unchanged.
      if (event.getStatus() == 0) {
        getView().fetchSearchSucc(event.getResult());
      } else if (1 == event.getStatus()) {
      }
    }
  }

  private void searchEvents(int loadStatus,int pageNo){
    // Set before the request goes out. For example, onLoadMore(3) leaves this field at 2 and asks
    // the model for page 3.
    mLoadStatus=loadStatus;
    if(mLoadStatus==0){
      getView().showLoading(false);
    }
    // The stored latitude and longitude are strings. Double.parseDouble throws if either is null
    // or not a number, and it does so before any request is sent.
    double latitude=Double.parseDouble(SPUtil.getLatitude(mCtx));
    double longitude=Double.parseDouble(SPUtil.getLongitude(mCtx));
    // getUser must return a user here; its id is sent as a string, so 42 becomes "42".
    int userId=SPUtil.getUser(mCtx).getId();
    mModel.searchEvent(keyword,
                       SPUtil.getCity(mCtx).getAreaId(),
                       latitude,
                       longitude,
                       userId+"",
                       pageNo);
  }

  public void onEvent(StoreModelImpl.EventSearchListOfMapEvent event){
      // The items are read from the response before the status is looked at. They go to the
      // inherited viewSwitch together with the event's status and message.
      viewSwitch(
              event.getEventSearchResponse().getResult().getItems(),
              event.getStatus(),
              event.getMsg());
  }
}
