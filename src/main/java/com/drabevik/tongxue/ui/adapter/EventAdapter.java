/*
 * Binds appointment records to list rows that show the store, the expected or audition time, the
 * course, the creation time, the contact and a status label. Rows are recycled through a
 * ViewHolder kept in the view's tag. The numeric adviser status picks both the label and which
 * action buttons (phone, chat, comment, gift) are shown, via the three hide helpers. Click
 * listeners are rebound on every getView call so each captures the current row's appointment. Taps
 * open store details, gift coupons, store comments, a chat or appointment details. For several
 * phone numbers, a tap shows a bottom picker dialog that is kept in a field and reused across
 * rows.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.EventAppoint;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.store.BillCouponActivity;
import com.drabevik.tongxue.ui.store.CommentStoreActivity;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.ui.user.AppointDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;
import com.tubb.common.NavUtils;
import com.tubb.picker.library.PickerDialog;

import java.util.List;

public class EventAdapter extends BaseAdapter {
    Context ctx;
    private List<EventAppoint> list;
    private EventAppoint appoint;
    /**
     * Created lazily on the first multi-number phone tap and shared by all rows afterwards.
     */
    private PickerDialog pickerDialog;
    private int redlocation;
    private View selectView;


    public EventAdapter(Context context,List<EventAppoint> appointList) {
        this.ctx=context;
        this.list = appointList;
        redlocation=0;
    }

    /**
     * Stores the value and asks the list to redraw every visible row.
     */
    public void setRedlocation(int redlocation) {
        this.redlocation=redlocation;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the EventAppoint at that position, so callers must look
        // records up in the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View conView, ViewGroup parent) {
        ViewHolder vh;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // references cached in the tag.
        if (conView == null) {
            conView = LayoutInflater.from(ctx).inflate(R.layout.item_appoint, null);
            vh = new ViewHolder();
            vh.ivStoreHeader = (ImageView) conView.findViewById(R.id.ivStoreHeader);
            vh.tvStoreName = (TextView) conView.findViewById(R.id.tvStoreName);
            vh.tv_adviserStatus = (TextView) conView.findViewById(R.id.tv_adviserStatus);
            vh.tvExpectTime = (TextView) conView.findViewById(R.id.tvExpectTime);
            vh.tvExpectTimeTitle = (TextView) conView.findViewById(R.id.tvExpectTimeTitle);
            vh.tvExpectCourse = (TextView) conView.findViewById(R.id.tvExpectCourse);
            vh.tvExpectCourseTitle = (TextView) conView.findViewById(R.id.tvExpectCourseTitle);
            vh.tv_createtime = (TextView) conView.findViewById(R.id.tv_createtime);
            vh.tv_entRealname = (TextView) conView.findViewById(R.id.tv_entRealname);
            vh.rlStore = conView.findViewById(R.id.rlStore);
            vh.rlContent = conView.findViewById(R.id.rlContent);
            vh.vPhone = (FrameLayout) conView.findViewById(R.id.vPhone);
            vh.vComment = (FrameLayout) conView.findViewById(R.id.vComment);
            vh.vGift = (FrameLayout) conView.findViewById(R.id.vGift);
            vh.vChat = (FrameLayout) conView.findViewById(R.id.vchat);
            conView.setTag(vh);
        } else {
            vh = (ViewHolder) conView.getTag();
        }
        // A final local rather than the field, so the anonymous listeners below capture this row's
        // record.
        final EventAppoint appoint = list.get(position);
        //处理图片
        ImageLoader.getInstance().displayImage(appoint.getStore().getCoverUrl(), vh.ivStoreHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        vh.tvStoreName.setText(appoint.getStore().getStoreName());
        // INVISIBLE keeps the title's space in the layout; the title hides only when both time
        // fields are null, and otherwise shows over whichever value is set.
        if (appoint.getAuditionTime()==null&&appoint.getTimeBucket()==null){
            vh.tvExpectTimeTitle.setVisibility(View.INVISIBLE);
        }else {
            vh.tvExpectTimeTitle.setVisibility(View.VISIBLE);
        }
        if (appoint.getCourseName()==null){
            vh.tvExpectCourseTitle.setVisibility(View.INVISIBLE);
        }else {
            vh.tvExpectCourseTitle.setVisibility(View.VISIBLE);
        }
        // Audition time takes precedence: with both set, only the audition time is shown, under
        // its own title; with neither set, the null time bucket is shown under the hidden title.
        if (appoint.getAuditionTime() != null) {
            vh.tvExpectTime.setText(appoint.getAuditionTime());
            vh.tvExpectTimeTitle.setText("试听时间");
        }else {
            vh.tvExpectTime.setText(appoint.getTimeBucket());
            vh.tvExpectTimeTitle.setText("预期时间");
        }
        vh.tvExpectCourse.setText(appoint.getCourseName());
        vh.tv_createtime.setText(DateUtils.getDateToYMDHM(appoint.getCreatedAt()));
        // A null contact is cleared explicitly so a recycled row does not keep the previous
        // record's name.
        if (appoint.getEntRealname() == null) {
            vh.tv_entRealname.setText("");
        } else {
            vh.tv_entRealname.setText("联系人：" + appoint.getEntRealname());
        }
        // Statuses 1 to 3 show phone and possibly chat; statuses 4 and 5 show only comment; status
        // 6 uses hideChatGift, which currently sets the same visibilities as hideChat. Any other
        // value clears the label but leaves button visibility as the recycled row last had it.
        switch (appoint.getAdviserStatus()) {
            case 1:
                vh.tv_adviserStatus.setText("待接单");
                hideComment(vh,appoint);
                break;
            case 2:
                vh.tv_adviserStatus.setText("已接单");
                hideComment(vh,appoint);
                break;
            case 3:
                vh.tv_adviserStatus.setText("已安排试听");
                hideComment(vh,appoint);
                break;
            case 4:
                vh.tv_adviserStatus.setText("已到店");
                hideChat(vh);
                break;
            case 5:
                vh.tv_adviserStatus.setText("交易成功");
                hideChat(vh);
                break;
            case 6:
                vh.tv_adviserStatus.setText("交易失败");
                hideChatGift(vh);
                break;
            default:
                vh.tv_adviserStatus.setText("");
                break;
        }

        //点击电话
        vh.vPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(appoint == null){
                   return;
                }else {

                    // The store's phone field may hold several numbers joined by commas, e.g.
                    // "a,b" splits into two entries; only when there are two or more does this tap
                    // open the picker.
                    String[] phonesArray = appoint.getStore().getPhone().split(",");
                    //多个号码时弹出号码列表
                    if (phonesArray.length > 1) {
                        // The dialog is created on first use and reused for later taps; its content
                        // view is rebuilt on each tap so it lists this store's numbers.
                        if (pickerDialog == null) {
                            pickerDialog = new PickerDialog(ctx);
                        }
                        selectView = LayoutInflater.from(ctx).inflate(R.layout.pop_appointdetails, null);
                        Button item_pop_cancel = (Button) selectView.findViewById(R.id.item_pop_cancel);
                        LinearLayout ll_popup = (LinearLayout) selectView.findViewById(R.id.ll_popup);
                        // One inflated row per number is added to the popup's container, and
                        // tapping any of them closes the dialog.
                        for (int i = 0; i < phonesArray.length; i++) {
                            View view = View.inflate(ctx, R.layout.pop_appointdetails_add, null);
                            ll_popup.addView(view);
                            TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
                            tv_phone.setText(phonesArray[i]);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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

                        // The dialog is shown from the bottom with the freshly built content,
                        // replacing whatever the previous tap placed in it.
                        pickerDialog.showBottom(selectView);

                    }
                }


            }
        });
        //店铺
        vh.rlStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, StoreDetailActivity.class);
                intent.putExtra("store", appoint.getStore());
                NavUtils.toActivity(ctx, intent);
            }
        });
        //礼券
        vh.vGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入礼券列表
                Intent intent = new Intent(ctx, BillCouponActivity.class);
                // Ids are passed as strings, built by concatenating them with an empty string.
                intent.putExtra("storeId", appoint.getStore().getId() + "");
                intent.putExtra("appointId", appoint.getId() + "");
                NavUtils.toActivity(ctx, intent);
            }
        });
        //评论
        vh.vComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, CommentStoreActivity.class);
                intent.putExtra("storeId", appoint.getStore().getId() + "");
                NavUtils.toActivity(ctx, intent);
            }
        });
        //点击聊天
        vh.vChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with the contact's chat id; hideComment hides this button when that id
                // is null, so the tap is only reachable with an id present.
                IMManager.startChatting(ctx, appoint.getEntOpenimUserid());
            }
        });
        //详情
        vh.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, AppointDetailsActivity.class);
                intent.putExtra("id", appoint.getId() + "");
                NavUtils.toActivity(ctx, intent);
            }
        });


        return conView;
    }


    //隐藏电话和聊天
    public  void hideChat(ViewHolder viewHolder) {
        viewHolder.vPhone.setVisibility(View.GONE);
        viewHolder.vChat.setVisibility(View.GONE);
        viewHolder.vComment.setVisibility(View.VISIBLE);
        viewHolder.vGift.setVisibility(View.GONE);
    }
    //隐藏电话、聊天和礼券
    public  void hideChatGift(ViewHolder viewHolder) {
        viewHolder.vPhone.setVisibility(View.GONE);
        viewHolder.vChat.setVisibility(View.GONE);
        viewHolder.vComment.setVisibility(View.VISIBLE);
        viewHolder.vGift.setVisibility(View.GONE);
    }
    //隐藏评论
    public  void hideComment(ViewHolder viewHolder,EventAppoint appoint) {
        viewHolder.vPhone.setVisibility(View.VISIBLE);
        if(appoint.getEntOpenimUserid()==null){
            viewHolder.vChat.setVisibility(View.GONE);
        }else{
            viewHolder.vChat.setVisibility(View.VISIBLE);
        }
        viewHolder.vComment.setVisibility(View.GONE);
        viewHolder.vGift.setVisibility(View.GONE);
    }

    /**
     * Holds the row's child views found once at inflation and stored in the row's tag.
     */
    public static class ViewHolder {
        ImageView ivStoreHeader;
        TextView tvStoreName;
        TextView tv_adviserStatus;
        TextView tvExpectTime;
        TextView tvExpectTimeTitle;
        TextView tvExpectCourse;
        TextView tvExpectCourseTitle;
        TextView tv_entRealname;
        TextView tv_createtime;
        public View rlStore;//店铺
        public View rlContent;//跳转详情
        public FrameLayout vPhone;
        public FrameLayout vComment;
        public FrameLayout vGift;
        public FrameLayout vChat;
    }
}
