/*
 * Handles callbacks from the Alibaba push SDK's MessageReceiver. Every callback except
 * onNotificationOpened only writes log lines under REC_TAG. onNotificationOpened parses the extras
 * JSON into a BaichunPushObj and, by its activity code, starts one app screen, passing the
 * object's value as that screen's id or category. Each start adds FLAG_ACTIVITY_NEW_TASK, which
 * Android requires when an activity is launched from a context that is not an Activity, as in a
 * receiver.
 */
package com.drabevik.tongxue.ui.message;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.drabevik.tongxue.model.entity.BaichunPushObj;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.ui.circle.NewPostDetailsActivity;
import com.drabevik.tongxue.ui.store.CourseDetailActivity;
import com.drabevik.tongxue.ui.store.EventDetailActivity;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.ui.strategy.NewStaregyDetailActivity;
import com.tubb.common.NavUtils;

import java.util.Map;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "gtttttt";

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // 处理推送通知
        if (extraMap != null){
            // Each custom key and value is logged on its own line; null extras produce one fixed
            // line instead.
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        }else{
            Log.i(REC_TAG, "@收到通知 && 自定义消息为空");
        }
        Log.i(REC_TAG, "收到一条推送通知 ： " + title);
    }

    /**
     * Only logged: the open type, target activity and URL are not acted on here.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(REC_TAG, "onNotificationReceivedInApp ： "
                + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // The try keeps an exception from reading the message, such as a null cPushMessage, from
        // leaving this callback; it is logged instead.
        try {
            Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle());
        } catch (Exception e) {
            Log.i(REC_TAG, e.toString());
        }
    }

    /**
     * Here extraMap arrives as one JSON string rather than the Map given to onNotification.
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        PushServiceFactory.getCloudPushService();
        Log.i(REC_TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
        // Malformed JSON makes fromJson throw, and nothing in this method catches it.
        Gson gSon = new Gson();
        // Expects extraMap to be a non-empty JSON string for BaichunPushObj. Gson returns null for
        // empty input, in which case nothing is opened.
        BaichunPushObj mBaichunPushObj = gSon.fromJson(extraMap, BaichunPushObj.class);
        if (mBaichunPushObj == null) {
            return;
        }
        Intent intent;
        // Open the screen that matches the pushed target type
        switch (mBaichunPushObj.getActivity()){
            // A code outside 1 to 7 matches no case and starts nothing; codes 1 and 2 open the
            // comment and praise lists, which use no value.
            case 1:
                intent = new Intent(context,ListMessageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NavUtils.toActivity(context, intent);
                break;
            case 2:
                intent = new Intent(context,ListPraiseActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NavUtils.toActivity(context, intent);
                break;
            case 3:
                Store store = new Store();
                // value must parse as an int: e.g. "42" gives a Store with only its id set, to 42,
                // while "abc" throws NumberFormatException out of this callback.
                store.setId(Integer.parseInt(mBaichunPushObj.getValue()));
                intent = new Intent(context, StoreDetailActivity.class);
                intent.putExtra("store", store);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NavUtils.toActivity(context, intent);
                break;
            case 4:
                intent = new Intent(context, CourseDetailActivity.class);
                // Cases 4 to 6 pass value unchanged as a String, under the keys courseId, eventCat
                // and strategyId.
                intent.putExtra("courseId", mBaichunPushObj.getValue());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NavUtils.toActivity(context, intent);
                break;
            case 5:
                intent = new Intent(context, EventDetailActivity.class);
                intent.putExtra("eventCat",mBaichunPushObj.getValue());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NavUtils.toActivity(context, intent);
                break;
            case 6:
                intent = new Intent(context,NewStaregyDetailActivity.class);
                intent.putExtra("strategyId",mBaichunPushObj.getValue());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NavUtils.toActivity(context, intent);
                break;
            case 7:
                intent = new Intent(context, NewPostDetailsActivity.class);
                // value is passed as the String postId that NewPostDetailsActivity parses as a long,
                // as the praise and comment lists send it.
                intent.putExtra("postId",mBaichunPushObj.getValue());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NavUtils.toActivity(context, intent);

                break;
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // Only logged; no screen is opened for a click without an action.
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);

    }
}
