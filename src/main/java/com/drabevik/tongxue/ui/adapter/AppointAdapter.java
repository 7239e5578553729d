/*
 * Binds a list of Appoint records into item_appoint rows for a LoadMoreAdapter, which is given the
 * header and footer holder types and the data list. onWrapCreateViewHolder inflates each row, and
 * MyViewHodler looks up the row's views once. onWrapBindViewHolder then fills in the store image
 * and name, the time and course lines, the creation time and the contact, and maps the numeric
 * adviser status to a label. The status also decides which of the phone, chat, comment and gift
 * action areas are shown, through hideComment, hideChat or hideChatGift.
 */
package com.drabevik.tongxue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Appoint;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;

import java.util.List;

/**
 * 预约列表
 */
public class AppointAdapter extends LoadMoreAdapter<AppointAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<Appoint>> {

    public AppointAdapter(List<Appoint> dataList) {
        super(dataList);
    }


    /**
     * Holds the row's views, looked up by id once when the row is created so that binding does not
     * search the view tree again. The action containers and the two row areas are public, while
     * the text and image fields are package-private.
     */
    public static class MyViewHodler extends BaseViewHolder {

        TextView tv_entRealname;    //联系人
        TextView tv_createtime; //创建时间
        TextView tvExpectCourse;//预期课程
        TextView tvExpectTime;//期望时间
        TextView tv_adviserStatus;//状态
        ImageView ivStoreHeader;//店铺图片
        TextView tvStoreName;//店铺名称


        public FrameLayout vPhone;//电话排列
        public FrameLayout vComment;//底部排列
        public FrameLayout vGift;//底部排列
        public View rlStore;//店铺标题
        public FrameLayout vChat;//聊天排列
        public View rlContent;//排列内容标题item
        TextView tvExpectTimeTitle; //试听时间或预期时间
        TextView tvExpectCourseTitle;



