/*
 * Sends the exit-class request: exitClass posts class id, identity and user id and expects only
 * the code/msg envelope back, so NetworkResponse is the parse type. One ExitClassEvent is made per
 * call and handed to both listeners; on success the inherited onSucc runs first and the event is
 * then posted on the event bus.
 */
package com.drabevik.tongxue.model.news;

import android.content.Context;

import com.android.volley.Request;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.NetworkResponse;
import com.drabevik.tongxue.model.net.URLBuilder;

import java.util.HashMap;

public class ClassSettingModelImpl extends CommonModelImpl implements ClassSettingModel {

    public ClassSettingModelImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void exitClass(long classId, int identity, long userId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Numbers are sent as decimal strings, e.g. identity 2 becomes "2".
        paramsMap.put("classId", "" + classId);
        paramsMap.put("identity", "" + identity);
        paramsMap.put("userId", "" + userId);
        ExitClassEvent event = new ExitClassEvent();
        NetwkSender.send(mCtx, new GsonRequest<NetworkResponse>(Request.Method.POST, URLBuilder.buildExitClassUrl(), NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, ExitClassEvent>(event, this) {
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<ExitClassEvent>(event, this) {
        }));
    }

    /**
     * No payload field; subscribers match it by class and can read the success text from
     * getClientSuccMsg.
     */
    public static class ExitClassEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "退出班级成功";
        }
    }
}
