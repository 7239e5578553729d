/*
 * Lists instant-messaging conversations in a RecyclerView and sends taps to the matching chat
 * screen, with a panel offering login when no user is logged in. When the view is created and the
 * IM kit exists, it reads the conversation list, registers a listener that refreshes the adapter,
 * and builds the adapter with a click handler; setIM then attaches it. If the kit is missing at
 * that point, a LoginMessage posted on EventBus later builds the same state. Unread counts reach
 * the adapter from the presenter through fetchUnreadSucc or from MainActivity on resume.
 */
package com.drabevik.tongxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.MsgUnReadResponse;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.message.CustomMessagePresenter;
import com.drabevik.tongxue.presenter.message.CustomMessagePresenterImpl;
import com.drabevik.tongxue.ui.adapter.CustomMessageAdapter;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.message.OpenimChatActivity;
import com.drabevik.tongxue.ui.message.SelfUiActivity;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.FullyLinearLayoutManager;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.message.CustomMessageView;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CustomMessageFragment extends MvpFragment<CustomMessageView, CustomMessagePresenter> implements com.drabevik.tongxue.view.message.CustomMessageView {
    @Bind(R.id.rv_message)
    RecyclerView rv_message;
    @Bind(R.id.ll_noLogin)
    RelativeLayout ll_noLogin;
    @Bind(R.id.tv_login)
    TextView tv_login;

    private List<YWConversation> list;
    private CustomMessageAdapter adapter;
    private EServiceContact IMcontact;
    private IYWConversationService conversationService;
    private IYWConversationListener conversationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is tied to onCreate and onDestroy, not to the view, so LoginMessage events
        // still arrive while the view is torn down. EventBus finds the handler by its onEvent
        // method name.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed when the view goes, so the SDK stops calling onItemUpdated for
        // an adapter bound to a dead RecyclerView. conversationService is kept, so a later onEvent
        // will not rebuild the state.
        if (conversationService != null && conversationListener != null) {
            conversationService.removeConversationListener(conversationListener);
            conversationListener = null;
        }
        super.onDestroyView();
    }

    @NonNull
    @Override
    public CustomMessagePresenter createPresenter() {
        return new CustomMessagePresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the kit is null, no service, list, listener or adapter is set up here. setIM then
        // leaves the list without an adapter until onEvent builds one.
        if(IMManager.getIMKit(getActivity()) != null){
            conversationService = IMManager.getIMKit(getActivity()).getConversationService();
            list = conversationService.getConversationList(); // 获取会话列表
            conversationListener = new IYWConversationListener() {

                /**
                 * 当某个会话的属性发生改变的时候，该接口被回调。
                 */
                @Override
                public void onItemUpdated() {
                    LogUtils.e("gtt", "onItemUpdated");
                    // This reads the adapter field when the callback fires, so it always refreshes
                    // whichever adapter was assigned most recently.
                    adapter.notifyDataSetChanged();
                }
            };
            conversationService.addConversationListener(conversationListener);
            adapter = new CustomMessageAdapter(getActivity(), list);
            adapter.setOnItemClickLitener(new CustomMessageAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(YWConversation ywConversation) {
                    // Only one-to-one conversations react to a tap; other conversation types are
                    // ignored.
                    if (ywConversation.getConversationType() != YWConversationType.P2P) {
                        return;
                    }
                    YWP2PConversationBody conversationBody = (YWP2PConversationBody) ywConversation.getConversationBody();
                    IYWContact contact = conversationBody.getContact();
                    // Taps are routed by contact id. This exact id opens SelfUiActivity, any id
                    // other than the literal "童学app" opens OpenimChatActivity, and that literal
                    // opens the kit's customer-service chat.
                    if(contact.getUserId().equals("8ddf47a43b5eda7234fdb5ff7502dc03")){
                        Intent intent = new Intent(getActivity(),SelfUiActivity.class);
                        intent.putExtra("USERID",contact.getUserId());
                        getActivity().startActivity(intent);

                    }else if(!contact.getUserId().equals("童学app")){
                        Intent intent = new Intent(getActivity(),OpenimChatActivity.class);
                        intent.putExtra("USERID",contact.getUserId());
                        // The tag extra is only added when the contact's app key equals this
                        // literal, so OpenimChatActivity must handle the extra being absent.
                        if(contact.getAppKey().equals("YOUR_APP_KEY")){
                            intent.putExtra("tag",2);
                        }
                        getActivity().startActivity(intent);
                    }else{
                        // A null group id falls back to group 0. Otherwise the id is parsed as an
                        // int, so "12" gives EServiceContact(service id, 12), and a non-numeric id
                        // throws NumberFormatException.
                        if (SPUtil.getCity(getActivity()).getGroupId() == null) {
                            IMcontact = new EServiceContact(getResources().getString(R.string.wx_service_id), 0);
                        } else {
                            LogUtils.e("gtt2222", SPUtil.getCity(getActivity()).getGroupId() + "");
                            IMcontact = new EServiceContact(getResources().getString(R.string.wx_service_id), Integer.parseInt(SPUtil.getCity(getActivity()).getGroupId()));
                        }
                        Intent intent = IMManager.getIMKit(getActivity()).getChattingActivityIntent(IMcontact);
                        getActivity().startActivity(intent);
                    }
                }
            });
        }


        setNavTitle("消息");
        // The panel's visibility is set from the login state each time the view is created;
        // afterwards only onEvent hides it.
        if (User.isLogined(getActivity())) {
            ll_noLogin.setVisibility(View.GONE);
        } else {
            ll_noLogin.setVisibility(View.VISIBLE);
        }
        tv_login.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                NavUtils.toActivity(getActivity(), LoginActivity.class);
            }
        });
        // The layout manager is set even when no adapter exists, so the list is ready for setIM to
        // attach one later.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_message.setLayoutManager(layoutManager);
        setIM();
    }

    /**
     * This does nothing until an adapter exists, so it is safe to call before the IM kit is
     * available. It attaches the current adapter to the list.
     */
    public void setIM() {
        if (adapter != null) {
            rv_message.setAdapter(adapter);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_custommessage;
    }

    @Override
    public void fetchUnreadSucc(MsgUnReadResponse msgUnReadResponse) {
        if (msgUnReadResponse == null || adapter == null) {
            return;
        }
        adapter.setMsgUnReadResponse(msgUnReadResponse);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        MainActivity activity = (MainActivity) getActivity();
        if (activity.msgUnReadResponse != null && adapter != null) {
            adapter.setMsgUnReadResponse(activity.msgUnReadResponse);
            LogUtils.e("gtt", "" + activity.msgUnReadResponse.getUnreadComment() + activity.msgUnReadResponse.getUnreadPraise());
            // Only row 0 is redrawn, unlike fetchUnreadSucc, which redraws every row.
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Runs after a login. It hides the panel, and builds the conversation state only if
     * onViewCreated could not, because conversationService is still null. The IM kit is not
     * null-checked here, so it must be available by the time this event is posted.
     */
    public void onEvent(LoginMessage event) {
        ll_noLogin.setVisibility(View.GONE);
        if(conversationService == null){
            conversationService = IMManager.getIMKit(getActivity()).getConversationService();
            list = conversationService.getConversationList(); // 获取会话列表
            conversationListener = new IYWConversationListener() {

                /**
                 * 当某个会话的属性发生改变的时候，该接口被回调。
                 */
                @Override
                public void onItemUpdated() {
                    LogUtils.e("gtt", "onItemUpdated");
                    adapter.notifyDataSetChanged();
                }
            };
            conversationService.addConversationListener(conversationListener);
            adapter = new CustomMessageAdapter(getActivity(), list);
            adapter.setOnItemClickLitener(new CustomMessageAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(YWConversation ywConversation) {
                    // The same routing as the click handler in onViewCreated, written as a nested
                    // check on the conversation type.
                    YWConversationType type = ywConversation.getConversationType();
                    if(type ==YWConversationType.P2P){
                        YWP2PConversationBody conversationBody = (YWP2PConversationBody) ywConversation.getConversationBody();
                        IYWContact contact = conversationBody.getContact();
                        if(contact.getUserId().equals("8ddf47a43b5eda7234fdb5ff7502dc03")){
                            Intent intent = new Intent(getActivity(),SelfUiActivity.class);
                            intent.putExtra("USERID",contact.getUserId());
                            getActivity().startActivity(intent);
                        }else if(!contact.getUserId().equals("童学app")){
                            Intent intent = new Intent(getActivity(),OpenimChatActivity.class);
                            intent.putExtra("USERID",contact.getUserId());
                            if(contact.getAppKey().equals("YOUR_APP_KEY")){
                                intent.putExtra("tag",2);
                            }
                            getActivity().startActivity(intent);
                        }else{
                            if (SPUtil.getCity(getActivity()).getGroupId() == null) {
                                IMcontact = new EServiceContact(getResources().getString(R.string.wx_service_id), 0);
                            } else {
                                LogUtils.e("gtt2222", SPUtil.getCity(getActivity()).getGroupId() + "");
                                IMcontact = new EServiceContact(getResources().getString(R.string.wx_service_id), Integer.parseInt(SPUtil.getCity(getActivity()).getGroupId()));
                            }
                            Intent intent = IMManager.getIMKit(getActivity()).getChattingActivityIntent(IMcontact);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });
        }

        setIM();
    }

    /**
     * The event type that onEvent receives. getClientSuccMsg supplies the text tied to this event.
     */
    public static class LoginMessage extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return "登录成功";
        }
    }

}
