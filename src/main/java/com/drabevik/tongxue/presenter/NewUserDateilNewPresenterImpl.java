/*
 * Loads reference data such as cities, categories, sort types, category groups, age groups, event
 * categories and store categories into local DAO tables, then asks InitModel to fetch fresh data.
 * When no response is cached in SPUtil, the bundled init_data.json asset is parsed and saved on an
 * RxJava io thread, and the main thread then stores its version. When a response is cached, it is
 * saved synchronously on the calling thread. Device registration and friend adding are delegated
 * to the models. Their results come back through the onEvent handlers, and only the device result
 * reaches the view.
 */
package com.drabevik.tongxue.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.db.AgeGroupDao;
import com.drabevik.tongxue.model.db.AreaDao;
import com.drabevik.tongxue.model.db.CategoryDao;
import com.drabevik.tongxue.model.db.CategoryGroupDao;
import com.drabevik.tongxue.model.db.DatabaseManager;
import com.drabevik.tongxue.model.db.EventCategoryDao;
import com.drabevik.tongxue.model.db.EventCategroyTable;
import com.drabevik.tongxue.model.db.ListSortTypeDao;
import com.drabevik.tongxue.model.db.StoreCatsDao;
import com.drabevik.tongxue.model.db.StoreCatsTable;
import com.drabevik.tongxue.model.entity.DevicePhone;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.main.InitModel;
import com.drabevik.tongxue.model.main.InitModelImpl;
import com.drabevik.tongxue.model.main.InitResponse;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.GsonUtil;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.MainView;
import com.tubb.common.IOUtils;
import com.tubb.common.LogUtils;

