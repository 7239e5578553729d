/*
 * Backs the class news feed with nine POST requests through NetwkSender, all following one
 * pattern: build a string parameter map, create a fresh event for the call, send a GsonRequest
 * parsed into the matching response type, and on success run the inherited onSucc, copy any
 * payload into the event and post it; the failure listener receives the same event. The three
 * requests with no payload share the private send helper, and infocenterParams builds the id
 * triple used by praise, praise_cancle and comment.
 */
package com.drabevik.tongxue.model.news;

import android.content.Context;

import com.android.volley.Request;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.ClassInfo;
import com.drabevik.tongxue.model.entity.ClassMemberInfo;
import com.drabevik.tongxue.model.entity.Icomment;
import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.model.entity.Praise;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.NetworkResponse;
import com.drabevik.tongxue.model.net.URLBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class news requests; each answer is posted on the EventBus as the matching event.
 */
public class NewsModelImpl extends CommonModelImpl implements NewsModel {

    public NewsModelImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void fetchNews(long classId, int identity, long userId, int pageNo) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Each id is turned into a decimal string by concatenation, e.g. classId 12 becomes "12".
        paramsMap.put("classId", "" + classId);
        paramsMap.put("identity", "" + identity);
        paramsMap.put("userId", "" + userId);
        // pageNo is sent as given, e.g. 2 becomes "2"; this class keeps no paging state, so the
        // caller tracks which page to ask for next.
        paramsMap.put("pageNo", "" + pageNo);
        // A new event per call keeps two overlapping fetches from writing into the same object.
        NewsListEvent event = new NewsListEvent();
        // The parse target NewsListResponse decides which payload fields are read from the reply.
        NetwkSender.send(mCtx, new GsonRequest<NewsListResponse>(Request.Method.POST, URLBuilder.bulidGetNewsListUrl(), NewsListResponse.class, paramsMap,
                new SuccessListener<NewsListResponse, NewsListEvent>(event, this) {
                    @Override
                    public void onSucc(NewsListResponse response) {
                        // The inherited handler runs before the list is set, and the list is set
                        // before posting, so on this path subscribers receive the event with the
                        // list already in place.
                        super.onSucc(response);
                        getEvent().setInfocenterList(response.getInfocenters());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<NewsListEvent>(event, this) {
        }));
    }

    @Override
    public void praise(long infocenterId, int identity, long userId) {
        // Parsed as PraiseResponse so the returned Praise can travel on the event.
        PraiseEvent event = new PraiseEvent();
        NetwkSender.send(mCtx, new GsonRequest<PraiseResponse>(Request.Method.POST, URLBuilder.buildPraiseUrl(), PraiseResponse.class,
                infocenterParams(infocenterId, identity, userId),
                new SuccessListener<PraiseResponse, PraiseEvent>(event, this) {
                    @Override
                    public void onSucc(PraiseResponse response) {
                        super.onSucc(response);
                        getEvent().setPraise(response.getPraise());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<PraiseEvent>(event, this) {
        }));
    }

    @Override
    public void praise_cancle(long infocenterId, int identity, long userId) {
        // Cancelling needs no payload back, so it goes through send with a PraiseCancleEvent.
        send(URLBuilder.buildCanclePraiseUrl(), infocenterParams(infocenterId, identity, userId), new PraiseCancleEvent());
    }

    @Override
    public void deleteComment(long commentId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Only the comment id is sent.
        paramsMap.put("commentId", "" + commentId);
        send(URLBuilder.buildDeleteCommentUrl(), paramsMap, new DeleteCommentEvent());
    }

    @Override
    public void comment(long infocenterId, int identity, long userId, String content, String replyIdentity, String replyUserId) {
        // Reuses the id triple from infocenterParams and adds content and the two reply fields,
        // which arrive as strings and are stored unchanged.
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
                        // The returned Icomment is put on the event before posting, so subscribers
                        // get it with the event.
                        getEvent().setComment(response.getComment());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CommentEvent>(event, this) {
        }));
    }

    @Override
    public void deleteNews(long userId, long infocenterId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // userId comes first in the signature, the reverse of the other item methods; both are
        // sent as named fields, so the order matters only to callers.
        paramsMap.put("userId", "" + userId);
        paramsMap.put("infocenterId", "" + infocenterId);
        send(URLBuilder.buildDeleteNewsUrl(), paramsMap, new DeleteNewsEvent());
    }

    @Override
    public void fetchClassList(long userId, int identity) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The class list query is keyed by user and identity, with no class id.
        paramsMap.put("userId", "" + userId);
        paramsMap.put("identity", "" + identity);
        ClassListEvent event = new ClassListEvent();
        // Both listeners share this event, so whichever path runs reports on the same instance.
        NetwkSender.send(mCtx, new GsonRequest<ClassListResponse>(Request.Method.POST, URLBuilder.buildClassListUrl(), ClassListResponse.class, paramsMap,
                new SuccessListener<ClassListResponse, ClassListEvent>(event, this) {
                    @Override
                    public void onSucc(ClassListResponse response) {
                        super.onSucc(response);
                        // The response's list is set on the event by reference, without copying.
                        getEvent().setClassList(response.getClassList());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<ClassListEvent>(event, this) {
        }));
    }

    @Override
    public void fetchClassMembers(long classId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The members query takes only the class id.
        paramsMap.put("classId", "" + classId);
        ClassMembersEvent event = new ClassMembersEvent();
        NetwkSender.send(mCtx, new GsonRequest<ClassMembersResponse>(Request.Method.POST, URLBuilder.buildClassMembersListUrl(), ClassMembersResponse.class, paramsMap,
                new SuccessListener<ClassMembersResponse, ClassMembersEvent>(event, this) {
                    @Override
                    public void onSucc(ClassMembersResponse response) {
                        super.onSucc(response);
                        // The ArrayList from the reply goes straight into the event, matching
                        // ClassMembersEvent's ArrayList field type.
                        getEvent().setMemberList(response.getMemberList());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<ClassMembersEvent>(event, this) {
        }));
    }

    @Override
    public void getSingleMember(long classId, int identity, int userId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("classId", "" + classId);
        paramsMap.put("identity", "" + identity);
        // userId is an int here and becomes its decimal string the same way as the long ids
        // elsewhere.
        paramsMap.put("userId", "" + userId);
        SingleMemberEvent event = new SingleMemberEvent();
        NetwkSender.send(mCtx, new GsonRequest<SingleMemberResponse>(Request.Method.POST, URLBuilder.buildGetSingleMemberUrl(), SingleMemberResponse.class, paramsMap,
                new SuccessListener<SingleMemberResponse, SingleMemberEvent>(event, this) {
                    @Override
                    public void onSucc(SingleMemberResponse response) {
                        super.onSucc(response);
                        // The single ClassMemberInfo is copied onto the event before posting.
                        getEvent().setClassMember(response.getClassMember());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<SingleMemberEvent>(event, this) {
        }));
    }

    /**
     * A fresh map per call lets comment add keys without leaking them into another request.
     */
    private HashMap<String, String> infocenterParams(long infocenterId, int identity, long userId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("infocenterId", "" + infocenterId);
        paramsMap.put("identity", "" + identity);
        paramsMap.put("userId", "" + userId);
        return paramsMap;
    }

    /** Requests whose answer is the envelope only: the event carries status and message. */
    private <E extends BusEvent> void send(String url, HashMap<String, String> paramsMap, E event) {
        // Parsed as the bare NetworkResponse, so there is nothing to copy; the event passed in is
        // posted once the inherited onSucc returns.
        NetwkSender.send(mCtx, new GsonRequest<NetworkResponse>(Request.Method.POST, url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, E>(event, this) {
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<E>(event, this) {
        }));
    }

    /**
     * Filled only by the success path of fetchNews; infocenterList is null until then.
     */
    public static class NewsListEvent extends BusEvent {
        private List<Infocenter> infocenterList;

        public List<Infocenter> getInfocenterList() {
            return infocenterList;
        }

        public void setInfocenterList(List<Infocenter> infocenterList) {
            this.infocenterList = infocenterList;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取动态成功";
        }
    }

    /**
     * A separate class from NewsDetailModelImpl.PraiseEvent despite the same name, so a subscriber
     * receives only the one whose class it subscribes to.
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

    /**
     * Carries no data; the type alone tells subscribers which request finished.
     */
    public static class PraiseCancleEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "取消点赞成功";
        }
    }

    /**
     * Also distinct from the detail model's CommentEvent; comment is set from the reply on
     * success.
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

    /**
     * Payload-free like PraiseCancleEvent; posted by send after deleteComment.
     */
    public static class DeleteCommentEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "删除评论成功";
        }
    }

    /**
     * Posted by send after deleteNews; carries no reply data.
     */
    public static class DeleteNewsEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "删除动态成功";
        }
    }

    /**
     * classList holds the same list object the response returned, and is null until set.
     */
    public static class ClassListEvent extends BusEvent {
        private List<ClassInfo> classList;

        public List<ClassInfo> getClassList() {
            return classList;
        }

        public void setClassList(List<ClassInfo> classList) {
            this.classList = classList;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取班级成功";
        }
    }

    /**
     * Stores ArrayList so it accepts ClassMembersResponse.getMemberList as is.
     */
    public static class ClassMembersEvent extends BusEvent {
        private ArrayList<ClassMemberInfo> memberList;

        public ArrayList<ClassMemberInfo> getMemberList() {
            return memberList;
        }

        public void setMemberList(ArrayList<ClassMemberInfo> memberList) {
            this.memberList = memberList;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取班级成员成功";
        }
    }

    /**
     * classMember is null until the success path of getSingleMember sets it.
     */
    public static class SingleMemberEvent extends BusEvent {
        private ClassMemberInfo classMember;

        public ClassMemberInfo getClassMember() {
            return classMember;
        }

        public void setClassMember(ClassMemberInfo classMember) {
            this.classMember = classMember;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取成员信息成功";
        }
    }
}
