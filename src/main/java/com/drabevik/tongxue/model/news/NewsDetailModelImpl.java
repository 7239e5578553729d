/*
 * Runs the detail screen's five requests, each as a POST through NetwkSender. Praise and comment
 * parse a typed reply and copy its payload into their event before posting; praise_cancle,
 * deleteComment and deleteNews go through the private send helper, which parses only the envelope
 * and posts the event unchanged. infocenterParams builds the shared id triple, and each call
 * creates a fresh event given to both its success and failure listener.
 */
package com.drabevik.tongxue.model.news;

import android.content.Context;

import com.android.volley.Request;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.Icomment;
import com.drabevik.tongxue.model.entity.Praise;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.NetworkResponse;
import com.drabevik.tongxue.model.net.URLBuilder;

import java.util.HashMap;

/**
 * The detail screen's requests; its events are its own classes, so the feed's presenter does not receive them.
 */
public class NewsDetailModelImpl extends CommonModelImpl implements NewsDetailModel {

    public NewsDetailModelImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void praise(long infocenterId, int identity, long userId) {
        PraiseEvent event = new PraiseEvent();
        // PraiseResponse is parsed here rather than the bare envelope, so the returned Praise can
        // be put on the event.
        NetwkSender.send(mCtx, new GsonRequest<PraiseResponse>(Request.Method.POST, URLBuilder.buildPraiseUrl(), PraiseResponse.class,
                infocenterParams(infocenterId, identity, userId),
                new SuccessListener<PraiseResponse, PraiseEvent>(event, this) {
                    @Override
                    public void onSucc(PraiseResponse response) {
                        super.onSucc(response);
                        // Set before posting; a subscriber reading getPraise sees whatever the
                        // reply held, null if it held none.
                        getEvent().setPraise(response.getPraise());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<PraiseEvent>(event, this) {
        }));
    }

    @Override
    public void praise_cancle(long infocenterId, int identity, long userId) {
        // Same id triple as praise, but through send, so the event carries no payload.
        send(URLBuilder.buildCanclePraiseUrl(), infocenterParams(infocenterId, identity, userId), new PraiseCancleEvent());
    }

    @Override
    public void comment(long infocenterId, int identity, long userId, String content, String replyIdentity, String replyUserId) {
        // Starts from the shared triple and adds the comment fields; replyIdentity and replyUserId
        // arrive as strings and are stored unchanged, null included.
        HashMap<String, String> paramsMap = infocenterParams(infocenterId, identity, userId);
        paramsMap.put("content", content);
        paramsMap.put("replyIdentity", replyIdentity);
        paramsMap.put("replyUserId", replyUserId);
        CommentEvent event = new CommentEvent();
        NetwkSender.send(mCtx, new GsonRequest<CommentResponse>(Request.Method.POST, URLBuilder.buildCommentUrl(), CommentResponse.class, paramsMap,
                new SuccessListener<CommentResponse, CommentEvent>(event, this) {
                    @Override
                    public void onSucc(CommentResponse response) {
                        super.onSucc(response);
                        // The returned Icomment is copied onto the event before it is posted.
                        getEvent().setComment(response.getComment());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CommentEvent>(event, this) {
        }));
    }

    @Override
    public void deleteComment(long commentId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Only the comment id is sent; no identity or user id goes with it.
        paramsMap.put("commentId", "" + commentId);
        send(URLBuilder.buildDeleteCommentUrl(), paramsMap, new DeleteCommentEvent());
    }

    @Override
    public void deleteNews(long userId, long infocenterId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // userId comes first in the signature, but both values end up as named fields, so their
        // order matters only to callers.
        paramsMap.put("userId", "" + userId);
        paramsMap.put("infocenterId", "" + infocenterId);
        send(URLBuilder.buildDeleteNewsUrl(), paramsMap, new DeleteNewsEvent());
    }

    /**
     * Returns a new map on every call, so comment can add its own keys without touching any other
     * request's parameters.
     */
    private HashMap<String, String> infocenterParams(long infocenterId, int identity, long userId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("infocenterId", "" + infocenterId);
        paramsMap.put("identity", "" + identity);
        paramsMap.put("userId", "" + userId);
        return paramsMap;
    }

    /**
     * The type parameter ties the listeners to the concrete event passed in, so one helper serves
     * PraiseCancleEvent, DeleteCommentEvent and DeleteNewsEvent.
     */
    private <E extends BusEvent> void send(String url, HashMap<String, String> paramsMap, E event) {
        NetwkSender.send(mCtx, new GsonRequest<NetworkResponse>(Request.Method.POST, url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, E>(event, this) {
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        // Nothing is copied from the reply; the posted event is the one passed in,
                        // after the inherited onSucc has run.
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<E>(event, this) {
        }));
    }

    /**
     * praise stays null until a successful reply sets it.
     */
    public static class PraiseEvent extends BusEvent {
        private Praise praise;

        public Praise getPraise() {
            return praise;
        }

        public void setPraise(Praise praise) {
            this.praise = praise;
        }

        @Override
        public String getClientSuccMsg() {
            return "点赞成功";
        }
    }

    public static class PraiseCancleEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "取消点赞成功";
        }
    }

    /**
     * comment is set only on the success path, just before posting.
     */
    public static class CommentEvent extends BusEvent {
        private Icomment comment;

        public Icomment getComment() {
            return comment;
        }

        public void setComment(Icomment comment) {
            this.comment = comment;
        }

        @Override
        public String getClientSuccMsg() {
            return "评论成功";
        }
    }

    public static class DeleteCommentEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "删除评论成功";
        }
    }

    public static class DeleteNewsEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "删除动态成功";
        }
    }
}
