/*
 * Shows a form where the user picks an age group and up to four interest chips, then opens a
 * customer-service chat prefilled with those choices. onCreate asks the presenter for the form
 * data. submitStewardFormSucc turns the returned JSON into per-age lists of Housekeeper chips,
 * restores a saved age and wires the four age selectors. setFlCategory renders one list into the
 * flow layout and tracks taps in checkTag. toIMCS reads the shared state in ageSelecter and
 * checkTag to build the chat text after iv_IM has made sure the IM core is logged in, and
 * returning from that chat closes the activity.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.login.YWLoginState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.DevicePhone;
import com.drabevik.tongxue.model.entity.Housekeeper;
import com.drabevik.tongxue.presenter.store.HousekeeperPresenter;
import com.drabevik.tongxue.presenter.store.HousekeeperPresenterImpl;
import com.drabevik.tongxue.ui.base.FlowLayout;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.HousekeeperView;
import com.tubb.common.LogUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.zxinsight.mlink.annotation.MLinkRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks this activity as the mlink route target for the key TongXueTest.
 */
@MLinkRouter(keys = {"TongXueTest"})
public class HousekeeperActivity extends MvpActivity<HousekeeperView, HousekeeperPresenter> implements HousekeeperView {
    // The nine @Bind fields are filled by the generated ViewBinder from the same ids. Each
    // ll_/img_ pair forms one of the four age selectors, and both views of a pair react
    // identically to a tap.
    @Bind(R.id.flCategory)
    FlowLayout flCategory;
    @Bind(R.id.ll_naiping)
    LinearLayout ll_naiping;
    @Bind(R.id.img_naiping)
    ImageView img_naiping;
    @Bind(R.id.ll_yingerche)
    LinearLayout ll_yingerche;
    @Bind(R.id.img_yingerche)
    ImageView img_yingerche;
    @Bind(R.id.ll_muma)
    LinearLayout ll_muma;
    @Bind(R.id.img_muma)
    ImageView img_muma;
    @Bind(R.id.ll_dushu)
    LinearLayout ll_dushu;
    @Bind(R.id.img_dushu)
    ImageView img_dushu;
    //云通信
    private EServiceContact IMcontact;
    // Read from SPUtil only when iv_IM has to log in, and supplies the OpenIM user id and password
    // for that login.
    private DevicePhone devicePhone;

