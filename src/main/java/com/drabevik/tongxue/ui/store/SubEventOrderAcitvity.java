/*
 * Runs the sign-up form for one event: it requests the event's booking options, shows the form,
 * guides choice of a date, a time and, for charged events, a price, keeps quantity and total in
 * step, and submits the order. The selection lives in dateLocation, timePosition and
 * pricePosition, each -1 until chosen. Choosing a date resets time and price, and choosing a time
 * resets price. Clicks on the date, time and price rows post a delayed message to mhandler, which
 * opens a bottom dialog whose staged row is committed only by its button.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.GetPreBookResponse;
import com.drabevik.tongxue.presenter.store.SubEventOrderPresenter;
import com.drabevik.tongxue.presenter.store.SubEventOrderPresenterImpl;
import com.drabevik.tongxue.ui.adapter.EventPriceAdapter;
import com.drabevik.tongxue.ui.adapter.EventTimeAdapter;
import com.drabevik.tongxue.ui.base.AddressSwitchActivity;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.SubEventOrderView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;
import com.tubb.common.LogUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.tubb.picker.library.DatePicker;
import com.tubb.picker.library.PickerDialog;
import com.tubb.picker.library.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 提交活动订单界面
 */
public class SubEventOrderAcitvity extends MvpActivity<SubEventOrderView, SubEventOrderPresenter> implements SubEventOrderView {

    //选择地址的请求码
    public static final int ADDRESS_REQ_CODE = 101;

