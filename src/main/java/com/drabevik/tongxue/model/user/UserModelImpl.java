/*
 * Sends the app's user-account, address, favourites, growth-record, messaging-contact and order
 * requests to the server, and reports results as events on a bus instead of return values. A
 * typical method puts string form fields into a HashMap and creates a fresh event object. It wraps
 * both in a POST GsonRequest whose SuccessListener and FailListener are bound to that event and to
 * this model, then passes the request to NetwkSender.send with the inherited context mCtx. On
 * success the listener copies data from the parsed reply, or from the method's own arguments, into
 * the event and posts it on the inherited mEventBus. updateAvatar differs: it builds a multipart
 * request and sends it from a new RxJava thread. The nested BusEvent subclasses are the payloads
 * that subscribers receive.
 */
package com.drabevik.tongxue.model.user;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.CallLog;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.model.entity.Growth;
import com.drabevik.tongxue.model.entity.OpenimproUser;
import com.drabevik.tongxue.model.entity.Order;
import com.drabevik.tongxue.model.entity.Redpacket;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.MutilPartRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.NetworkResponse;
import com.drabevik.tongxue.model.net.NetworkUtils;
import com.drabevik.tongxue.model.net.URLBuilder;
import com.drabevik.tongxue.model.store.CourseListResponse;
import com.drabevik.tongxue.model.store.EventListResponse;
import com.drabevik.tongxue.model.store.StoreListResponse;
import com.drabevik.tongxue.model.store.CourseOrderResponse;
import com.drabevik.tongxue.model.store.OrderListResponse;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.model.strategy.StrategyListResponse;
import com.drabevik.tongxue.model.strategy.StrategyModelImpl;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The public methods return at once and give back nothing. Callers learn the outcome by
 * subscribing on mEventBus for the matching event class. A new event instance is created inside
 * every call, so two overlapping calls of the same method post two separate objects and never
 * overwrite each other's fields.
 */
public class UserModelImpl extends CommonModelImpl implements UserModel {

    /**
     * The context goes straight to CommonModelImpl. The mCtx passed to NetwkSender.send below, and
     * the mEventBus used for posting, are not declared in this class and come from that
     * superclass.
     */
    public UserModelImpl(Context context) {
        super(context);
    }

    /**
     * Carries the User that fetchUserInfo reads from its reply. The field is null on a fresh
     * instance and is filled only in onSucc, just before the instance is posted.
     */
    public static class UserInfoEvent extends BusEvent {
        private User user;

        public void setUser(User user) {
            this.user = user;
        }

        public User getUser() {
            return user;
        }


        /**
         * Each event class declared in this file overrides getClientSuccMsg with its own constant
         * string, and this one is tied to a successful user-info fetch.
         */
        @Override
        public String getClientSuccMsg() {
            return "获取用户信息成功";
        }
    }

    /**
     * The userId string goes out as-is under the key userId. The reply is parsed into
     * UserInfoResponse, and only its User is forwarded on the event; any other fields of that
     * response are not copied here.
     */
    @Override
    public void fetchUserInfo(String userId) {
        String url = URLBuilder.buildUserInfoUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);

