/*
 * Drives the first-run screen where a new user picks a child age group before choosing a city.
 * onCreate binds views, subscribes to EventBus, asks the presenter for init data and device
 * registration, and wires the confirm and skip buttons. The four click methods keep a single
 * highlighted option and a matching label in ageSelecter, which confirm saves before moving to
 * CitySelectorActivity. The InitEvent handler copies the stored init response into the local
 * database, and a CloseAppEvent closes the screen.
 */
package com.drabevik.tongxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.MsgUnReadResponse;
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
import com.drabevik.tongxue.model.main.CheckUpdateResponse;
import com.drabevik.tongxue.model.main.InitModelImpl;
import com.drabevik.tongxue.model.main.InitResponse;
import com.drabevik.tongxue.presenter.NewUserDateilNewPresenter;
import com.drabevik.tongxue.presenter.NewUserDateilNewPresenterImpl;
import com.drabevik.tongxue.ui.message.CloseAppEvent;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.MainView;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class NewUserDateilNewActivity extends MvpActivity<MainView, NewUserDateilNewPresenter> implements MainView {


    @Bind(R.id.tv_gomain)
    TextView tv_gomain;

    @Bind(R.id.tv_yes)
    TextView tv_yes;


    @Bind(R.id.ll_yingerche)
    LinearLayout ll_yingerche;
    @Bind(R.id.img_yingerche)
    ImageView img_yingerche;

    @Bind(R.id.ll_naiping)
    LinearLayout ll_naiping;
    @Bind(R.id.img_naiping)
    ImageView img_naiping;

    @Bind(R.id.ll_muma)
    LinearLayout ll_muma;
    @Bind(R.id.img_muma)
    ImageView img_muma;

    @Bind(R.id.ll_dushu)
    LinearLayout ll_dushu;
    @Bind(R.id.img_dushu)
    ImageView img_dushu;


    /**
     * Empty means no age group chosen yet; confirm refuses to continue until one of the four click
     * methods sets a label.
     */
    String ageSelecter = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_new);
        // Binding must follow setContentView, because the binder looks the ids up in the layout
        // just inflated.
        ButterKnife.bind(this);
        // Registration comes before fetchInitData so that an InitEvent posted in response cannot
        // be missed by onEvent.
        EventBus.getDefault().register(this);
        // presenter is non-null here because the Mosby base class builds it through
        // createPresenter during super.onCreate.
        presenter.fetchInitData();
        presenter.registDevice(SPUtil.getDevice(this));
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the user only sees a toast and stays on this screen.
                if (TextUtils.isEmpty(ageSelecter)) {
                    ToastUtils.show(NewUserDateilNewActivity.this, "让我们了解孩子");
                } else {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("selectAgeGroup", ageSelecter);
                    // The chosen label, e.g. "3-6岁" after clickYingErChe, is sent as the
                    // selectAgeGroup attribute of the analytics event with value 1.
                    MobclickAgent.onEventValue(NewUserDateilNewActivity.this, "selectAgeGroup", map, 1);
                    // The label is persisted before navigation so the following screens can read
                    // it from SPUtil.
                    SPUtil.saveNewUserNew(NewUserDateilNewActivity.this, ageSelecter);
                    Intent intent = new Intent(NewUserDateilNewActivity.this, CitySelectorActivity.class);
                    // Both confirm and skip pass the same "tag" extra, so CitySelectorActivity
                    // cannot tell which path led to it.
                    intent.putExtra("tag", "tag");
                    NavUtils.toActivity(NewUserDateilNewActivity.this, intent);
                }
            }
        });
        tv_gomain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping records a different analytics event and saves no age group; any earlier
                // pick stays only in this activity's field.
                MobclickAgent.onEvent(NewUserDateilNewActivity.this, "skipAgeGroup");
                Intent intent = new Intent(NewUserDateilNewActivity.this, CitySelectorActivity.class);
                intent.putExtra("tag", "tag");
                NavUtils.toActivity(NewUserDateilNewActivity.this, intent);
            }
        });
    }


    /**
     * All four images are reset to their plain drawables first and then the tapped one is given
     * its _y drawable; the second call on img_naiping overrides the first, leaving exactly one
     * option highlighted.
     */
    @OnClick({R.id.ll_naiping, R.id.img_naiping})
    public void clickNaiPing() {
        img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche);
        img_naiping.setBackgroundResource(R.mipmap.ic_naipin);
        img_muma.setBackgroundResource(R.mipmap.ic_muma);
        img_dushu.setBackgroundResource(R.mipmap.ic_dushu);
        img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
        // Tapping a different option overwrites the label, so only the last selection counts when
        // confirm is pressed.
        ageSelecter = "0-3岁";

    }

    @OnClick({R.id.ll_yingerche, R.id.img_yingerche})
    public void clickYingErChe() {
        img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche);
        img_naiping.setBackgroundResource(R.mipmap.ic_naipin);
        img_muma.setBackgroundResource(R.mipmap.ic_muma);
        img_dushu.setBackgroundResource(R.mipmap.ic_dushu);
        img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
        ageSelecter = "3-6岁";
    }


    @OnClick({R.id.ll_muma, R.id.img_muma})
    public void clickMuMa() {
        img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche);
        img_naiping.setBackgroundResource(R.mipmap.ic_naipin);
        img_muma.setBackgroundResource(R.mipmap.ic_muma);
        img_dushu.setBackgroundResource(R.mipmap.ic_dushu);
        img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
        ageSelecter = "6-8岁";
    }

    @OnClick({R.id.ll_dushu, R.id.img_dushu})
    public void clickDuShu() {
        img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche);
        img_naiping.setBackgroundResource(R.mipmap.ic_naipin);
        img_muma.setBackgroundResource(R.mipmap.ic_muma);
        img_dushu.setBackgroundResource(R.mipmap.ic_dushu);
        img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
        ageSelecter = "8岁以上";
    }


    @NonNull
    @Override
    public NewUserDateilNewPresenter createPresenter() {

        // The presenter is given this activity, which implements MainView, so it can call back
        // upDate, saveDevice and the other view methods.
        return new NewUserDateilNewPresenterImpl(this);
    }

    /**
     * Lets another part of the app close this screen by posting a CloseAppEvent while it is
     * registered.
     */
    public void onEvent(CloseAppEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in onCreate; without it EventBus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * MainView callback with no effect on this screen, so update results are ignored here.
     */
    @Override
    public void upDate(CheckUpdateResponse checkUpdateResponse) {

    }

    @Override
    public void fetchUnreadSucc(MsgUnReadResponse msgUnReadResponse) {

    }

    @Override
    public void saveDevice(DevicePhone devicePhone) {
        // Stores the device passed back by the presenter in the same SPUtil store that onCreate
        // reads with getDevice.
        SPUtil.saveDevice(this, devicePhone);
    }

    public void onEvent(InitModelImpl.InitEvent event) {
        // The event carries no data; the init response is read from SPUtil, and if nothing was
        // stored the handler does nothing.
        if (SPUtil.getInitResponse(this) != null) {
            InitResponse initResponse = SPUtil.getInitResponse(this);
            AreaDao areaDao = new AreaDao();
            CategoryDao categoryDao = new CategoryDao();
            ListSortTypeDao sortTypeDao = new ListSortTypeDao();
            CategoryGroupDao catGroupDao = new CategoryGroupDao();
            AgeGroupDao ageGroupDao = new AgeGroupDao();
            //store cats
            DatabaseManager.getInstance().openDatabase().execSQL(StoreCatsTable.buildCreateTableSQL());
            // The store-cats table is created immediately before, so its DAO has a table to write
            // into even on a fresh database.
            StoreCatsDao storeCatsDao = new StoreCatsDao();

            // Each list from the init response goes to its own DAO; the calls are independent and
            // could be reordered.
            areaDao.saveOrUpdate(initResponse.getCitys());
            categoryDao.saveOrUpdate(initResponse.getCategorys());
            sortTypeDao.saveOrUpdate(initResponse.getSorts());
            catGroupDao.saveOrUpdate(initResponse.getCatGroups());
            ageGroupDao.saveOrUpdate(initResponse.getAgeGroups());
            storeCatsDao.saveOrUpdate(initResponse.getStorecats());

            //Event
            if (initResponse.getEventCategorys() == null || initResponse.getEventCategorys().size() == 0) {
                // The event-category table is created only when the response has no event
                // categories; saveOrUpdate below is still called with that null or empty list.
                DatabaseManager.getInstance().openDatabase().execSQL(EventCategroyTable.buildCreateTableSQL());
            }
            EventCategoryDao eventCategoryDao = new EventCategoryDao();
            eventCategoryDao.saveOrUpdate(initResponse.getEventCategorys());
        }
    }
}