    //孩子性別m:男；f:女；
    private String babyGender = "m";
    //价格
    private int price;
    //是否收费
    private String isCharge;
    //地址
    private Address maddress;
    //数量
    private int quantity;
    //最大数量
    private int maxNumber = 99;
    /**
     * Snapshot of the stored user, read from SPUtil in onCreate. initView uses it to prefill the
     * phone and child fields.
     */
    private User user;
    //选中价格的ID
    private String priceId;
    //活动ID
    private String eventId;
    /**
     * Price of one unit, parsed with Integer.parseInt from the chosen option's getPrice(), so that
     * string must be a whole number. It stays 0 until a price is chosen. ClickDate and the time
     * dialog do not reset it.
     */
    private int unitPrice;
    //活动封面
    @Bind(R.id.ivEventHeader)
    ImageView ivEventHeader;
    //活动名称
    @Bind(R.id.tv_eventname)
    TextView tv_eventname;
    //点击日期
    @Bind(R.id.ll_date)
    LinearLayout ll_date;
    /**
     * Shows the getEventDate() text of the stock entry at dateLocation, written by ClickDate.
     */
    @Bind(R.id.tv_date)
    TextView tv_date;
    //点击时间
    @Bind(R.id.ll_time)
    LinearLayout ll_time;
    @Bind(R.id.tv_time)
    TextView tv_time;
    //点击进入价格
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.tv_price)
    TextView tv_price;

    //数量
    @Bind(R.id.ll_numb)
    LinearLayout ll_numb;
    //数量减
    @Bind(R.id.img_number_jian)
    ImageView img_number_jian;
    //数量加
    @Bind(R.id.img_number_add)
    ImageView img_number_add;
    //数量
    @Bind(R.id.edt_numb)
    EditText edt_numb;
    //手机号
    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;
    @Bind(R.id.edt_phone)
    EditText edt_phone;
    //宝宝姓名
    @Bind(R.id.ll_name)
    LinearLayout ll_name;
    @Bind(R.id.edt_name)
    EditText edt_name;
    //生日
    @Bind(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    //性別
    @Bind(R.id.ll_sex)
    LinearLayout ll_sex;
    //性別男
    @Bind(R.id.ll_nan)
    LinearLayout ll_nan;
    @Bind(R.id.img_nan)
    ImageView img_nan;
    //性別女
    @Bind(R.id.ll_nv)
    LinearLayout ll_nv;
    @Bind(R.id.img_nv)
    ImageView img_nv;
    //约定地址
    @Bind(R.id.ll_AppointAddress)
    LinearLayout ll_AppointAddress;
    @Bind(R.id.tvAppointAddress)
    TextView tvAppointAddress;
    //收费
    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;
    //不收费
    @Bind(R.id.ll_nopay)
    LinearLayout ll_nopay;
    //金额
    @Bind(R.id.tv_earnest_bottom)
    TextView tv_earnest_bottom;
    /**
     * Label beside the amount. It is cleared when the date or time changes and filled again when a
     * price is chosen or the quantity changes.
     */
    @Bind(R.id.tv_title_bottom)
    TextView tv_title_bottom;
    @Bind(R.id.tv_bottom_yuan)
    TextView tv_bottom_yuan;
    /**
     * rl_content holds the form and tv_show replaces it when nothing can be booked.
     * fetchEventClaimsSucc switches between the two.
     */
    @Bind(R.id.rl_content)
    RelativeLayout rl_content;
    @Bind(R.id.tv_show)
    TextView tv_show;

    /**
     * The date and time lists both use EventTimeAdapter. changeShow receives the string of the row
     * to highlight.
     */
    private EventTimeAdapter eventDateAdapter;
    private EventTimeAdapter eventTimeAdapter;
    private EventPriceAdapter eventStandardAdapter;
    private ArrayList<String> dateList;
    /**
     * Index into getStock() of the committed date, or -1. Apart from initDate, only ClickDate
     * assigns it.
     */
    private int dateLocation;

    /**
     * Index into the chosen date's getEventTimes(), or -1. It is set by ClickDate when a date has
     * one time, or by the time dialog's button.
     */
    private int timePosition;
    /**
     * Index into the chosen time's getPrices(), or -1. numbJian, numbAdd and tv_click refuse
     * charged events while it is -1, and flBuy refuses in every case.
     */
    private int pricePosition;
    /**
     * tempDate, tempTime and tempPrice hold the row tapped inside an open dialog. They are copied
     * into the committed indexes only when that dialog's button is pressed.
     */
    private int tempDate;
    private int tempTime;
    private int tempPrice;

    /**
     * The dialogs are created once and reused. Their content views are inflated anew on each
     * opening, so the lists match the current date and time.
     */
    private PickerDialog pickerDate;
    private PickerDialog pickerStandard;
    private PickerDialog pickerTime;

    private View pickerDateView;
    private View pickerStandardView;
    private View pickerTimeView;


    /**
     * Booking options from the server. It is assigned only in fetchEventClaimsSucc when the stock
     * list is non-empty, and every selection and submit step indexes into it.
     */
    private GetPreBookResponse getPreBookResponse;

    /**
     * initView reads user, so SPUtil.getUser must run before it. initDate puts the -1 markers in
     * place before any click can reach the selection code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suborder_event);
        setNavTitle("我要报名");
        //获取活动ID
        eventId = getIntent().getStringExtra("eventId");
        presenter.fetchEventClaims(eventId);
        //获取是否收费
        isCharge = getIntent().getStringExtra("IsCharge");

        // Read once here. fillAddress reads SPUtil again on every resume, so address changes made
        // elsewhere are picked up there.
        user = SPUtil.getUser(this);

        initDate();

        initView();
    }

    //一开始进入界面的操作
    private void initView() {

        //是否将用户名填写进去
        if (!TextUtils.isEmpty(user.getUsername())) {
            // The stored username is prefilled as the phone number, and the cursor is moved to its
            // end.
            edt_phone.setText(user.getUsername());
            edt_phone.setSelection(edt_phone.length());
        }
        //是否将孩子信息正确并填写到相应的位置
        List<Child> childrens = user.getChilds();
        // Only the first child is used, and each of its fields is copied only when non-null.
        // Gender changes the selection only for exactly "f" or "m"; any other value keeps the
        // default "m" and its icons.
        if (childrens != null && childrens.size() > 0) {
            Child child = childrens.get(0);
            if (child.getName() != null) {
                edt_name.setText(child.getName());
                edt_name.setSelection(edt_name.length());
            }
            if (child.getBirthday() != null) {
                tv_birthday.setText(child.getBirthday());
            }
            if (child.getGender() != null) {
                if (child.getGender().equals("f")) {
                    img_nv.setBackgroundResource(R.drawable.ic_pay_blue);
                    img_nan.setBackgroundResource(R.drawable.ic_pay_while);
                    babyGender = "f";
                } else if (child.getGender().equals("m")) {
                    img_nan.setBackgroundResource(R.drawable.ic_pay_blue);
                    img_nv.setBackgroundResource(R.drawable.ic_pay_while);
                    babyGender = "m";
                }
            }
        }
        //软件键盘上的搜索钮
        edt_numb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only IME_ACTION_SEARCH is handled. An empty or "0" quantity becomes "1" with a
            // toast, and any other value just closes the keyboard. Returning false lets the
            // editor's default handling still run.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = edt_numb.getText().toString();
                    if (TextUtils.isEmpty(keyword) || "0".equals(keyword)) {
                        edt_numb.setText("1");
                        edt_numb.setSelection(edt_numb.length());
                        UIUtils.closeKeyBox(SubEventOrderAcitvity.this);
                        ToastUtils.show(SubEventOrderAcitvity.this, "数量不能为空哦~");
                    } else {
                        UIUtils.closeKeyBox(SubEventOrderAcitvity.this);
                    }
                }
                return false;

            }
        });

        // The watcher clamps every edit to the range 1 to maxNumber and updates quantity and, for
        // charged events, price.
        edt_numb.addTextChangedListener(myTextWatcher);

        // isCharge is compared as the string "1". Any other value, including null at this point,
        // shows the free layout with ll_nopay.
        if ("1".equals(isCharge)) {
            ll_pay.setVisibility(View.VISIBLE);
            ll_nopay.setVisibility(View.GONE);
        } else {
            ll_nopay.setVisibility(View.VISIBLE);
            ll_pay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onActivityResult runs just before onResume when returning from the address screen. So
        // fillAddress then replaces maddress with the first stored address.
        fillAddress();
    }

    //填写地址数据进入
    private void fillAddress() {
        User user = SPUtil.getUser(mContext);
        // With no stored address, maddress keeps its previous value and only the prompt text is
        // shown.
        if (user.getAddresses() == null || user.getAddresses().size() == 0) {
            tvAppointAddress.setText("选择家庭地址");
            return;
        }
        // The first stored address is always taken. If its detail is empty, the prompt is shown
        // but maddress is still set, so the address check on submit passes.
        maddress = user.getAddresses().get(0);
        String roadName = maddress.getRoadname();
        String detailAddress = maddress.getDetailAddress();
        if (TextUtils.isEmpty(detailAddress)) {
            tvAppointAddress.setText("选择家庭地址");
        } else {
            tvAppointAddress.setText(roadName);
        }
    }

    //孩子性別的点击
    @OnClick(R.id.ll_nv)
    public void tvBabySexnv() {
        // The chosen option gets ic_pay_blue and the other gets ic_pay_while. babyGender, which is
        // sent with the order, becomes "f".
        img_nv.setBackgroundResource(R.drawable.ic_pay_blue);
        img_nan.setBackgroundResource(R.drawable.ic_pay_while);
        babyGender = "f";
    }

    @OnClick(R.id.ll_nan)
    public void tvBabySexnan() {
        // Mirror of tvBabySexnv, setting babyGender to "m".
        img_nan.setBackgroundResource(R.drawable.ic_pay_blue);
        img_nv.setBackgroundResource(R.drawable.ic_pay_while);
        babyGender = "m";
    }

    /**
     * Built on the first click and reused afterwards, so later openings show the same picker view
     * instance.
     */
    private PickerDialog mBirthdayPickerDialog;
    private View birthdayPickerView;

    @OnClick({R.id.ll_birthday, R.id.tv_birthday})
    public void babyBirthdayClick() {
        // The keyboard is closed before the bottom dialog is shown.
        UIUtils.closeKeyBox(this);
        if (mBirthdayPickerDialog == null) {
            mBirthdayPickerDialog = new PickerDialog(this);
        }
        if (birthdayPickerView == null) {
            birthdayPickerView = LayoutInflater.from(this).inflate(R.layout.dialog_date_picker, null);
            PickerView pvYear = (PickerView) birthdayPickerView.findViewById(R.id.pvYear);
            PickerView pvMonth = (PickerView) birthdayPickerView.findViewById(R.id.pvMonth);
            PickerView pvDay = (PickerView) birthdayPickerView.findViewById(R.id.pvDay);
            final DatePicker datePicker = new DatePicker(pvYear, pvMonth, pvDay);
            datePicker.start(2000,Calendar.getInstance().get(Calendar.YEAR));
            birthdayPickerView.findViewById(R.id.tvDatePickerYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tv_birthday is the value that submission validates and sends, so the picker
                    // result is written there and not kept elsewhere.
                    tv_birthday.setText(DateUtils.formatDate(datePicker.getSelectedYear(), datePicker.getSelectedMonth(),datePicker.getSelectedDay()));
                    mBirthdayPickerDialog.dismiss();
                }
            });
            birthdayPickerView.findViewById(R.id.tvDatePickerNo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBirthdayPickerDialog.dismiss();
                }
            });
        }
        mBirthdayPickerDialog.showBottom(birthdayPickerView);
    }

    //数量的减
    @OnClick(R.id.img_number_jian)
    public void numbJian() {
        // Guards run in order: a time must be chosen, and for charged events a price too. Example:
        // field "3" and unitPrice 50 give quantity 2, price 100 and "￥100". Field "1" stays
        // unchanged, and an empty field becomes "1".
        if (timePosition == -1) {
            ToastUtils.show(mContext, "请先选择时间");
        } else if (pricePosition == -1 && isCharge.equals("1")) {
            ToastUtils.show(mContext, "请先选择价格");
        } else if (!TextUtils.isEmpty(edt_numb.getEditableText().toString())) {
            if (Integer.parseInt(edt_numb.getEditableText().toString()) > 1) {
                quantity = Integer.parseInt(edt_numb.getEditableText().toString()) - 1;
                // setText also fires myTextWatcher, which recomputes quantity and price from the
                // new text.
                edt_numb.setText("" + quantity);
                price = unitPrice * quantity;
                tv_earnest_bottom.setText("￥" + price);
                tv_title_bottom.setText("支付金额 ");
                tv_bottom_yuan.setVisibility(View.VISIBLE);
            }
            edt_numb.setSelection(edt_numb.length());
        } else {
            edt_numb.setText("1");
            edt_numb.setSelection(edt_numb.length());
        }
    }

    @OnClick(R.id.edt_numb)
    public void tv_click() {
        // Only shows a prompt. It does not stop typing, so the watcher still clamps whatever is
        // entered.
        if (timePosition == -1) {
            ToastUtils.show(mContext, "请先选择时间");
        } else if (pricePosition == -1 && isCharge.equals("1")) {
            ToastUtils.show(mContext, "请先选择价格");
        }
    }

    //数量加
    @OnClick(R.id.img_number_add)
    public void numbAdd() {
        if (timePosition == -1) {
            ToastUtils.show(mContext, "请先选择时间");
        } else if (pricePosition == -1 && isCharge.equals("1")) {
            ToastUtils.show(mContext, "请先选择价格");
        } else if (!TextUtils.isEmpty(edt_numb.getEditableText().toString())) {
            // Stops at maxNumber. With field "3" and maxNumber 3 nothing changes. With maxNumber
            // 99, quantity becomes 4 and price becomes 4 × unitPrice.
            if (Integer.parseInt(edt_numb.getEditableText().toString()) < maxNumber) {
                quantity = Integer.parseInt(edt_numb.getEditableText().toString()) + 1;
                edt_numb.setText("" + quantity);
                price = unitPrice * quantity;
                tv_earnest_bottom.setText("￥" + price);
                tv_title_bottom.setText("支付金额 ");
            }
            edt_numb.setSelection(edt_numb.length());
        } else {
            edt_numb.setText("1");
            edt_numb.setSelection(edt_numb.length());
        }
    }

    //创建presenter
    @Override
    @NonNull
    public SubEventOrderPresenter createPresenter() {
        // Mosby's MvpActivity calls createPresenter and exposes the result through the presenter
        // field used throughout this class.
        return new SubEventOrderPresenterImpl(mContext);
    }

    //约定地址
    @OnClick(R.id.ll_AppointAddress)
    public void appointAddress() {
        // Passes the current address, which may be null. The result comes back to onActivityResult
        // under ADDRESS_REQ_CODE.
        Intent intent = new Intent(mContext, AddressSwitchActivity.class);
        intent.putExtra("model", AddressSwitchActivity.USER_MODEL);
        intent.putExtra("address", maddress);
        startActivityForResult(intent, ADDRESS_REQ_CODE);
    }

    private void initDate() {
        // -1 is the "not chosen" marker that every guard and submit method tests.
        dateLocation = -1;
        timePosition = -1;
        pricePosition = -1;
    }

    //延迟弹出日期、时间、价格的选择框
    Handler mhandler = new Handler() {
        // Message what 0, 1 and 2 open the date, time and price dialogs. Each is posted 200 ms
        // after its click closes the keyboard. The Handler is bound to the looper of the thread
        // that builds the activity, so dialogs open on that thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A single date was already committed by fetchEventClaimsSucc through
                    // ClickDate, so only a toast is shown.
                    if (getPreBookResponse.getStock().size() == 1) {
                        ToastUtils.show(mContext, "只有一个可选日期");
                    } else {
                        tempDate = 0;
                        if (pickerDate == null) {
                            pickerDate = new PickerDialog(SubEventOrderAcitvity.this);
                        }
                        eventDateAdapter = new EventTimeAdapter(SubEventOrderAcitvity.this, dateList, dateSelecter);
                        // The view is inflated anew each time, so the list click and button
                        // listeners below belong to this opening only.
                        pickerDateView = LayoutInflater.from(SubEventOrderAcitvity.this).inflate(R.layout.pop_red_package, null);
                        TextView item_popupwindows_camera = (TextView) pickerDateView.findViewById(R.id.item_popupwindows_camera);
                        ListView lv_redpackage = (ListView) pickerDateView.findViewById(R.id.lv_redpackage);
                        item_popupwindows_camera.setText("选择日期");
                        lv_redpackage.setAdapter(eventDateAdapter);
                        lv_redpackage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A row tap only moves the highlight and tempDate. Nothing is
                                // committed until the button is pressed.
                                tempDate = position;
                                dateSelecter = dateList.get(tempDate);
                                eventDateAdapter.changeShow(dateSelecter);

                            }
                        });
                        // The highlight starts at the committed date if there is one, otherwise at
                        // the first date.
                        if (dateLocation != -1) {
                            tempDate = dateLocation;
                        }
                        dateSelecter = dateList.get(tempDate);
                        eventDateAdapter.changeShow(dateSelecter);
                        Button btnConfirm = (Button) pickerDateView.findViewById(R.id.item_popupwindows_cancel);
                        btnConfirm.setBackgroundColor(0XFF33CCC2);
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Commits through ClickDate. Choosing the same date again still
                                // resets time, price and quantity.
                                if (tempDate != -1) {
                                    ClickDate(tempDate);
                                }
                                pickerDate.dismiss();
                            }
                        });
                        pickerDate.showBottom(pickerDateView);
                    }
                    break;
                case 1:
                    selecterTime();
                    break;
                case 2:
                    selecterPrice();
                    break;
            }
        }
    };

    private String dateSelecter = "";
    private String timeSelecter = "";

    /**
     * Commits a date and resets what depends on it: price selection cleared, quantity 1 and totals
     * blank. For charged events maxNumber drops to 1 until a price supplies its limit. With one
     * time slot that slot is taken at once, and JudgeSinglePrice may also pick the price;
     * otherwise timePosition returns to -1.
     */
    private void ClickDate(int position) {

        dateLocation = position;
        // The time, quantity and price rows appear only once a date is committed.
        ll_time.setVisibility(View.VISIBLE); //显示时間
        ll_numb.setVisibility(View.VISIBLE); //显示
        ll_price.setVisibility(View.VISIBLE); //显示
        tv_date.setText(getPreBookResponse.getStock().get(dateLocation).getEventDate());
        price = 0;
        quantity = 1;
        tv_earnest_bottom.setText("");
        tv_title_bottom.setText("");
        tv_bottom_yuan.setVisibility(View.GONE);
        pricePosition = -1;
        // Setting "1" fires the watcher, which resets the plus and minus icons for quantity 1.
        edt_numb.setText("1");

        tv_price.setText("");
        // Example: for a charged event after choosing a date, "+" cannot go above 1 until a price
        // sets maxNumber from its getUserBookLimit().
        if (isCharge.equals("1")) {
            maxNumber = 1;
        }
        if (getPreBookResponse.getStock().get(dateLocation).getEventTimes().size() == 1) {

            timePosition = 0;
            tv_time.setText(getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getTime());
            JudgeSinglePrice();
        } else {
            timePosition = -1;
            tv_time.setText("");

        }

    }

    @OnClick(R.id.ll_date)
    public void clickDate() {
        // The keyboard is closed first, and the date dialog opens from mhandler 200 ms later. Each
        // tap that gets past the debounce posts its own message.
        UIUtils.closeKeyBox(SubEventOrderAcitvity.this);
        mhandler.sendEmptyMessageDelayed(0, 200);
    }

    //选择时间
    @OnClick(R.id.ll_time)
    public void ll_time() {

        UIUtils.closeKeyBox(SubEventOrderAcitvity.this);
        mhandler.sendEmptyMessageDelayed(1, 200);

    }

    //选择价格
    @OnClick(R.id.ll_price)
    public void Ll_price() {

        UIUtils.closeKeyBox(SubEventOrderAcitvity.this);
        mhandler.sendEmptyMessageDelayed(2, 200);

    }

    private void selecterTime() {
        // Reads the time list of the stock entry at dateLocation. A date with one time was already
        // filled by ClickDate, so only a toast is shown.
        if (getPreBookResponse.getStock().get(dateLocation).getEventTimes().size() == 1) {
            ToastUtils.show(mContext, "只有一个可选时间");
        } else {

            tempTime = 0;

            if (dateLocation == -1) {
                ToastUtils.show(mContext, "请先选择时间");
            } else {
                if (pickerTime == null) {
                    pickerTime = new PickerDialog(SubEventOrderAcitvity.this);
                }

                // Time strings are copied in getEventTimes() order, so a row position is also a
                // time index.
                final ArrayList<String> timeList = new ArrayList<String>();
                for (int i = 0; i < getPreBookResponse.getStock().get(dateLocation).getEventTimes().size(); i++) {
                    timeList.add(getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(i).getTime());
                }
                eventTimeAdapter = new EventTimeAdapter(SubEventOrderAcitvity.this, timeList, "");
                pickerTimeView = LayoutInflater.from(SubEventOrderAcitvity.this).inflate(R.layout.pop_red_package, null);
                TextView item_popupwindows_camera = (TextView) pickerTimeView.findViewById(R.id.item_popupwindows_camera);
                ListView lv_redpackage = (ListView) pickerTimeView.findViewById(R.id.lv_redpackage);
                item_popupwindows_camera.setText("选择时间");
                lv_redpackage.setAdapter(eventTimeAdapter);
                lv_redpackage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tempTime = position;
                        timeSelecter = timeList.get(position);
                        eventTimeAdapter.changeShow(timeSelecter);

                    }
                });

                LogUtils.e("gtt", "timePosition: " + timePosition);
                // The highlight starts at the committed time if there is one, otherwise at the
                // first.
                if (timePosition != -1) {
                    tempTime = timePosition;
                }
                timeSelecter = timeList.get(tempTime);
                eventTimeAdapter.changeShow(timeSelecter);
                Button btnConfirm = (Button) pickerTimeView.findViewById(R.id.item_popupwindows_cancel);
                btnConfirm.setBackgroundColor(0XFF33CCC2);
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (tempTime != -1) {
                            // Confirming resets the price choice, quantity and totals in the same
                            // way ClickDate does, then JudgeSinglePrice may auto-pick a single
                            // price. Example: changing the time after picking a price leaves
                            // pricePosition -1 and the total blank.
                            timePosition = tempTime;
                            ll_price.setVisibility(View.VISIBLE); //显示价格
                            timeSelecter = timeList.get(timePosition);
                            eventTimeAdapter.changeShow(timeSelecter);
                            tv_time.setText(getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getTime());

                            pricePosition = -1;
                            edt_numb.setText("1");
                            price = 0;
                            quantity = 1;

                            if (isCharge.equals("1")) {
                                maxNumber = 1;
                            }
                            tv_price.setText("");
                            tv_earnest_bottom.setText("");
                            tv_title_bottom.setText("");
                            tv_bottom_yuan.setVisibility(View.GONE);
                            JudgeSinglePrice();

                        }
                        pickerTime.dismiss();
                    }
                });
                pickerTime.showBottom(pickerTimeView);
            }
        }
    }

    private void selecterPrice() {

        // Needs a committed time. A time with a single price was already resolved by
        // JudgeSinglePrice for charged events, so only a toast is shown here.
        if (timePosition == -1) {
            ToastUtils.show(mContext, "请先选择时间");
        } else if (getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().size() == 1) {
            ToastUtils.show(mContext, "只有一个可选价格");
        } else {
            tempPrice = 0;
            if (pickerStandard == null) {
                pickerStandard = new PickerDialog(SubEventOrderAcitvity.this);
            }

            // Titles and price strings are parallel lists in getPrices() order, so a row position
            // equals a price index.
            ArrayList<String> priceTitleList = new ArrayList<String>();
            ArrayList<String> priceList = new ArrayList<String>();

            for (int i = 0; i < getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().size(); i++) {
                priceList.add(getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().get(i).getPrice());
                priceTitleList.add(getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().get(i).getPriceTitle());

            }

            eventStandardAdapter = new EventPriceAdapter(SubEventOrderAcitvity.this, priceTitleList, priceList, timeSelecter);
            pickerStandardView = LayoutInflater.from(SubEventOrderAcitvity.this).inflate(R.layout.pop_red_package, null);
            TextView item_popupwindows_camera = (TextView) pickerStandardView.findViewById(R.id.item_popupwindows_camera);
            ListView lv_redpackage = (ListView) pickerStandardView.findViewById(R.id.lv_redpackage);
            item_popupwindows_camera.setText("选择价格");
            lv_redpackage.setAdapter(eventStandardAdapter);
            lv_redpackage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    tempPrice = position;
                    eventStandardAdapter.changeShow(position);

                }
            });
            if (pricePosition != -1) {
                tempPrice = pricePosition;
            }
            // changeShow receives pricePosition, which is -1 before any choice, while tempPrice
            // starts at 0. So confirming without a tap commits the first price.
            eventStandardAdapter.changeShow(pricePosition);
            Button btnConfirm = (Button) pickerStandardView.findViewById(R.id.item_popupwindows_cancel);
            btnConfirm.setBackgroundColor(0XFF33CCC2);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (tempPrice != -1) {
                        pricePosition = tempPrice;
                        eventStandardAdapter.changeShow(pricePosition);

                        // Example: price "80" with getUserBookLimit() "2" gives unitPrice 80,
                        // "￥80", price 80, maxNumber 2 and quantity 1.
                        unitPrice = Integer.parseInt(getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().get(pricePosition).getPrice());
                        tv_earnest_bottom.setText("￥" + unitPrice);
                        tv_title_bottom.setText("支付金额 ");
                        tv_bottom_yuan.setVisibility(View.VISIBLE);
                        price = unitPrice;
                        tv_price.setText("￥" + getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().get(pricePosition).getPrice());
                        tv_price.setVisibility(View.VISIBLE);
                        maxNumber = Integer.parseInt(getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().get(pricePosition).getUserBookLimit());
                        quantity = 1;
                        // Setting "1" fires the watcher, which updates the icons against the new
                        // maxNumber.
                        edt_numb.setText("1");
                    }
                    pickerStandard.dismiss();
                }
            });
            pickerStandard.showBottom(pickerStandardView);

        }
    }

    //收费且只有一个价格时直接选中该价格
    public void JudgeSinglePrice() {
        // Charged events with exactly one price have it selected at once, as the price dialog's
        // button would, and the plus icon is greyed when the limit is 1. Charged events with
        // several prices are left to the dialog. Free events hide the price row and show only the
        // quantity row.
        if (isCharge.equals("1")) {
            if (getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().size() == 1) {
                pricePosition = 0;
                unitPrice = Integer.parseInt(getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().get(pricePosition).getPrice());
                tv_earnest_bottom.setText("￥" + unitPrice);
                tv_title_bottom.setText("支付金额 ");
                tv_bottom_yuan.setVisibility(View.VISIBLE);
                price = unitPrice;
                tv_price.setText("￥" + getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().get(pricePosition).getPrice());
                tv_price.setVisibility(View.VISIBLE);
                ll_numb.setVisibility(View.VISIBLE);
                // getUserBookLimit() is parsed with Integer.parseInt, so it must be a whole-number
                // string, as must getPrice() above.
                maxNumber = Integer.parseInt(getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().get(pricePosition).getUserBookLimit());

                if (maxNumber == 1) {
                    img_number_add.setBackgroundResource(R.mipmap.ic_btn_addnumber_normal);
                }
            }
        } else {
            ll_price.setVisibility(View.GONE);
            ll_numb.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void fetchEventClaimsSucc(GetPreBookResponse getPreBookResponse) {

        // Decides whether the form can be shown. When getQuantityLimit() is 2 and getBookCount()
        // equals getStockCount(), tv_show replaces the form. Apart from that check, both branches
        // do the same work.
        if (getPreBookResponse.getQuantityLimit() == 2) {
            if (getPreBookResponse.getBookCount() == getPreBookResponse.getStockCount()) {
                tv_show.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.GONE);
            } else {
                // With null or empty stock, getPreBookResponse stays unassigned and the form stays
                // hidden.
                if (getPreBookResponse.getStock() == null || getPreBookResponse.getStock().size() == 0) {
                    tv_show.setVisibility(View.VISIBLE);
                    rl_content.setVisibility(View.GONE);
                }else {
                    // dateList keeps the dates in stock order, so a row position in the date
                    // dialog is a stock index.
                    dateList = new ArrayList<>();
                    for (int i = 0; i < getPreBookResponse.getStock().size(); i++) {
                        dateList.add(getPreBookResponse.getStock().get(i).getEventDate());

                    }
                    //开始填写数据进去
                    rl_content.setVisibility(View.VISIBLE);
                    // The suffix is appended to the cover URL exactly as written.
                    ImageLoader.getInstance().displayImage(getPreBookResponse.getCoverUrl() + "@200h_200w_1e_1c", ivEventHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                    tv_eventname.setText(getPreBookResponse.getTitle());
                    // Stored only here. Every selection and submit method reads it from this
                    // field.
                    this.getPreBookResponse = getPreBookResponse;
                    //判斷是否显示相应布局
                    //判斷是否显示手机号布局
                    if (getPreBookResponse.getBookInfo().contains("1")) {
                        ll_phone.setVisibility(View.VISIBLE);
                    }

                    //判斷是否显示宝宝姓名布局
                    if (getPreBookResponse.getBookInfo().contains("2")) {
                        ll_name.setVisibility(View.VISIBLE);
                    }

                    //判斷是否显示会显示宝宝生日布局
                    if (getPreBookResponse.getBookInfo().contains("3")) {
                        ll_birthday.setVisibility(View.VISIBLE);
                    }

                    //判斷是否显示会显示宝宝性別布局
                    if (getPreBookResponse.getBookInfo().contains("4")) {
                        ll_sex.setVisibility(View.VISIBLE);
                    }


                    if (getPreBookResponse.getBookInfo().contains("5")) {
                        ll_AppointAddress.setVisibility(View.VISIBLE);
                    }

                    //只有一个日期时直接选中
                    if (getPreBookResponse.getStock() != null && getPreBookResponse.getStock().size() == 1) {
                        // Auto-commits the only date. Through ClickDate this may also pick the
                        // time and, for charged events, the price.
                        tempDate = 0;
                        ClickDate(tempDate);
                    }
                }
            }
        } else {

            // Same work as the branch above, without the count comparison.
            if (getPreBookResponse.getStock() == null || getPreBookResponse.getStock().size() == 0) {
                tv_show.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.GONE);
            } else {
                dateList = new ArrayList<>();
                for (int i = 0; i < getPreBookResponse.getStock().size(); i++) {
                    dateList.add(getPreBookResponse.getStock().get(i).getEventDate());

                }
                //开始填写数据进去
                rl_content.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(getPreBookResponse.getCoverUrl() + "@200h_200w_1e_1c", ivEventHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                tv_eventname.setText(getPreBookResponse.getTitle());
                this.getPreBookResponse = getPreBookResponse;
                //判斷是否显示相应布局
                //判斷是否显示手机号布局
                if (getPreBookResponse.getBookInfo().contains("1")) {
                    ll_phone.setVisibility(View.VISIBLE);
                }

                //判斷是否显示宝宝姓名布局
                if (getPreBookResponse.getBookInfo().contains("2")) {
                    ll_name.setVisibility(View.VISIBLE);
                }

                //判斷是否显示会显示宝宝生日布局
                if (getPreBookResponse.getBookInfo().contains("3")) {
                    ll_birthday.setVisibility(View.VISIBLE);
                }

                //判斷是否显示会显示宝宝性別布局
                if (getPreBookResponse.getBookInfo().contains("4")) {
                    ll_sex.setVisibility(View.VISIBLE);
                }


                if (getPreBookResponse.getBookInfo().contains("5")) {
                    ll_AppointAddress.setVisibility(View.VISIBLE);
                }

                //只有一个日期时直接选中
                if (getPreBookResponse.getStock() != null && getPreBookResponse.getStock().size() == 1) {
                    tempDate = 0;
                    ClickDate(tempDate);
                }
            }


        }

    }


    @Override
    public void createEventOrderSucc(OrderCourse order) {
        // Charged orders continue to OrederCommitAcitvity with the order object and isPartPay
        // false, and this screen stays open. Free sign-ups show a toast and close.
        if (isCharge.equals("1")) {
            Intent intent = new Intent(SubEventOrderAcitvity.this, OrederCommitAcitvity.class);
            intent.putExtra("orderNo", order);
            intent.putExtra("isPartPay", false);
            intent.putExtra("tag", "Event");
            startActivity(intent);

        } else {
            ToastUtils.show(mContext, "活动报名成功");
            finish();
        }
    }

    @Override
    public void createEventOrderFail() {
        ToastUtils.show(mContext, "订单生成失败，请检查网络");
    }

    @Override
    public void showDialog(String msg) {
        // The dialog and its view are built once. msg is written only when the view is first
        // inflated, so later calls show the first message.
        if (mDialog == null) {
            mDialog = new PickerDialog(mContext);
        }
        if (mDialogView == null) {
            mDialogView = mLayoutInflater.inflate(R.layout.dialog_loading_view, null);
            TextView tvLoadingInfo = ButterKnife.findById(mDialogView, R.id.tvLoadingInfo);
            tvLoadingInfo.setText(msg);
        }

        mDialog.showCenter(mDialogView);
    }


    @Override
    public void dismissDialog() {
        mDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void optAddressSucc(Address address) {
        // Keeps maddress in step with the saved address and shows its road name.
        maddress = address;
        tvAppointAddress.setText(address.getRoadname());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 100 for ADDRESS_REQ_CODE is handled. If an address already exists, its
        // id is copied onto the returned object so the presenter updates that record; otherwise
        // the returned address is added as new.
        if (resultCode == 100 && requestCode == ADDRESS_REQ_CODE) {
            Address address = data.getParcelableExtra("address");
            if (maddress != null) {
                address.setId(maddress.getId());
                this.maddress = address;
                presenter.updateAddress(maddress);
            } else {
                this.maddress = address;
                presenter.addAddress(maddress);
            }
        }
    }

    //免费提交预约
    @OnClick(R.id.fl_yes)
    public void fl_yes() {
        // Free submission. Date and time are required, then each field is checked only when its
        // digit appears in getBookInfo(). Sex ("4") is not checked because babyGender only ever
        // holds "f" or "m".
        if (dateLocation == -1) {
            ToastUtils.show(mContext, "请选择日期");
        } else if (timePosition == -1) {
            ToastUtils.show(mContext, "请选择时间");
        } else {
            if (getPreBookResponse.getBookInfo().contains("1")) {
                // An empty phone number, or one that UIUtils.isMobileNO rejects, stops submission
                // with a toast.
                if (TextUtils.isEmpty(edt_phone.getText().toString())) {
                    ToastUtils.show(mContext, "手机号不能为空");
                    return;
                } else if (!UIUtils.isMobileNO(edt_phone.getText().toString())) {
                    ToastUtils.show(mContext, "手机号格式不正确");
                    return;
                }
            }
            if (getPreBookResponse.getBookInfo().contains("2") && TextUtils.isEmpty(edt_name.getText().toString())) {
                ToastUtils.show(mContext, "宝宝姓名不能为空");
            } else if (getPreBookResponse.getBookInfo().contains("3") && TextUtils.isEmpty(tv_birthday.getText().toString())) {
                ToastUtils.show(mContext, "宝宝生日不能为空");
            } else if (getPreBookResponse.getBookInfo().contains("5") && maddress == null) {
                ToastUtils.show(mContext, "家庭地址不能为空");
            } else {
                // Price and unit price are sent as 0 and the price id as empty. The address id
                // goes as text, empty when there is no address.
                presenter.createEventOrder(edt_phone.getText().toString(), edt_name.getText().toString(), tv_birthday.getText().toString(), babyGender, maddress == null ? "" : "" + maddress.getId(),
                        eventId, 0, 0, quantity, (getPreBookResponse.getStock().get(dateLocation).getEventDate()), getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getTime(), "");
                Log.e("gtt", "phone" + edt_phone.getText().toString() + " name " + edt_name.getText().toString() + " birthday " + tv_birthday.getText().toString() + " babyGender "
                        + babyGender + " addressId " + (maddress == null ? "" : maddress.getId()) + "eventId" + eventId + "price" + price + "unitPrice" + unitPrice + "quantity" + quantity +
                        (getPreBookResponse.getStock().get(dateLocation).getEventDate()) + getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getTime());
            }
        }
    }

    //收费提交预约
    @OnClick(R.id.flBuy)
    public void flBuy() {
        // Charged submission: the same checks as fl_yes, plus a required price.
        if (dateLocation == -1) {
            ToastUtils.show(mContext, "请选择日期");
        } else if (timePosition == -1) {
            ToastUtils.show(mContext, "请选择时间");
        } else if (pricePosition == -1) {
            ToastUtils.show(mContext, "请选择价格");
        } else {
            if (getPreBookResponse.getBookInfo().contains("1")) {
                if (TextUtils.isEmpty(edt_phone.getText().toString())) {
                    ToastUtils.show(mContext, "手机号不能为空");
                    return;
                } else if (!UIUtils.isMobileNO(edt_phone.getText().toString())) {
                    ToastUtils.show(mContext, "手机号格式不正确");
                    return;
                }
            }
            if (getPreBookResponse.getBookInfo().contains("2") && TextUtils.isEmpty(edt_name.getText().toString())) {
                ToastUtils.show(mContext, "宝宝姓名不能为空");
            } else if (getPreBookResponse.getBookInfo().contains("3") && TextUtils.isEmpty(tv_birthday.getText().toString())) {
                ToastUtils.show(mContext, "宝宝生日不能为空");
            } else if (getPreBookResponse.getBookInfo().contains("5") && maddress == null) {
                ToastUtils.show(mContext, "家庭地址不能为空");
            } else {


                // The id of the committed price option identifies what is being bought.
                priceId = getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getPrices().get(pricePosition).getId();

                // price is the total last computed by the quantity controls. Example: unitPrice 80
                // and quantity 2 send price 160.
                presenter.createEventOrder(edt_phone.getText().toString(), edt_name.getText().toString(), tv_birthday.getText().toString(), babyGender, maddress == null ? "" : "" + maddress.getId(),
                        eventId, price, unitPrice, quantity, (getPreBookResponse.getStock().get(dateLocation).getEventDate()), getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getTime(), priceId);
                Log.e("gtt", "phone" + edt_phone.getText().toString() + " name " + edt_name.getText().toString() + " birthday " + tv_birthday.getText().toString() + " babyGender "
                        + babyGender + " addressId " + (maddress == null ? "" : maddress.getId()) + "eventId" + eventId + "price" + price + "unitPrice" + unitPrice + "quantity" + quantity +
                        (getPreBookResponse.getStock().get(dateLocation).getEventDate()) + getPreBookResponse.getStock().get(dateLocation).getEventTimes().get(timePosition).getTime());
            }
        }
    }

    /**
     * Clamps the quantity field and keeps the plus and minus icons in step. Calling setText inside
     * afterTextChanged re-enters this watcher with the new text.
     */
    private TextWatcher myTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtils.d("TAG", "beforeTextChanged--------------->");

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtils.d("TAG", "onTextChanged--------------->");

        }

        @Override
        public void afterTextChanged(Editable s) {
            int actulNum;
            String str = edt_numb.getText().toString();
            // Example: with maxNumber 5, typing "0" is rewritten to "1". The re-entered call then
            // takes the branch for 1.
            if (TextUtils.isEmpty(str) || Integer.parseInt(str) == 0) {
                edt_numb.setText("" + 1);
                edt_numb.setSelection(edt_numb.length());
                actulNum = 1;
            } else if (Integer.parseInt(str) >= (maxNumber + 1)) {
                edt_numb.setText("" + maxNumber);
                edt_numb.setSelection(edt_numb.length());
                actulNum = maxNumber;
            } else if (Integer.parseInt(str) == 1) {
                // At 1 the minus icon is greyed, and the plus icon is greyed too when maxNumber is
                // 1.
                img_number_jian.setBackgroundResource(R.mipmap.ic_btn_jian_normal);
                if (maxNumber == 1) {
                    actulNum = 1;
                    img_number_add.setBackgroundResource(R.mipmap.ic_btn_addnumber_normal);
                } else {
                    actulNum = 1;
                    img_number_add.setBackgroundResource(R.mipmap.ic_btn_addnumber);
                }
            } else if (Integer.parseInt(str) >= maxNumber) {

                // Only reached when the value equals maxNumber, because larger values were
                // rewritten above. The plus icon is greyed.
                actulNum = maxNumber;
                img_number_jian.setBackgroundResource(R.mipmap.ic_btn_jian_can);

                img_number_add.setBackgroundResource(R.mipmap.ic_btn_addnumber_normal);
            } else {
                // Values strictly between 1 and maxNumber enable both icons.
                actulNum = Integer.parseInt(str);
                img_number_jian.setBackgroundResource(R.mipmap.ic_btn_jian_can);

                img_number_add.setBackgroundResource(R.mipmap.ic_btn_addnumber);
            }


            // The typed quantity is always kept. The total follows it only for charged events
            // that have a chosen price; otherwise price keeps its last value. Example: unitPrice
            // 30 and quantity 3 gives ￥90.
            quantity = actulNum;
            if (!TextUtils.isEmpty(str) && isCharge.equals("1") && pricePosition != -1) {
                tv_earnest_bottom.setText("￥" + (unitPrice * actulNum));
                tv_title_bottom.setText("支付金额 ");
                price = unitPrice * quantity;
            }

        }
    };
}
