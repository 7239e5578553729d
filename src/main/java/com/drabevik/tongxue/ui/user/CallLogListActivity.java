/*
 * Shows the user's call log entries in a RecyclerView and lets them ask for a call to a store's
 * number through the presenter. onCreate builds the adapter around the callLogs list, wires the
 * row click, and then asks the presenter to fetch data. The presenter returns results through
 * setData, which appends them to that list and refreshes the adapter. Tapping a row opens a
 * confirm dialog whose confirm button passes the entry's caller, store id and called number to
 * freePhone. The presenter reports the outcome through phoneSwitchSucc or phoneSwitchFail, each of
 * which shows a toast.
 */
package com.drabevik.tongxue.ui.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.CallLog;
import com.drabevik.tongxue.presenter.user.CallLogListPresenter;
import com.drabevik.tongxue.presenter.user.CallLogListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.CallLogListAdapter;
import com.drabevik.tongxue.view.user.CallLogListView;
import com.tubb.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CallLogListActivity extends MvpLceActivity<ViewGroup, List<CallLog>, CallLogListView, CallLogListPresenter>
        implements CallLogListView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    CallLogListAdapter mAdapter;

    /**
     * The adapter is built around this very list, so setData only has to add to it and notify;
     * assigning a new list to this field would leave the adapter showing the old one.
     */
    List<CallLog> callLogs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log_list);

        setNavTitle("通话记录");

        mAdapter = new CallLogListAdapter(callLogs);

        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's adapter position indexes the adapter's data list, so the row
                // and the list entry stay in step as long as the adapter's list is not reordered.
                final CallLog callLog = mAdapter.getDataList().get(recyclerView.getChildAdapterPosition(v));
                final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext).create();
                // The dialog is shown first and its window content replaced afterwards, so the
                // custom layout's title, message and buttons are looked up on that window.
                alertDialog.show();
                Window window = alertDialog.getWindow();
                window.setContentView(R.layout.dialog_main_info);
                TextView tv_dialog_title = (TextView)window.findViewById(R.id.tv_dialog_title);
                tv_dialog_title.setText("提示");
                TextView tv_message = (TextView)window.findViewById(R.id.tv_dialog_message);
                tv_message.setText("确定拨打"+callLog.getStoreName()+"的电话吗？");
                TextView tv_dialog_queding = (TextView)window.findViewById(R.id.tv_dialog_queding);
                tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The numeric store id is turned into a string by concatenating it with an
                        // empty string before it is passed on.
                        presenter.freePhone(callLog.getCaller() , "" + callLog.getStoreId(), callLog.getCalled());
                        alertDialog.dismiss();
                    }
                });
                TextView tv_dialog_quxiao = (TextView)window.findViewById(R.id.tv_dialog_quxiao);
                tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // The first load passes false, so it is treated as a normal load and not as a
        // pull-to-refresh.
        loadData(false);
    }

    @NonNull
    @Override
    public CallLogListPresenter createPresenter() {
        return new CallLogListPresenterImpl(mContext);
    }

    @Override
    public void setData(List<CallLog> data) {
        // Results are appended rather than replacing the list, so each call grows it by
        // data.size(); two loads of 10 entries leave 20 rows.
        callLogs.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchCallLogs(pullToRefresh);
    }

    @Override
    public void phoneSwitchSucc() {
        ToastUtils.show(mContext, "转接成功，请留意一下来电哦");
    }

    @Override
    public void phoneSwitchFail() {
        ToastUtils.show(mContext, "转接失败，请重试一次吧");
    }
}
