/*
 * Hooks into the IM SDK's chat page so that, when a conversation opens, any text waiting in
 * IMManager.toCsString is added as a local text message. It returns null when nothing is pending.
 * Otherwise it stamps the send time for that conversation in shared preferences and empties
 * toCsString, so the same text is only sent once.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.tubb.common.LogUtils;

/**
 * 自定义聊天页面操作切面。 打开聊天界面时，发送 IMManager.toCsString 中待发送的消息。
 *
 */
public class ConversationChattingPageOperateion extends IMChattingPageOperateion{

    public ConversationChattingPageOperateion(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation, boolean conversationFirstCreated) {
        LogUtils.e("gttIMM",IMManager.toCsString);

        String text = IMManager.toCsString;
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The message is marked local and its content set from the static field, which still holds
        // the text checked above.
        YWMessage ywMessage = YWMessageChannel.createTextMessage(text);
        SharedPreferences defalultSprefs = fragment.getActivity().getSharedPreferences("ywPrefsTools", Context.MODE_PRIVATE);
        defalultSprefs.getLong("lastSendTime_" + conversation.getConversationId(), -1);
        ywMessage.setIsLocal(true);

        ywMessage.setContent(IMManager.toCsString);


        SharedPreferences.Editor editor = defalultSprefs.edit();
        // Stores the current time under a key per conversation in the ywPrefsTools file; commit
        // writes it synchronously before returning.
        editor.putLong("lastSendTime_" + conversation.getConversationId(), System.currentTimeMillis());
        editor.commit();


        // Clearing the pending text makes later openings return null until something sets it
        // again.
        IMManager.toCsString = "";

        LogUtils.e("gttIMM2", text);

        return ywMessage;
    }
}
