/*
 * Lets the user book a trial lesson by entering a child's name, birthday and gender, a home
 * address and a trial time slot, then sending them to the presenter. onCreate reads the store and
 * course ids from the intent and fills the child fields from the stored user's first child.
 * onResume reloads the first stored address each time the screen comes back, including after
 * returning from the address list. The three bottom picker dialogs are built on first use and
 * reused, and their choices are written into text views and babyGender. submit checks the fields
 * in a fixed order before calling presenter.appoint, and the presenter replies through appointSucc
 * or appointFail.
 */
package com.drabevik.tongxue.ui.appoint;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.appoint.SubmitAppointPresenter;
import com.drabevik.tongxue.presenter.appoint.SubmitAppointPresenterImpl;
import com.drabevik.tongxue.ui.user.AddressListActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.appoint.SubmitAppointView;
import com.tubb.common.DateUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.DatePicker;
import com.tubb.picker.library.PickerDialog;
import com.tubb.picker.library.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SubmitAppointActivity extends MvpActivity<SubmitAppointView, SubmitAppointPresenter> implements SubmitAppointView {
    @Bind(R.id.vPickStoreRightLine)
    View  vPickStoreRightLine;
    @Bind(R.id.ivPickTime)
    ImageView ivPickTime;
    @Bind(R.id.tvPickStore)
    TextView  tvPickStore;
    @Bind(R.id.vAppointTimeRightLine)
    View  vAppointTimeRightLine;
    @Bind(R.id.vAppointTimeLeftLine)
    View  vAppointTimeLeftLine;
    @Bind(R.id.ivAppointTime)
    ImageView ivAppointTime;
    @Bind(R.id.tvAppointTime)
    TextView  tvAppointTime;
    @Bind(R.id.vSubmitSuccLeftLine)
    View  vSubmitSuccLeftLine;
    @Bind(R.id.ivSubmitSucc)
    ImageView ivSubmitSucc;
    @Bind(R.id.tvSubmitSucc)
    TextView  tvSubmitSucc;
    @Bind(R.id.edtBabyName)
    EditText edtBabyName;
    @Bind(R.id.tvBabyBirthday)
    TextView tvBabyBirthday;
    @Bind(R.id.tvAppointTimeFirst)
    TextView tvAppointTimeFirst;
    @Bind(R.id.tvAppointAddress)
    TextView tvAppointAddress;
    @Bind(R.id.tvBabySex)
    TextView tvBabySex;

    /**
     * Each dialog and its content view is created on the first tap and kept, so click listeners
     * are attached only once and the picker keeps its position between openings.
     */
    private PickerDialog mBirthdayPickerDialog;
    private PickerDialog mAppointTimeFirstPickerDialog;
    private PickerDialog mAppointSexPickerDialog;

    /**
     * This is the first address of the stored user, set in fillAddress. It stays null while the
     * user has no address, and submit rejects that case.
     */
    private Address maddress;

    private View appointTimeFirstDialogPickerView;
    private View appointSexDialogPickerView;
    private View birthdayPickerView;

    private String storeId;
    private String courseId;
    private String userId;
    /**
     * Holds "m" or "f", set either by the prefill or by the gender picker. If neither sets it, it
     * stays null and submit refuses to send.
     */
    private String babyGender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_appoint);
        setNavTitle("预约试听");
        // Both ids come straight from the intent extras and are passed unchanged to
        // presenter.appoint.
        storeId = getIntent().getStringExtra("storeId");
        courseId = getIntent().getStringExtra("courseId");
        User user = SPUtil.getUser(this);
        // The numeric user id is kept as a string because appoint takes all of its arguments as
        // strings.
        userId = String.valueOf(user.getId());
        List<Child> childrens = user.getChilds();
        //默认填充孩子
        if (childrens != null && childrens.size() > 0) {
            Child child = childrens.get(0);
            if (child.getName() != null) {
                edtBabyName.setText(child.getName());
                // Places the cursor at the end of the prefilled name so the user can keep typing.
                edtBabyName.setSelection(edtBabyName.length());
            }
            if (child.getBirthday() != null) {
                tvBabyBirthday.setText(child.getBirthday());
            }
            // A gender other than "f" or "m" leaves both the label and babyGender unchanged.
            if (child.getGender() != null) {
                if (child.getGender().equals("f")) {
                    tvBabySex.setText("女");
                    babyGender = "f";
                } else if (child.getGender().equals("m")) {
                    tvBabySex.setText("男");
                    babyGender = "m";
                }
            }
        }
        getFutureTwoWeekDays();
    }

    @OnClick(R.id.tvAppointAddress)
    public void appointAddress() {
        // Once the address screen closes, onResume calls fillAddress, which picks up any address
        // added there.
        NavUtils.toActivity(mContext, AddressListActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillAddress();
    }

    //    填充address 默认为第一个地址
    private void fillAddress() {
        User user = SPUtil.getUser(mContext);
        // The prompt text is shown both when the user has no addresses and when the first address
        // has empty detail text.
        if (user.getAddresses() == null ||
                user.getAddresses().size() == 0) {
            tvAppointAddress.setText("选择家庭地址");
        } else {
            // maddress is set even when its detail text is empty, so submit's check depends only
            // on the address id.
            maddress = user.getAddresses().get(0);
            String location = maddress.getDetailAddress();
            if (TextUtils.isEmpty(location)) {
                tvAppointAddress.setText("选择家庭地址");
            } else {
                tvAppointAddress.setText(location);
            }
        }
    }

    @OnClick(R.id.tvBabyBirthday)
    public void babyBirthdayClick() {
        if (mBirthdayPickerDialog == null) {
            mBirthdayPickerDialog = new PickerDialog(this);
        }
        if (birthdayPickerView == null) {
            birthdayPickerView = LayoutInflater.from(this).inflate(R.layout.dialog_date_picker, null);
            PickerView pvYear = (PickerView) birthdayPickerView.findViewById(R.id.pvYear);
            PickerView pvMonth = (PickerView) birthdayPickerView.findViewById(R.id.pvMonth);
            PickerView pvDay = (PickerView) birthdayPickerView.findViewById(R.id.pvDay);
            final DatePicker datePicker = new DatePicker(pvYear, pvMonth, pvDay);
            // The year column runs from 2000 up to the current calendar year.
            datePicker.start(2000, Calendar.getInstance().get(Calendar.YEAR));
            birthdayPickerView.findViewById(R.id.tvDatePickerYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The formatted date becomes the label text, and submit reads that text back
                    // as babyBirthday.
                    tvBabyBirthday.setText(DateUtils.formatDate(datePicker.getSelectedYear(),
                            datePicker.getSelectedMonth(), datePicker.getSelectedDay()));
                    mBirthdayPickerDialog.dismiss();
                }
            });
        }
        mBirthdayPickerDialog.showBottom(birthdayPickerView);
    }

    @OnClick(R.id.tvAppointTimeFirst)
    public void appointTimeFirstClick() {
        if (mAppointTimeFirstPickerDialog == null) {
            mAppointTimeFirstPickerDialog = new PickerDialog(this);
        }
        if (appointTimeFirstDialogPickerView == null) {
            appointTimeFirstDialogPickerView = LayoutInflater.from(this).inflate(R.layout.dialog_two_item_picker, null);
            final PickerView pvFirst = (PickerView) appointTimeFirstDialogPickerView.findViewById(R.id.pvFirst);
            final PickerView pvSecond = (PickerView) appointTimeFirstDialogPickerView.findViewById(R.id.pvSecond);
            // The first column offers 15 dates, today plus the next 14, and the second column
            // offers the three period labels.
            pvFirst.setData(getFutureTwoWeekDays());
            pvSecond.setData(getSections());
            appointTimeFirstDialogPickerView.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The day string and the period label are joined with no separator. For
                    // example, a formatted day D with the label "上午" gives D上午, and submit sends
                    // this as timeBucket.
                    String first = pvFirst.getCurrentItem() + pvSecond.getCurrentItem();
                    tvAppointTimeFirst.setText(first);
                    mAppointTimeFirstPickerDialog.dismiss();
                }
            });
        }
        mAppointTimeFirstPickerDialog.showBottom(appointTimeFirstDialogPickerView);
    }

    /**
     * This handler is bound to the same view as appointAddress and runs right after it on every
     * tap, with an empty body.
     */
    @OnClick(R.id.tvAppointAddress)
    public void appointTimeSecondClick() {
    }

    //提交预约
    @OnClick(R.id.flSubmit)
    public void submit() {
        // The checks stop at the first empty field and show one toast. Only when every check
        // passes is the request sent.
        String babyName = edtBabyName.getText().toString();
        String babyBirthday = tvBabyBirthday.getText().toString();
        String timeBucket = tvAppointTimeFirst.getText().toString();
        if (TextUtils.isEmpty(babyName)) {
            ToastUtils.show(mContext, "孩子姓名不能为空哦");
        } else if (TextUtils.isEmpty(babyBirthday)) {
            ToastUtils.show(mContext, "孩子生日不能为空哦");
        } else if (TextUtils.isEmpty(babyGender)) {
            ToastUtils.show(mContext, "孩子性别不能为空");
        } else if (maddress == null || maddress.getId() == 0) {
            ToastUtils.show(mContext, "家庭地址不能为空");
        } else if (TextUtils.isEmpty(timeBucket)) {
            ToastUtils.show(mContext, "试听时间段不能为空");
        } else {
            presenter.appoint(userId, storeId, courseId, babyName, babyBirthday, timeBucket, babyGender, maddress.getId() + "");
        }
    }


    @OnClick(R.id.tvBabySex)
    public void tvBabySex() {
        if (mAppointSexPickerDialog == null) {
            mAppointSexPickerDialog = new PickerDialog(this);
        }
        if (appointSexDialogPickerView == null) {
            // The boy and girl buttons each set both the label and babyGender, while cancel only
            // closes the dialog and leaves the previous choice.
            appointSexDialogPickerView = LayoutInflater.from(this).inflate(R.layout.pop_select_sex, null);
            Button item_pop_boy = (Button) appointSexDialogPickerView.findViewById(R.id.item_pop_boy);
            Button item_pop_girl = (Button) appointSexDialogPickerView.findViewById(R.id.item_pop_girl);
            Button item_pop_cancel = (Button) appointSexDialogPickerView.findViewById(R.id.item_pop_cancel);

            item_pop_boy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvBabySex.setText("男");
                    babyGender = "m";
                    mAppointSexPickerDialog.dismiss();
                }
            });

            item_pop_girl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvBabySex.setText("女");
                    babyGender = "f";
                    mAppointSexPickerDialog.dismiss();
                }
            });
            item_pop_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAppointSexPickerDialog.dismiss();
                }
            });
        }
        mAppointSexPickerDialog.showBottom(appointSexDialogPickerView);
    }


    @NonNull
    @Override
    public SubmitAppointPresenter createPresenter() {
        // The presenter is given this activity, so it can call back through appointSucc or
        // appointFail.
        return new SubmitAppointPresenterImpl(this);
    }

    /**
     * Builds 15 formatted dates, starting with today and followed by each of the next 14 days.
     */
    private List<String> getFutureTwoWeekDays() {
        List<String> days = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        String today = DateUtils.formatDate(calendar.getTime());
        days.add(today);
        for (int i = 1; i <= 14; i++) {
            // Calendar.add carries over into the larger fields, so adding one day to DAY_OF_WEEK
            // moves the date forward one day across week, month and year ends.
            calendar.add(Calendar.DAY_OF_WEEK, 1);
            String nextDay = DateUtils.formatDate(calendar.getTime());
            days.add(nextDay);
        }
        return days;
    }

    private List<String> getSections() {
        // The picker lists these three labels in the order they are added.
        List<String> sections = new ArrayList<String>(3);
        sections.add("下午");
        sections.add("上午");
        sections.add("全天");
        return sections;
    }

    @Override
    public void appointSucc(String msg) {
        ToastUtils.show(this, msg);
        NavUtils.toActivity(this, SubmitAppointSuccActivity.class);
        finish();
    }

    @Override
    public void appointFail(String msg) {
        ToastUtils.show(this, msg);
    }
}
