/*
 * Customises the IM SDK chat page with its own title bar. getCustomTitleView inflates the toolbar
 * layout and sets the title from getUserIdFromConversation. It also wires the back button to
 * finish the host activity. The title lookup works through the contact's show name and then up to
 * two contact-profile lookups via IMManager.getIMKit(). The second lookup also posts an
 * AddFrendEvent on the default EventBus.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.message.AddFrendEvent;

import de.greenrobot.event.EventBus;

public class ConversationChattingUICustom extends IMChattingPageUI{
    public ConversationChattingUICustom(Pointcut pointcut){
        super(pointcut);
    }

    /* *
     * 自定义聊天页标题栏，显示会话对方的名称，点击返回键关闭页面
     */
    @Override
    public View getCustomTitleView(final Fragment fragment,Context context,LayoutInflater inflater,YWConversation conversation){
        // Inflating with a null root means the layout params on the layout's root element are not
        // applied.
        View titleView = inflater.inflate(R.layout.toolbar_msg_list_nav_title,null);
        TextView tvTitle = (TextView) titleView.findViewById(R.id.tvNavTitle);
        String title = getUserIdFromConversation(conversation);
        tvTitle.setText(title);
        View ibBack = titleView.findViewById(R.id.ibNavBack);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null fragment makes the back button do nothing.
                if(fragment != null){
                    fragment.getActivity().finish();
                }
            }
        });
        return titleView;
    }
    /**
     * Null conversation gives "会话". A P2P contact's non-empty show name is returned; with an empty
     * show name a looked-up name is used; every other case returns "童学app".
     */
    public String getUserIdFromConversation(YWConversation conversation){
        String title = "童学app";
        if(conversation == null){
            title = "会话";
        }
        else{
            // Conversations other than P2P skip the lookups and keep the default title.
            if (conversation.getConversationType() == YWConversationType.P2P) {
                YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
                IYWContact contact = conversationBody.getContact();
                if(!TextUtils.isEmpty(contact.getShowName())){
                    return contact.getShowName();
                }
                // At this point the show name is known to be empty, because a non-empty one has
                // already returned.
                if(TextUtils.isEmpty(conversationBody.getContact().getShowName())){
                    // The first profile lookup uses the contact's own app key.
                    IYWContact profile = IMManager.getIMKit().getContactService().getContactProfileInfo(conversationBody.getContact().getUserId(), contact.getAppKey());
                    if (profile!=null&&!TextUtils.isEmpty(profile.getShowName())){
                        return profile.getShowName();
                    }
                    // If the first lookup has no usable name, a second lookup uses a different app
                    // key. Only a successful second lookup posts an AddFrendEvent carrying the
                    // contact's user id, and it posts before returning the name.
                    profile = IMManager.getIMKit().getContactService().getContactProfileInfo(conversationBody.getContact().getUserId(), "YOUR_OPENIM_APP_KEY");
                    if (profile!=null&&!TextUtils.isEmpty(profile.getShowName())){
                        AddFrendEvent addFrendEvent = new AddFrendEvent();
                        addFrendEvent.setOpenimUserid(contact.getUserId());
                        EventBus.getDefault().post(addFrendEvent);
                        Log.e("gtt:",profile.getShowName());
                        return profile.getShowName();
                    }
                }
            }
        }

        return title;
    }
}
