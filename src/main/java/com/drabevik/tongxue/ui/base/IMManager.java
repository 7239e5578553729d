/*
 * Static entry point to the IM SDK. initWx initialises the SDK with the app key resource, and it
 * must run before getIMKit, which lazily caches the kit instance. Login reads the stored user's IM
 * credentials through SPUtil, and login and logout only log their asynchronous results. The
 * startChatting, startConversation and startServiceChatting methods each build an intent from the
 * kit and open it with NavUtils.
 */
package com.drabevik.tongxue.ui.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.wxlib.util.SysUtil;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;

public class IMManager {
    /**
     * Cached from the first non-null YWAPI.getIMKitInstance result; a null result is not cached,
     * so the next call tries again.
     */
    private static YWIMKit mIMKit;
    public static String toCsString;

    public static void initWx(Application context) {

        //初始化IMSDK

        String APP_KEY = context.getResources().getString(R.string.wx_parent_key);
        SysUtil.setApplication(context);
        // In the SDK's TCMS service process initialisation stops after setApplication, so
        // YWAPI.init runs only in other processes.
        if (SysUtil.isTCMSServiceProcess(context)) {
            return;
        }
        YWAPI.init(context, APP_KEY);
    }

    public static YWIMKit getIMKit(){
        if (mIMKit == null) {
            mIMKit = (YWIMKit) YWAPI.getIMKitInstance();
        }
        return mIMKit;
    }

    /**
     * The context is ignored; this returns the same cached kit.
     */
    public static YWIMKit getIMKit(Context context) {
        return getIMKit();
    }

    /**
     * Callbacks arrive asynchronously and only log, so callers get no result or error back.
     */
    public static void wxLogout() {
        IYWLoginService loginService = getIMKit().getLoginService();
        loginService.logout(new IWxCallback() {

            @Override
            public void onSuccess(Object... arg0) {
                LogUtils.e("IM loginOUT succ");
            }

            @Override
            public void onProgress(int arg0) {
                LogUtils.e("IM loginOUT progress " + arg0);
            }

            @Override
            public void onError(int errCode, String description) {
                LogUtils.e("IM loginOUT error: errCode: " + errCode + " desc: " + description);
            }
        });
    }

    public static void wxLogin(Context context) {
        // Credentials come from the stored User; the login result is reported only through the
        // logging callbacks.
        User user = SPUtil.getUser(context);
        String userid = user.getOpenimUserid();
        String password = user.getOpenimPassword();
        Log.e("gttUSERID", "user.getOpenimUserid:"+userid);
        IYWLoginService loginService = getIMKit().getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
        loginService.login(loginParam, new IWxCallback() {

            @Override
            public void onSuccess(Object... arg0) {
                LogUtils.e("IM login succ");
            }

            @Override
            public void onProgress(int arg0) {
                LogUtils.e("IM login progress " + arg0);
            }

            @Override
            public void onError(int arg0, String arg1) {
                LogUtils.e("IM login error: errCode: " + arg0 + " desc: " + arg1);
            }
        });
    }

    /**
     * 已经在前面初始化过
     * 可以直接 开始聊天
     *
     * @param context
     * @param userId
     */
    public static void startChatting(Context context, String userId) {

        // Opens a one-to-one chat with userId under the app key read from the wx_outfit_app_key
        // resource.
        Intent intent = getIMKit().getChattingActivityIntent(
                userId, context.getResources().getString(R.string.wx_outfit_app_key));

        NavUtils.toActivity(context, intent);
    }


    public static void startConversation( Context context) {
        Intent conversationIntent = getIMKit()
                .getConversationActivityIntent();
        NavUtils.toActivity(context, conversationIntent);

    }


    /**
     * 打开服务商聊天窗口
     *
     * @param context
     * @param serviceId
     * @param groupId
     */
    public static void startServiceChatting(Context context, String serviceId, int groupId){
        // Builds a service contact from the service id and group id.
        EServiceContact contact = new EServiceContact(serviceId, groupId);
        Intent intent = getIMKit().getChattingActivityIntent(contact);
        NavUtils.toActivity(context, intent);
    }

    /**
     * Uses group id 0.
     */
    public static void startServiceChatting(Context context, String userId){
        startServiceChatting(context, userId, 0);
    }

}
