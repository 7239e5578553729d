/*
 * Shows the messages of one instant-messaging conversation in a vertical list and opens a store,
 * course or event screen when a message is tapped. The conversation is chosen by the user id
 * passed in the launching intent. onCreate finds the conversation through the IM kit's
 * conversation service, marks it read and asks its message loader for 20 messages. The returned
 * list is kept in msgList and handed to a new adapter once the load succeeds. Pull-to-refresh asks
 * the same loader for more messages and then gives msgList to the adapter again.
 */
package com.drabevik.tongxue.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.google.gson.Gson;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Customize;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.ui.adapter.SelfUiAdapter;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.store.CourseDetailActivity;
import com.drabevik.tongxue.ui.store.EventDetailActivity;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.ui.utils.FullyLinearLayoutManager;
import com.tubb.common.BaseActivity;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfUiActivity extends BaseActivity {

    /**
     * Peer user id read from the USERID extra; it selects the conversation to open.
     */
    private String userId;
    /**
     * List returned by loadMessage; the adapter is built over it and is given it again after each
     * refresh.
     */
    private List<YWMessage> msgList;
    @Bind(R.id.rv_self_ui)
    RecyclerView rv_self_ui;
    private SelfUiAdapter adapter;

    /**
     * Assigned near the end of onCreate, after the refresh listener is registered; the listener
     * reads it only when a refresh runs.
     */
    private YWConversation conversation;
    private IYWConversationService conversationService;
    /**
     * Payload of the most recently tapped message, overwritten on each tap.
     */
    private Customize customize;
    @Bind(R.id.sw_contentView)
    SwipeRefreshLayout sw_contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_ui_message);
        setNavTitle("童学部落");
        userId = getIntent().getStringExtra("USERID");
        conversationService = IMManager.getIMKit(mContext).getConversationService();
        sw_contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks the conversation's loader for more messages; the spinner is stopped on
                // success and on error alike.
                conversation.getMessageLoader().loadMoreMessage(new IWxCallback() {
                    @Override
                    public void onSuccess(Object... args) {
                        sw_contentView.setRefreshing(false);
                        // A refresh that completes before the first load has succeeded finds no
                        // adapter, so it only stops the spinner.
                        if (adapter == null) {
                            return;
                        }
                        // Hands msgList back to the adapter and redraws the whole list, with no
                        // per-item change reported.
                        adapter.setMessages(msgList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String info) {
                        sw_contentView.setRefreshing(false);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }
        });
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_self_ui.setLayoutManager(layoutManager);
        conversation = conversationService.getConversationByUserId(userId);
        // The conversation is marked read as soon as it is opened, before any message has loaded.
        conversationService.markReaded(conversation);
        // The success callback reads msgList, so it relies on the list this call returns having
        // been assigned to the field.
        msgList = conversation.getMessageLoader().loadMessage(20, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                adapter = new SelfUiAdapter(mContext, msgList);
                rv_self_ui.setAdapter(adapter);
                for (YWMessage msg : msgList) {
                    LogUtils.e("gtt", msg.getContent());
                }
                // Scrolls to the last index, size minus one; with 20 messages that is position 19.
                rv_self_ui.scrollToPosition(msgList.size() - 1);
                adapter.setOnItemClickLitener(new SelfUiAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(YWMessage msg) {
                        LogUtils.e("gtt", msg.getContent());
                        try {
                            // The content must be a JSON object with a string field customize that
                            // holds a JSON-encoded Customize; non-JSON content or a missing field
                            // throws JSONException, which is printed, and the tap is ignored.
                            JSONObject object = new JSONObject(msg.getContent());
                            String gsonStr = object.getString("customize");
                            Gson gson = new Gson();
                            customize = gson.fromJson(gsonStr, Customize.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Type 1 opens the store screen, type 2 the course screen and type 3 the
                        // event screen; any other type does nothing.
                        switch (customize.getType()) {
                            case 1://门店
                                Store store = new Store();
                                // The store screen receives a Store carrying only the id, narrowed
                                // with an int cast.
                                store.setId((int) customize.getMsgId());
                                Intent intent = new Intent(mContext, StoreDetailActivity.class);
                                intent.putExtra("store", store);
                                NavUtils.toActivity(mContext, intent);
                                break;
                            case 2://课程
                                Intent intent2 = new Intent(mContext, CourseDetailActivity.class);
                                // Concatenating with an empty string turns the id into a string
                                // extra, for example 57 becomes "57".
                                intent2.putExtra("courseId", "" + customize.getMsgId());
                                NavUtils.toActivity(mContext, intent2);
                                break;
                            case 3://活动
                                LogUtils.e("gtt id", "" + customize.getMsgId());
                                Intent intent3 = new Intent(mContext, EventDetailActivity.class);
                                intent3.putExtra("eventCat", "" + customize.getMsgId());
                                NavUtils.toActivity(mContext, intent3);
                                break;
                        }
                    }
                });
            }

            // A failed first load leaves adapter unset, so the list stays empty and later
            // refreshes only stop the spinner.
            @Override
            public void onError(int code, String info) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }
}
