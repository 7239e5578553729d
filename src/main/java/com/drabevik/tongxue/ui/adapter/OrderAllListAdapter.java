/*
 * Fills order rows for a paged list that can carry a header and footer, using one item layout
 * whose parts are shown, hidden or relabelled for each order. onWrapCreateViewHolder inflates the
 * row and the holder binds its views; onWrapBindViewHolder then writes the cover image, name,
 * prices and labels from the Order at the same position. Binding makes three passes over shared
 * views: first by order type, then by order status, then a final override for types 2 and 4. A
 * later pass can therefore replace visibility or text that an earlier pass set. Rows are reused,
 * so where a value is missing the code writes empty text or a placeholder to replace what an
 * earlier order left.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Order;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderAllListAdapter extends LoadMoreAdapter<OrderAllListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<Order>> {
    /**
     * Kept only to be returned by getType; binding does not read it.
     */
    private String type;
    Context ctx;
    /**
     * @param dataList 数据列表
     */
    public OrderAllListAdapter(List<Order> dataList, String type) {
        // The list is handed to the base adapter and read back through getDataList, so bound
        // positions index this same list.
        super(dataList);
        this.type = type;
    }

    public String getType(){
        return type;
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        ctx = parent.getContext();
        // Inflated with attachToRoot false so the list attaches the row itself; the holder's
        // constructor then binds all of its view fields.
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(final MyViewHodler holder, int position) {
        // position is used directly as an index into the data list, so it must be in range for
        // that list.
        Order order =   getDataList().get(position);

        if (!TextUtils.isEmpty(order.getCoverUrl())) {
            // A fixed suffix is appended to the cover URL before the image loader fetches it into
            // the header image.
            ImageLoader.getInstance().displayImage(order.getCoverUrl()  + "@200h_200w_1e_1c", holder.ivStoreHeader,
                    ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        } else {
            // With no cover, any pending load for this reused image view is cancelled first, so a
            // slower request from a previous order cannot overwrite the placeholder set next.
            ImageLoader.getInstance().cancelDisplayTask(holder.ivStoreHeader);
            holder.ivStoreHeader.setImageDrawable(null);
            holder.ivStoreHeader.setBackgroundResource(R.mipmap.ic_store_place_holder);
        }

        // 订单名称
        if (!TextUtils.isEmpty(order.getOrderName())) {
            holder.tvExpectTimeTitle.setText(order.getOrderName());
        } else {
            // Empty text replaces the previous order's name when this order has none.
            holder.tvExpectTimeTitle.setText("");
        }
        // 订单类型
        if (order.getOrderType() == 3) {
            holder.llActualAmountMoney.setVisibility(View.VISIBLE);
            // A positive actual amount shows both the paid amount and the unit price; zero or less
            // hides the paid row and labels the price as free.
            if(order.getActualAmount() > 0){
                if(!TextUtils.isEmpty(order.getActualAmount()+"")){
                    // Whole numbers lose their trailing .0: an amount of 25.0 prints as ￥25, while
                    // 25.5 keeps its decimals and prints as ￥25.5.
                    if((order.getActualAmount()+"").endsWith(".0")){
                        holder.tvActualAmountMoney.setText("￥" +  (order.getActualAmount() + "").replace(".0",""));
                    }else {
                        holder.tvActualAmountMoney.setText("￥" +  order.getActualAmount());
                    }
                }
                if(!TextUtils.isEmpty(order.getUnitPrice()+"")){
                    if((order.getUnitPrice()+"").endsWith(".0")){
                        holder.tvExpectTimeMoney.setText("￥" +  (order.getUnitPrice() + "").replace(".0",""));
                    }else {
                        holder.tvExpectTimeMoney.setText("￥" +  order.getUnitPrice());
                    }
                }
            }else {
                holder.llActualAmountMoney.setVisibility(View.GONE);
                holder.tvExpectTimeMoney.setText("免费");
            }

            if(!TextUtils.isEmpty(order.getEntName())){
                holder.tvStoreName.setText(order.getEntName());
            }else {
                holder.tvStoreName.setText("");
            }
                // Type 3 rows hide the right arrow and show the style row with the event round
                // text.
                holder.img_title_right.setVisibility(View.GONE);
                holder.rl_style.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(order.getEventRonda())){
                    holder.tv_style.setText(order.getEventRonda());
                }else {
                    holder.tv_style.setText("");
                }
                // The count label is written and shown only for a non-zero quantity; for example,
                // a quantity of 2 shows x2.
                if(order.getQuantity() != 0){
                    holder.tv_numb.setText("x"+order.getQuantity());
                    holder.tv_numb.setVisibility(View.VISIBLE);
                }
            holder.tvEventStaute.setVisibility(View.VISIBLE);
            // Event statuses 1, 2 and 3 map to upcoming, in progress and ended; any other value
            // clears the label.
            switch (order.getEventStatus()){
                case 1:
                    holder.tvEventStaute.setText("即将开始");
                    break;
                case 2:
                    holder.tvEventStaute.setText("进行中");
                    break;
                case 3:
                    holder.tvEventStaute.setText("已结束");
                    break;
                default:
                    holder.tvEventStaute.setText("");
                    break;
            }
        }else {
            // Other types show the plain amount, trimmed of a trailing .0 the same way; for
            // example, 80.0 becomes ￥80.
            holder.llActualAmountMoney.setVisibility(View.GONE);
            holder.tvEventStaute.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(order.getAmount()+"")){
                if((order.getAmount()+"").endsWith(".0")){
                    holder.tvExpectTimeMoney.setText("￥" +  (order.getAmount() + "").replace(".0",""));
                }else {
                    holder.tvExpectTimeMoney.setText("￥" +  order.getAmount());
                }
            }
            if(!TextUtils.isEmpty(order.getStoreName())){
                holder.tvStoreName.setText(order.getStoreName());
            }else {
                holder.tvStoreName.setText("");
            }

            // The arrow is shown and the style row hidden here, though statuses 1 and 2 and types
            // 2 and 4 below show the style row again.
            holder.img_title_right.setVisibility(View.VISIBLE);
            holder.rl_style.setVisibility(View.GONE);

        }
        //订单状态
       // 订单交易：1.待付定金，2.待付尾款，3.订单完成，4.订单关闭，5.订单取消,6.申请退款中，7.订单已退款，8.待付款
        holder.tv_adviserStatus.setText("删除订单");
        // This switch runs after the type branch, so statuses 1 and 2 override the style row set
        // there: it is shown, the count is hidden and its text becomes the deposit or balance due.
        // The delete label set above becomes visible only for statuses 4, 5 and 7. A status
        // outside 1 to 8 matches no case and leaves these views as the type branch or an earlier
        // order left them.
        switch (order.getStatus()){
            case 1:
                holder.tv_adviserStatus.setVisibility(View.GONE);
                holder.tv_orderstuta.setVisibility(View.VISIBLE);
                holder.rl_style.setVisibility(View.VISIBLE);
                holder.tv_numb.setVisibility(View.GONE);
                holder.tv_style.setTextColor(0xFF575757);
                // Deposit text uses the same .0 trimming; for example, an earnest of 100.0 shows
                // as 定金  ￥100.
                if(!TextUtils.isEmpty(order.getEarnest()+"")){
                    if((order.getEarnest()+"").endsWith(".0")){
                        holder.tv_style.setText("定金  ￥" +   (order.getEarnest()+"").replace(".0",""));
                    }else {
                        holder.tv_style.setText("定金  ￥" +  order.getEarnest());
                    }
                }
                holder.tv_orderstuta.setText("待付定金");
                holder.tv_lookdate.setText("付定金");
                break;
            case 2:
                holder.tv_adviserStatus.setVisibility(View.GONE);
                holder.tv_orderstuta.setVisibility(View.VISIBLE);
                holder.tv_orderstuta.setText("待付余款");
                holder.rl_style.setVisibility(View.VISIBLE);
                holder.tv_numb.setVisibility(View.GONE);
                holder.tv_style.setTextColor(0xFF575757);
                if(!TextUtils.isEmpty(order.getSpare()+"")){
                    if((order.getSpare()+"").endsWith(".0")){
                        holder.tv_style.setText("余款  ￥" +  (order.getSpare()+"").replace(".0",""));
                    }else {
                        holder.tv_style.setText("余款  ￥" +  order.getSpare());
                    }
                }

                holder.tv_lookdate.setText("付余款");
                break;
            case 3:
                holder.tv_adviserStatus.setVisibility(View.GONE);
                holder.tv_adviserStatus.setBackgroundResource(R.drawable.bgd_relatly_line_gray);
                holder.tv_lookdate.setText("查看详情");
                holder.tv_orderstuta.setVisibility(View.VISIBLE);
                holder.tv_orderstuta.setText("订单已完成");
                break;
            case 4:
                holder.tv_adviserStatus.setVisibility(View.VISIBLE);
                holder.tv_adviserStatus.setBackgroundResource(R.drawable.bgd_relatly_line_gray);
                // For closed, cancelled and refunded orders, type 3 offers to view details while
                // other types offer to buy again.
                if(order.getOrderType() == 3){
                    holder.tv_lookdate.setText("查看详情");
                }else {
                    holder.tv_lookdate.setText("重新购买");
                }
                holder.tv_orderstuta.setVisibility(View.VISIBLE);
                holder.tv_orderstuta.setText("订单已关闭");
                break;
            case 5:
                holder.tv_adviserStatus.setVisibility(View.VISIBLE);
                holder.tv_adviserStatus.setBackgroundResource(R.drawable.bgd_relatly_line_gray);
                if(order.getOrderType() == 3){
                    holder.tv_lookdate.setText("查看详情");
                }else {
                    holder.tv_lookdate.setText("重新购买");
                }
                holder.tv_orderstuta.setVisibility(View.VISIBLE);
                holder.tv_orderstuta.setText("订单已取消");
                break;
            case 6:
                holder.tv_adviserStatus.setVisibility(View.GONE);
                holder.tv_lookdate.setText("查看详情");
                holder.tv_orderstuta.setVisibility(View.VISIBLE);
                holder.tv_orderstuta.setText("申请退款中");
                break;
            case 7:
                holder.tv_adviserStatus.setVisibility(View.VISIBLE);
                holder.tv_adviserStatus.setBackgroundResource(R.drawable.bgd_relatly_line_gray);
                if(order.getOrderType() == 3){
                    holder.tv_lookdate.setText("查看详情");
                }else {
                    holder.tv_lookdate.setText("重新购买");
                }
                holder.tv_orderstuta.setVisibility(View.VISIBLE);
                holder.tv_orderstuta.setText("订单已退款");
                break;
            case 8:
                holder.tv_adviserStatus.setVisibility(View.GONE);
                holder.tv_lookdate.setText("付款");
                holder.tv_orderstuta.setVisibility(View.VISIBLE);
                holder.tv_orderstuta.setText("待付款");
                break;
        }
        // Types 2 and 4 are handled last, so their validity end date replaces any deposit or
        // balance text written for status 1 or 2. The style row is forced visible with the count
        // hidden, and a missing end time leaves the text empty.
        if(order.getOrderType() == 2|| order.getOrderType() == 4){

            holder.rl_style.setVisibility(View.VISIBLE);
            holder.tv_numb.setVisibility(View.GONE);
            holder.tv_style.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(order.getTicketEndTime())){
                holder.tv_style.setText("有效期至："+order.getTicketEndTime());
            }else {
                holder.tv_style.setText("");
            }

        }
    }


    /**
     * Holds the row's views. The public fields are filled by the ButterKnife view binder when the
     * constructor runs, and the adapter's bind method reads them directly.
     */
    public static class MyViewHodler extends BaseViewHolder {
        @Bind(R.id.tvStoreName)
        public TextView tvStoreName;
        @Bind(R.id.tv_adviserStatus)
        public TextView tv_adviserStatus;
        @Bind(R.id.tvExpectTimeTitle)
        public TextView tvExpectTimeTitle;
        @Bind(R.id.tv_orderstuta)
        public TextView tv_orderstuta;
        @Bind(R.id.tv_lookdate)
        public TextView tv_lookdate;
        @Bind(R.id.ll_orderitem)
        public LinearLayout ll_orderitem;
        @Bind(R.id.tvActualAmountMoney)
        public TextView tvActualAmountMoney;
        @Bind(R.id.llActualAmountMoney)
        public LinearLayout llActualAmountMoney;
        @Bind(R.id.tvExpectTimeMoney)
        public TextView tvExpectTimeMoney;
        @Bind(R.id.ivStoreHeader)
        public ImageView ivStoreHeader;
        @Bind(R.id.img_title_right)
        public ImageView img_title_right;
        @Bind(R.id.rlStore)
        public RelativeLayout rlStore;
        @Bind(R.id.rlContent)
        public RelativeLayout rlContent;
        @Bind(R.id.rl_style)
        public RelativeLayout rl_style;
        @Bind(R.id.tv_style)
        public TextView tv_style;
        @Bind(R.id.tv_numb)
        public TextView tv_numb;
        @Bind(R.id.tvEventStaute)
        public TextView tvEventStaute;
        @Bind(R.id.rl_title_item)
        public RelativeLayout rl_title_item;

        public MyViewHodler(View itemView) {
            super(itemView);
            // Runs after super so the holder already has its item view; after this call every
            // @Bind field refers to a view inside itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
