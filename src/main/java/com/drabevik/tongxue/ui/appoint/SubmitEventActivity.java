/*
 * Sign-up form for an event: onCreate takes the store and event ids from the launching intent and
 * the user from SPUtil, and prefills name, birthday and gender from the user's first child. Each
 * onResume reloads the user's first saved address, so an address picked on the address list
 * appears when the user comes back. Birthday and gender come from bottom picker dialogs that are
 * built on first tap and reused. submit checks the four inputs and hands them to the presenter,
 * which answers through appointSucc or appointFail.
 */
package com.drabevik.tongxue.ui.appoint;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.appoint.SubmitEventPresenter;
import com.drabevik.tongxue.presenter.appoint.SubmitEventPresenterImpl;
import com.drabevik.tongxue.ui.user.AddressListActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.appoint.SubmitEventView;
import com.tubb.common.DateUtils;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.DatePicker;
import com.tubb.picker.library.PickerDialog;
import com.tubb.picker.library.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SubmitEventActivity extends MvpActivity<SubmitEventView, SubmitEventPresenter>
        implements SubmitEventView {
    @Bind(R.id.edtBabyName)
    EditText edtBabyName;
    @Bind(R.id.tvBabyBirthday)
    TextView tvBabyBirthday;
    @Bind(R.id.tvAppointAddress)
    TextView tvAppointAddress;
    @Bind(R.id.tvBabySex)
    TextView tvBabySex;

    /**
     * The picker views and dialogs below start null and are created on the first tap of their
     * label, then reused so later taps skip inflation.
     */
    private View birthdayPickerView;
    private View appointSexDialogPickerView;
    private View appointTimeFirstDialogPickerView;
    private PickerDialog mBirthdayPickerDialog;
    private PickerDialog mAppointSexPickerDialog;
    private PickerDialog mAppointTimeFirstPickerDialog;
    /**
     * Holds "m" or "f" once known; submit refuses to continue while it is empty.
     */
    private String babyGender;
    /**
     * Set by fillAddress from the first saved address; submit sends its id.
     */
    private Address maddress;
    private String userId;
    private String storeId;
    private String eventId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_event);
        setNavTitle("活动报名");
        // Both extras are passed unchanged to the presenter in submit.
        storeId = getIntent().getStringExtra("eventCatStoreId");
        eventId = getIntent().getStringExtra("eventCat");
        LogUtils.e("storeId:" + storeId + "eventId:" + eventId);

        User user = SPUtil.getUser(this);//用sp获取user

        userId = String.valueOf(user.getId());


        /*如果有孩子信息，就做数据展示*/
        List<Child> childrens = user.getChilds();
        // Only the first child in the list is used for prefilling.
        if (childrens != null && childrens.size() != 0 && childrens.size() > 0) {
            Child child = childrens.get(0);
            if (child.getName() != null) {
                edtBabyName.setText(child.getName());
                // Moves the cursor to the end of the prefilled name.
                edtBabyName.setSelection(edtBabyName.length());
            }
            if (child.getBirthday() != null) {
                tvBabyBirthday.setText(child.getBirthday());
            }
            if (child.getGender() != null) {
                // Any gender code other than "f" or "m" leaves both the label and babyGender
                // unset, so submit will ask for a choice.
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

    /**
     * The chosen address is not returned as a result; onResume rereads it from the stored user.
     */
    @OnClick(R.id.tvAppointAddress)
    public void appointAddress() {
        NavUtils.toActivity(mContext, AddressListActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillAddress();

    }

    private void fillAddress() {
        User user = SPUtil.getUser(mContext);
        // With no saved addresses the label shows the prompt text and maddress is left as it was.
        if (user.getAddresses() == null || user.getAddresses().size() == 0) {
            tvAppointAddress.setText("选择家庭地址");
            return;
        }
        maddress = user.getAddresses().get(0);
        String location = maddress.getDetailAddress();
        // When the detail text is empty, maddress is still set, so submit checks the address id
        // rather than this label.
        if (TextUtils.isEmpty(location)) {
            tvAppointAddress.setText("选择家庭地址");
        } else {
            tvAppointAddress.setText(location);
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
            // Birth years offered run from 2000 to the current year.
            datePicker.start(2000, Calendar.getInstance().get(Calendar.YEAR));
            birthdayPickerView.findViewById(R.id.tvDatePickerYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the confirm button writes the date; closing the dialog any other way
                    // keeps the earlier birthday text.
                    tvBabyBirthday.setText(DateUtils.formatDate(datePicker.getSelectedYear(), datePicker.getSelectedMonth(), datePicker.getSelectedDay()));
                    mBirthdayPickerDialog.dismiss();
                }
            });
        }
        mBirthdayPickerDialog.showBottom(birthdayPickerView);
    }

    @OnClick(R.id.tvAppointAddress)
    public void appointTimeSecondClick() {
    }

    /**
     * Checks run in this order and stop at the first failure with a toast; for example, a filled
     * name with an empty birthday label shows the birthday message and the presenter is never
     * called.
     */
    @OnClick(R.id.flSubmit)
    public void submit() {
        String babyName = edtBabyName.getText().toString();
        // The birthday is read from the label, so it is empty unless it was prefilled or picked.
        String babyBirthday = tvBabyBirthday.getText().toString();

        if (TextUtils.isEmpty(babyName)) {
            ToastUtils.show(mContext, "孩子姓名不能为空哦");
            return;
        }
        if (TextUtils.isEmpty(babyBirthday)) {
            ToastUtils.show(mContext, "孩子生日不能为空哦");
            return;
        }
        if (TextUtils.isEmpty(babyGender)) {
            ToastUtils.show(mContext, "孩子性别不能为空");
            return;
        }

        // An address id of 0 counts as no address.
        if (maddress == null || maddress.getId() == 0) {

            ToastUtils.show(mContext, "家庭地址不能为空");
            return;
        }
        // The address id is sent as a string, e.g. id 12 becomes "12".
        presenter.insertEvent(userId, storeId, eventId, babyName,
                babyBirthday, babyGender, "" + maddress.getId());
    }

    @OnClick(R.id.tvBabySex)
    public void tvBabySex() {
        if (mAppointSexPickerDialog == null) {
            mAppointSexPickerDialog = new PickerDialog(this);
        }
        if (appointSexDialogPickerView == null) {
            // The boy and girl buttons set both the label and the code "m" or "f"; cancel only
            // closes the dialog and keeps the previous choice.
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
    public SubmitEventPresenter createPresenter() {
        // The presenter receives this activity as its view, which is how appointSucc and
        // appointFail are reached.
        return new SubmitEventPresenterImpl(this);
    }

    /**
     * Returns 15 formatted dates: today followed by the next 14 days. Adding one to DAY_OF_WEEK
     * moves the date forward a day and rolls across month ends, so from the 30th of a 30-day month
     * the first added entry is the 1st of the next month.
     */
    private List<String> getFutureTwoWeekDays() {
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        String today = DateUtils.formatDate(calendar.getTime());
        days.add(today);
        for (int i = 1; i <= 14; i++) {
            calendar.add(Calendar.DAY_OF_WEEK, 1);
            String nextDay = DateUtils.formatDate(calendar.getTime());
            days.add(nextDay);
        }
        return days;
    }

    /**
     * Returns three fixed period labels in this order: afternoon, morning, whole day.
     */
    private List<String> getSections() {
        List<String> sections = new ArrayList<>(3);
        sections.add("下午");
        sections.add("上午");
        sections.add("全天");
        return sections;
    }

    @Override
    public void appointSucc(String msg) {
        ToastUtils.show(this, msg);
        NavUtils.toActivity(this, SubmitAppointSuccActivity.class);
        // Finishing after opening the success screen means Back does not return to the submitted
        // form.
        finish();


    }

    @Override
    public void appointFail(String msg) {
        // Only a toast is shown; the form stays filled so the user can submit again.
        ToastUtils.show(this, msg);
    }

}