        public MyViewHodler(View itemView) {
            super(itemView);
            tv_entRealname = ButterKnife.findById(itemView, R.id.tv_entRealname);
            tv_createtime = ButterKnife.findById(itemView, R.id.tv_createtime);
            tvExpectCourse = ButterKnife.findById(itemView, R.id.tvExpectCourse);
            tvExpectTime = ButterKnife.findById(itemView, R.id.tvExpectTime);
            tv_adviserStatus = ButterKnife.findById(itemView, R.id.tv_adviserStatus);
            ivStoreHeader = ButterKnife.findById(itemView, R.id.ivStoreHeader);
            tvStoreName = ButterKnife.findById(itemView, R.id.tvStoreName);

            vPhone = ButterKnife.findById(itemView, R.id.vPhone);
            vComment = ButterKnife.findById(itemView, R.id.vComment);
            vGift = ButterKnife.findById(itemView, R.id.vGift);

            rlStore = ButterKnife.findById(itemView, R.id.rlStore);
            vChat = ButterKnife.findById(itemView, R.id.vchat);
            rlContent = ButterKnife.findById(itemView, R.id.rlContent);

            tvExpectTimeTitle = ButterKnife.findById(itemView, R.id.tvExpectTimeTitle);
            tvExpectCourseTitle = ButterKnife.findById(itemView, R.id.tvExpectCourseTitle);

        }
    }


    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false because the list attaches the row
        // itself. The parent is passed only so that the item layout's params resolve against it.
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appoint, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {

        // getStore() must be non-null, because its cover URL and name are read below without a
        // check.
        Appoint appoint = getDataList().get(position);

        // The fixed suffix "@200h_200w_1e_1c" is appended to every cover URL before it is loaded
        // with the shared store-list display options.
        ImageLoader.getInstance().displayImage(appoint.getStore().getCoverUrl()+"@200h_200w_1e_1c",
                holder.ivStoreHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        holder.tvStoreName.setText(appoint.getStore().getStoreName());

        // The time title is hidden only when both the audition time and the time bucket are null;
        // if either one is present, it is shown. It is hidden with INVISIBLE rather than GONE, so
        // it keeps its space in the layout.
        if(appoint.getAuditionTime()==null && appoint.getTimeBucket()==null){

            holder.tvExpectTimeTitle.setVisibility(View.INVISIBLE);
        }
        else {
            holder.tvExpectTimeTitle.setVisibility(View.VISIBLE);
        }

        // This follows the same pattern as the time title: a null course name makes the title
        // INVISIBLE, and any other value shows it.
        if(appoint.getCourseName()==null){

            holder.tvExpectCourseTitle.setVisibility(View.INVISIBLE);
        }
        else {
            holder.tvExpectCourseTitle.setVisibility(View.VISIBLE);
        }

        // An audition time takes precedence over the time bucket. If both are set, the audition
        // time is shown under "试听时间". If there is no audition time, the bucket is shown under
        // "预期时间", even when the bucket is null too.
        if(appoint.getAuditionTime() !=null){
            holder.tvExpectTime.setText(appoint.getAuditionTime());
            holder.tvExpectTimeTitle.setText("试听时间");

        }
        else {
            holder.tvExpectTime.setText(appoint.getTimeBucket());
            holder.tvExpectTimeTitle.setText("预期时间");
        }

        holder.tvExpectCourse.setText(appoint.getCourseName());
        holder.tv_createtime.setText(DateUtils.getDateToYMDHM(appoint.getCreatedAt()));

        // A null contact name clears the text, so a recycled row does not keep the previous row's
        // name. Otherwise the name is shown after the "联系人：" prefix.
        if(appoint.getEntRealname()==null){
            holder.tv_entRealname.setText("");
        }else{
            holder.tv_entRealname.setText("联系人："+appoint.getEntRealname());
        }

        // The status arrives as a string and is parsed here, so a null or non-numeric value throws
        // NumberFormatException while the row is being bound. Statuses 1 to 3 show the contact
        // actions, 4 and 5 show comment and gift, and 6 shows only comment. Any other number only
        // blanks the label.
        switch (Integer.parseInt(appoint.getAdviserStatus())){
            case 1://待接单
                holder.tv_adviserStatus.setText("待接单");
                hideComment(holder,appoint);
                break;
            case 2://已接单

                holder.tv_adviserStatus.setText("已接单");
                hideComment(holder,appoint);
                break;
            case 3://已安排试听
                holder.tv_adviserStatus.setText("已安排试听");
                hideComment(holder,appoint);
                break;
            case 4://已到店

                holder.tv_adviserStatus.setText("已到店");
                hideChat(holder);
                break;
            case 5://交易成功

                holder.tv_adviserStatus.setText("交易成功");
                hideChat(holder);
                break;
            case 6://交易失败

                holder.tv_adviserStatus.setText("交易失败");
                hideChatGift(holder);
                break;
            default:
                holder.tv_adviserStatus.setText("");
                break;
        }

    }
     /**
      * Used for statuses 4 and 5. It hides phone and chat and shows comment and gift.
      */
     public void hideChat(MyViewHodler holder){
         holder.vPhone.setVisibility(View.GONE);
         holder.vChat.setVisibility(View.GONE);
         holder.vComment.setVisibility(View.VISIBLE);
         holder.vGift.setVisibility(View.VISIBLE);
     }
    /**
     * Used for status 6. It works like hideChat but also hides gift, leaving only the comment area
     * visible.
     */
    public void hideChatGift(MyViewHodler holder){
        holder.vPhone.setVisibility(View.GONE);
        holder.vChat.setVisibility(View.GONE);
        holder.vComment.setVisibility(View.VISIBLE);
        holder.vGift.setVisibility(View.GONE);
    }
    /**
     * Used for statuses 1 to 3. It shows phone, hides comment and gift, and shows chat only when
     * getEntOpenimUserid() is non-null.
     */
    public void hideComment(MyViewHodler holder,Appoint appoint){
        holder.vPhone.setVisibility(View.VISIBLE);
        if(appoint.getEntOpenimUserid()==null){
            holder.vChat.setVisibility(View.GONE);
        }else {
            holder.vChat.setVisibility(View.VISIBLE);
        }
        holder.vComment.setVisibility(View.GONE);
        holder.vGift.setVisibility(View.GONE);
    }

}