    // Chip lists, one per JSON key: all holds the "全部" array, and one to four hold the four age
    // ranges in the order they are read. Each Housekeeper keeps its title and a check flag that
    // outlives redraws, so setFlCategory can repaint the selection from the list alone.
    private List<Housekeeper> all = new ArrayList<Housekeeper>();
    private List<Housekeeper> one = new ArrayList<Housekeeper>();
    private List<Housekeeper> two = new ArrayList<Housekeeper>();
    private List<Housekeeper> three = new ArrayList<Housekeeper>();
    private List<Housekeeper> four = new ArrayList<Housekeeper>();
    // Chips currently selected in the displayed list, capped at four by setFlCategory's tap
    // handler. It is replaced by an empty list on every age change, so toIMCS only reports chips
    // from the current age group.
    List<Housekeeper> checkTag = new ArrayList<Housekeeper>();
    // Current age key, one of the four range keys used in the JSON, or empty when none is chosen.
    // The selectors compare it with equals, iv_IM saves it and toIMCS writes it into the chat
    // text.
    String ageSelecter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housekeeper);
        setNavTitle("童学管家");
        // Requests the form data. The chips are built later in submitStewardFormSucc, the
        // HousekeeperView callback, so flCategory stays empty until that callback runs.
        presenter.submitStewardForm();
        // Chip gaps are given in dp and converted to pixels for this display: 10 dp between rows
        // and 8 dp between chips in a row.
        flCategory.setmVerticalSpacing(UIUtils.convertDpToPixel(10, this));
        flCategory.setmHorizontalSpacing(UIUtils.convertDpToPixel(8, this));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Mosby's MvpActivity calls this while it is created, to get the presenter that onCreate then
    // uses. mContext comes from the base class.
    @NonNull
    @Override
    public HousekeeperPresenter createPresenter() {
        return new HousekeeperPresenterImpl(mContext);
    }


    // Shows a prompt dialog. Its confirm button records an analytics event, dials the number in
    // R.string.contact and dismisses the dialog. Its cancel button only dismisses it.
    @OnClick(R.id.iv_tel)
    public void iv_tel() {
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext).create();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, and that layout would replace a custom content view set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_main_info);
        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("提示");
        TextView tv_dialog_message = (TextView) window.findViewById(R.id.tv_dialog_message);
        tv_dialog_message.setText("拨打4001234567联系管家一对一客服提供更精准信息哦");
        TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
        tv_dialog_queding.setText("拨打");
        tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "clickFreePhone");
                UIUtils.dialCallPhone(HousekeeperActivity.this.mContext, getResources().getString(R.string.contact));
                alertDialog.dismiss();
            }
        });

        TextView tv_dialog_quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
        tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    // Shared by three views. The chosen age is saved first, so a later visit can restore it in
    // submitStewardFormSucc. The chat then opens directly if the IM core is logged in, or after an
    // anonymous login with the device credentials.
    @OnClick({R.id.img_Submit, R.id.flSubmit, R.id.ll_CS})
    public void iv_IM() {
        //底部 快速咨询
        if (!TextUtils.isEmpty(ageSelecter)) {////勾选了年龄阶段
            SPUtil.saveNewUserNew(this, ageSelecter);
        }
        // Any login state other than success, including a login still under way, starts a new
        // login attempt.
        if (IMManager.getIMKit(mContext).getIMCore().getLoginState() != YWLoginState.success) {
            //未登录 先登录
            ToastUtils.show(mContext, "匿名登录中");
            devicePhone = SPUtil.getDevice(mContext);
            IYWLoginService loginService = IMManager.getIMKit(mContext).getLoginService();
            YWLoginParam loginParam = YWLoginParam.createLoginParam(devicePhone.getOpenimUserid(), devicePhone.getOpenimPassword());
            // toIMCS runs only from onSuccess. onError and onProgress do nothing, so a failed
            // login opens no chat and leaves only the earlier toast.
            loginService.login(loginParam, new IWxCallback() {
                @Override
                public void onSuccess(Object... results) {//登录成功
                    toIMCS();
                }

                @Override
                public void onError(int code, String info) {

                }

                @Override
                public void onProgress(int progress) {
                }
            });
        } else {
            toIMCS();
        }

    }

    // Builds the service contact and a text summary of ageSelecter, checkTag and the saved city,
    // stores the text in IMManager.toCsString, and opens the chat with request code 100.
    private void toIMCS() {
        // A null group id falls back to group 0. Otherwise the stored string is parsed as an int,
        // so a non-numeric value throws NumberFormatException here.
        if (SPUtil.getCity(mContext).getGroupId() == null) {
            IMcontact = new EServiceContact(getResources().getString(R.string.wx_service_id), 0);
        } else {
            LogUtils.e("gtt2", "" + SPUtil.getCity(mContext).getGroupId());
            IMcontact = new EServiceContact(getResources().getString(R.string.wx_service_id), Integer.parseInt(SPUtil.getCity(mContext).getGroupId()));
        }
        LogUtils.e("gtt2", SPUtil.getCity(mContext).getPinyin());
        String tagString = "";
        // Each title is followed by one space: titles A and B give "A B ", and an empty selection
        // gives an empty string.
        for (Housekeeper h : checkTag) {
            tagString += h.getTitle() + " ";
        }
        // The text has four lines: age group, interest chips, city name and a closing request.
        // With nothing chosen, the first two lines end right after their labels.
        String csString = "孩子年龄段：" + ageSelecter + "\n" + "感兴趣的课程：" + tagString + "\n" + "所在城市：" + SPUtil.getCity(mContext).getName() + "\n" + "管家帮我做些推荐吧！";
        // The message object is only used to read back its content, which is what gets stored on
        // IMManager.
        YWMessage message = YWMessageChannel.createTextMessage(csString);
        LogUtils.e("gtt2", message.getContent());
        IMManager.toCsString = message.getContent();
        MobclickAgent.onEvent(mContext, "clickStewardChat");
        Intent intent = IMManager.getIMKit(mContext).getChattingActivityIntent(IMcontact);
        // Request code 100 is the value onActivityResult checks to close this screen when the chat
        // returns.
        startActivityForResult(intent, 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 100 finishes the activity, so leaving the chat does not
        // return the user to the form.
        if (requestCode == 100) {
            finish();
        }
    }

    // Receives the form JSON, whose five keys each map to an array of title strings, and turns
    // every entry into an unchecked Housekeeper appended to the matching list. It then restores
    // the saved age: a matching key highlights that selector and shows its list, while no saved
    // value shows all. Last, it attaches listeners to the four selector pairs.
    @Override
    public void submitStewardFormSucc(final JsonObject detail) {
        LogUtils.e("detail:" + detail.toString());
        // getAsJsonArray returns null for a missing key, and the loops below would then throw, so
        // the response must contain all five keys.
        JsonArray all_array = detail.getAsJsonArray("全部");
        JsonArray one_array = detail.getAsJsonArray("0-3岁");
        JsonArray two_array = detail.getAsJsonArray("3-6岁");
        JsonArray three_array = detail.getAsJsonArray("6-8岁");
        JsonArray four_array = detail.getAsJsonArray("8岁以上");
        // Entries are read with getAsString, so each one must be a JSON primitive. Chips are
        // appended to the list's existing contents.
        for (JsonElement js : all_array) {
            Housekeeper cat = new Housekeeper();
            cat.setTitle(js.getAsString());
            cat.setCheck(false);
            all.add(cat);
        }
        for (JsonElement js : one_array) {
            Housekeeper cat = new Housekeeper();
            cat.setTitle(js.getAsString());
            cat.setCheck(false);
            one.add(cat);
        }
        for (JsonElement js : two_array) {
            Housekeeper cat = new Housekeeper();
            cat.setTitle(js.getAsString());
            cat.setCheck(false);
            two.add(cat);
        }
        for (JsonElement js : three_array) {
            Housekeeper cat = new Housekeeper();
            cat.setTitle(js.getAsString());
            cat.setCheck(false);
            three.add(cat);
        }
        for (JsonElement js : four_array) {
            Housekeeper cat = new Housekeeper();
            cat.setTitle(js.getAsString());
            cat.setCheck(false);
            four.add(cat);
        }
        LogUtils.e("one:" + one.size() + "two:" + two.size() + "three:" + three.size() + "four:" + four.size() + "all:" + all.size());
        // SPUtil holds the age saved by iv_IM on an earlier visit. A saved value that matches none
        // of the four cases leaves ageSelecter empty, sets no icon background and leaves the flow
        // layout empty.
        if (!TextUtils.isEmpty(SPUtil.getNewUserNew(this))) {
            switch (SPUtil.getNewUserNew(this)) {
                case "0-3岁":
                    ageSelecter = "0-3岁";
                    // All four icons are reset to their _y background first, then the chosen one
                    // gets its _z background. Every selector branch below repeats this order.
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_naiping.setBackgroundResource(R.mipmap.ic_naiping_z);
                    setFlCategory(one);
                    break;
                case "3-6岁":
                    ageSelecter = "3-6岁";
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_z);
                    setFlCategory(two);
                    break;
                case "6-8岁":
                    ageSelecter = "6-8岁";
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_z);
                    setFlCategory(three);
                    break;
                case "8岁以上":
                    ageSelecter = "8岁以上";
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_z);
                    setFlCategory(four);
                    break;
            }
        } else {
            // Without a saved age the combined list is shown. None of the selector listeners below
            // switches back to it.
            ageSelecter = "";
            img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
            img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
            img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
            img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
            setFlCategory(all);
        }

        // Every selector view below, each LinearLayout and its ImageView, runs the same steps.
        // Tapping the age already selected does nothing. Otherwise ageSelecter changes, that
        // list's flags are reset, the icons are repainted, checkTag is replaced and the list is
        // redrawn.
        ll_naiping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The equals check makes a second tap on the current age a no-op, which keeps its
                // chip selection intact.
                if (!"0-3岁".equals(ageSelecter)) {
                    ageSelecter = "0-3岁";
                    // Flags are cleared before the redraw because setFlCategory paints chips from
                    // each Housekeeper's check flag. Without this, a list left checked from an
                    // earlier visit would show stale blue chips.
                    for (int i = 0; i < one.size(); i++) {
                        one.get(i).setCheck(false);
                    }
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_naiping.setBackgroundResource(R.mipmap.ic_naiping_z);
                    // The selection is emptied together with the flags, keeping checkTag in step
                    // with the blue chips on screen.
                    checkTag.clear();
                    checkTag = new ArrayList<Housekeeper>();
                    setFlCategory(one);
                }
            }
        });
        img_naiping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"0-3岁".equals(ageSelecter)) {
                    ageSelecter = "0-3岁";
                    for (int i = 0; i < one.size(); i++) {
                        one.get(i).setCheck(false);
                    }
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_naiping.setBackgroundResource(R.mipmap.ic_naiping_z);
                    checkTag.clear();
                    checkTag = new ArrayList<Housekeeper>();
                    setFlCategory(one);
                }
            }
        });
        // Same steps for the 3-6岁 key with list two.
        ll_yingerche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"3-6岁".equals(ageSelecter)) {
                    ageSelecter = "3-6岁";
                    for (int i = 0; i < two.size(); i++) {
                        two.get(i).setCheck(false);
                    }
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_z);
                    checkTag.clear();
                    checkTag = new ArrayList<Housekeeper>();
                    setFlCategory(two);
                }
            }
        });
        img_yingerche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"3-6岁".equals(ageSelecter)) {
                    ageSelecter = "3-6岁";
                    for (int i = 0; i < two.size(); i++) {
                        two.get(i).setCheck(false);
                    }
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_z);
                    checkTag.clear();
                    checkTag = new ArrayList<Housekeeper>();
                    setFlCategory(two);
                }
            }
        });
        // Same steps for the 6-8岁 key with list three.
        ll_muma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"6-8岁".equals(ageSelecter)) {
                    ageSelecter = "6-8岁";
                    for (int i = 0; i < three.size(); i++) {
                        three.get(i).setCheck(false);
                    }
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_z);
                    checkTag.clear();
                    checkTag = new ArrayList<Housekeeper>();
                    setFlCategory(three);
                }
            }
        });
        img_muma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"6-8岁".equals(ageSelecter)) {
                    ageSelecter = "6-8岁";
                    for (int i = 0; i < three.size(); i++) {
                        three.get(i).setCheck(false);
                    }
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_z);
                    checkTag.clear();
                    checkTag = new ArrayList<Housekeeper>();
                    setFlCategory(three);
                }
            }
        });
        // Same steps for the 8岁以上 key with list four, the last of the age selectors.
        ll_dushu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"8岁以上".equals(ageSelecter)) {
                    ageSelecter = "8岁以上";
                    for (int i = 0; i < four.size(); i++) {
                        four.get(i).setCheck(false);
                    }
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_z);
                    checkTag.clear();
                    checkTag = new ArrayList<Housekeeper>();
                    setFlCategory(four);
                }
            }
        });
        img_dushu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"8岁以上".equals(ageSelecter)) {
                    ageSelecter = "8岁以上";
                    for (int i = 0; i < four.size(); i++) {
                        four.get(i).setCheck(false);
                    }
                    img_naiping.setBackgroundResource(R.mipmap.ic_naipin_y);
                    img_yingerche.setBackgroundResource(R.mipmap.ic_yingerche_y);
                    img_muma.setBackgroundResource(R.mipmap.ic_muma_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_y);
                    img_dushu.setBackgroundResource(R.mipmap.ic_dushu_z);
                    checkTag.clear();
                    checkTag = new ArrayList<Housekeeper>();
                    setFlCategory(four);
                }
            }
        });
    }

    // Replaces the flow layout's chips with one TextView per titled Housekeeper in list: blue with
    // white text when checked, white with dark gray text otherwise. Each tap toggles the item's
    // flag and its entry in checkTag, and a tap that would select a fifth chip is refused with a
    // toast.
    public void setFlCategory(final List<Housekeeper> list) {
        if (flCategory.getChildCount() > 0) {
            flCategory.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            final Housekeeper cat = list.get(i);
            // Items with an empty or null title get no chip, but the index i still counts them, so
            // the stored tags keep pointing at the right list positions.
            if (!TextUtils.isEmpty(cat.getTitle())) {
                final TextView tvCategory = (TextView) LayoutInflater.from(this)
                        .inflate(R.layout.view_housekeeper, flCategory, false);
                tvCategory.setText(cat.getTitle());
                if (cat.isCheck()) {
                    tvCategory.setBackgroundResource(R.drawable.bgd_housekeeper_blue);
                    tvCategory.setTextColor(android.graphics.Color.WHITE);
                } else {
                    tvCategory.setBackgroundResource(R.drawable.bgd_housekeeper_white);
                    tvCategory.setTextColor(Color.rgb(51, 51, 51));
                }
                // The index stored as the view tag is read back in the tap handler to find the
                // Housekeeper in list.
                tvCategory.setTag(i);
                tvCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = (Integer) v.getTag();
                        // The limit counts checkTag, not the list flags. At 3 selections a tap on
                        // an unchecked chip adds a fourth; at 4, the same tap shows the toast and
                        // only deselection works.
                        if (checkTag.size() < 4) {//标签最多四个
                            if (list.get(i).isCheck()) { //已被点击
                                list.get(i).setCheck(false);
                                tvCategory.setBackgroundResource(R.drawable.bgd_housekeeper_white);
                                tvCategory.setTextColor(Color.rgb(51, 51, 51));
                                // Entries are matched by title rather than by object, so a
                                // checkTag entry with the same title is removed even if it is a
                                // different Housekeeper.
                                for (int x = 0; x < checkTag.size(); x++) {
                                    Housekeeper hk = checkTag.get(x);
                                    if (list.get(i).getTitle().equals(hk.getTitle())) {
                                        checkTag.remove(x);
                                    }
                                }
                            } else {
                                list.get(i).setCheck(true);
                                tvCategory.setBackgroundResource(R.drawable.bgd_housekeeper_blue);
                                tvCategory.setTextColor(android.graphics.Color.WHITE);
                                checkTag.add(list.get(i));
                            }
                        } else {
                            // At the limit a checked chip can still be deselected, which brings
                            // checkTag back under four.
                            if (list.get(i).isCheck()) { //已被点击
                                list.get(i).setCheck(false);
                                tvCategory.setBackgroundResource(R.drawable.bgd_housekeeper_white);
                                tvCategory.setTextColor(Color.rgb(51, 51, 51));
                                for (int x = 0; x < checkTag.size(); x++) {
                                    Housekeeper hk = checkTag.get(x);
                                    if (list.get(i).getTitle().equals(hk.getTitle())) {
                                        checkTag.remove(x);
                                    }
                                }
                            } else {
                                ToastUtils.show(HousekeeperActivity.this, "最多可选四个哟");
                            }
                        }
                    }
                });

                // Chips are added in list order, and FlowLayout spaces them with the gaps set in
                // onCreate.
                flCategory.addView(tvCategory);
            }
        }
    }
}