        Class c = UserInfoResponse.class;
        UserInfoEvent event = new UserInfoEvent();
        GsonRequest<UserInfoResponse> req = new GsonRequest<UserInfoResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<UserInfoResponse, UserInfoEvent>(event, this) {
                    @Override
                    public void onResponse(UserInfoResponse response) {
                        // Delegates straight to the superclass; the payload is read in onSucc
                        // below.
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(UserInfoResponse response) {
                        super.onSucc(response);
                        // super.onSucc runs before the event is touched. setUser comes next and
                        // the post comes last, so a subscriber never receives this instance before
                        // its user is set.
                        getEvent().setUser(response.getUser());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<UserInfoEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The failure path is left to FailListener, which is given the same event
                        // instance as the success listener.
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * 通话记录
     */
    public static class CallLogsEvent extends BusEvent {
        /**
         * The list comes from the reply's getCalllogs in fetchCallLogs. It stays null until onSucc
         * runs, and the reference is stored as handed over, without a copy.
         */
        private List<CallLog> callLogs;

        public void setCallLogs(List<CallLog> callLogs) {
            this.callLogs = callLogs;
        }

        public List<CallLog> getCallLogs() {
            return callLogs;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取通话记录成功";
        }
    }

    /**
     * Unlike fetchUserInfo, this request is keyed by username rather than userId. The reply is
     * parsed into CallLogsResponse, and its call-log list becomes the only payload of the posted
     * event.
     */
    @Override
    public void fetchCallLogs(String username) {
        String url = URLBuilder.buildCallLogsUrl();

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("username", username);

        Class c = CallLogsResponse.class;
        CallLogsEvent event = new CallLogsEvent();
        GsonRequest<CallLogsResponse> req = new GsonRequest(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<CallLogsResponse, CallLogsEvent>(event, this) {
                    @Override
                    public void onResponse(CallLogsResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CallLogsResponse response) {
                        super.onSucc(response);
                        // The list is set before the post, so the subscriber reads a filled event.
                        getEvent().setCallLogs(response.getCalllogs());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<CallLogsEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * The freePhone overloads never put indicator into the form fields. Each overload stores the
     * caller's value here before sending, and it comes back unchanged on the posted event.
     */
    public static class FreePhoneEvent extends BusEvent {
        private int indicator;

        public void setIndicator(int indicator) {
            this.indicator = indicator;
        }

        public int getIndicator() {
            return indicator;
        }

        @Override
        public String getClientSuccMsg() {
            return "转接成功";
        }
    }

    /**
     * This overload sends mobile, storeId and phones with no channel field, while the other two
     * overloads add one. For example, freePhone(m, "8", p, 3) sends storeId "8" and, once onSucc
     * runs, posts a FreePhoneEvent whose getIndicator is 3.
     */
    @Override
    public void freePhone(String mobile, String storeId, String phones, int indicator) {
        String url = URLBuilder.buildFreePhoneUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("storeId", storeId);
        paramsMap.put("phones", phones);
        FreePhoneEvent event = new FreePhoneEvent();
        Log.e("gtt", mobile + ":" + storeId + ":" + phones);
        // The indicator is set before the request is built, so the same event object the listeners
        // hold already carries it.
        event.setIndicator(indicator);
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, FreePhoneEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        // Nothing is read from the NetworkResponse; the event goes out with just
                        // the caller's indicator.
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<FreePhoneEvent>(event, this) {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        NetwkSender.send(mCtx, req);

    }

    /**
     * Like the storeId variant, with the screen's channel sent beside.
     */
    @Override
    public void freePhone(String mobile, String storeId, String phones, int indicator, int channel) {
        // Same fields as the storeId overload plus channel, on the same buildFreePhoneUrl
        // endpoint.
        String url = URLBuilder.buildFreePhoneUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("storeId", storeId);
        paramsMap.put("phones", phones);
        // The int is turned into a decimal string by concatenation. Channel 2 is sent as "2", the
        // same value the storeId-less overload hard-codes.
        paramsMap.put("channel", "" + channel);
        FreePhoneEvent event = new FreePhoneEvent();
        event.setIndicator(indicator);
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, FreePhoneEvent>(event, this) {
                    // Only onSucc is overridden here. onResponse keeps the superclass behaviour,
                    // which the other two overloads also reach, because their overrides only call
                    // super.
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<FreePhoneEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * This overload has no storeId and fixes channel at "2". A caller that needs a different
     * channel, or a store, has to go through the five-argument overload instead.
     */
    @Override
    public void freePhone(String mobile, String phones, int indicator) {
        String url = URLBuilder.buildFreePhoneUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("phones", phones);
        // Fixed value; the indicator argument does not affect it.
        paramsMap.put("channel", "2");
        FreePhoneEvent event = new FreePhoneEvent();
        event.setIndicator(indicator);
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, FreePhoneEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<FreePhoneEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        NetwkSender.send(mCtx, req);


    }

    /**
     * The address id is copied in from the call's argument before sending, not read from the
     * reply. A subscriber learns which address was removed even though nothing is taken from the
     * NetworkResponse.
     */
    public static class DeleteAddressEvent extends BusEvent {
        private long addressId;

        public void setAddressId(long addressId) {
            this.addressId = addressId;
        }

        public long getAddressId() {
            return addressId;
        }

        @Override
        public String getClientSuccMsg() {
            return "删除地址成功";
        }
    }

    /**
     * Both ids are numbers and become decimal strings. Because addressId is a long, a value such
     * as 9000000000 is sent in full as "9000000000", and userId 42 is sent as "42".
     */
    @Override
    public void deleteAddress(int userId, long addressId) {
        String url = URLBuilder.buildDeleteAddressUrl();

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + userId);
        paramsMap.put("addressId", "" + addressId);

        DeleteAddressEvent event = new DeleteAddressEvent();
        // The id is set before the request exists, so it is present whether the request later
        // succeeds or fails.
        event.setAddressId(addressId);
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, DeleteAddressEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<DeleteAddressEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Has no fields. Posting it, with its message about the text-message code, is the whole
     * success signal for getAuthCode.
     */
    public static class GetAuthCodeEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "获取验证码成功，请留意您的短信";
        }
    }


    /**
     * Sends only the username. The reply is read as a plain NetworkResponse, and nothing from it
     * is copied onto the event.
     */
    @Override
    public void getAuthCode(String username) {
        String url = URLBuilder.buildGetAuthCodeUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("username", username);
        Class c = NetworkResponse.class;
        GetAuthCodeEvent event = new GetAuthCodeEvent();
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<NetworkResponse, GetAuthCodeEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<GetAuthCodeEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Holds the User that quickLogin takes from UserResponse. A fresh instance has a null user
     * until onSucc sets it.
     */
    public static class QuickLoginEvent extends BusEvent {

        private User user;

        public void setUser(User user) {
            this.user = user;
        }

        public User getUser() {
            return user;
        }

        @Override
        public String getClientSuccMsg() {
            return "登录成功";
        }
    }

    /**
     * Sends username and authCode together. Unlike fetchUserInfo, the reply type here is
     * UserResponse, and its getUser result is what the posted event carries.
     */
    @Override
    public void quickLogin(String username, String authCode) {
        String url = URLBuilder.buildQuickLoginUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("username", username);
        paramsMap.put("authCode", authCode);

        Class c = UserResponse.class;
        QuickLoginEvent event = new QuickLoginEvent();
        GsonRequest<UserResponse> req = new GsonRequest<UserResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<UserResponse, QuickLoginEvent>(event, this) {
                    @Override
                    public void onResponse(UserResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(UserResponse response) {
                        super.onSucc(response);
                        // The user is set before posting, so subscribers reading getUser on this
                        // event see the logged-in user from the reply.
                        getEvent().setUser(response.getUser());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<QuickLoginEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * No payload. Being a class separate from GetAuthCodeEvent, it is a different event type on
     * the bus, even though both requests are built the same way.
     */
    public static class VoiceAuthCodeEvent extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return "获取语音短信成功，请稍后留意电话";
        }
    }

    /**
     * Same single username field and same listener wiring as getAuthCode. Only the URL from
     * buildVoiceAuthCodeUrl and the posted event class differ.
     */
    @Override
    public void getVoiceAuthCode(String username) {
        String url = URLBuilder.buildVoiceAuthCodeUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("username", username);
        Class c = NetworkResponse.class;
        VoiceAuthCodeEvent event = new VoiceAuthCodeEvent();
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<NetworkResponse, VoiceAuthCodeEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<VoiceAuthCodeEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });


        NetwkSender.send(mCtx, req);
    }

    /**
     * username holds the new phone value echoed from updatePhone's argument, not a value taken
     * from the reply.
     */
    public static class UpdatePhoneEvent extends BusEvent {
        private String username;

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsername() {
            return username;
        }

        @Override
        public String getClientSuccMsg() {
            return "修改手机号成功";
        }
    }

    /**
     * username is final because the anonymous listener reads it later, in onSucc. The new number
     * is echoed back from the argument, since the NetworkResponse reply is not inspected for it.
     */
    @Override
    public void updatePhone(int userId, final String username, String authCode) {
        String url = URLBuilder.buildUpdatePhoneUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        // userId is an int and is sent as its decimal string; username and authCode go out
        // unchanged.
        paramsMap.put("userId", "" + userId);
        paramsMap.put("username", username);
        paramsMap.put("authCode", authCode);
        Class c = NetworkResponse.class;
        UpdatePhoneEvent event = new UpdatePhoneEvent();
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<NetworkResponse, UpdatePhoneEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        // Copying the argument here, after super.onSucc, means the event carries
                        // the number only when the success path is taken.
                        getEvent().setUsername(username);
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<UpdatePhoneEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });


        NetwkSender.send(mCtx, req);
    }

    /**
     * nickName is the new name taken from updateNickName's argument after a successful reply.
     */
    public static class UpdateNickNameEvent extends BusEvent {
        private String nickName;

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        @Override
        public String getClientSuccMsg() {
            return "修改昵称成功";
        }
    }

    /**
     * The form key is lowercase nickname, while the event field is nickName. newName is final for
     * the same capture reason as username in updatePhone.
     */
    @Override
    public void updateNickName(int userId, final String newName) {
        String url = URLBuilder.buildUpdateNickNameUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + userId);
        paramsMap.put("nickname", newName);
        Class c = NetworkResponse.class;
        UpdateNickNameEvent event = new UpdateNickNameEvent();
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<NetworkResponse, UpdateNickNameEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        getEvent().setNickName(newName);
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<UpdateNickNameEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Holds the Child object from UpdateChildResponse, not the object passed into updateChild, so
     * fields the reply fills in are what subscribers read.
     */
    public static class UpdateChildEvent extends BusEvent {
        private Child child;

        public void setChild(Child child) {
            this.child = child;
        }

        public Child getChild() {
            return child;
        }

        @Override
        public String getClientSuccMsg() {
            return "修改小孩信息成功";
        }
    }

    /**
     * child must not be null, since its getters run before any request is built. The other child
     * fields are sent as the getters return them.
     */
    @Override
    public void updateChild(int userId, Child child) {
        String url = URLBuilder.buildUpdateChildUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + userId);
        // A non-positive id is sent as an empty childId. For example, getId() of 0 or -1 gives "",
        // while 7 gives "7".
        paramsMap.put("childId", child.getId() <= 0 ? "" : "" + child.getId());
        paramsMap.put("childName", child.getName());
        paramsMap.put("birthday", child.getBirthday());
        paramsMap.put("gender", child.getGender());
        Class c = UpdateChildResponse.class;
        UpdateChildEvent event = new UpdateChildEvent();
        GsonRequest<UpdateChildResponse> req = new GsonRequest<UpdateChildResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<UpdateChildResponse, UpdateChildEvent>(event, this) {
                    @Override
                    public void onResponse(UpdateChildResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(UpdateChildResponse response) {
                        super.onSucc(response);
                        // The reply's child replaces nothing locally; it is only handed to
                        // subscribers through the event.
                        getEvent().setChild(response.getChild());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<UpdateChildEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * avatar is the string returned in UpdateAvatarResponse after the upload, and it is set only
     * in onSucc.
     */
    public static class UpdateAvatarEvent extends BusEvent {

        private String avatar;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getClientSuccMsg() {
            return "头像上次成功";
        }
    }

    /**
     * Returns as soon as the Observable is subscribed. The upload then runs on a new thread, and
     * the listeners handed to MutilPartRequest deliver the outcome to mEventBus. userId and
     * inputStream are final so the OnSubscribe can read them on that thread.
     */
    @Override
    public void updateAvatar(final int userId, final InputStream inputStream) {
        String uploadImgUrl = URLBuilder.buildUpdateAvatar();
        Class c = UpdateAvatarResponse.class;
        UpdateAvatarEvent event = new UpdateAvatarEvent();
        // The request is final because call() below uses it. Its listeners are bound to the avatar
        // event in the same way as the GsonRequest listeners elsewhere in this class.
        final MutilPartRequest<UpdateAvatarResponse> request = new MutilPartRequest<UpdateAvatarResponse>(
                uploadImgUrl, c, new SuccessListener<UpdateAvatarResponse, UpdateAvatarEvent>(event, this) {
            @Override
            public void onResponse(UpdateAvatarResponse response) {
                super.onResponse(response);
            }

            @Override
            public void onSucc(UpdateAvatarResponse response) {
                super.onSucc(response);
                // The avatar value is taken from the reply, so subscribers get whatever string the
                // server returned for the uploaded image.
                getEvent().setAvatar(response.getAvatar());
                mEventBus.post(getEvent());
            }
        },
                new FailListener<UpdateAvatarEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        // the multipart upload runs off the main thread
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // The steps run in this order: prepare, then the sign field, the userId field, the
                // file part, and finally send. send comes last so that the body already holds all
                // three parts.
                request.prepare();
                // The signature covers a map holding userId alone. The image bytes are not part of
                // what NetworkUtils.sign receives.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("userId", "" + userId);
                request.addFormField("sign", NetworkUtils.sign(params));
                request.addFormField("userId", "" + userId);
                // The stream is handed over under the form name headImgFile and is not closed in
                // this method.
                request.addFilePart("headImgFile", inputStream);
                request.send();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            // This callback has nothing to do. The OnSubscribe above never calls onNext, and
            // results travel through the request's listeners instead.
            @Override
            public void call(Void aVoid) {

            }
        });
    }

    /**
     * Shared by addAddress and updateAddress. It holds the Address the server returns, and its
     * class alone does not tell a subscriber which of the two calls produced it.
     */
    public static class UserAddressEvent extends BusEvent {
        private Address address;

        public void setAddress(Address address) {
            this.address = address;
        }

        public Address getAddress() {
            return address;
        }

        @Override
        public String getClientSuccMsg() {
            return "请求成功";
        }
    }

    /**
     * Sends an empty addressId. updateAddress sends the same fields to the same buildAddressUrl
     * endpoint with the real id, so that field is the only difference between the two requests.
     */
    @Override
    public void addAddress(final int userId, Address address) {
        String url = URLBuilder.buildAddressUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + userId);
        // Kept as an explicit empty value rather than left out, so the key is present in both
        // address calls.
        paramsMap.put("addressId", "");
        paramsMap.put("city", address.getCityName());
        paramsMap.put("district", address.getDistrictName());
        paramsMap.put("detailAddress", address.getDetailAddress());
        paramsMap.put("longitude", address.getLongitude());
        paramsMap.put("latitude", address.getLatitude());
        // The title is fixed to the same text in both address calls; nothing in the caller's
        // Address changes it here.
        paramsMap.put("title", "家");
        paramsMap.put("roadname",address.getRoadname());
        Class c = UserAddressResponse.class;
        UserAddressEvent event = new UserAddressEvent();
        GsonRequest<UserAddressResponse> req = new GsonRequest<UserAddressResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<UserAddressResponse, UserAddressEvent>(event, this) {
                    @Override
                    public void onResponse(UserAddressResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(UserAddressResponse response) {
                        super.onSucc(response);
                        // The server's copy of the address goes on the event, not the object the
                        // caller passed in.
                        getEvent().setAddress(response.getAddress());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<UserAddressEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * address must not be null. Its id is concatenated, so an id of 15 goes out as "15". The
     * remaining fields match addAddress exactly.
     */
    @Override
    public void updateAddress(final int userId, final Address address) {
        String url = URLBuilder.buildAddressUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        System.out.println(address.toString());
        paramsMap.put("userId", "" + userId);
        paramsMap.put("addressId", "" + address.getId());
        paramsMap.put("city", address.getCityName());
        paramsMap.put("district", address.getDistrictName());
        paramsMap.put("detailAddress", address.getDetailAddress());
        paramsMap.put("longitude", address.getLongitude());
        paramsMap.put("latitude", address.getLatitude());
        paramsMap.put("title", "家");
        paramsMap.put("roadname",address.getRoadname());
        Class c = UserAddressResponse.class;
        UserAddressEvent event = new UserAddressEvent();
        GsonRequest<UserAddressResponse> req = new GsonRequest<UserAddressResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<UserAddressResponse, UserAddressEvent>(event, this) {
                    @Override
                    public void onResponse(UserAddressResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(UserAddressResponse response) {
                        super.onSucc(response);
                        getEvent().setAddress(response.getAddress());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<UserAddressEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }


    /**
     * The four fetchCollect methods share buildMyCollectUrl and identical form fields. The
     * caller's type value is sent as collectType, and each method changes only the class the reply
     * is parsed into and the event that carries it.
     */
    @Override
    public void fetchCollectStores(int userId, String latitude, String longitude, int type, int currentPage) {
        String url = URLBuilder.buildMyCollectUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + userId);
        paramsMap.put("latitude", latitude);
        paramsMap.put("longitude", longitude);
        paramsMap.put("collectType", "" + type);
        // currentPage is passed through unchanged as pageNo; this method does no paging arithmetic
        // of its own.
        paramsMap.put("pageNo", "" + currentPage);
        Class c = StoreListResponse.class;
        StoreModelImpl.StoreListEvent event = new StoreModelImpl.StoreListEvent();
        GsonRequest<StoreListResponse> req = new GsonRequest<StoreListResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<StoreListResponse, StoreModelImpl.StoreListEvent>(event, this) {
                    @Override
                    public void onResponse(StoreListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(StoreListResponse response) {
                        super.onSucc(response);
                        // Besides the store list, the reply's store, course, strategy and event
                        // counts are copied onto the StoreModelImpl event before it is posted.
                        getEvent().setStores(response.getStores());
                        getEvent().setCourseCount(response.getCourseCount());
                        getEvent().setStoreCount(response.getStoreCount());
                        getEvent().setStrategyCount(response.getStrategyCount());
                        getEvent().setEventCount(response.getEventCount());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<StoreModelImpl.StoreListEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Same request as fetchCollectStores. The reply is parsed as a CourseListResponse and feeds
     * StoreModelImpl.CourseListEvent, not the CourseListEvent declared in this class.
     */
    @Override
    public void fetchCollectCouses(int userId, String latitude, String longitude, int type, int currentPage) {
        String url = URLBuilder.buildMyCollectUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + userId);
        paramsMap.put("latitude", latitude);
        paramsMap.put("longitude", longitude);
        paramsMap.put("collectType", "" + type);
        paramsMap.put("pageNo", "" + currentPage);
        Class c = CourseListResponse.class;
        StoreModelImpl.CourseListEvent event = new StoreModelImpl.CourseListEvent();
        GsonRequest<CourseListResponse> req = new GsonRequest<CourseListResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<CourseListResponse, StoreModelImpl.CourseListEvent>(event, this) {
                    @Override
                    public void onResponse(CourseListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CourseListResponse response) {
                        super.onSucc(response);
                        // The course list and the same four counts are copied, in a different
                        // order from fetchCollectStores, before the post.
                        getEvent().setCourses(response.getCourses());
                        getEvent().setStoreCount(response.getStoreCount());
                        getEvent().setCourseCount(response.getCourseCount());
                        getEvent().setStrategyCount(response.getStrategyCount());
                        getEvent().setEventCount(response.getEventCount());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<StoreModelImpl.CourseListEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Parses into StrategyListResponse and posts StrategyModelImpl's list event.
     */
    @Override
    public void fetchCollectStrategys(int userId, String latitude, String longitude, int type, int currentPage) {
        String url = URLBuilder.buildMyCollectUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + userId);
        paramsMap.put("latitude", latitude);
        paramsMap.put("longitude", longitude);
        paramsMap.put("collectType", "" + type);
        paramsMap.put("pageNo", "" + currentPage);
        Class c = StrategyListResponse.class;
        StrategyModelImpl.StrategyListEvent event = new StrategyModelImpl.StrategyListEvent();
        GsonRequest<StrategyListResponse> req = new GsonRequest<StrategyListResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<StrategyListResponse, StrategyModelImpl.StrategyListEvent>(event, this) {
                    @Override
                    public void onResponse(StrategyListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(StrategyListResponse response) {
                        super.onSucc(response);
                        // Only the strategy list is copied here; no counts are set on this event.
                        getEvent().setStrategys(response.getStrategys());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<StrategyModelImpl.StrategyListEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Parses into EventListResponse and posts StoreModelImpl.EventListEvent.
     */
    @Override
    public void fetchCollectEvent(int userId, String latitude, String longitude, int type, int currentPage) {
        String url = URLBuilder.buildMyCollectUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + userId);
        paramsMap.put("latitude", latitude);
        paramsMap.put("longitude", longitude);
        paramsMap.put("collectType", "" + type);
        paramsMap.put("pageNo", "" + currentPage);
        Class c = EventListResponse.class;
        StoreModelImpl.EventListEvent event = new StoreModelImpl.EventListEvent();
        GsonRequest<EventListResponse> req = new GsonRequest<EventListResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<EventListResponse, StoreModelImpl.EventListEvent>(event, this) {
                    @Override
                    public void onResponse(EventListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(EventListResponse response) {
                        super.onSucc(response);
                        // The event list is stored through setStores, and the store, course and
                        // strategy counts are copied with it.
                        getEvent().setStores(response.getEvents());
                        getEvent().setCourseCount(response.getCourseCount());
                        getEvent().setStoreCount(response.getStoreCount());
                        getEvent().setStrategyCount(response.getStrategyCount());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<StoreModelImpl.EventListEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * No payload; the posted instance alone signals that collect succeeded.
     */
    public static class CollectEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "收藏成功";
        }
    }

    /**
     * Marks an item as a favourite by type and id. collectType is sent as a decimal string and
     * collectId as given. Nothing from the reply is read; the empty CollectEvent is posted on
     * success.
     */
    @Override
    public void collect(int userId, int collectType, String collectId) {
        String url = URLBuilder.buildCollectUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + userId);
        paramsMap.put("collectType", "" + collectType);
        paramsMap.put("collectId", "" + collectId);
        Class c = NetworkResponse.class;
        CollectEvent event = new CollectEvent();
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<NetworkResponse, CollectEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<CollectEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * No payload, and a class of its own, so it is told apart from CollectEvent on the bus.
     */
    public static class CancelCollectEvent extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return "取消收藏成功";
        }
    }

    /**
     * Takes the same three parameters as collect and differs only in URL and posted event class,
     * so undoing a collect uses the same values.
     */
    @Override
    public void cancelCollect(int userId, int collectType, String collectId) {
        String url = URLBuilder.buildCancelCollectUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + userId);
        paramsMap.put("collectType", "" + collectType);
        paramsMap.put("collectId", "" + collectId);
        Class c = NetworkResponse.class;
        CancelCollectEvent event = new CancelCollectEvent();
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<NetworkResponse, CancelCollectEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<CancelCollectEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * A different class from StoreModelImpl.CourseListEvent. It holds the whole
     * CourseMeListResponse for the requested yearNo and weekNo, so subscribers read the reply's
     * fields themselves.
     */
    public static class CourseListEvent extends BusEvent{
        private CourseMeListResponse courseMeListResponse;


        public CourseMeListResponse getCourseMeListResponse() {
            return courseMeListResponse;
        }

        public void setCourseMeListResponse(CourseMeListResponse courseMeListResponse) {
            this.courseMeListResponse = courseMeListResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "课程表请求成功";
        }

    }
    /**
     * Chooses one of two URLs and one identifying field, then adds yearNo and weekNo in both
     * cases. For example, CouresOrMe 12 sends classId "12" with no userId, while -1 sends userId
     * and no classId.
     */
    @Override
    public void fetchMeCourseList(int userId, String yearNo, String weekNo, int CouresOrMe) {
        String url = new String();
        HashMap<String, String> paramsMap = new HashMap<>();
        // -1 fetches the user's own schedule, any other value is a class id
        if (CouresOrMe == -1){
            url = URLBuilder.buildGetListByUserId();
            paramsMap.put("userId",""+userId);

        }else {
            url = URLBuilder.buildGetListByClassId();
            paramsMap.put("classId",""+CouresOrMe);
        }
        // The event is created after the branch, so the same CourseListEvent type is posted
        // whichever URL was chosen.
        CourseListEvent event = new CourseListEvent();
        paramsMap.put("yearNo",yearNo);
        paramsMap.put("weekNo",weekNo);
        GsonRequest<CourseMeListResponse> req = new GsonRequest<CourseMeListResponse>(Request.Method.POST,
                url,CourseMeListResponse.class, paramsMap,
                new SuccessListener<CourseMeListResponse, CourseListEvent>(event, this) {
                    // Posts from onResponse, right after the superclass's onResponse, rather than
                    // from onSucc, and stores the entire response on the event.
                    @Override
                    public void onResponse(CourseMeListResponse response) {
                        super.onResponse(response);
                        getEvent().setCourseMeListResponse(response);
                        mEventBus.post(getEvent());
                    }

                },
                new FailListener<CourseListEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        NetwkSender.send(mCtx,req);
    }
    /**
     * Holds the full GrowthMainResponse from fetchGrowthMainList rather than selected fields.
     */
    public static class GrowthMainEvent extends BusEvent {
        private GrowthMainResponse growthMainResponse;

        public GrowthMainResponse getGrowthMainResponse() {
            return growthMainResponse;
        }

        public void setGrowthMainResponse(GrowthMainResponse growthMainResponse) {
            this.growthMainResponse = growthMainResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "成长相册请求成功";
        }
    }

    /**
     * Pages growth records by userId and pageNo, both sent as decimal strings; for example, page 3
     * goes out as "3".
     */
    @Override
    public void fetchGrowthMainList(int userId, int pageNo) {

        String url = URLBuilder.buildGrowthRecord();
        GrowthMainEvent event = new GrowthMainEvent();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", ""+userId);
        paramsMap.put("pageNo", "" + pageNo);

        GsonRequest<GrowthMainResponse> req = new GsonRequest<GrowthMainResponse>(Request.Method.POST,
                url,GrowthMainResponse.class, paramsMap,
                new SuccessListener<GrowthMainResponse, GrowthMainEvent>(event, this) {
                    @Override
                    public void onResponse(GrowthMainResponse response) {
                        super.onResponse(response);
                        // The whole response is kept, so any field the reply carries is available
                        // to subscribers without changes here.
                        getEvent().setGrowthMainResponse(response);
                        mEventBus.post(getEvent());
                    }

                },
                new FailListener<GrowthMainEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        NetwkSender.send(mCtx,req);
    }

    /**
     * networkResponse holds the GrowthEditResponse returned by releaseGrowth.
     */
    public static class ReleaseGrowthEvent extends BusEvent {
        private GrowthEditResponse networkResponse;


        public GrowthEditResponse getNetworkResponse() {
            return networkResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "成长相册发布成功";
        }

        public void setNetworkResponse(GrowthEditResponse networkResponse) {
            this.networkResponse = networkResponse;
        }
    }

    /**
     * growth must not be null. userId, recordType, recordTime and content are sent on every call,
     * and the other fields are added only when set.
     */
    @Override
    public void releaseGrowth(Growth growth) {
        String url = URLBuilder.buildGrowthrecordPublish();
        ReleaseGrowthEvent event = new ReleaseGrowthEvent();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + growth.getUserId());
        paramsMap.put("recordType", "" + growth.getRecordType());
        paramsMap.put("recordTime", growth.getRecordTime());
        paramsMap.put("content", "" + growth.getContent());
        System.out.println(growth.toString());

        // Zero counts as unset for growthId and mediaType, so a new record with growthId 0 goes
        // out with no growthId key at all. A value such as 21 is sent as "21".
        if(growth.getGrowthId()!=0)
        paramsMap.put("growthId", "" + growth.getGrowthId());

        if(growth.getMediaType()!=0)
        paramsMap.put("mediaType", "" + growth.getMediaType());

        // A null value leaves the key out of the map; a non-null value is converted by string
        // concatenation, so its toString form is what the server receives.
        if(growth.getImageUrls()!=null)
        paramsMap.put("imageUrls", "" + growth.getImageUrls());

        if(growth.getVideoScreenUrl()!=null)
        paramsMap.put("videoScreenUrl", "" + growth.getVideoScreenUrl());

        // Same rule as imageUrls and videoScreenUrl: the key is sent only when the getter returns
        // non-null.
        if(growth.getVideoUrl()!=null)
        paramsMap.put("videoUrl", "" + growth.getVideoUrl());

        GsonRequest<GrowthEditResponse> req = new GsonRequest<GrowthEditResponse>(Request.Method.POST,
                url,GrowthEditResponse.class, paramsMap,
                new SuccessListener<GrowthEditResponse, ReleaseGrowthEvent>(event, this) {
                    @Override
                    public void onResponse(GrowthEditResponse response) {
                        super.onResponse(response);
                        // The reply is stored whole and posted from onResponse, as in
                        // fetchGrowthMainList.
                        getEvent().setNetworkResponse(response);
                        mEventBus.post(getEvent());
                    }

                },
                new FailListener<ReleaseGrowthEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
       NetwkSender.send(mCtx,req);
    }

    /**
     * posotion carries the caller's list location back to subscribers; it is never put in the
     * request.
     */
    public static class DeleteGrowthEvent extends BusEvent {
        private int posotion;

        @Override
        public String getClientSuccMsg() {
            return "删除成功";
        }

        public int getPosotion() {
            return posotion;
        }

        public void setPosotion(int posotion) {
            this.posotion = posotion;
        }
    }

    /**
     * The ids arrive as strings and go out unchanged. location is set on the event inside
     * onResponse, just before posting; for example, location 4 comes back as getPosotion() 4.
     */
    @Override
    public void deleteGrowth(String userId,String growthId,int location) {
        String url = URLBuilder.buildGrowthrecordDelete();
        DeleteGrowthEvent event = new DeleteGrowthEvent();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("growthId", growthId);
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url,NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, DeleteGrowthEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                        getEvent().setPosotion(location);
                        mEventBus.post(getEvent());
                    }

                },
                new FailListener<DeleteGrowthEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        NetwkSender.send(mCtx,req);
    }

    /**
     * No payload; its class alone identifies a deleteMedia result on the bus.
     */
    public static class DeleteMediaEvent extends  BusEvent{
        @Override
        public String getClientSuccMsg() {
            return "文件删除成功";
        }
    }

    /**
     * mediaIds is a single string passed straight through with growthId and userId, so joining
     * several ids into it is left to the caller.
     */
    @Override
    public void deleteMedia(String userId,String growthId,String mediaIds) {
        String url = URLBuilder.buildGrowthDeleteMedia();
        DeleteMediaEvent event = new DeleteMediaEvent();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("growthId", growthId);
        paramsMap.put("mediaIds", mediaIds);
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url,NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, DeleteMediaEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                        mEventBus.post(getEvent());
                    }

                },
                new FailListener<DeleteMediaEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        NetwkSender.send(mCtx,req);

    }
    /**
     * Holds the OpenimprofileResponse from fetchOpenimprofile.
     */
    public static class FetchOpenEvent extends BusEvent{

        OpenimprofileResponse openimprofileResponse;

        public OpenimprofileResponse getOpenimprofileResponse() {
            return openimprofileResponse;
        }

        public void setOpenimprofileResponse(OpenimprofileResponse openimprofileResponse) {
           this.openimprofileResponse = openimprofileResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获得联系人成功";
        }
    }

    /**
     * userId is sent unchanged. The listener stores the response on the local event variable and
     * then posts getEvent(), from onResponse rather than onSucc.
     */
    @Override
    public void fetchOpenimprofile(final String userId) {
        String url = URLBuilder.buildOpenimprofile();
        FetchOpenEvent event = new FetchOpenEvent();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        GsonRequest<OpenimprofileResponse> req = new GsonRequest<OpenimprofileResponse>(Request.Method.POST,
                url,OpenimprofileResponse.class, paramsMap,
                new SuccessListener<OpenimprofileResponse, FetchOpenEvent>(event, this) {
                    @Override
                    public void onResponse(OpenimprofileResponse response) {
                        super.onResponse(response);
                        event.setOpenimprofileResponse(response);
                        mEventBus.post(getEvent());
                    }

                },
                new FailListener<FetchOpenEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        NetwkSender.send(mCtx,req);
    }
    /**
     * Holds the AppointDetailsResponse from fetchAppointDetails, filled in onResponse.
     */
    public static class FetchAppointDetailsEvent extends BusEvent{

       private AppointDetailsResponse appointDetailsResponse;

        public AppointDetailsResponse getAppointDetailsResponse() {
            return appointDetailsResponse;
        }

        public void setAppointDetailsResponse(AppointDetailsResponse appointDetailsResponse) {
            this.appointDetailsResponse = appointDetailsResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获得预约详情成功";
        }
    }

    /**
     * The id parameter goes out under the key appointId, and the whole parsed reply is placed on
     * the event.
     */
    @Override
    public void fetchAppointDetails(String id) {
        String url = URLBuilder.buildAppointDetail();
        FetchAppointDetailsEvent event = new FetchAppointDetailsEvent();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appointId", id);
        GsonRequest<AppointDetailsResponse> req = new GsonRequest<AppointDetailsResponse>(Request.Method.POST,
                url,AppointDetailsResponse.class, paramsMap,
                new SuccessListener<AppointDetailsResponse, FetchAppointDetailsEvent>(event, this) {
                    @Override
                    public void onResponse(AppointDetailsResponse response) {
                        super.onResponse(response);
                        event.setAppointDetailsResponse(response);
                        mEventBus.post(getEvent());
                    }

                },
                new FailListener<FetchAppointDetailsEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        NetwkSender.send(mCtx,req);
    }
    /**
     * tag 1 asks for the usable red packets, tag 2 for the expired ones; the event carries it back.
     */
    @Override
    public void fetchMyRedpacket(String userId, int tag) {
        String url = URLBuilder.buildMyRedpacketUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        // tag is used both as the status form value and as the event's tag. Tag 2 is sent as
        // status "2", and the posted event reports getTag() 2.
        paramsMap.put("status", "" + tag);
        MyRedpacketEvent event = new MyRedpacketEvent();
        event.setTag(tag);
        GsonRequest<MyRedpacketResponse> req = new GsonRequest<MyRedpacketResponse>(Request.Method.POST, url, MyRedpacketResponse.class, paramsMap,
                new SuccessListener<MyRedpacketResponse, MyRedpacketEvent>(event, this) {
                    @Override
                    public void onSucc(MyRedpacketResponse response) {
                        super.onSucc(response);
                        // Only the red-packet list is copied from the reply before posting.
                        getEvent().setRedpackets(response.getRedpackets());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<MyRedpacketEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Sends userId alone. Tickets come back as Order objects from MyTicketResponse and are posted
     * on MyTicketEvent.
     */
    @Override
    public void fetchMyTicket(String userId) {
        String url = URLBuilder.buildMyTicketUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        MyTicketEvent event = new MyTicketEvent();
        GsonRequest<MyTicketResponse> req = new GsonRequest<MyTicketResponse>(Request.Method.POST, url, MyTicketResponse.class, paramsMap,
                new SuccessListener<MyTicketResponse, MyTicketEvent>(event, this) {
                    @Override
                    public void onSucc(MyTicketResponse response) {
                        super.onSucc(response);
                        getEvent().setTickets(response.getTickets());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<MyTicketEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * No payload; posting it is the success signal for deleteOpenim.
     */
    public static class DeleteOpenimEvent extends BusEvent{

        @Override
        public String getClientSuccMsg() {
            return "删除好友成功";
        }
    }
    /**
     * Sends entUserId and userId unchanged, and success posts the empty event from onResponse.
     */
    @Override
    public void deleteOpenim(String entUserId,String userId) {
        String url = URLBuilder.buildDeleteOpenimRelation();
        DeleteOpenimEvent event = new DeleteOpenimEvent();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("entUserId", entUserId);
        paramsMap.put("userId", userId);
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST,
                url,NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, DeleteOpenimEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                        mEventBus.post(getEvent());
                    }

                },
                new FailListener<DeleteOpenimEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        NetwkSender.send(mCtx,req);
    }

    /**
     * Holds the OpenimproUser that addFriend parses straight from the reply.
     */
    public static class AddFriendEvent extends BusEvent{

        OpenimproUser openimproUser;

        public OpenimproUser getOpenimproUser() {
            return openimproUser;
        }

        public void setOpenimproUser(OpenimproUser openimproUser) {
            this.openimproUser = openimproUser;
        }

        @Override
        public String getClientSuccMsg() {
            return "";
        }
    }

    /**
     * The reply is parsed directly into OpenimproUser, with no wrapper response class, and that
     * object is placed on the event.
     */
    @Override
    public void addFriend(String entOpenimUserid, String openimUserid) {
        String url = URLBuilder.buildCreateOpenimRelation2();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("entOpenimUserid", entOpenimUserid);
        paramsMap.put("openimUserid", openimUserid);
        Log.e("gtt","entOpenimUserid:"+openimUserid+"openimUserid:"+entOpenimUserid+"url:"+url);
        Class c = OpenimproUser.class;
        AddFriendEvent event = new AddFriendEvent();
        GsonRequest<OpenimproUser> req = new GsonRequest<OpenimproUser>(Request.Method.POST,
                url, c, paramsMap,
                new SuccessListener<OpenimproUser, AddFriendEvent>(event, this) {
                    @Override
                    public void onResponse(OpenimproUser response) {
                        super.onResponse(response);
                        getEvent().setOpenimproUser(response);
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<AddFriendEvent>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }

                });

        NetwkSender.send(mCtx, req);

    }

    /**
     * Sends couponId and storeId as given. Coupon, store and countFitStore are copied from
     * CouponDetailResponse in onSucc.
     */
    @Override
    public void fetchCouponDetail(String couponId, String storeId) {
        String url = URLBuilder.buildCouponDetailUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("couponId", couponId);
        paramsMap.put("storeId", storeId);
        CouponDetailEvent event = new CouponDetailEvent();
        GsonRequest<CouponDetailResponse> req = new GsonRequest<CouponDetailResponse>(Request.Method.POST, url, CouponDetailResponse.class, paramsMap,
                new SuccessListener<CouponDetailResponse, CouponDetailEvent>(event, this) {
                    @Override
                    public void onSucc(CouponDetailResponse response) {
                        super.onSucc(response);
                        getEvent().setCoupon(response.getCoupon());
                        getEvent().setStore(response.getStore());
                        getEvent().setCountFitStore(response.getCountFitStore());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CouponDetailEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Posts the StoreModelImpl event, so the pay result pages share the order detail answer.
     */
    @Override
    public void fetchOrderDetail(String orderNo) {
        String url = URLBuilder.buildOrderDetailUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", orderNo);
        StoreModelImpl.OrderDetailEvent event = new StoreModelImpl.OrderDetailEvent();
        GsonRequest<CourseOrderResponse> req = new GsonRequest<CourseOrderResponse>(Request.Method.POST, url, CourseOrderResponse.class, paramsMap,
                new SuccessListener<CourseOrderResponse, StoreModelImpl.OrderDetailEvent>(event, this) {
                    @Override
                    public void onSucc(CourseOrderResponse response) {
                        super.onSucc(response);
                        // Only the reply's order is copied, through setOrderCourse; no other field
                        // of CourseOrderResponse reaches the event.
                        getEvent().setOrderCourse(response.getOrder());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<StoreModelImpl.OrderDetailEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * type is the order type sent to the server; type and tag come back on the event.
     */
    @Override
    public void fetchMyOrder(String userId, String type, int pageNo, int tag) {
        String url = URLBuilder.buildMyOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        // type is sent unchanged under orderType, and pageNo as a decimal string. For example,
        // type "1", pageNo 2 and tag 0 send orderType "1" and pageNo "2", and the event reports
        // type "1" and tag 0.
        paramsMap.put("orderType", type);
        paramsMap.put("pageNo", "" + pageNo);
        MyOrdersEvent event = new MyOrdersEvent();
        event.setType(type);
        event.setTag(tag);
        GsonRequest<OrderListResponse> req = new GsonRequest<OrderListResponse>(Request.Method.POST, url, OrderListResponse.class, paramsMap,
                new SuccessListener<OrderListResponse, MyOrdersEvent>(event, this) {
                    @Override
                    public void onSucc(OrderListResponse response) {
                        super.onSucc(response);
                        // The order list is set in onSucc, after type and tag were already placed
                        // on the event when the request was built.
                        getEvent().setOrders(response.getOrders());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<MyOrdersEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Only userId and orderNo reach the server. type and tag are copied onto the event, so
     * subscribers receive the same pair that fetchMyOrder carries.
     */
    @Override
    public void deleteOrder(String userId, String orderNo, String type, int tag) {
        String url = URLBuilder.buildDeleteOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("orderNo", orderNo);
        DeleteMyOrdersEvent event = new DeleteMyOrdersEvent();
        event.setType(type);
        event.setTag(tag);
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST, url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, DeleteMyOrdersEvent>(event, this) {
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<DeleteMyOrdersEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    @Override
    public void getListCause(String type) {
        // type goes out as reasonType, and the reply's causes arrive as a String array on
        // ListCauseEvent.
        String url = URLBuilder.buildListCauseUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("reasonType", type);
        ListCauseEvent event = new ListCauseEvent();
        GsonRequest<OrderFailureCauseListResponse> req = new GsonRequest<OrderFailureCauseListResponse>(Request.Method.POST, url, OrderFailureCauseListResponse.class, paramsMap,
                new SuccessListener<OrderFailureCauseListResponse, ListCauseEvent>(event, this) {
                    @Override
                    public void onSucc(OrderFailureCauseListResponse response) {
                        super.onSucc(response);
                        getEvent().setCauses(response.getCauses());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<ListCauseEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * cancelReason is sent under the key reason, the same key Refund uses. Nothing is read from
     * the reply.
     */
    @Override
    public void cancelOrderDetail(String userId, String orderNo, String cancelReason) {
        String url = URLBuilder.buildCancelOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("reason", cancelReason);
        CancelOrderDetailEvent event = new CancelOrderDetailEvent();
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST, url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, CancelOrderDetailEvent>(event, this) {
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CancelOrderDetailEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Same three form fields as cancelOrderDetail at the buildRefundOrderUrl endpoint, and success
     * posts RefundOrderEvent.
     */
    @Override
    public void Refund(String userId, String orderNo, String reason) {
        String url = URLBuilder.buildRefundOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("reason", reason);
        RefundOrderEvent event = new RefundOrderEvent();
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST, url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, RefundOrderEvent>(event, this) {
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<RefundOrderEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * type and tag are set before the request is built and orders only in onSucc. The instance the
     * FailListener holds therefore already has type and tag, while its order list is still null.
     */
    public static class MyOrdersEvent extends BusEvent {
        private List<Order> orders;
        private String type;
        private int tag;

        public List<Order> getOrders() {
            return orders;
        }

        public void setOrders(List<Order> orders) {
            this.orders = orders;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取订单成功";
        }
    }
    /**
     * Carries no order data, only the type and tag that deleteOrder echoes from its arguments.
     */
    public static class DeleteMyOrdersEvent extends BusEvent {
        private String type;
        private int tag;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        @Override
        public String getClientSuccMsg() {
            return "删除订单成功";
        }
    }
    /**
     * No payload; its class marks a successful cancelOrderDetail.
     */
    public static class CancelOrderDetailEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "取消订单成功";
        }
    }
    /**
     * No payload; its class marks a successful Refund.
     */
    public static class RefundOrderEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "申请退款成功";
        }
    }
    /**
     * causes is the array exactly as parsed. The setter stores the reference without copying, so a
     * subscriber that changes it changes the stored array.
     */
    public static class ListCauseEvent extends BusEvent {
        private String[] causes;

        public String[] getCauses() {
            return causes;
        }

        public void setCauses(String[] causes) {
            this.causes = causes;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取原因成功";
        }
    }
    /**
     * tickets is typed as a list of Order, matching what fetchMyTicket takes from
     * MyTicketResponse.
     */
    public static class MyTicketEvent extends BusEvent {
        private List<Order> tickets;

        public List<Order> getTickets() {
            return tickets;
        }

        public void setTickets(List<Order> tickets) {
            this.tickets = tickets;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取代金券成功";
        }
    }
    /**
     * tag is set by fetchMyRedpacket before sending, and redpackets only after a successful reply.
     */
    public static class MyRedpacketEvent extends BusEvent {
        private List<Redpacket> redpackets;
        private int tag;

        public List<Redpacket> getRedpackets() {
            return redpackets;
        }

        public void setRedpackets(List<Redpacket> redpackets) {
            this.redpackets = redpackets;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取红包成功";
        }
    }
    /**
     * Filled by fetchCouponDetail from CouponDetailResponse. countFitStore is an int count taken
     * from the reply, alongside the coupon and its store.
     */
    public static class CouponDetailEvent extends BusEvent {
        private Coupon coupon;
        private Store store;
        private int countFitStore;
        private int indicator;

        public Coupon getCoupon() {
            return coupon;
        }

        public void setCoupon(Coupon coupon) {
            this.coupon = coupon;
        }

        public Store getStore() {
            return store;
        }

        public void setStore(Store store) {
            this.store = store;
        }

        public int getCountFitStore() {
            return countFitStore;
        }

        public void setCountFitStore(int countFitStore) {
            this.countFitStore = countFitStore;
        }

        public int getIndicator() {
            return indicator;
        }

        public void setIndicator(int indicator) {
            this.indicator = indicator;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取优惠详情成功";
        }
    }
}