import java.io.InputStream;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewUserDateilNewPresenterImpl extends MvpCommonPresenter<MainView>
                                            implements NewUserDateilNewPresenter{
    /**
     * Field initializers run after the super constructor returns, so both models see whatever mCtx
     * that constructor assigned.
     */
    InitModel mModel = new InitModelImpl(mCtx);
    UserModel userModel = new UserModelImpl(mCtx);

    public NewUserDateilNewPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchInitData() {
        SPUtil.getInitDataVersion(mCtx);

        // The cached response chooses the path. Null takes the asynchronous asset load; otherwise
        // the cached lists are written immediately on the current thread.
        InitResponse initResponse = SPUtil.getInitResponse(mCtx);
        if (initResponse == null) {
            // 加载Asset文件数据
            Observable.OnSubscribe<InitResponse> subscribe = new Observable.OnSubscribe<InitResponse>() {
                @Override
                public void call(Subscriber<? super InitResponse> subscriber) {
                    try {
                        InputStream is = null;
                        is = mCtx.getAssets().open("init_data.json");
                        String content = IOUtils.toString(is);
                        GsonUtil<InitResponse> initResponseGsonUtil =
                                new GsonUtil<InitResponse>();
                        InitResponse initResponse =
                                initResponseGsonUtil.fromJson(content, InitResponse.class);

                        AreaDao areaDao = new AreaDao();
                        CategoryDao categoryDao = new CategoryDao();
                        ListSortTypeDao listSortTypeDao = new ListSortTypeDao();
                        CategoryGroupDao categoryGroupDao = new CategoryGroupDao();
                        AgeGroupDao ageGroupDao = new AgeGroupDao();
                        EventCategoryDao eventCategoryDao=new EventCategoryDao();
                        StoreCatsDao storeCatsDao = new StoreCatsDao();

                        // Each DAO receives one list from the parsed response. A failure in any
                        // save jumps to the catch block before onNext.
                        areaDao.saveOrUpdate(initResponse.getCitys());
                        categoryDao.saveOrUpdate(initResponse.getCategorys());
                        listSortTypeDao.saveOrUpdate(initResponse.getSorts());
                        categoryGroupDao.saveOrUpdate(initResponse.getCatGroups());
                        ageGroupDao.saveOrUpdate(initResponse.getAgeGroups());
                        eventCategoryDao.saveOrUpdate(initResponse.getEventCategorys());
                        storeCatsDao.saveOrUpdate(initResponse.getStorecats());

                         LogUtils.e("gtt Name1",".................");
                        for (int i = 0; i < initResponse.getEventCategorys().size(); i++) {
                            LogUtils.e("gtt Name1",initResponse.getEventCategorys().get(i).getName());

                        }


                        // onNext is reached only after parsing and all seven saves succeed. Any
                        // exception goes to onError, and the return keeps onCompleted from
                        // following it.
                        subscriber.onNext(initResponse);
                    } catch (Exception e) {
                        subscriber.onError(e);
                        return;
                    }
                    subscriber.onCompleted();
                }
            };

            // Because of observeOn, these callbacks run on the Android main thread. Only the
            // response's version is persisted to SPUtil, not the response itself.
            Observer<InitResponse> observer = new Observer<InitResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("init data " + e.toString());
                }

                @Override
                public void onNext(InitResponse response) {
                    SPUtil.saveInitDataVersion(mCtx, response.getVersion());
                }
            };

            // subscribeOn(io) moves the asset read, JSON parsing and database writes off the
            // caller's thread, and the subscription starts the work immediately.
            Observable.create(subscribe).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else {
            LogUtils.e("initResponse:"+initResponse.toString());

            AreaDao areaDao = new AreaDao();
            CategoryDao categoryDao = new CategoryDao();
            ListSortTypeDao listSortTypeDao = new ListSortTypeDao();
            CategoryGroupDao categoryGroupDao = new CategoryGroupDao();
            AgeGroupDao ageGroupDao = new AgeGroupDao();
            StoreCatsDao storeCatsDao = new StoreCatsDao();
            areaDao.saveOrUpdate(initResponse.getCitys());
            categoryDao.saveOrUpdate(initResponse.getCategorys());
            listSortTypeDao.saveOrUpdate(initResponse.getSorts());
            categoryGroupDao.saveOrUpdate(initResponse.getCatGroups());
            ageGroupDao.saveOrUpdate(initResponse.getAgeGroups());

            // The store-category table's create statement runs before its saveOrUpdate, on the
            // database handle from DatabaseManager.
            DatabaseManager.getInstance().openDatabase().execSQL(StoreCatsTable.buildCreateTableSQL());
            storeCatsDao.saveOrUpdate(initResponse.getStorecats());

            // When the cached event-category list is null or empty, the table's create statement
            // runs first. saveOrUpdate is still called afterward with that same null or empty
            // list.
            if (initResponse.getEventCategorys()== null||initResponse.getEventCategorys().size() == 0){

                DatabaseManager.getInstance().openDatabase().execSQL(EventCategroyTable.buildCreateTableSQL());
            }
            EventCategoryDao eventCategoryDao=new EventCategoryDao();
            eventCategoryDao.saveOrUpdate(initResponse.getEventCategorys());


        }

        // Runs on both paths right after the branch. In the asset path it does not wait for the io
        // work, which may still be in progress.
        mModel.fetchInitData(0);
    }

    @Override
    public void addFrend(String imId) {
        User user = SPUtil.getUser(mCtx);
        // Requires a stored user. The + "" turns the openim id into its string form, so a null id
        // would be sent as the text "null".
        userModel.addFriend(imId, user.getOpenimUserid() + "");
    }

    @Override
    public void registDevice(DevicePhone device) {
        mModel.registDevice(device);
    }

    /**
     * Add-friend results are received but produce no view update.
     */
    public void onEvent(UserModelImpl.AddFriendEvent event){
    }
    public void onEvent(InitModelImpl.RegistDeviceEvent event){
        // The view may already be detached when the event arrives. Only status 0 passes the
        // registered device to the view to be saved.
        if (getView() != null && event.getStatus() == 0){
            getView().saveDevice(event.getDevicePhone());
        }
    }
}
