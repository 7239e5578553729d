/*
 * Handles two startup calls, and both return immediately and report their results on mEventBus.
 * fetchInitData posts the client's data version. When the reply message is "ok", it stores the
 * reply and its version through SPUtil, and it posts an InitEvent without payload. registDevice
 * posts the device's IM user id, if one is given, and posts a RegistDeviceEvent carrying the
 * device returned by the server.
 */
package com.drabevik.tongxue.model.main;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.DevicePhone;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.URLBuilder;
import com.drabevik.tongxue.ui.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class InitModelImpl extends CommonModelImpl implements InitModel {

    public InitModelImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void fetchInitData(int version) {
        String url = URLBuilder.buildInitUrl();
        Map<String, String> paramsMap = new HashMap<String, String>();

        // The int version goes out as decimal text, so 3 becomes "3".
        paramsMap.put("version", "" + version);

        final Class<InitResponse> c = InitResponse.class;
        final InitEvent event = new InitEvent();
        GsonRequest<InitResponse> req = new GsonRequest<InitResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<InitResponse, InitEvent>(event, this) {

                    @Override
                    public void onResponse(InitResponse response) {
                        super.onResponse(response);
                        // The message is logged at error level under the tag gtt for every reply
                        // reaching this listener, before the ok check runs.
                        Log.e("gtt", response.getMsg());
                        // Storage is guarded by an exact, case-sensitive match on "ok"; any other
                        // message leaves the saved data and version as they were.
                        if(response.getMsg().equals("ok")){
                            SPUtil.setInitDate(mCtx,response);
                            // The version is saved right after the data, in the same branch, so
                            // both are updated together from one reply.
                            SPUtil.saveInitDataVersion(mCtx, response.getVersion());
                        }

                    }

                    @Override
                    public void onSucc(InitResponse response) {
                        super.onSucc(response);
                        // InitEvent has no fields; the fetched data is kept only through SPUtil in
                        // onResponse above.
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<InitEvent>(event, this) {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        super.onErrorResponse(volleyError);
                    }
                }
        );
        NetwkSender.send(mCtx, req);
    }

    @Override
    public void registDevice(DevicePhone devicePhone) {
        String url = URLBuilder.buildRegistDeviceUrl();
        Map<String, String> paramsMap = new HashMap<String, String>();
        // With a null devicePhone the map stays empty and the request is sent with no parameters.
        if (devicePhone != null) {
            paramsMap.put("openimUserid", devicePhone.getOpenimUserid());
        }

        final RegistDeviceEvent event = new RegistDeviceEvent();
        GsonRequest<RegistDeviceResponse> req = new GsonRequest<RegistDeviceResponse>(Request.Method.POST, url,
                RegistDeviceResponse.class, paramsMap,
                new SuccessListener<RegistDeviceResponse, RegistDeviceEvent>(event, this) {

                    @Override
                    public void onSucc(RegistDeviceResponse response) {
                        super.onSucc(response);
                        // The event's devicePhone comes from the reply, not from the argument
                        // passed to registDevice.
                        getEvent().setDevicePhone(response.getDevice());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<RegistDeviceEvent>(event, this) {
                }
        );
        NetwkSender.send(mCtx, req);
    }

    public static class InitEvent extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return "获取初始化数据成功";
        }
    }

    public static class RegistDeviceEvent extends BusEvent {
        private DevicePhone devicePhone;

        public DevicePhone getDevicePhone() {
            return devicePhone;
        }

        public void setDevicePhone(DevicePhone devicePhone) {
            this.devicePhone = devicePhone;
        }

        @Override
        public String getClientSuccMsg() {
            return "注册设备成功";
        }
    }
}
