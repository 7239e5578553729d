/*
 * Shows the signed-in user's appointments in a pull-to-refresh list with paging, handing all
 * loading to AppointPresenter and drawing results through AppointAdapter. Each row wires its own
 * buttons: store details, coupon, comment, chat, appointment details, and a call button. When the
 * appointment has no enterprise username, the call button splits the store's comma-separated phone
 * list and either dials the only number or offers a bottom picker. Dialing opens a dialog asking
 * for the user's own mobile and passes it with the store id and target number to
 * presenter.freePhone. The outcome comes back as phoneSwitchSucc or phoneSwitchFail, and a User
 * event from EventBus hides the login overlay and refetches.
 */
package com.drabevik.tongxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Appoint;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.AppointPresenter;
import com.drabevik.tongxue.presenter.AppointPresenterImpl;
import com.drabevik.tongxue.ui.adapter.AppointAdapter;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.store.BillCouponActivity;
import com.drabevik.tongxue.ui.store.CommentStoreActivity;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.ui.user.AppointDetailsActivity;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.AppointView;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AppointFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Appoint>, AppointView, AppointPresenter, AppointAdapter, AppointAdapter.MyViewHodler> implements AppointView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.flLogin)
    View flLogin;
    /**
     * Created lazily on the first multi-number call and then shared by every row's number chooser.
     */
    private PickerDialog pickerDialog;
    /**
     * Popup content built for the last multi-number appointment, kept so tapping the same
     * appointment again reuses it instead of rebuilding the rows.
     */
    private View selectView;
    // appointment whose phone numbers selectView currently lists
    private Appoint selectAppoint;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("我的预约");
        setEmptyTitle("您还没有预约的机构哦");
        // Pull gestures on the content view are reported to this fragment.
        contentView.setOnRefreshListener(this);
    }

    @NonNull
    @Override
    public AppointPresenter createPresenter() {
        return new AppointPresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_appoint;
    }

    @Override
    protected void onBindItemView(AppointAdapter.MyViewHodler holder) {
        // The appointment is looked up once when the row is bound, so every listener below acts on
        // the appointment shown at bind time.
        final Appoint appoint = adapter.getDataList().get(holder.getAdapterPosition());
        final String phones = appoint.getStore().getPhone();
        holder.vPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no enterprise username the call goes to one of the store's numbers;
                // otherwise that username is passed as the number to switch to.
                if (appoint.getEntUsername() == null) {
                    // Example: "111,222" splits into two entries and opens the picker, while "111"
                    // gives a single entry and dials at once.
                    final String[] phonesArray = phones.split(",");
                    if (phonesArray.length > 1) {
                        if (null == pickerDialog) {
                            pickerDialog = new PickerDialog(getActivity());
                        }
                        // Rows are built only on first use or when a different appointment's call
                        // button was tapped; otherwise the existing view is shown as it is.
                        if (null == selectView || selectAppoint != appoint) {
                            selectAppoint = appoint;
                            // Inflated with no parent because it is handed to the picker dialog,
                            // not to the list.
                            selectView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_appointdetails, null);
                            Button item_pop_cancel = (Button) selectView.findViewById(R.id.item_pop_cancel);
                            LinearLayout ll_popup = (LinearLayout) selectView.findViewById(R.id.ll_popup);
                            for (int i = 0; i < phonesArray.length; i++) {
                                View layout = View.inflate(getActivity(), R.layout.pop_appointdetails_add, null);
                                ll_popup.addView(layout);
                                // A final copy of the loop index lets each row's listener dial its
                                // own number.
                                final int finalI = i;
                                TextView tv_phone = (TextView) layout.findViewById(R.id.tv_phone);
                                tv_phone.setText(phonesArray[finalI]);
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        phone(appoint, phonesArray[finalI]);
                                        // The shared picker closes after the hand-off; phone shows
                                        // its own separate dialog.
                                        pickerDialog.dismiss();
                                    }
                                });
                            }
                            item_pop_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickerDialog.dismiss();
                                }
                            });
                        }
                        pickerDialog.showBottom(selectView);
                    } else {
                        phone(appoint, phonesArray[0]);
                    }
                } else {
                    phone(appoint, appoint.getEntUsername());
                }
            }
        });
        holder.rlStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                intent.putExtra("store", appoint.getStore());
                NavUtils.toActivity(getActivity(), intent);
            }
        });
        holder.vGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BillCouponActivity.class);
                // Ids are turned into strings by joining them to an empty string before they go
                // into the intent.
                intent.putExtra("storeId", "" + appoint.getStore().getId());
                intent.putExtra("appointId", "" + appoint.getId());
                NavUtils.toActivity(getActivity(), intent);
            }
        });
        holder.vComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CommentStoreActivity.class);
                intent.putExtra("storeId", "" + appoint.getStore().getId());
                NavUtils.toActivity(getActivity(), intent);
            }
        });
        holder.vChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMManager.startChatting(getActivity(), appoint.getEntOpenimUserid());
            }
        });
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AppointDetailsActivity.class);
                intent.putExtra("id", "" + appoint.getId());
                NavUtils.toActivity(getActivity(), intent);
            }
        });
    }

    /**
     * Row taps are handled by the per-view listeners set in onBindItemView, so the whole-item
     * click does nothing.
     */
    @Override
    protected void onItemClick(View v) {

    }

    @Override
    protected void onNextPage(int currentPage) {
        // Paging goes straight to the presenter with the page number the parent supplies.
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected AppointAdapter createLoadMoreAdapter() {
        return new AppointAdapter(new ArrayList<Appoint>());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchAppoints(pullToRefresh);
    }

    @Override
    public void setData(List<Appoint> data) {
        // The parent receives the data first, then the adapter's list is replaced and the whole
        // list is redrawn.
        super.setData(data);
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showLoginView() {
        // Called through AppointView; the overlay stays visible until a User event hides it.
        flLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void phoneSwitchSucc() {
        ToastUtils.show(getActivity(),"转接成功，请留意一下来电哦");
    }

    @Override
    public void phoneSwitchFail() {
        ToastUtils.show(getActivity(),"转接失败，请重试一次吧");
    }

    @OnClick(R.id.flLogin)
    public void loginClick() {
        NavUtils.toActivity(getActivity(), LoginActivity.class);
    }

    /**
     * EventBus delivers posted User objects here between registration in onCreate and removal in
     * onDestroy. The list is then fetched again without the pull-to-refresh flag.
     */
    public void onEvent(User user) {
        flLogin.setVisibility(View.GONE);
        presenter.fetchAppoints(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's lifetime rather than its view's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empties and redraws the list before asking the presenter to reload, so old rows do not stay
     * on screen during the load.
     */
    public void reload() {
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        presenter.reload();
    }

    /**
     * Opens a new centered dialog asking for the caller's own mobile, prefilled with the stored
     * user's username and with the cursor at its end. The phones argument is the single number to
     * switch to.
     */
    public void phone(final Appoint appoint, final String phones) {
        final PickerDialog mDialog = new PickerDialog(getActivity());
        final ViewGroup mDialogView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_phone_switch, null);
        final EditText edtPhoneNum = ButterKnife.findById(mDialogView, R.id.etPhoneNum);
        edtPhoneNum.setFocusable(true);
        User user = SPUtil.getUser(getActivity());
        String username = user.getUsername();
        if (!TextUtils.isEmpty(username)) {
            edtPhoneNum.setText(username);
            edtPhoneNum.setSelection(username.length());
        }
        ButterKnife.findById(mDialogView, R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = edtPhoneNum.getText().toString();
                // An empty entry only shows a toast and leaves the dialog open. A non-empty one is
                // sent with the store id, and the dialog closes without waiting for the result.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(getActivity(), "请输入您的手机号哦~");
                } else {
                    presenter.freePhone(mobile, "" + appoint.getStore().getId(), phones);
                    mDialog.dismiss();
                }
            }
        });
        mDialog.showCenter(mDialogView);
    }


}
