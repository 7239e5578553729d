/*
 * Shows one order's details and the actions open to it, fetched by the order number passed in the
 * starting intent. Each onResume hides the status panels and asks the presenter for the order,
 * which arrives through setData. setData trims amounts and chooses panels, button texts and click
 * targets by status and order type, then fills the remaining rows. For statuses 1 and 8 it also
 * starts a one-second countdown on the handler; the two share time, ISCOUNT and CountTXT, and when
 * the countdown reaches "00:00" the order is fetched again. Some buttons confirm through a dialog
 * first; a confirmed deletion calls presenter.deleteOrder, and deleteOrderSucc then closes the
 * screen.
 */
package com.drabevik.tongxue.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.presenter.store.OrderDetailPresenter;
import com.drabevik.tongxue.presenter.store.OrderDetailPresenterImpl;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.pay.TwoCodeActivity;
import com.drabevik.tongxue.ui.store.CourseDetailActivity;
import com.drabevik.tongxue.ui.store.EventDetailActivity;
import com.drabevik.tongxue.ui.store.OrederCommitAcitvity;
import com.drabevik.tongxue.ui.store.SubCourseOrderAcitvity;
import com.drabevik.tongxue.ui.store.SubVoucherOrderAcitvity;
import com.drabevik.tongxue.ui.store.VoucherDetailActivity;
import com.drabevik.tongxue.view.store.OrderDetailView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;

/**
 * Plugs into the Mosby LCE flow with OrderCourse as the model. Results reach this view through
 * setData and deleteOrderSucc.
 */
