/*
 * Shows a paged, pull-to-refresh list of the user's orders, filtered by a type string and an
 * optional tag that the factory methods put into the fragment arguments and onCreate reads back.
 * The adapter and presenter are built with those values; the presenter fetches pages through
 * loadData and onNextPage, and results arrive in setData, which pushes them into the adapter. Each
 * bound row gets click handlers chosen by order status and order type, which open detail, QR code,
 * re-order or commit screens, or a delete confirmation that goes to the presenter. The position
 * field is shared state: it records the last bound row, gates the reload in onResume and picks the
 * row removed in onEvent.
 */
package com.drabevik.tongxue.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Order;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.presenter.user.OrderAllListPresenter;
import com.drabevik.tongxue.presenter.user.OrderAllListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.OrderAllListAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.pay.TwoCodeActivity;
import com.drabevik.tongxue.ui.store.OrederCommitAcitvity;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.ui.store.SubCourseOrderAcitvity;
import com.drabevik.tongxue.ui.store.SubVoucherOrderAcitvity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.OrderAllListView;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderAllListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Order>,OrderAllListView,
        OrderAllListPresenter,OrderAllListAdapter,OrderAllListAdapter.MyViewHodler> implements OrderAllListView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by the generated view binder as a required view, so the fragment layout must contain
     * this id.
     */
    @Bind(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;
    /**
     * Filter given to both the adapter and the presenter; onBindItemView wires rows only when it
     * equals the adapter's own type.
     */
    String type;
    /**
     * Second filter for the presenter; onCreate sets it to -1 when the arguments carry no tag, as
     * with the one-argument factory.
     */
    int tag;

    /**
     * Adapter position of the most recently bound row, -1 until a row of the matching type is
     * bound; onResume and onEvent both read it.
     */
    private int position=-1;

    /**
     * Keeps type and tag in the arguments bundle rather than in fields so they survive the
     * fragment being re-created; onCreate reads them back.
     */
    public static OrderAllListFragment newInstance(String type,int tag){
        OrderAllListFragment newFragment=new OrderAllListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putInt("tag",tag);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Stores no tag, so onCreate falls back to -1 for it and the presenter receives -1.
     */
    public static OrderAllListFragment newInstance(String type){
        OrderAllListFragment newFragment=new OrderAllListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content view is the SwipeRefreshLayout, so a pull-down gesture calls this fragment
        // as its refresh listener.
        contentView.setOnRefreshListener(this);
        setEmptyTitle("您还没有订单哦");
        // Clears all four compound drawables so the empty-state title shows as text only.
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void onBindItemView(final OrderAllListAdapter.MyViewHodler holder) {
        super.onBindItemView(holder);
        // When the types differ the holder is not wired here and keeps any listeners it held from
        // an earlier bind.
        if(type.equals(adapter.getType())){

        // Overwritten on every bind, so it holds the position of the last bound row, which need
        // not be the row the user later taps.
        position=holder.getPosition();
        // The order for this row is captured once; every listener below closes over it, so a later
        // rebind of the holder installs fresh listeners with its own order.
        final Order order=adapter.getDataList().get(holder.getPosition());
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(),OrderDetailActivity.class);
                intent.putExtra("orderNo",order.getOrderNo());
                NavUtils.toActivity(getActivity(),intent);
            }
        });
        holder.rlStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders of type 3 have no store screen here, so tapping the store area does
                // nothing for them.
                if(order.getOrderType() != 3) {
                    // Only the store id is filled in; the detail screen receives this partly
                    // filled Store as an extra.
                    Store store = new Store();
                    store.setId(order.getStoreId());
                    Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                    intent.putExtra("store", store);
                    NavUtils.toActivity(getActivity(), intent);
                }
            }
        });
        // Status picks what the two action views do; a status not listed falls to default and
        // leaves the listeners set by an earlier bind of the recycled holder.
        switch (order.getStatus()) {
            case 1:
                // Status 1 opens the commit screen with isPartPay set to true.
                holder.tv_lookdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toOrderDetail(order,true);
                    }
                });
                // An empty listener replaces whatever handler a recycled holder had, so this view
                // does nothing for status 1.
                holder.tv_adviserStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            case 2:
                holder.tv_lookdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 2 opens the QR code screen with the order's qrcode and order
                        // number.
                        Intent intent2 = new Intent(getActivity(), TwoCodeActivity.class);
                        intent2.putExtra("qrcode", order.getQrcode());
                        intent2.putExtra("orderNo", order.getOrderNo());
                        NavUtils.toActivity(getActivity(), intent2);
                    }
                });
                holder.tv_adviserStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case 3:
                // Statuses 3 and 6 open the order detail screen and give the second view no
                // action.
                holder.tv_lookdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("orderNo", order.getOrderNo());
                        NavUtils.toActivity(getActivity(), intent);
                    }
                });
                holder.tv_adviserStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            case 4:
                // For status 4 the screen depends on order type: 1 passes CourseID and PriceId to
                // SubCourseOrderAcitvity, 2 and 4 pass CouponId and storeId with tag "券" or "团", 3
                // opens order detail, and any other type does nothing.
                holder.tv_lookdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (order.getOrderType() == 1) {
                            Intent intent = new Intent(getActivity(), SubCourseOrderAcitvity.class);
                            // Ids go out as strings by concatenating them with an empty string,
                            // while PriceId keeps the getter's type.
                            intent.putExtra("CourseID", "" + order.getCourseId());
                            intent.putExtra("tag", "myOrder");
                            intent.putExtra("PriceId", order.getPriceId());
                            NavUtils.toActivity(getActivity(), intent);
                        } else if (order.getOrderType() == 2) {
                            Intent intent = new Intent(getActivity(), SubVoucherOrderAcitvity.class);
                            intent.putExtra("CouponId", "" + order.getCouponId());
                            intent.putExtra("storeId", "" + order.getStoreId());
                            intent.putExtra("tag", "券");
                            NavUtils.toActivity(getActivity(), intent);
                        } else if (order.getOrderType() == 3) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            NavUtils.toActivity(getActivity(), intent);
                        } else if (order.getOrderType() == 4) {
                            Intent intent = new Intent(getActivity(), SubVoucherOrderAcitvity.class);
                            intent.putExtra("CouponId", "" + order.getCouponId());
                            intent.putExtra("storeId", "" + order.getStoreId());
                            intent.putExtra("tag", "团");
                            NavUtils.toActivity(getActivity(), intent);
                        }
                    }
                });
                // Statuses 4, 5 and 7 let the second view delete the order, but only after the
                // confirm dialog.
                holder.tv_adviserStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDelOrderDialog(order);
                    }
                });
                break;
            case 5:
                // Same routing as status 4, except that type 2 sends no tag extra to
                // SubVoucherOrderAcitvity.
                holder.tv_lookdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (order.getOrderType() == 1) {
                            Intent intent = new Intent(getActivity(), SubCourseOrderAcitvity.class);
                            intent.putExtra("CourseID", "" + order.getCourseId());
                            intent.putExtra("tag", "myOrder");
                            intent.putExtra("PriceId", order.getPriceId());
                            NavUtils.toActivity(getActivity(), intent);
                        } else if (order.getOrderType() == 2) {
                            Intent intent = new Intent(getActivity(), SubVoucherOrderAcitvity.class);
                            intent.putExtra("CouponId", "" + order.getCouponId());
                            intent.putExtra("storeId", "" + order.getStoreId());
                            NavUtils.toActivity(getActivity(), intent);
                        } else if (order.getOrderType() == 3) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            NavUtils.toActivity(getActivity(), intent);
                        } else if (order.getOrderType() == 4) {
                            Intent intent = new Intent(getActivity(), SubVoucherOrderAcitvity.class);
                            intent.putExtra("CouponId", "" + order.getCouponId());
                            intent.putExtra("storeId", "" + order.getStoreId());
                            intent.putExtra("tag", "团");
                            NavUtils.toActivity(getActivity(), intent);
                        }
                    }
                });
                holder.tv_adviserStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDelOrderDialog(order);
                    }
                });
                break;
            case 6:
                holder.tv_lookdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("orderNo", order.getOrderNo());
                        NavUtils.toActivity(getActivity(), intent);
                    }
                });
                holder.tv_adviserStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case 7:
                // Same routing as status 5: type 2 sends no tag, type 4 sends "团".
                holder.tv_lookdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (order.getOrderType() == 1) {
                            Intent intent = new Intent(getActivity(), SubCourseOrderAcitvity.class);
                            intent.putExtra("CourseID", "" + order.getCourseId());
                            intent.putExtra("tag", "myOrder");
                            intent.putExtra("PriceId", order.getPriceId());
                            NavUtils.toActivity(getActivity(), intent);
                        } else if (order.getOrderType() == 2) {
                            Intent intent = new Intent(getActivity(), SubVoucherOrderAcitvity.class);
                            intent.putExtra("CouponId", "" + order.getCouponId());
                            intent.putExtra("storeId", "" + order.getStoreId());
                            NavUtils.toActivity(getActivity(), intent);
                        } else if (order.getOrderType() == 3) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            NavUtils.toActivity(getActivity(), intent);
                        } else if (order.getOrderType() == 4) {
                            Intent intent = new Intent(getActivity(), SubVoucherOrderAcitvity.class);
                            intent.putExtra("CouponId", "" + order.getCouponId());
                            intent.putExtra("storeId", "" + order.getStoreId());
                            intent.putExtra("tag", "团");
                            NavUtils.toActivity(getActivity(), intent);
                        }
                    }
                });
                holder.tv_adviserStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDelOrderDialog(order);
                    }
                });
                break;
            case 8:
                holder.tv_lookdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 8 opens the commit screen with isPartPay set to false.
                        toOrderDetail(order,false);
                    }
                });


                holder.tv_adviserStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            default:
                break;
        }
    }
    }

    /**
     * Confirming passes the stored user's id and the order number to presenter.deleteOrder and
     * closes the dialog; cancelling only closes it.
     */
    private void showDelOrderDialog(final Order order) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // show() runs before getWindow().setContentView so the custom layout replaces the dialog's
        // default content; the title, message and button views are then looked up in that layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_main_info);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        tv_title.setText("提示");
        TextView tv_title_msg = (TextView) window.findViewById(R.id.tv_dialog_message);
        tv_title_msg.setText("确定删除吗？删除后不可恢复哦");
        TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
        tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from stored preferences at click time and sent as a string.
                String userId=""+SPUtil.getUser(getActivity()).getId();
                presenter.deleteOrder(userId,order.getOrderNo());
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

    @Override
    protected void onItemClick(View v) {
        // Maps the tapped child view back to its adapter index, so the data list must hold items
        // in the same order the adapter shows them.
        Order order=adapter.getDataList().get(recyclerView.getChildPosition(v));
        Intent intent =new Intent(getActivity(),OrderDetailActivity.class);
        intent.putExtra("orderNo",order.getOrderNo());
        NavUtils.toActivity(getActivity(),intent);
    }

    @Override
    protected void onNextPage(int currentPage) {
        // Loading the next page is left to the presenter, using the page number passed in.
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected OrderAllListAdapter createLoadMoreAdapter() {
        // Starts with an empty list that setData later replaces; the type it receives is the value
        // read from the arguments.
        return new OrderAllListAdapter(new ArrayList<Order>(),type);
    }

    @NonNull
    @Override
    public OrderAllListPresenter createPresenter() {
        // Gives the presenter its own empty list plus the type and tag; a tag of -1 is what
        // onCreate stores when none was given.
        return tag==-1?new OrderAllListPresenterImpl(getActivity(),new ArrayList<Order>(),type,-1):new OrderAllListPresenterImpl(getActivity(),new ArrayList<Order>(),type,tag);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_all_list;
    }

    @Override
    public void loadData( boolean pullToRefresh) {
        // pullToRefresh tells the presenter whether this is a refresh; collectSucc and onResume
        // both pass true.
        presenter.fetchOrders(pullToRefresh);
    }

    @Override
    public void setData(List<Order> data) {
        // The base class updates its own state first; then the adapter takes the new list and
        // redraws every row.
        super.setData(data);
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type stays null and tag stays 0; a null type would fail at the equals
        // call in onBindItemView.
        Bundle bundle = getArguments();
        if(bundle!=null) {
            type=bundle.getString("type");

            // Falls back to -1 when the bundle has no tag key.
            tag=bundle.getInt("tag",-1);
        }
    }

    @Override
    public void collectSucc() {
        // Shows the delete-success toast, then reloads as a refresh so the deleted order no longer
        // appears in the list.
        ToastUtils.show(getActivity(),"删除订单成功");
        loadData(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads after returning from another screen only once a matching row has been bound, so
        // changes made there show up in the list.
        if(position!=-1){
            loadData(true);
        }
    }

    @Override
    public void collectFail() {
        // Only shows the failure toast; the list is left as it was.
        ToastUtils.show(getActivity(),"删除订单失败");
    }


    //刷新收藏列表
    public void onEvent(ChangeCollect changeCollect){
        // Type 0 removes the row at position, the last bound row, and posts a ChangecountEvent of
        // type 0 to the default EventBus.
        if(changeCollect.getType()==0){
            adapter.notifyItemRemoved(position);
            adapter.getDataList().remove(position);
            ChangecountEvent changecountEvent=new ChangecountEvent();
            changecountEvent.setType(0);
            EventBus.getDefault().post(changecountEvent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so it no longer delivers events to this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    //订单详情
    public void toOrderDetail(Order order,boolean isPartPay){
        // Copies the order into an OrderCourse for the commit screen, turning numeric fields into
        // strings by empty-string concatenation.
        Intent intent = new Intent(getActivity(), OrederCommitAcitvity.class);
        OrderCourse orderCourse = new OrderCourse();
        orderCourse.setId("" + order.getId());
        orderCourse.setOrderNo(order.getOrderNo());
        orderCourse.setEarnest("" + order.getEarnest());
        orderCourse.setPrice(order.getPrice());
        orderCourse.setAmount("" + order.getAmount());
        orderCourse.setValidTime(order.getValidTime());
        orderCourse.setStatus(order.getStatus());
        orderCourse.setReason(order.getReason());
        orderCourse.setQrcode(order.getQrcode());
        orderCourse.setSpare("" + order.getSpare());
        orderCourse.setStoreName(order.getStoreName());
        orderCourse.setOrderName(order.getOrderName());
        orderCourse.setCreatedAt(order.getCreatedAt());
        orderCourse.setActualAmount("" + order.getActualAmount());
        orderCourse.setPrivilege("" + order.getPrivilege());
        // The whole OrderCourse is sent under the key "orderNo", not just the order number.
        intent.putExtra("orderNo", orderCourse);
        intent.putExtra("isPartPay",isPartPay);
        // Tag by order type: 1 gives "all", 2 and 4 give "Voucher", 3 gives "Event"; any other
        // type sends no tag extra.
        if(order.getOrderType()==1){
            intent.putExtra("tag","all");
        }else if(order.getOrderType()==2){
            intent.putExtra("tag","Voucher");
        }else if(order.getOrderType()==3){
            intent.putExtra("tag","Event");
        }else if(order.getOrderType()==4){
            intent.putExtra("tag","Voucher");
        }
        NavUtils.toActivity(getActivity(), intent);
    }


}
