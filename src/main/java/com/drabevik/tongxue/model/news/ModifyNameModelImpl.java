/*
 * Sends a nickname change: modifyname posts class id, identity, user id and the nickname, parses
 * only the code/msg envelope, and reports through one ModifyNameEvent per call that both listeners
 * share. The success path runs the inherited onSucc before posting the event on the event bus.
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

public class ModifyNameModelImpl extends CommonModelImpl implements ModifyNameModel {

    public ModifyNameModelImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void modifyname(long classId, int identity, long userId, String nickname) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("classId", "" + classId);
        paramsMap.put("identity", "" + identity);
        paramsMap.put("userId", "" + userId);
        // The nickname is stored as given, so a null or empty name goes into the map unchanged.
        paramsMap.put("nickname", nickname);
        ModifyNameEvent event = new ModifyNameEvent();
        NetwkSender.send(mCtx, new GsonRequest<NetworkResponse>(Request.Method.POST, URLBuilder.buildModifyNameUrl(), NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, ModifyNameEvent>(event, this) {
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<ModifyNameEvent>(event, this) {
        }));
    }

    /**
     * Adds no fields; its class and success text are all that set it apart from the other events.
     */
    public static class ModifyNameEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "修改昵称成功";
        }
    }
}