public class OrderDetailActivity
        extends MvpLceActivity<ViewGroup, OrderCourse, OrderDetailView, OrderDetailPresenter>
        implements OrderDetailView {
    @Bind(R.id.content)
    LinearLayout           content;
    @Bind(R.id.tv_amount)
    TextView               tv_amount;
    @Bind(R.id.tv_actualAmount)
    TextView               tv_actualAmount;
    @Bind(R.id.tv_privilege)
    TextView               tv_privilege;
    @Bind(R.id.tv_earnest)
    TextView               tv_earnest;
    @Bind(R.id.tv_spare)
    TextView               tv_spare;
    @Bind(R.id.tv_storename)
    TextView               tv_storename;
    @Bind(R.id.tv_coursename)
    TextView               tv_coursename;
    @Bind(R.id.tv_ordertime)
    TextView               tv_ordertime;
    @Bind(R.id.tv_orderno)
    TextView               tv_orderno;
    @Bind(R.id.tv_time_countdown)
    TextView               tv_time_countdown;
    @Bind(R.id.ll_title_timein)
    LinearLayout           ll_title_timein;//预约金、余款
    @Bind(R.id.tv_wait_for)
    TextView               tv_wait_for;
    @Bind(R.id.ll_title_timeout)
    LinearLayout           ll_title_timeout; //过期订单
    @Bind(R.id.ll_buy_cancel)
    LinearLayout           ll_buy_cancel;//过期和完成(取消订单,申请退款)
    @Bind(R.id.ll_delete_order)
    LinearLayout           ll_delete_order;//删除订单
    @Bind(R.id.fl_cancel_order)
    FrameLayout            fl_cancel_order;
    @Bind(R.id.tv_cancel_order)
    TextView               tv_cancel_order;
    @Bind(R.id.ll_title_complete)
    LinearLayout           ll_title_complete;//完成
    @Bind(R.id.ll_consumptionNum)
    LinearLayout           ll_consumptionNum;
    @Bind(R.id.tv_title_consumptionNum)
    TextView               tv_title_consumptionNum;
    @Bind(R.id.flBuy)
    FrameLayout            flBuy;//重新购买
    @Bind(R.id.ll_title_cancel)
    LinearLayout           ll_title_cancel;//订单取消
    @Bind(R.id.ll_title_refund)
    LinearLayout           ll_title_refund;//订单待退款
    @Bind(R.id.ll_title_refundSucc)
    LinearLayout           ll_title_refundSucc;//订单退款成功
    @Bind(R.id.tv_cancel_reason)
    TextView               tv_cancel_reason;//取消原因
    @Bind(R.id.tv_refund_reason)
    TextView               tv_refund_reason;//退款原因
    @Bind(R.id.errorView)
    TextView               errorView;//异常界面
    @Bind(R.id.tv_red_package_name)
    TextView               tv_red_package_name;
    @Bind(R.id.tv_red_package)
    TextView               tv_red_package;
    @Bind(R.id.ll_red_package)
    LinearLayout           ll_red_package;
    @Bind(R.id.ll_red_package_line)
    View                   ll_red_package_line;
    @Bind(R.id.ll_title_all)
    LinearLayout           ll_title_all;
    @Bind(R.id.tv_privilegeText)
    TextView               tv_privilegeText;
    @Bind(R.id.ll_reduce)
    LinearLayout           ll_reduce;//优惠金额
    @Bind(R.id.vv_line)
    View                   vv_line;
    @Bind(R.id.ll_earnest)
    LinearLayout           ll_earnest;//定金
    @Bind(R.id.ll_comestore)
    LinearLayout           ll_comestore;//到店付款
    @Bind(R.id.vv_line2)
    View                   vv_line2;
    @Bind(R.id.ibBack)
    ImageButton            ibBack;//返回
    @Bind(R.id.ivStoreHeader)
    ImageView              ivStoreHeader;//图片
    @Bind(R.id.rl_gotoany)
    RelativeLayout         rl_gotoany;
    @Bind(R.id.ll_quan_detail)
    LinearLayout           ll_quan_detail;
    @Bind(R.id.tv_quan_notice)
    TextView               tv_quan_notice;

    @Bind(R.id.rl_style)//活动风格
    RelativeLayout rl_style;
    @Bind(R.id.tv_style)
    TextView       tv_style;
    @Bind(R.id.tv_numb)
    TextView       tv_numb;
    @Bind(R.id.tv_event_state)
    TextView tv_event_state;
    @Bind(R.id.tv_consumptionState)
    TextView tv_consumptionState;
    @Bind(R.id.tv_validity)
    TextView tv_validity;
    @Bind(R.id.line_consumptionNum)
    View line_consumptionNum;

    /**
     * Gates the countdown: the handler updates the text and queues the next tick only while this
     * is true. setData sets it for statuses 1 and 8, and onResume, onDestroy and the timeout
     * branch clear it.
     */
    private Boolean ISCOUNT = true;
    /**
     * The what code of countdown messages; removeMessages uses it to drop a queued tick before the
     * next one is queued.
     */
    private static final int  PROGRESS           = 0x01;
    private AlertDialog       alertDialog;
    /**
     * When the intent's tag extra equals "Tag", leaving this screen also starts MainActivity.
     */
    private String            tag;
    /**
     * Order number from the intent. Fetching, the reason screens and deletion use it, whereas the
     * copy action takes the number from the loaded order.
     */
    private String            orderNo;
    private OrderCourse       orderCourse;
    /**
     * Remaining countdown, in the same unit as the 1000 subtracted on each tick and the 1000 ms
     * delay between ticks.
     */
    private long              time;            //时间
    /**
     * Prefix shown before the remaining time in tv_time_countdown. It starts as the deposit
     * wording set in onCreate, and setData switches it to the payment wording for status 8.
     */
    private String            CountTXT;//购物定金状态


    @Override
    protected void onResume() {
        // Runs on every return to the screen, so coming back from any screen opened here reloads
        // the order.
        super.onResume();
        // Hides panels setData may have shown for an earlier status, because setData only switches
        // on the ones for the status it receives.
        ll_title_timein.setVisibility(View.GONE);
        ll_title_timeout.setVisibility(View.GONE);
        ll_buy_cancel.setVisibility(View.GONE);
        ll_delete_order.setVisibility(View.GONE);
        ll_title_all.setVisibility(View.GONE);
        ll_title_complete.setVisibility(View.GONE);
        ll_title_refund.setVisibility(View.GONE);
        presenter.fenchOrderDetail(orderNo);
        // Makes a countdown left from earlier data stop at its next tick; setData turns it back on
        // when the new status needs one.
        ISCOUNT = false;
    }

    @Override
    public void onBackPressed() {
        // Same rule as clickBack: for tag "Tag", MainActivity is started before this screen
        // closes.
        if ("Tag".equals(tag)) {
            startActivity(new Intent(mContext, MainActivity.class));
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Bound to ibBack; applies the same "Tag" rule as onBackPressed, but closes with finish().
     */
    @OnClick(R.id.ibBack)
    public void clickBack() {
        if ("Tag".equals(tag)) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetails);
        setNavTitle("订单详情");
        // The caller must supply orderNo; onResume, which runs after this, passes it straight to
        // the fetch.
        orderNo = getIntent().getStringExtra("orderNo");
        tag = getIntent().getStringExtra("tag");
        // The error view starts hidden, and setData makes the content container visible only after
        // every row is filled.
        errorView.setVisibility(View.GONE);
        CountTXT = "付定金";

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the flag cleared, a tick already queued still runs but queues no further one.
        ISCOUNT = false;
    }

    @NonNull
    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenterImpl(mContext);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void setData(OrderCourse data) {
        // Kept so the copy action and the refund dialog can read the loaded order later.
        this.orderCourse = data;
        // Cuts a trailing ".0" from each amount string in place, e.g. "120.0" becomes "120" and
        // "0.0" becomes "0", which lets the zero checks further down compare against "0". Each
        // getter must return a non-null string, or endsWith throws.
        if (data.getEarnest().endsWith(".0")) {
            data.setEarnest(data.getEarnest().replace(".0", ""));
        }
        if (data.getAmount().endsWith(".0")) {
            data.setAmount(data.getAmount().replace(".0", ""));
        }
        if (data.getActualAmount().endsWith(".0")) {
            data.setActualAmount(data.getActualAmount().replace(".0", ""));
        }
        if (data.getPrivilege().endsWith(".0")) {
            data.setPrivilege(data.getPrivilege().replace(".0", ""));
        }
        if (data.getSpare().endsWith(".0")) {
            data.setSpare(data.getSpare().replace(".0", ""));
        }

        // Status decides the panels and click handlers. A status outside 1 to 8 switches on no
        // panel here, and only the shared rows below are filled.
        switch (data.getStatus()) {
            case 1:
                ll_buy_cancel.setVisibility(View.VISIBLE);
                ll_title_timein.setVisibility(View.VISIBLE);
                tv_wait_for.setText("待付定金");
                // Countdown length is validTime times 1000 plus 3000, e.g. validTime 900 gives
                // 903000. The first tick subtracts 1000 before anything is shown, so the first
                // text comes from 902000.
                time = data.getValidTime() * 1000L + 3000L;
                ISCOUNT = true;
                // Zero delay shows the first countdown text at once; from then on the handler
                // queues its own next tick.
                handler.sendEmptyMessageDelayed(PROGRESS, 0);
                fl_cancel_order.setOnClickListener(new View.OnClickListener() {//取消订单
                    @Override
                    public void onClick(View v) {
                        // Cancelling in this status skips the confirmation dialog and opens the
                        // reason screen directly with reasonType 1.
                        Intent intent = new Intent(mContext, HomeOrderFailureCauseActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("reasonType", 1);
                        intent.putExtra("title", "选择取消原因");
                        NavUtils.toActivity(mContext, intent);
                    }
                });
                flBuy.setOnClickListener(new View.OnClickListener() { //付定金
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrederCommitAcitvity.class);
                        // Passes the whole OrderCourse under the key orderNo, so OrderCourse must
                        // be Parcelable or Serializable for this putExtra overload; no isPartPay
                        // or tag extra is sent, unlike status 8.
                        intent.putExtra("orderNo", data);
                        NavUtils.toActivity(mContext, intent);
                    }
                });
                break;
            case 2:
                ll_title_timein.setVisibility(View.VISIBLE);
                tv_wait_for.setText("待付余款");
                tv_time_countdown.setText("付余款");
                ll_buy_cancel.setVisibility(View.VISIBLE);
                // The button that cancels in status 1 becomes the refund action here;
                // cancelOrder(2) asks for confirmation before opening the refund reason screen.
                tv_cancel_order.setText("申请退款");
                fl_cancel_order.setOnClickListener(new View.OnClickListener() {//申请退款
                    @Override
                    public void onClick(View v) {
                        cancelOrder(2);
                    }
                });
                flBuy.setOnClickListener(new View.OnClickListener() {  //付余款
                    @Override
                    public void onClick(View v) {
                    // The remaining payment goes through the QR code screen, fed with the order's
                    // qrcode and number, rather than the commit screen used for the deposit.
                    Intent intent = new Intent(mContext, TwoCodeActivity.class);
                    intent.putExtra("qrcode", data.getQrcode());
                    intent.putExtra("orderNo", data.getOrderNo());
                    NavUtils.toActivity(mContext, intent);
                    }
                });
                break;
            case 3:
                ll_title_complete.setVisibility(View.VISIBLE);
                // The delete panel stays hidden when refundStatus is 2; its listener below is
                // attached either way.
                if (orderCourse.getRefundStatus() != 2){
                    ll_delete_order.setVisibility(View.VISIBLE);
                }
                ll_delete_order.setOnClickListener(new View.OnClickListener() {//删除订单
                    @Override
                    public void onClick(View v) {
                        cancelOrder(2);
                    }
                });
                break;
            case 4:
                ll_buy_cancel.setVisibility(View.VISIBLE);
                ll_title_complete.setVisibility(View.GONE);
                tv_time_countdown.setText("重新购买");
                tv_cancel_order.setText("删除订单");
                // The cancel button is relabelled as delete and tv_time_countdown shows the rebuy
                // text instead of a countdown.
                ll_title_timeout.setVisibility(View.VISIBLE);
                fl_cancel_order.setOnClickListener(new View.OnClickListener() {//删除订单
                    @Override
                    public void onClick(View v) {
                        showDelOrderDialog();
                    }
                });
                // Rebuy is hidden for order type 3. Other types get a listener that opens an
                // ordering screen again: type 1 the course order screen with the course and price
                // ids, types 2 and 4 the voucher order screen tagged 券 or 团. Any other type does
                // nothing on click. Statuses 5 and 7 repeat this dispatch.
                if (data.getOrderType() == 3) {
                    flBuy.setVisibility(View.GONE);
                } else {
                    flBuy.setVisibility(View.VISIBLE);
                    flBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.getOrderType() == 1) {//课程
                                Intent intent = new Intent(mContext, SubCourseOrderAcitvity.class);
                                intent.putExtra("CourseID", "" + data.getCourseId());
                                intent.putExtra("tag", "myOrder");
                                intent.putExtra("PriceId", data.getPriceId());
                                NavUtils.toActivity(mContext, intent);
                            } else if (data.getOrderType() == 2) {//劵
                                Intent intent = new Intent(mContext, SubVoucherOrderAcitvity.class);
                                intent.putExtra("CouponId", "" + data.getCouponId());
                                intent.putExtra("storeId", "" + data.getStoreId());
                                intent.putExtra("tag", "券");
                                NavUtils.toActivity(mContext, intent);

                            } else if (data.getOrderType() == 4) {//第四类，团购同代金券
                                Intent intent = new Intent(mContext, SubVoucherOrderAcitvity.class);
                                intent.putExtra("CouponId", "" + data.getCouponId());
                                intent.putExtra("storeId", "" + data.getStoreId());
                                intent.putExtra("tag", "团");
                                NavUtils.toActivity(mContext, intent);
                            }
                        }
                    });
                }
                break;
            case 5:
                ll_buy_cancel.setVisibility(View.VISIBLE);
                ll_title_complete.setVisibility(View.GONE);
                tv_time_countdown.setText("重新购买");
                tv_cancel_order.setText("删除订单");

                // Adds the order's cancel reason and its own title panel; otherwise this status is
                // set up like status 4.
                tv_cancel_reason.setText(data.getReason());
                ll_title_cancel.setVisibility(View.VISIBLE);
                fl_cancel_order.setOnClickListener(new View.OnClickListener() {//删除订单
                    @Override
                    public void onClick(View v) {
                        showDelOrderDialog();
                    }
                });
                if (data.getOrderType() == 3) {
                    flBuy.setVisibility(View.GONE);
                } else {
                    flBuy.setVisibility(View.VISIBLE);
                    flBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.getOrderType() == 1) {//课程
                                Intent intent = new Intent(mContext, SubCourseOrderAcitvity.class);
                                intent.putExtra("CourseID", "" + data.getCourseId());
                                intent.putExtra("tag", "myOrder");
                                intent.putExtra("PriceId", data.getPriceId());
                                NavUtils.toActivity(mContext, intent);
                            } else if (data.getOrderType() == 2) {//劵
                                Intent intent = new Intent(mContext, SubVoucherOrderAcitvity.class);
                                intent.putExtra("CouponId", "" + data.getCouponId());
                                intent.putExtra("storeId", "" + data.getStoreId());
                                intent.putExtra("tag", "券");
                                NavUtils.toActivity(mContext, intent);

                            } else if (data.getOrderType() == 4) {//第四类，团购同代金券
                                Intent intent = new Intent(mContext, SubVoucherOrderAcitvity.class);
                                intent.putExtra("CouponId", "" + data.getCouponId());
                                intent.putExtra("storeId", "" + data.getStoreId());
                                intent.putExtra("tag", "团");
                                NavUtils.toActivity(mContext, intent);
                            }
                        }
                    });
                }
                break;
            case 6:
                // Status 6 offers no actions: both action rows are hidden and only the refund
                // panel with its reason shows.
                ll_delete_order.setVisibility(View.GONE);
                ll_buy_cancel.setVisibility(View.GONE);
                ll_title_complete.setVisibility(View.GONE);
                tv_refund_reason.setText(data.getReason());
                ll_title_refund.setVisibility(View.VISIBLE);
                break;
            case 7:
                ll_buy_cancel.setVisibility(View.VISIBLE);
                tv_time_countdown.setText("重新购买");
                tv_cancel_order.setText("删除订单");
                ll_title_complete.setVisibility(View.GONE);
                ll_title_refundSucc.setVisibility(View.VISIBLE);
                fl_cancel_order.setOnClickListener(new View.OnClickListener() {//删除订单
                    @Override
                    public void onClick(View v) {
                        showDelOrderDialog();
                    }
                });

                // Here type 3 only hides flBuy, other types leave its visibility unchanged, and
                // the listener below is attached for every type.
                if (data.getOrderType() == 3) {
                    flBuy.setVisibility(View.GONE);
                }
                flBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getOrderType() == 1) {//课程
                            Intent intent = new Intent(mContext, SubCourseOrderAcitvity.class);
                            intent.putExtra("CourseID", "" + data.getCourseId());
                            intent.putExtra("tag", "myOrder");
                            intent.putExtra("PriceId", data.getPriceId());
                            NavUtils.toActivity(mContext, intent);
                        } else if (data.getOrderType() == 2) {//劵
                            Intent intent = new Intent(mContext, SubVoucherOrderAcitvity.class);
                            intent.putExtra("CouponId", "" + data.getCouponId());
                            intent.putExtra("storeId", "" + data.getStoreId());
                            intent.putExtra("tag", "券");
                            NavUtils.toActivity(mContext, intent);

                        } else if (data.getOrderType() == 4) {//第四类，团购同代金券
                            Intent intent = new Intent(mContext, SubVoucherOrderAcitvity.class);
                            intent.putExtra("CouponId", "" + data.getCouponId());
                            intent.putExtra("storeId", "" + data.getStoreId());
                            intent.putExtra("tag", "团");
                            NavUtils.toActivity(mContext, intent);
                        }
                    }
                });
                break;
            case 8:
                ll_title_all.setVisibility(View.VISIBLE);
                ll_title_complete.setVisibility(View.GONE);
                // Switches the countdown prefix to the full-payment wording used by the handler.
                CountTXT = "付款";
                // Hides the reduction row for a zero privilege; the same check after the switch
                // repeats this for every status.
                if (data.getPrivilege().equals("0.0") || data.getPrivilege().equals("0")) {
                    ll_reduce.setVisibility(View.GONE);
                    vv_line.setVisibility(View.GONE);
                }
                // Full payment has no deposit and balance rows, so the earnest row, the
                // pay-at-store row and their divider are hidden.
                vv_line2.setVisibility(View.GONE);
                ll_comestore.setVisibility(View.GONE);
                ll_earnest.setVisibility(View.GONE);
                ll_buy_cancel.setVisibility(View.VISIBLE);
                time = data.getValidTime() * 1000L + 3000L;
                ISCOUNT = true;
                handler.sendEmptyMessageDelayed(PROGRESS, 0);
                flBuy.setOnClickListener(new View.OnClickListener() { //付款==去支付
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrederCommitAcitvity.class);
                        intent.putExtra("orderNo", data);
                        // Marks the payment as not partial and adds a tag chosen by order type: 1
                        // all, 2 and 4 Voucher, 3 Event. Any other type sends no tag.
                        intent.putExtra("isPartPay", false);
                        if (data.getOrderType() == 1) {
                            intent.putExtra("tag", "all");
                        } else if (data.getOrderType() == 2 || data.getOrderType() == 4) {
                            intent.putExtra("tag", "Voucher");
                        } else if (data.getOrderType() == 3) {
                            intent.putExtra("tag", "Event");
                        }
                        NavUtils.toActivity(mContext, intent);

                    }
                });
                fl_cancel_order.setOnClickListener(new View.OnClickListener() {//取消订单
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HomeOrderFailureCauseActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("reasonType", 1);
                        intent.putExtra("title", "选择取消原因");
                        NavUtils.toActivity(mContext, intent);

                    }
                });
                break;
        }
        // After trimming, an earnest of "0" or "0.0" reads "0", so a zero deposit hides its row,
        // the divider and the pay-at-store row in every status.
        if (data.getEarnest().equals("0")) {
            ll_earnest.setVisibility(View.GONE);
            vv_line2.setVisibility(View.GONE);
            ll_comestore.setVisibility(View.GONE);
        }

        if (data.getPrivilege().equals("0.0") || data.getPrivilege().equals("0")) {
            ll_reduce.setVisibility(View.GONE);
            vv_line.setVisibility(View.GONE);
        }

        // Fills the validity line and the ticket code row from the same order.
        ticket(data);


        // Type 3 shows the unit price, getEntName, the event round and the quantity. It trims ".0"
        // from the unit price here because the trimming at the top of setData does not cover it.
        // Other types show the amount and store name and hide the style row.
        if (data.getOrderType() == 3) {
            LogUtils.e("gtt", "wtat");
            if (data.getUnitPrice().endsWith(".0")) {
                tv_amount.setText("￥" + data.getUnitPrice().replace(".0", ""));
            } else {
                tv_amount.setText("￥" + data.getUnitPrice());
            }

            LogUtils.e("gtt", "wtat22");
            rl_style.setVisibility(View.VISIBLE);
            tv_storename.setText(data.getEntName());
            tv_style.setText(data.getEventRonda());
            tv_numb.setText("x" + data.getQuantity());
            // Event status 1 to 3 set the state text; any other value leaves tv_event_state as it
            // was.
            switch (data.getEventStatus()) {
                case 1:

                    tv_event_state.setText("即将开始");
                    break;
                case 2:
                    tv_event_state.setText("进行中");
                    break;
                case 3:
                    tv_event_state.setText("已结束");
                    break;
            }
        } else {
            LogUtils.e("gtt", "wtat33");
            tv_amount.setText("￥" + data.getAmount());
            tv_storename.setText(data.getStoreName());
            rl_style.setVisibility(View.GONE);
        }

        // The paid row shows the earnest in status 1, spare in status 2 and actualAmount
        // otherwise, each already trimmed.
        if (data.getStatus() == 1) {
            tv_actualAmount.setText("￥" + data.getEarnest());
        } else if (data.getStatus() == 2) {
            tv_actualAmount.setText("￥" + data.getSpare());
        } else {
            tv_actualAmount.setText("￥" + data.getActualAmount());
        }
        tv_privilegeText.setText(data.getPrivilegeText());
        tv_privilege.setText("-￥" + data.getPrivilege());
        tv_earnest.setText("￥" + data.getEarnest());
        tv_spare.setText("￥" + data.getSpare());
        tv_coursename.setText(data.getOrderName());

        // The cover is loaded only when a URL is present, with a fixed suffix appended to it.
        if(!TextUtils.isEmpty(data.getCoverUrl())){
            ImageLoader.getInstance().displayImage(data.getCoverUrl() + "@200h_200w_1e_1c", ivStoreHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        }
        tv_ordertime.setText(DateUtils.getDateToYMDHMS(data.getCreatedAt()));
        tv_orderno.setText(data.getOrderNo());

        // Red packet rows show only with a non-null title and a non-zero amount. An amount of 5.0
        // prints as "-￥5.0", and the trailing ".0" is then removed to give "-￥5".
        if (data.getRedpacketTitle() != null && data.getRedpacket() != 0) {
            ll_red_package.setVisibility(View.VISIBLE);
            ll_red_package_line.setVisibility(View.VISIBLE);
            tv_red_package_name.setText(data.getRedpacketTitle() + "");

            LogUtils.e("gtt", data.getRedpacket() + "");
            if(("" + data.getRedpacket()).endsWith(".0")) {
                tv_red_package.setText(("-￥" + data.getRedpacket()).replace(".0", ""));
            }else{
                tv_red_package.setText("-￥" + data.getRedpacket());
            }
        }
        // The notice block stays only for order type 2 with a non-empty notice; every other case
        // hides it.
        if (data.getOrderType() == 2) {
            if (!TextUtils.isEmpty(data.getNotice())) {
                tv_quan_notice.setText(data.getNotice());
            } else {
                ll_quan_detail.setVisibility(View.GONE);
            }
        } else {
            ll_quan_detail.setVisibility(View.GONE);
        }

        // The content is revealed only after all rows are filled.
        content.setVisibility(View.VISIBLE);
        // The header row opens the item behind the order: voucher detail for type 2, event detail
        // for type 3 with the event id under eventCat, group-buy detail for type 4, and course
        // detail for any other type.
        rl_gotoany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getOrderType() == 2) {
                    Intent intent = new Intent(OrderDetailActivity.this, VoucherDetailActivity.class);
                    intent.putExtra("CouponId", "" + data.getCouponId());
                    intent.putExtra("storeName", "");
                    intent.putExtra("storeId", "" + data.getStoreId());
                    intent.putExtra("title", "抵用券详情");
                    NavUtils.toActivity(OrderDetailActivity.this, intent);
                } else if (data.getOrderType() == 3) {
                    Intent intent = new Intent(OrderDetailActivity.this, EventDetailActivity.class);
                    intent.putExtra("eventCat", "" + data.getEventId());
                    NavUtils.toActivity(OrderDetailActivity.this, intent);
                } else if (data.getOrderType() == 4) {//跳转到 type 4
                    Intent intent = new Intent(OrderDetailActivity.this, VoucherDetailActivity.class);
                    intent.putExtra("CouponId", "" + data.getCouponId());
                    intent.putExtra("storeName", "");
                    intent.putExtra("storeId", "" + data.getStoreId());
                    intent.putExtra("title", "团购详情");
                    NavUtils.toActivity(OrderDetailActivity.this, intent);
                } else// 跳转到课程详情
                {
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtra("courseId", "" + data.getCourseId());
                    NavUtils.toActivity(mContext, intent);
                }
            }
        });
    }


    /**
     * Built with the no-argument Handler constructor during field initialisation, so it runs on
     * the thread that created the activity and may update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS:
                    // Time drops on every tick, even with the flag off; setData overwrites it
                    // before starting a new countdown.
                    time -= 1000;
                    if (ISCOUNT) {
                        // Timeout is detected from the formatted text, not the number: once
                        // getTimeForViedo returns "00:00", the order is treated as expired.
                        if (DateUtils.getTimeForViedo(time).equals("00:00")) {
                            tv_time_countdown.setText("订单超时");
                            // Locks on the handler and rechecks the flag so the panels are hidden
                            // and the order refetched once. Clearing the flag also ends the ticks;
                            // the refetch's setData restarts them if the new status still needs a
                            // countdown.
                            synchronized (this) {
                                if (ISCOUNT) {
                                    ll_title_timein.setVisibility(View.GONE);
                                    ll_title_timeout.setVisibility(View.GONE);
                                    ll_title_all.setVisibility(View.GONE);
                                    presenter.fenchOrderDetail(orderNo);
                                    ISCOUNT = false;
                                }
                            }
                        } else {
                            // Shows the CountTXT prefix, a space, then the formatted remaining
                            // time.
                            tv_time_countdown.setText(CountTXT + " " + DateUtils.getTimeForViedo(time));
                        }
                    }
                    if (ISCOUNT)
                    {
                        // Removing any queued tick before queuing the next keeps a single chain
                        // running when setData has added its own zero-delay tick, so time never
                        // falls by two steps per second.
                        handler.removeMessages(PROGRESS);
                        handler.sendEmptyMessageDelayed(PROGRESS, 1000);
                    }
                    LogUtils.e("gtt", "" + i++);
                    break;
            }
        }
    };
    /**
     * Counts handled ticks; only the log line in the handler uses it.
     */
    int i = 0;


    /**
     * Type 1 asks to confirm cancelling, and any other value asks to confirm a refund, with its
     * own message for order type 3. Confirming opens the reason screen with reasonType equal to
     * type.
     */
    public void cancelOrder(final int type) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // show() must come before setContentView: AlertDialog installs its own layout when first
        // shown, which would replace a layout set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_main_info);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_dialog_message);
        if (type == 1) {
            tv_title.setText("提示");
            tv_message.setText("确定要取消订单吗？");
        } else {
            // Reads orderCourse, so this dialog works only after setData has run.
            if(orderCourse.getOrderType()==3){
                tv_title.setText("您确定要申请退款吗？");
                tv_message.setText("申请退款后，平台会在2个工作日内将您的退款返还至原支付方式中，请注意查收。");
            }else {
                tv_title.setText("您确定要申请退款吗？");
                tv_message.setText("凡已到机构消费的订单,则以机构合同退款条款为准");
            }
        }
        TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
        tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeOrderFailureCauseActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("reasonType", type);
                // The reason screen title follows the same split as the dialog: type 1 asks for a
                // cancel reason, any other type for a refund reason.
                if (type == 1) {
                    intent.putExtra("title", "选择取消原因");
                } else {
                    intent.putExtra("title", "选择退款原因");
                }
                NavUtils.toActivity(mContext, intent);

                // The dialog closes only after the reason screen has been started.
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


    /**
     * Uses the same custom dialog layout as cancelOrder, and show() precedes setContentView for
     * the same reason. Confirming asks the presenter to delete by orderNo; the screen itself
     * closes later, in deleteOrderSucc.
     */
    private void showDelOrderDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_main_info);
        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_message = (TextView) window.findViewById(R.id.tv_dialog_message);
        tv_dialog_title.setText("提示");
        tv_dialog_message.setText("确定删除吗？删除后不可恢复哦");
        TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
        tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteOrder(orderNo);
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


    /**
     * Closes the screen once deletion has succeeded.
     */
    @Override
    public void deleteOrderSucc() {
        finish();
    }

    /**
     * Takes the number from the loaded order, so it relies on setData having run. The android.text
     * ClipboardManager used here puts plain text on the clipboard through setText.
     */
    @OnClick(R.id.rl_orderno_copy)
    public void rl_orederno_copy() {
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(orderCourse.getOrderNo());
        ToastUtils.show(mContext, "订单编号，复制成功");
    }


    /**
     * Voucher and group-buy orders, types 2 and 4, show a validity line, left empty when there is
     * no end time; other types leave tv_validity as it was.
     */
    private void ticket(OrderCourse data) {
        LogUtils.e("gtt", data.getOrderType() + "::::::::::::");
        if (data.getOrderType() == 2 || data.getOrderType() == 4) {// 券和团购显示有效期
            tv_validity.setVisibility(View.VISIBLE);
            if (data.getTicketEndTime() != null) {
                tv_validity.setText("有效期至：" + data.getTicketEndTime());
            } else {
                tv_validity.setText("");
            }
        }

        // The consumption code row and its divider need both a non-zero couponId and a non-empty
        // formatted code. Ticket status 1 to 3 set the state text; any other value leaves it
        // unchanged.
        if (data.getCouponId() == 0 || TextUtils.isEmpty(data.getFormatTicketCode())) {
            ll_consumptionNum.setVisibility(View.GONE);
            line_consumptionNum.setVisibility(View.GONE);
        } else {
            ll_consumptionNum.setVisibility(View.VISIBLE);
            line_consumptionNum.setVisibility(View.VISIBLE);
            tv_title_consumptionNum.setText(data.getFormatTicketCode());
            switch (data.getTicketStatus()) {
                case 1:
                    tv_consumptionState.setText("未消费");
                    break;
                case 2:
                    tv_consumptionState.setText("已消费");
                    break;
                case 3:
                    tv_consumptionState.setText("已过期");
                    break;
            }
        }


    }
}
