/*
 * Lets the user pick a reason for cancelling an order or requesting a refund and submits it.
 * onCreate reads the reason type, title and order number from the intent. onResume asks the
 * presenter for the cause strings, and getListCauseSucc turns them into unchecked Cause rows. Row
 * taps keep at most one row checked, and the last row reveals a free-text box for a custom reason.
 * The confirm button picks the checked reason and calls cancelOrder when reasonType is 1,
 * otherwise refund; cancelOrderSucc then finishes the activity.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Cause;
import com.drabevik.tongxue.presenter.user.HomeOrderFailureCausePresenter;
import com.drabevik.tongxue.presenter.user.HomeOrderFailureCausePresenterImpl;
import com.drabevik.tongxue.ui.adapter.HomeOrderFailureCauseAdapter;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.HomeOrderFailureCauseView;
import com.tubb.common.ClearableEditText;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

//预约/订单 取消原因
public class HomeOrderFailureCauseActivity
  extends MvpActivity<HomeOrderFailureCauseView, HomeOrderFailureCausePresenter>
  implements HomeOrderFailureCauseView {
  @Bind(R.id.lv_home_appont_failurecause) ListView lv_home_appont_failurecause;
  @Bind(R.id.tv_home_appont_failurecause_yes) TextView tv_home_appont_failurecause_yes;
  @Bind(R.id.tv_say_cause) ClearableEditText tv_say_cause;
  List<Cause> list;
  HomeOrderFailureCauseAdapter adapter;
  String orderNo;
  int reasonType;//原因类型
  String cancelCause;//取消原因

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_appoint_failurecause);
    // Defaults to 0 when absent, which both requests causes of type "0" and routes the confirm
    // button to refund.
    reasonType = getIntent().getIntExtra("reasonType", 0);
    String title = getIntent().getStringExtra("title");
    orderNo = getIntent().getStringExtra("orderNo");
    setNavTitle(title);
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, so returning to the screen reloads the causes and clears any
    // selection.
    presenter.getListCause("" + reasonType);
    tv_say_cause.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search action only validates: non-empty text closes the keyboard, empty
        // text shows a "reason cannot be empty" toast; returning false lets default handling
        // continue.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String keyword = tv_say_cause.getText().toString();
          if (!TextUtils.isEmpty(keyword)) {
            UIUtils.closeKeyBox(HomeOrderFailureCauseActivity.this);
          } else {
            ToastUtils.show(HomeOrderFailureCauseActivity.this, "原因不可为空哦~");
          }
        }
        return false;
      }
    });
  }

  @NonNull @Override public HomeOrderFailureCausePresenter createPresenter() {
    return new HomeOrderFailureCausePresenterImpl(this);
  }

  @Override public void getListCauseSucc(String[] causes) {
    list = new ArrayList<Cause>();
    for (int i = 0; i < causes.length; i++) {
      // Every row starts unchecked, with the cause string passed as both the first and third
      // constructor arguments.
      Cause cause = new Cause(causes[i], false, causes[i]);
      list.add(cause);
    }
    // The adapter is created once and attached; later loads push the new list into the same
    // adapter.
    if (adapter == null) {
      adapter = new HomeOrderFailureCauseAdapter(this, list);
      lv_home_appont_failurecause.setAdapter(adapter);
    } else {
      adapter.updateDate(list);
    }
    lv_home_appont_failurecause.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a checked row unchecks it and hides the text box. Tapping any other row makes it
        // the only checked one, and only the last row shows the box; with four causes, tapping
        // index 3 shows it.
        if (list.get(position).isCheck()) {
          changeDateSelecter(position);
          tv_say_cause.setVisibility(View.GONE);
        } else {
          changeDate(position);
          if (position == list.size() - 1) {
            tv_say_cause.setVisibility(View.VISIBLE);
          } else {
            tv_say_cause.setVisibility(View.GONE);
          }
        }
      }
    });
  }

  /**
   * 取消订单或退款成功
   */
  @Override public void cancelOrderSucc() {
    finish();
  }

  @OnClick(R.id.tv_home_appont_failurecause_yes) public void onClick() {
    // cancelCause is reset on every confirm. If no row is checked, it stays empty.
    cancelCause = null;
    // changeDate keeps at most one row checked, so this loop finds the single choice. Example: row
    // 1 checked gives its name, while a checked last row gives the typed text, which may be empty
    // and then triggers the toast.
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).isCheck()) {
        if (i != list.size() - 1) {
          cancelCause = list.get(i).getName();
        } else {
          cancelCause = tv_say_cause.getText().toString();
        }
      }
    }
    if (TextUtils.isEmpty(cancelCause)) {
      ToastUtils.show(this, "请选择原因");
    } else {
      // The user id comes from the stored user, and only reasonType 1 cancels; every other value
      // requests a refund.
      if (reasonType == 1) {
        presenter.cancelOrder("" + SPUtil.getUser(this).getId(), orderNo, cancelCause);
      } else {
        presenter.refund("" + SPUtil.getUser(this).getId(), orderNo, cancelCause);
      }
    }
  }

  /**
   * Checks the row at pos and unchecks all others, then pushes the list to the adapter so the
   * checkmarks redraw.
   */
  public void changeDate(int pos) {
    for (int i = 0; i < list.size(); i++) {
      if (i == pos) {
        list.get(i).setCheck(true);
      } else {
        list.get(i).setCheck(false);
      }
    }
    adapter.updateDate(list);
  }

  /**
   * Unchecks only the row at pos, leaving no row checked, since at most one was checked before.
   */
  public void changeDateSelecter(int pos) {
    list.get(pos).setCheck(false);
    adapter.updateDate(list);
  }
}
