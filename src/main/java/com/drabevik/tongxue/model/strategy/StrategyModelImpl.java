/*
 * Sends each strategy call as a POST and reports the outcome on an event bus. Every method follows
 * one path: build a URL with URLBuilder, put string parameters in a HashMap, create a fresh event,
 * and wrap both in a GsonRequest whose success listener fills the event from the parsed reply and
 * posts it on mEventBus; the request then goes out through NetwkSender with mCtx. The same event
 * object goes to both the success and the fail listener, so either outcome is reported on it.
 * Inner event types carry each call's payload and success text.
 */
package com.drabevik.tongxue.model.strategy;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.Strategy;
import com.drabevik.tongxue.model.entity.StrategyComment;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.NetworkResponse;
import com.drabevik.tongxue.model.net.URLBuilder;

import java.util.HashMap;
import java.util.List;

public class StrategyModelImpl extends CommonModelImpl implements StrategyModel {

    /**
     * Hands the context to CommonModelImpl, from which the mCtx and mEventBus used below are
     * inherited.
     */
    public StrategyModelImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchStrategys(String userId, int pageNo) {
        String url = URLBuilder.buildStrategyListUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        // The map holds only strings, so numbers are appended to "": pageNo 3 is sent as "3".
        paramsMap.put("pageNo", "" + pageNo);
        // One new event per call; nothing is reused between calls, so two overlapping fetches post
        // two separate events.
        StrategyListEvent event = new StrategyListEvent();
        GsonRequest<StrategyListResponse> req = new GsonRequest<StrategyListResponse>(Request.Method.POST, url, StrategyListResponse.class, paramsMap,
                new SuccessListener<StrategyListResponse, StrategyListEvent>(event, this) {
                    @Override
                    public void onSucc(StrategyListResponse response) {
                        // super.onSucc runs first, so whatever it does with the reply happens
                        // before the event is filled and posted.
                        super.onSucc(response);
                        getEvent().setStrategys(response.getStrategys());
                        // Posted only after the list is set, so subscribers receive the event with
                        // its payload already in place.
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<StrategyListEvent>(event, this) {
        });
        // The method returns nothing; callers learn the result only from the posted event.
        NetwkSender.send(mCtx, req);
    }

    @Override
    public void fetchStrategyDetail(String strategyId, String userId) {
        String url = URLBuilder.buildStrategyDetailUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("strategyId", strategyId);
        paramsMap.put("userId", userId);
        StrategyDetailEvent event = new StrategyDetailEvent();
        GsonRequest<StrategyDetailResponse> req = new GsonRequest<StrategyDetailResponse>(Request.Method.POST, url, StrategyDetailResponse.class, paramsMap,
                new SuccessListener<StrategyDetailResponse, StrategyDetailEvent>(event, this) {
                    @Override
                    public void onSucc(StrategyDetailResponse response) {
                        super.onSucc(response);
                        getEvent().setStrategy(response.getStrategy());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<StrategyDetailEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    @Override
    public void fetchStrategyComments(String strategyId) {
        // Delegates with page 1, so both forms share one request path.
        fetchStrategyComments(strategyId, 1);
    }

    @Override
    public void fetchStrategyComments(String strategyId, int pageNo) {
        String url = URLBuilder.buildStrategyCommentListUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("strategyId", strategyId);
        paramsMap.put("pageNo", "" + pageNo);
        StrategyCommentListEvent event = new StrategyCommentListEvent();
        GsonRequest<StrategyCommentListResponse> req = new GsonRequest<StrategyCommentListResponse>(Request.Method.POST, url, StrategyCommentListResponse.class, paramsMap,
                new SuccessListener<StrategyCommentListResponse, StrategyCommentListEvent>(event, this) {
                    @Override
                    public void onSucc(StrategyCommentListResponse response) {
                        super.onSucc(response);
                        getEvent().setComments(response.getComments());
                        // totalRecord comes from ListResponse, so the event carries the overall
                        // comment count beside this page's list.
                        getEvent().setTotalRecord(response.getTotalRecord());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<StrategyCommentListEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    @Override
    public void comment(String strategyId, int userId, String content, String replyCommentId) {
        String url = URLBuilder.buildStrategyCommentUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("strategyId", strategyId);
        paramsMap.put("userId", "" + userId);
        paramsMap.put("content", content);
        // Put even when empty, since the interface treats an empty replyCommentId as a top-level
        // comment; HashMap accepts a null value, so null is stored as given.
        paramsMap.put("replyCommentId", replyCommentId);
        StrategyCommentEvent event = new StrategyCommentEvent();
        // Parsed as plain NetworkResponse, because comment and delete read no payload from the
        // reply.
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST, url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, StrategyCommentEvent>(event, this) {
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        // Posts the event with no payload of its own; subscribers recognise a
                        // successful comment by its type.
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<StrategyCommentEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    @Override
    public void deleteComment(int userId, long commentId) {
        String url = URLBuilder.buildStrategyDeleteCommentUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + userId);
        // commentId is a long turned into text, e.g. 42L becomes "42".
        paramsMap.put("commentId", "" + commentId);
        DeleteStrategyCommentEvent event = new DeleteStrategyCommentEvent();
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST, url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, DeleteStrategyCommentEvent>(event, this) {
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<DeleteStrategyCommentEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Bus event for a strategy page; strategys stays null until the success listener sets it.
     */
    public static class StrategyListEvent extends BusEvent {
        private List<Strategy> strategys;

        public List<Strategy> getStrategys() {
            return strategys;
        }

        public void setStrategys(List<Strategy> strategys) {
            this.strategys = strategys;
        }

        /**
         * Fixed Chinese success text for this event, overriding BusEvent.
         */
        @Override
        public String getClientSuccMsg() {
            return "获取攻略列表成功";
        }
    }

    /**
     * Bus event for one strategy's detail; strategy is filled only by the success listener.
     */
    public static class StrategyDetailEvent extends BusEvent {
        private Strategy strategy;

        public Strategy getStrategy() {
            return strategy;
        }

        public void setStrategy(Strategy strategy) {
            this.strategy = strategy;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取攻略详情成功";
        }
    }

    /**
     * Bus event for a comment page; comments stays null and totalRecord stays 0 until the success
     * listener sets them.
     */
    public static class StrategyCommentListEvent extends BusEvent {
        private List<StrategyComment> comments;
        private int totalRecord;

        public List<StrategyComment> getComments() {
            return comments;
        }

        public void setComments(List<StrategyComment> comments) {
            this.comments = comments;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取评论成功";
        }
    }

    /**
     * Carries no data; only its type and success text tell subscribers that a comment went
     * through.
     */
    public static class StrategyCommentEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "评论成功";
        }
    }

    /**
     * Carries no data, like StrategyCommentEvent, but has its own type so deletes are told apart
     * from comments.
     */
    public static class DeleteStrategyCommentEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "删除成功";
        }
    }
}
