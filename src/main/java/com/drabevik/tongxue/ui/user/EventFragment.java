/*
 * Shows the user's event sign-ups as a list. On view creation it asks its presenter to fetch them,
 * and the presenter answers through loadEventsSucc or loadEventsFail, which switch between the
 * list and an empty-state text. The inner EventAdapter draws each EventAppoint with store, event,
 * contact and adviser status. It shows action buttons by that status and sends clicks to store
 * details, comments, chat, event details, or a phone flow. The phone flow picks a store number,
 * using a bottom dialog when several are listed, then phone() asks for the user's mobile before
 * calling presenter.freePhone.
 */
package com.drabevik.tongxue.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.model.entity.EventAppoint;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.user.EventPresenter;
import com.drabevik.tongxue.presenter.user.EventPresenterImpl;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.store.CommentStoreActivity;
import com.drabevik.tongxue.ui.store.EventDetailActivity;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.EventView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

import java.util.List;

/**
 * The presenter field used throughout is the one MvpFragment obtains from createPresenter; the
 * EventView callbacks below are how it reports back.
 */
public class EventFragment extends MvpFragment<EventView, EventPresenter>
        implements EventView {

    /**
     * Package-private so EventFragment$$ViewBinder can assign them; they are null again after
     * unbind.
     */
    @Bind(R.id.lv_event) ListView lv_event;
    @Bind(R.id.tv_nemor) TextView tv_nemor;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("我的活动");
        // Fetches on every view creation; the results arrive later in loadEventsSucc or
        // loadEventsFail, not here.
        presenter.fetchAppoints();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_event;
    }

    @Override
    public void showLoginView() {
    }

    @Override
    public void phoneSwitchSucc() {
    }

    @Override
    public void phoneSwitchFail() {
    }

    @Override
    public void loadEventsSucc(List<EventAppoint> list) {
        // Logs the size, or "null" when no list came back.
        LogUtils.e("list:"+(list == null ? null : list.size()));
        if (list == null || list.size() == 0) {
            // 8 is View.GONE and 0 is View.VISIBLE, so an empty or null list hides the list and
            // shows the empty-state text.
            lv_event.setVisibility(8);
            tv_nemor.setVisibility(0);
        } else {
            lv_event.setVisibility(View.VISIBLE);
            tv_nemor.setVisibility(View.GONE);
            // A fresh adapter is built on each successful load around the same list reference. The
            // adapter never copies it, so later changes to that list show up on the next redraw.
            EventAdapter eventAdapter = new EventAdapter(getActivity(), list);
            lv_event.setAdapter(eventAdapter);
        }

    }

    @Override
    public void loadEventsFail(AppointModelImpl.EventListEvent event) {
        // Both the list and the empty-state text are hidden here, so the toast with the event's
        // message is the only feedback.
        lv_event.setVisibility(8);
        tv_nemor.setVisibility(8);
        ToastUtils.show(getActivity(), event.getClientSuccMsg());
    }

    @NonNull
    @Override
    public EventPresenter createPresenter() {
        // The presenter is built with the host activity, which is also the context the adapter and
        // dialogs use.
        return new EventPresenterImpl(getActivity());
    }

    /**
     * appoint supplies the store id and phones is the store number already chosen. The dialog
     * collects the user's own mobile, prefilled from the saved user's username when that is
     * non-empty, with the cursor at its end.
     */
    public void phone(final EventAppoint appoint, final String phones) {
        final PickerDialog mDialog = new PickerDialog(getActivity());
        ViewGroup mDialogView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_phone_switch, null);
        final EditText edtPhoneNum = ButterKnife.findById(mDialogView, R.id.etPhoneNum);
        edtPhoneNum.setFocusable(true);
        User user = SPUtil.getUser(getActivity());
        String username = user.getUsername();
        if (!TextUtils.isEmpty(username)) {
            edtPhoneNum.setText(username);
            edtPhoneNum.setSelection(username.length());
        }

        ButterKnife.findById(mDialogView, R.id.tvYes)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String mobile = edtPhoneNum.getText().toString();
                        // Empty input keeps the dialog open and shows a reminder. Otherwise the
                        // mobile, the store id turned into a string and the chosen store number go
                        // to freePhone, and the dialog closes.
                        if (TextUtils.isEmpty(mobile)) {
                            ToastUtils.show(getActivity(), "请输入您的手机号哦~");
                        } else {
                            presenter.freePhone(mobile, appoint.getStore().getId() + "", phones);
                            mDialog.dismiss();
                        }
                    }
                });

        mDialog.showCenter(mDialogView);
    }


    /**
     * One appoint field is shared by every row and every click handler; each use first reloads it
     * from list by position. pickerDialog is created on first need and reused; selectView is
     * rebuilt per click. setRedlocation stores a value and forces a redraw.
     */
    class EventAdapter extends BaseAdapter {
        Context ctx;
        private EventAppoint appoint;
        private List<EventAppoint> list;
        private PickerDialog pickerDialog;
        private View selectView;
        private int redlocation;

        public EventAdapter(Context ctx, List<EventAppoint> list) {
            this.ctx = ctx;
            this.list = list;
            redlocation = 0;
        }

        public void setRedlocation(int redlocation) {
            this.redlocation = redlocation;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The list is never null here, because the fragment builds an adapter only for a
            // non-empty list.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the EventAppoint; code needing the entry
            // reads list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and finds its children only when no recycled view is offered. The
            // holder kept in the tag lets recycled rows skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_appoint, null);
                holder = new ViewHolder();
                holder.ivStoreHeader = (ImageView) convertView.findViewById(R.id.ivStoreHeader);
                holder.tvStoreName = (TextView) convertView.findViewById(R.id.tvStoreName);
                holder.tv_adviserStatus = (TextView) convertView.findViewById(R.id.tv_adviserStatus);
                holder.tvExpectTime = (TextView) convertView.findViewById(R.id.tvExpectTime);
                holder.tvExpectTimeTitle = (TextView) convertView.findViewById(R.id.tvExpectTimeTitle);
                holder.tvExpectCourse = (TextView) convertView.findViewById(R.id.tvExpectCourse);
                holder.tvExpectCourseTitle = (TextView) convertView.findViewById(R.id.tvExpectCourseTitle);
                holder.tv_createtime = (TextView) convertView.findViewById(R.id.tv_createtime);
                holder.tv_entRealname = (TextView) convertView.findViewById(R.id.tv_entRealname);
                holder.rlStore = convertView.findViewById(R.id.rlStore);
                holder.rlContent = convertView.findViewById(R.id.rlContent);
                holder.vPhone = (FrameLayout) convertView.findViewById(R.id.vPhone);
                holder.vComment = (FrameLayout) convertView.findViewById(R.id.vComment);
                holder.vGift = (FrameLayout) convertView.findViewById(R.id.vGift);
                holder.vChat = (FrameLayout) convertView.findViewById(R.id.vchat);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Overwritten on every row drawn, which is why each click handler below reloads
            // list.get(position) instead of trusting this field.
            appoint = list.get(position);
            // A fixed suffix is appended to the cover URL before loading it with the store-list
            // display options.
            ImageLoader.getInstance().displayImage(appoint.getStore().getCoverUrl() + "@200h_200w_1e_1c", holder.ivStoreHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
            holder.tvStoreName.setText(appoint.getStore().getStoreName());
            // tvExpectCourse is set again below from the event's time description, so the row ends
            // up showing that text or nothing.
            holder.tvExpectCourse.setText(appoint.getCourseName());
            holder.tv_createtime.setText(DateUtils.getDateToYMDHM(appoint.getCreatedAt()));

            // The expect-time views hold the event title here. Both label and value are cleared
            // when the title is empty, so a recycled row cannot keep the previous row's text.
            if (!TextUtils.isEmpty(appoint.getEvent().getTitle())) {
                holder.tvExpectTimeTitle.setText("活动名称");
                holder.tvExpectTime.setText(appoint.getEvent().getTitle());
            } else {
                holder.tvExpectTimeTitle.setText("");
                holder.tvExpectTime.setText("");
            }
            if (!TextUtils.isEmpty(appoint.getEvent().getTimeDesc())) {
                holder.tvExpectCourseTitle.setText("活动时间");
                holder.tvExpectCourse.setText(appoint.getEvent().getTimeDesc());
            } else {
                holder.tvExpectCourseTitle.setText("");
                holder.tvExpectCourse.setText("");
            }
            // Only null clears the contact line; an empty, non-null name still shows the "联系人："
            // prefix with nothing after it.
            if (appoint.getEntRealname() == null) {
                holder.tv_entRealname.setText("");
            } else {
                holder.tv_entRealname.setText("联系人：" + appoint.getEntRealname());
            }

            // Statuses 1 to 3 show the phone button, and show chat only when the entry has an
            // OpenIM user id; comment and gift stay hidden. Statuses 4 and 5 show only the comment
            // button.
            switch (appoint.getAdviserStatus()) {
                case 1:
                    holder.tv_adviserStatus.setText("待接单");
                    holder.vPhone.setVisibility(View.VISIBLE);
                    if (appoint.getEntOpenimUserid() == null) {
                        holder.vChat.setVisibility(View.GONE);
                    } else {
                        holder.vChat.setVisibility(View.VISIBLE);
                    }
                    holder.vComment.setVisibility(View.GONE);
                    holder.vGift.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.tv_adviserStatus.setText("已接单");
                    holder.vPhone.setVisibility(View.VISIBLE);
                    if (appoint.getEntOpenimUserid() == null) {
                        holder.vChat.setVisibility(View.GONE);
                    } else {
                        holder.vChat.setVisibility(View.VISIBLE);
                    }
                    holder.vComment.setVisibility(View.GONE);
                    holder.vGift.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.tv_adviserStatus.setText("已安排试听");
                    holder.vPhone.setVisibility(View.VISIBLE);
                    if (appoint.getEntOpenimUserid() == null) {
                        holder.vChat.setVisibility(View.GONE);
                    } else {
                        holder.vChat.setVisibility(View.VISIBLE);
                    }
                    holder.vComment.setVisibility(View.GONE);
                    holder.vGift.setVisibility(View.GONE);
                    break;
                case 4:
                    holder.tv_adviserStatus.setText("已到店");
                    holder.vPhone.setVisibility(View.GONE);
                    holder.vChat.setVisibility(View.GONE);
                    holder.vComment.setVisibility(View.VISIBLE);
                    holder.vGift.setVisibility(View.GONE);
                    break;
                case 5:
                    holder.tv_adviserStatus.setText("交易成功");
                    holder.vPhone.setVisibility(View.GONE);
                    holder.vChat.setVisibility(View.GONE);
                    holder.vComment.setVisibility(View.VISIBLE);
                    holder.vGift.setVisibility(View.GONE);
                    break;
                // Status 6 hides phone and chat and shows comment, but leaves vGift as a recycled
                // row last set it.
                case 6:
                    holder.tv_adviserStatus.setText("交易失败");
                    holder.vPhone.setVisibility(View.GONE);
                    holder.vChat.setVisibility(View.GONE);
                    holder.vComment.setVisibility(View.VISIBLE);
                    break;
                // Unknown statuses only clear the text; all four buttons keep whatever visibility
                // the recycled row had.
                default:
                    holder.tv_adviserStatus.setText("");
                    break;
            }
            //免费电话
            holder.vPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number comes from entUsername when present; otherwise the store phone
                    // string is split on commas. For example, "111,222" gives two entries and
                    // opens the picker. "111" or even "" gives one entry, so phone() is called
                    // directly with "111" or "".
                    appoint = list.get(position);
                    if (appoint.getEntUsername() == null) {
                        final String[] phonesArray = appoint.getStore().getPhone().split(",");
                        if (phonesArray.length > 1) {
                            if (pickerDialog == null) {
                                pickerDialog = new PickerDialog(ctx);
                            }
                            // The picker view is built again on every click, so its rows and the
                            // numbers they capture come from the store that was clicked. Each row's
                            // click uses whatever the appoint field holds at that moment.
                            selectView = LayoutInflater.from(ctx).inflate(R.layout.pop_appointdetails, null);
                            Button item_pop_cancel = (Button) selectView.findViewById(R.id.item_pop_cancel);
                            LinearLayout ll_popup = (LinearLayout) selectView.findViewById(R.id.ll_popup);
                            // Each row captures its own index. With "111,222", tapping the second
                            // row calls phone(appoint, "222").
                            for (int i = 0; i < phonesArray.length; i++) {
                                View add_phone = View.inflate(ctx, R.layout.pop_appointdetails_add, null);
                                ll_popup.addView(add_phone);
                                final int finalI = i;
                                TextView tv_phone = (TextView) add_phone.findViewById(R.id.tv_phone);
                                tv_phone.setText(phonesArray[finalI]);
                                add_phone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // phone() opens its own separate dialog, so dismissing the
                                        // picker afterwards leaves the number-entry dialog
                                        // showing.
                                        phone(appoint, phonesArray[finalI]);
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
                            pickerDialog.showBottom(selectView);
                        } else {
                            phone(appoint, phonesArray[0]);
                        }
                    } else {
                        // A non-null entUsername is used as the number directly, and no choice is
                        // offered.
                        phone(appoint, appoint.getEntUsername());
                    }
                }
            });

            holder.rlStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloading by the captured position makes the click act on this row's entry,
                    // not on whichever row was drawn last.
                    appoint = list.get(position);
                    Intent i = new Intent(ctx, StoreDetailActivity.class);
                    i.putExtra("store", appoint.getStore());
                    NavUtils.toActivity(ctx, i);
                }
            });

            holder.vComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appoint = list.get(position);
                    Intent i = new Intent(ctx, CommentStoreActivity.class);
                    // The store id goes out as a string under "storeId", the same conversion
                    // freePhone uses.
                    i.putExtra("storeId", appoint.getStore().getId() + "");
                    NavUtils.toActivity(ctx, i);
                }
            });

            holder.vChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appoint = list.get(position);
                    // This listener is set on every row but is reachable only when vChat is
                    // visible, which statuses 1 to 3 allow only with a non-null OpenIM id.
                    IMManager.startChatting(ctx, appoint.getEntOpenimUserid());
                }
            });

            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appoint = list.get(position);
                    Intent i = new Intent(ctx, EventDetailActivity.class);
                    // The event id is passed as a string under "eventCat". getActivity() here is
                    // the same context as ctx, since the fragment built the adapter with it.
                    i.putExtra("eventCat", appoint.getEvent().getId() + "");
                    NavUtils.toActivity(getActivity(), i);
                }
            });
            return convertView;
        }

        /**
         * One holder per inflated row, kept in the view's tag so recycled rows reuse the looked-up
         * children.
         */
        public class ViewHolder {
            ImageView ivStoreHeader;
            TextView tvStoreName;
            TextView tv_adviserStatus;
            TextView tvExpectCourseTitle;
            TextView tvExpectCourse;
            TextView tvExpectTimeTitle;
            TextView tvExpectTime;
            TextView tv_createtime;
            TextView tv_entRealname;
            public FrameLayout vPhone;
            public FrameLayout vComment;
            public FrameLayout vGift;
            public FrameLayout vChat;
            public View rlStore;
            public View rlContent;
        }

    }


}
