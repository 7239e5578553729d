/*
 * Turns each circle, post, comment, praise, report and message operation into one Volley POST
 * request, built from a URLBuilder endpoint and a map of string parameters. The outcome is
 * reported as a typed event on the event bus inherited from CommonModelImpl. Every public method
 * follows the same sequence: build the map, create a fresh event, wrap a SuccessListener and a
 * FailListener around that same event, and hand the request to NetwkSender with the inherited
 * context. For events that carry data, the onSucc override fills the event from the response
 * object before posting it. Subscribers tell operations apart only by event class, and a few
 * classes are shared by more than one operation.
 */
package com.drabevik.tongxue.model.circle;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.model.entity.PostComment;
import com.drabevik.tongxue.model.entity.PostPraise;
import com.drabevik.tongxue.model.net.URLBuilder;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.NetworkResponse;
import com.tubb.common.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Gets mCtx and mEventBus from CommonModelImpl, since neither is declared here, and every public
 * method overrides CircleModel. The class declares no fields, so one instance can issue any number
 * of overlapping requests; each call builds its own map, event and listeners. The event types are
 * non-static inner classes, so an instance can only be created through an enclosing model and
 * keeps a reference to it.
 */
public class CircleModelImpl extends CommonModelImpl implements CircleModel {
    /**
     * Passes the context straight to CommonModelImpl. That context is later read as mCtx when each
     * request is sent.
     */
    public CircleModelImpl(Context context) {
        super(context);
    }

    /**
     * Posted by three requests. fetchCircle sets circleResponse, fetchMeComment sets postList, and
     * sharePost sets neither. A subscriber to this type must check which field is non-null before
     * using it, because the event class alone does not say which request produced it.
     */
    public class CircleEvent extends BusEvent {
        private CircleResponse circleResponse;

        /**
         * Only fetchMeComment fills this list. It stays null on events from fetchCircle and
         * sharePost.
         */
        private List<Post> postList;

        public CircleResponse getCircleResponse() {
            return circleResponse;
        }

        public void setCircleResponse(CircleResponse circleResponse) {
            this.circleResponse = circleResponse;
        }

        public List<Post> getPostList() {
            return postList;
        }

        public void setPostList(List<Post> postList) {
            this.postList = postList;
        }

        /**
         * Returns the same fixed text for all three requests that post this class, including the
         * comment-list and share requests.
         */
        @Override
        public String getClientSuccMsg() {
            return "获取圈子列表成功";
        }
    }

    /**
     * Requests the circle list, sending userId only when it is not -1. userId 7 sends {userId=7},
     * while -1 sends an empty map. The whole CircleResponse is stored on the event rather than a
     * single list taken from it.
     */
    @Override
    public void fetchCircle(final long userId) {
        String url = URLBuilder.buildFenchCircle();
        HashMap<String, String> paramsMap = new HashMap<String, String>();

        // -1 is the only value treated as "no user". Any other value, including 0 or other
        // negative numbers, is sent unchanged.
        if (userId != -1) {
            // String concatenation turns the long into its decimal text, so 42 becomes "42" and -5
            // becomes "-5".
            paramsMap.put("userId", userId + "");
        }

        // A raw Class goes to the GsonRequest constructor next to the generic type argument. The
        // compiler does not check that the two match, so changing one without the other compiles
        // but pairs the wrong response type with the listener.
        Class c = CircleResponse.class;
        // The event is created once per call, and that same instance is given to both listeners.
        // Success and failure of this request therefore report through one object, and no event
        // object is shared between calls.
        CircleEvent e = new CircleEvent();
        // Ties together the POST method, the endpoint, the response class, the parameter map and
        // the two listeners. Each listener also receives this model as its second constructor
        // argument.
        GsonRequest<CircleResponse> req =
                new GsonRequest<CircleResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<CircleResponse, CircleEvent>(e,
                        this) {
                    // Adds nothing to the base SuccessListener behaviour. Request-specific work
                    // for this call lives in onSucc.
                    @Override
                    public void onResponse(CircleResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CircleResponse response) {
                        // The base onSucc runs first, so whatever it does with the event happens
                        // before this override fills and posts it.
                        super.onSucc(response);
                        // The field is set before posting because subscribers read the event as
                        // soon as it is posted. Reversing these two lines would deliver a
                        // CircleEvent whose circleResponse is still null.
                        getEvent().setCircleResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CircleEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        // Nothing is returned to the caller. The result is visible only through the listeners and
        // the event posted on mEventBus.
        NetwkSender.send(mCtx, req);

    }


    /**
     * Holds only the user's own circle list. It is separate from CircleEvent, so subscribers to
     * the full circle list do not receive it.
     */
    public class CircleMyEvent extends BusEvent {
        private List<Circle> myCircles;

        public List<Circle> getMyCircles() {
            return myCircles;
        }

        public void setMyCircles(List<Circle> myCircles) {
            this.myCircles = myCircles;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取我的圈子列表成功";
        }
    }

    /**
     * Unlike fetchCircle, always sends userId, so -1 is sent as the text "-1" instead of being
     * left out. For user 9 the map is {userId=9}.
     */
    @Override
    public void fetchMyCircle(final long userId) {
        String url = URLBuilder.buidFenchMyCircle();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userId", userId + "");
        Class c = CircleMyResponse.class;
        CircleMyEvent e = new CircleMyEvent();
        GsonRequest<CircleMyResponse> req =
                new GsonRequest<CircleMyResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<CircleMyResponse, CircleMyEvent>(e,
                        this) {
                    @Override
                    public void onResponse(CircleMyResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CircleMyResponse response) {
                        super.onSucc(response);
                        // Only the myCircles list is copied out of CircleMyResponse. Any other
                        // fields on that response do not reach subscribers.
                        getEvent().setMyCircles(response.getMyCircles());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CircleMyEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }


    /**
     * Carries one page of newest posts. It has its own class because fetchHotPOST parses the same
     * PostListResponse, and the two pages must reach different subscribers.
     */
    public class NewestPostListEvent extends BusEvent {
        private List<Post> postList;

        public List<Post> getPostList() {
            return postList;
        }

        public void setPostList(List<Post> postList) {
            this.postList = postList;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取最新帖子成功";
        }
    }

    /**
     * Fetches one page of newest posts. pageNo is sent exactly as given, with no range check, so 0
     * or a negative page reaches the server unchanged; page 3 sends {pageNo=3}.
     */
    @Override
    public void fenchNewestPost(int pageNo) {
        // Writes a fixed marker line at error level under the tag "gtt" on every call, before the
        // request is built.
        LogUtils.e("gtt", "**************::::::::::::::::::::::::::::::::");
        String url = URLBuilder.buildPOSTNEWEST();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("pageNo", pageNo + "");

        Class c = PostListResponse.class;
        NewestPostListEvent e = new NewestPostListEvent();
        GsonRequest<PostListResponse> req =
                new GsonRequest<PostListResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<PostListResponse,
                        NewestPostListEvent>(e, this) {
                    @Override
                    public void onResponse(PostListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(PostListResponse response) {
                        super.onSucc(response);
                        // Only the posts list is taken from the PostListResponse. If the
                        // response's list is null, the event carries null.
                        getEvent().setPostList(response.getPostsList());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<NewestPostListEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);


    }


    /**
     * Carries one page of hot posts. It mirrors NewestPostListEvent field for field; only the
     * class and the success text differ.
     */
    public class HotPostListEvent extends BusEvent {
        private List<Post> postList;

        public List<Post> getPostList() {
            return postList;
        }

        public void setPostList(List<Post> postList) {
            this.postList = postList;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取热门帖子成功";
        }
    }

    /**
     * Same shape as fenchNewestPost. It differs only in the endpoint and in posting a
     * HotPostListEvent, so both requests can be in flight at once without their results being
     * confused by type.
     */
    @Override
    public void fetchHotPOST(int pageNo) {
        String url = URLBuilder.buildHotPost();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("pageNo", pageNo + "");

        Class c = PostListResponse.class;
        HotPostListEvent e = new HotPostListEvent();
        GsonRequest<PostListResponse> req =
                new GsonRequest<PostListResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<PostListResponse,
                        HotPostListEvent>(e, this) {
                    @Override
                    public void onResponse(PostListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(PostListResponse response) {
                        super.onSucc(response);
                        getEvent().setPostList(response.getPostsList());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<HotPostListEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }


    /**
     * Carries one page of a single user's posts. Only fetchMePOST creates it.
     */
    public class fetchMePOSTEvent extends BusEvent {
        private List<Post> postList;

        public List<Post> getPostList() {
            return postList;
        }

        public void setPostList(List<Post> postList) {
            this.postList = postList;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取用户帖子成功";
        }
    }

    /**
     * Sends pageNo and userId on every call, with no -1 check. User 42, page 2 gives {pageNo=2,
     * userId=42}.
     */
    @Override
    public void fetchMePOST(long userId, int pageNo) {
        String url = URLBuilder.buildMEPOST();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("pageNo", pageNo + "");
        paramsMap.put("userId", userId + "");
        Class c = PostListResponse.class;
        fetchMePOSTEvent e = new fetchMePOSTEvent();
        GsonRequest<PostListResponse> req =
                new GsonRequest<PostListResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<PostListResponse, fetchMePOSTEvent>(e,
                        this) {
                    @Override
                    public void onResponse(PostListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(PostListResponse response) {
                        super.onSucc(response);
                        // The same list accessor is used as in the newest and hot requests,
                        // because all three parse PostListResponse.
                        getEvent().setPostList(response.getPostsList());
                        mEventBus.post(getEvent());
                    }

                }, new FailListener<fetchMePOSTEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Sends user and page like fetchMePOST and also parses PostListResponse, but reports through
     * the shared CircleEvent instead of a dedicated type. Results land in that event's postList
     * field, next to the unrelated fetchCircle results.
     */
    @Override
    public void fetchMeComment(long userId, int pageNo) {

        String url = URLBuilder.buildMeCommented();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("pageNo", pageNo + "");
        paramsMap.put("userId", userId + "");
        Class c = PostListResponse.class;
        CircleEvent e = new CircleEvent();
        GsonRequest<PostListResponse> req =
                new GsonRequest<PostListResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<PostListResponse, CircleEvent>(e,
                        this) {
                    @Override
                    public void onResponse(PostListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(PostListResponse response) {
                        super.onSucc(response);
                        // Fills postList, not circleResponse. A CircleEvent from this request has
                        // circleResponse null, which is how a subscriber can tell it apart from a
                        // fetchCircle event.
                        getEvent().setPostList(response.getPostsList());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CircleEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);


    }


    /**
     * Carries the post returned after publishing. It has one Post rather than a list.
     */
    public class PublishPostEvent extends BusEvent {
        private Post post;

        public Post getPost() {
            return post;
        }

        public void setPost(Post post) {
            this.post = post;
        }

        @Override
        public String getClientSuccMsg() {
            return "发布帖子成功";
        }
    }

    /**
     * Always puts circleId, userId, content and postsType. The three media strings are added only
     * when they are not null. content is put even when null, since HashMap accepts null values.
     * For the media fields an empty string is still added, and only null is skipped.
     */
    @Override
    public void publishPost(long circleId, long userId, String content, int postsType, String mediaUrls, String screenUrl, String videoUrl) {
        String url = URLBuilder.buildPOSTPUBLISH();
        HashMap<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("circleId", circleId + "");
        paramsMap.put("userId", userId + "");
        paramsMap.put("content", content);
        paramsMap.put("postsType", postsType + "");
        // Each optional field is checked on its own. A text-only post, for example, can send
        // mediaUrls with no screenUrl or videoUrl keys at all.
        if (mediaUrls != null)
            paramsMap.put("mediaUrls", mediaUrls);
        if (screenUrl != null)
            paramsMap.put("screenUrl", screenUrl);
        if (videoUrl != null)
            paramsMap.put("videoUrl", videoUrl);
        // The response class name is spelled PublicPostResponse while the event is
        // PublishPostEvent. Both names are used as they stand.
        Class c = PublicPostResponse.class;
        PublishPostEvent e = new PublishPostEvent();
        GsonRequest<PublicPostResponse> req =
                new GsonRequest<PublicPostResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<PublicPostResponse,
                        PublishPostEvent>(e, this) {
                    @Override
                    public void onResponse(PublicPostResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(PublicPostResponse response) {
                        super.onSucc(response);
                        // getPosts yields a single Post here, stored as the event's post, so the
                        // subscriber receives the post as the server returned it.
                        getEvent().setPost(response.getPosts());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<PublishPostEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }


    /**
     * Keeps the entire PostDetailResponse rather than picking fields out of it. Subscribers decide
     * which parts to read.
     */
    public class fetchPostDetailEvent extends BusEvent {
        private PostDetailResponse postDetailResponse;

        public PostDetailResponse getPostDetailResponse() {
            return postDetailResponse;
        }

        public void setPostDetailResponse(PostDetailResponse postDetailResponse) {
            this.postDetailResponse = postDetailResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取帖子详情成功";
        }
    }

    /**
     * The server key is postsId, not postId, so the argument name differs from the key sent.
     * userId is left out when -1, so post 5 with no user sends {postsId=5}.
     */
    @Override
    public void fetchPostDetail(long postId, long userId) {
        String url = URLBuilder.buildPOSTDETAIL();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("postsId", postId + "");
        if (userId != -1)
            paramsMap.put("userId", userId + "");
        Class c = PostDetailResponse.class;
        fetchPostDetailEvent e = new fetchPostDetailEvent();
        GsonRequest<PostDetailResponse> req =
                new GsonRequest<PostDetailResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<PostDetailResponse,
                        fetchPostDetailEvent>(e, this) {
                    @Override
                    public void onResponse(PostDetailResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(PostDetailResponse response) {
                        super.onSucc(response);
                        getEvent().setPostDetailResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<fetchPostDetailEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }


    /**
     * Holds a List<PostPraise> and is posted by two requests. listPraiseMember fills it with
     * praises of a post, and fetchCircleListMember fills the same field with circle members.
     * Subscribers cannot tell the two apart by type alone.
     */
    public class FetchCircleListMemberEvent extends BusEvent {
        private List<PostPraise> postPraises;

        public List<PostPraise> getPostPraises() {
            return postPraises;
        }

        public void setPostPraises(List<PostPraise> postPraises) {
            this.postPraises = postPraises;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取圈子成员列表成功";
        }
    }

    /**
     * Lists who praised a post, page by page. Both postsId and pageNo are always sent, so post 5,
     * page 1 gives {postsId=5, pageNo=1}.
     */
    @Override
    public void listPraiseMember(long postId, int pageNo) {
        String url = URLBuilder.buildLISTPRAISEMEMBER();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("postsId", postId + "");
        paramsMap.put("pageNo", pageNo + "");
        Class c = CircleListPraiseResponse.class;
        FetchCircleListMemberEvent e = new FetchCircleListMemberEvent();
        GsonRequest<CircleListPraiseResponse> req =
                new GsonRequest<CircleListPraiseResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<CircleListPraiseResponse,
                        FetchCircleListMemberEvent>(e, this) {
                    @Override
                    public void onResponse(CircleListPraiseResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CircleListPraiseResponse response) {
                        super.onSucc(response);
                        // The response's praises go into the postPraises field that
                        // fetchCircleListMember also writes.
                        getEvent().setPostPraises(response.getPraises());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<FetchCircleListMemberEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Fetches one page of comments on a post. userId follows the same -1 rule as fetchPostDetail.
     * The event class is declared further down, which Java allows for member classes.
     */
    @Override
    public void listPostsComment(long postId, int pageNo, long userId) {
        String url = URLBuilder.buildLISTPOSTCOMMENT();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("postsId", postId + "");
        paramsMap.put("pageNo", pageNo + "");
        if (userId != -1) // 已经登录
            paramsMap.put("userId", userId + "");
        Class c = CircleListCommentResponse.class;
        ListPostsCommentEvent e = new ListPostsCommentEvent();
        GsonRequest<CircleListCommentResponse> req =
                new GsonRequest<CircleListCommentResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<CircleListCommentResponse,
                        ListPostsCommentEvent>(e, this) {
                    @Override
                    public void onResponse(CircleListCommentResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CircleListCommentResponse response) {
                        super.onSucc(response);
                        // Only the comments list is taken from CircleListCommentResponse.
                        getEvent().setPostComments(response.getComments());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<ListPostsCommentEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Carries one page of comments. Only listPostsComment creates it.
     */
    public class ListPostsCommentEvent extends BusEvent {
        private List<PostComment> postComments;

        public List<PostComment> getPostComments() {
            return postComments;
        }

        public void setPostComments(List<PostComment> postComments) {
            this.postComments = postComments;
        }

        @Override
        public String getClientSuccMsg() {
            return "评论列表成功";
        }
    }


    /**
     * Keeps the whole PersonHomePageResponse, so subscribers read whatever sections it holds.
     */
    public class FetchPersonHomePageEvent extends BusEvent {
        private PersonHomePageResponse personHomePageResponse;

        public PersonHomePageResponse getPersonHomePageResponse() {
            return personHomePageResponse;
        }

        public void setPersonHomePageResponse(PersonHomePageResponse personHomePageResponse) {
            this.personHomePageResponse = personHomePageResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取个人主页成功";
        }
    }

    /**
     * Always sends userId, with no -1 check, because a home page is always for a specific user.
     */
    @Override
    public void fetchPersonHomePage(long userId) {
        String url = URLBuilder.buildCirclePresonHomePage();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userId", userId + "");
        Class c = PersonHomePageResponse.class;
        FetchPersonHomePageEvent e = new FetchPersonHomePageEvent();
        GsonRequest<PersonHomePageResponse> req =
                new GsonRequest<PersonHomePageResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<PersonHomePageResponse,
                        FetchPersonHomePageEvent>(e, this) {
                    @Override
                    public void onResponse(PersonHomePageResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(PersonHomePageResponse response) {
                        super.onSucc(response);
                        getEvent().setPersonHomePageResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<FetchPersonHomePageEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }


    /**
     * Wraps the full CircleDetailResponse in a field named simply response.
     */
    public class FetchCircleDetailEvent extends BusEvent {
        private CircleDetailResponse response;

        public CircleDetailResponse getResponse() {
            return response;
        }

        public void setResponse(CircleDetailResponse response) {
            this.response = response;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取圈子详情成功";
        }
    }

    /**
     * circleId is always sent, and userId only when it is not -1. Circle 3 with no user sends
     * {circleId=3}, while with user 8 it sends {circleId=3, userId=8}.
     */
    @Override
    public void fetchCircleDetail(long circleId, long userId) {
        String url = URLBuilder.buildFenchCircleDetail();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("circleId", circleId + "");
        if (userId != -1)
            paramsMap.put("userId", userId + "");
        Class c = CircleDetailResponse.class;
        FetchCircleDetailEvent e = new FetchCircleDetailEvent();
        GsonRequest<CircleDetailResponse> req =
                new GsonRequest<CircleDetailResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<CircleDetailResponse,
                        FetchCircleDetailEvent>(e, this) {
                    @Override
                    public void onResponse(CircleDetailResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CircleDetailResponse response) {
                        super.onSucc(response);
                        getEvent().setResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<FetchCircleDetailEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Carries the comment returned by the server after posting.
     */
    public class PostCommentEvent extends BusEvent {
        /**
         * Package-private, unlike the private fields of the other events, so code in this package
         * can read or write it without the accessors.
         */
        PostComment comment;

        public PostComment getComment() {
            return comment;
        }

        public void setComment(PostComment comment) {
            this.comment = comment;
        }

        @Override
        public String getClientSuccMsg() {
            return "帖子评论成功";
        }
    }

    /**
     * Posts a comment on a post, optionally as a reply. postsId, userId and content are always
     * sent. content goes in even when null, the same as in publishPost.
     */
    @Override
    public void postComment(long postId, long userId, String content, long replyCommentId) {
        String url = URLBuilder.buildPOSTCOMMENT();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("postsId", postId + "");
        paramsMap.put("userId", userId + "");
        paramsMap.put("content", content);
        // replyCommentId is added only when it is not -1. Replying with 15 adds replyCommentId=15,
        // while -1 leaves the key out entirely.
        if (replyCommentId != -1)
            paramsMap.put("replyCommentId", replyCommentId + "");
        Class c = PostCommentResponse.class;
        PostCommentEvent e = new PostCommentEvent();
        GsonRequest<PostCommentResponse> req =
                new GsonRequest<PostCommentResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<PostCommentResponse,
                        PostCommentEvent>(e, this) {
                    @Override
                    public void onResponse(PostCommentResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(PostCommentResponse response) {
                        super.onSucc(response);
                        // The event carries only the comment taken from the response, not the
                        // whole PostCommentResponse.
                        getEvent().setComment(response.getComment());
                        mEventBus.post(getEvent());
                    }

                }, new FailListener<PostCommentEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);

    }


    /**
     * Carries no data. Posting it only signals that this request reached onSucc.
     */
    public class praisePostEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "帖子点赞成功";
        }
    }

    /**
     * Parses the reply into the plain NetworkResponse and never reads it. onSucc posts the empty
     * event without touching the response.
     */
    @Override
    public void praisePost(long postId, long userId) {
        String url = URLBuilder.buildPOSTPRAISE();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("postsId", postId + "");
        paramsMap.put("userId", userId + "");
        Class c = NetworkResponse.class;
        praisePostEvent e = new praisePostEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse,
                        praisePostEvent>(e, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }

                }, new FailListener<praisePostEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);

    }


    public class canclePrasiseEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "取消赞成功";
        }
    }

    /**
     * Shares the praise parameters (postsId and userId) but calls a different endpoint and posts
     * its own empty event type.
     */
    @Override
    public void cancelPraise(long postId, long userId) {
        String url = URLBuilder.buildCANCLEPRAISE();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("postsId", postId + "");
        paramsMap.put("userId", userId + "");
        Class c = NetworkResponse.class;
        canclePrasiseEvent e = new canclePrasiseEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse,
                        canclePrasiseEvent>(e, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<canclePrasiseEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }


    /**
     * Empty event for praising a comment. It is distinct from praisePostEvent, so post and comment
     * praise results reach different subscribers.
     */
    public class PraiseCommentEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "点赞成功";
        }
    }

    /**
     * Keys on commentId instead of postsId. Otherwise it matches praisePost, including the unused
     * NetworkResponse.
     */
    @Override
    public void praiseComment(long commentId, long userId) {
        String url = URLBuilder.buildPOSTPRIASECOMMENT();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("commentId", commentId + "");
        paramsMap.put("userId", userId + "");
        Class c = NetworkResponse.class;
        PraiseCommentEvent e = new PraiseCommentEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse,
                        PraiseCommentEvent>(e, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }

                }, new FailListener<PraiseCommentEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }


    public class CancelPraiseCommentEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "取消点赞成功";
        }
    }

    /**
     * Undoes praiseComment with the same commentId and userId pair, sent to its own endpoint.
     */
    @Override
    public void cancelPraiseComment(long commentId, long userId) {

        String url = URLBuilder.buildPOSTCANCLEPRAISECOMMENT();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("commentId", commentId + "");
        paramsMap.put("userId", userId + "");
        Class c = NetworkResponse.class;
        CancelPraiseCommentEvent e = new CancelPraiseCommentEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse,
                        CancelPraiseCommentEvent>(e, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }

                }, new FailListener<CancelPraiseCommentEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);

    }


    public class DeletePostEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "删除帖子成功";
        }
    }

    /**
     * Deletes a post by postsId on behalf of userId, posting DeletePostEvent when onSucc runs.
     */
    @Override
    public void deletePost(long postsId, long userId) {
        String url = URLBuilder.buildPOSTDELETE();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("postsId", postsId + "");
        paramsMap.put("userId", userId + "");
        Class c = NetworkResponse.class;
        DeletePostEvent e = new DeletePostEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse,
                        DeletePostEvent>(e, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<DeletePostEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Its success text is the same as DeletePostEvent's. Only the class separates the two delete
     * flows.
     */
    public class DeleteNewestPostEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "删除帖子成功";
        }
    }

    /**
     * Sends the same endpoint and parameters as deletePost. The only difference is that it posts
     * DeleteNewestPostEvent, so a subscriber for one type never receives the other's result.
     */
    @Override
    public void deleteNesestPost(long postsId, long userId) {
        String url = URLBuilder.buildPOSTDELETE();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("postsId", postsId + "");
        paramsMap.put("userId", userId + "");
        Class c = NetworkResponse.class;
        DeleteNewestPostEvent e = new DeleteNewestPostEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse,
                        DeleteNewestPostEvent>(e, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<DeleteNewestPostEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);


    }

    /**
     * Its success text matches DeletePostEvent's. Only the event class distinguishes a comment
     * deletion from a post deletion.
     */
    public class DeleteCommentEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "删除帖子成功";
        }
    }

    /**
     * Sends commentId and userId to the comment delete endpoint, with no -1 checks on either
     * value.
     */
    @Override
    public void deleteComment(long commentId, long userId) {
        String url = URLBuilder.buildDELETECOMMENT();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("commentId", commentId + "");
        paramsMap.put("userId", userId + "");
        Class c = NetworkResponse.class;
        DeleteCommentEvent e = new DeleteCommentEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse,
                        DeleteCommentEvent>(e, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<DeleteCommentEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);

    }


    public class PostInformEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "举报成功";
        }
    }

    /**
     * Files a report with all four values always sent. informType and contentType are passed
     * through as plain integers, with no validation here.
     */
    @Override
    public void postInform(long userId, int informType, int contentType, long contentId) {
        String url = URLBuilder.buildPOSTINFORM();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("informType", informType + "");
        paramsMap.put("userId", userId + "");
        paramsMap.put("contentType", contentType + "");
        paramsMap.put("contentId", contentId + "");
        Class c = NetworkResponse.class;
        PostInformEvent e = new PostInformEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse,
                        PostInformEvent>(e, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }

                }, new FailListener<PostInformEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);

    }

    public class PostNewestInformEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "举报成功";
        }
    }

    /**
     * Same endpoint and parameters as postInform. It differs only in posting
     * PostNewestInformEvent, which lets each screen listen for its own report result.
     */
    @Override
    public void postNesestInform(long userId, int informType, int contentType, long contentId) {
        String url = URLBuilder.buildPOSTINFORM();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("informType", informType + "");
        paramsMap.put("userId", userId + "");
        paramsMap.put("contentType", contentType + "");
        paramsMap.put("contentId", contentId + "");
        Class c = NetworkResponse.class;
        PostNewestInformEvent e = new PostNewestInformEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse,
                        PostNewestInformEvent>(e, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }

                }, new FailListener<PostNewestInformEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);


    }

    public class PostInformDetailEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "举报成功";
        }
    }

    /**
     * A third copy of the report request, again on the same endpoint. It posts
     * PostInformDetailEvent, keeping its result separate from the other two report events.
     */
    @Override
    public void postInformDetail(long userId, int informType, int contentType, long contentId) {
        String url = URLBuilder.buildPOSTINFORM();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("informType", informType + "");
        paramsMap.put("userId", userId + "");
        paramsMap.put("contentType", contentType + "");
        paramsMap.put("contentId", contentId + "");
        Class c = NetworkResponse.class;
        PostInformDetailEvent e = new PostInformDetailEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse,
                        PostInformDetailEvent>(e, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }

                }, new FailListener<PostInformDetailEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);

    }


    /**
     * Sends postsId and userId to the share endpoint. It reuses CircleEvent and sets neither of
     * its fields, so a subscriber sees a CircleEvent with both fields null.
     */
    @Override
    public void sharePost(long postsId, long userId) {
        String url = URLBuilder.buildSHAREPOSTS();
        HashMap<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("postsId", postsId + "");
        paramsMap.put("userId", userId + "");
        Class c = NetworkResponse.class;
        CircleEvent e = new CircleEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse, CircleEvent>(e,
                        this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CircleEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Joins a circle with circleId and userId, both always sent. Its JoinCircleEvent class is
     * declared further down in the file.
     */
    @Override
    public void joinCircle(long circleId, long userId) {
        String url = URLBuilder.buildJoinCircle();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("circleId", circleId + "");
        paramsMap.put("userId", userId + "");
        Class c = NetworkResponse.class;
        JoinCircleEvent e = new JoinCircleEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse, JoinCircleEvent>(e,
                        this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<JoinCircleEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);


    }

    /**
     * Mirror of joinCircle: same parameter keys, a different endpoint, and ExitCircleEvent as the
     * result type.
     */
    @Override
    public void exitCircle(long circleId, long userId) {
        String url = URLBuilder.buildExitCircle();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("circleId", circleId + "");
        paramsMap.put("userId", userId + "");
        Class c = NetworkResponse.class;
        ExitCircleEvent e = new ExitCircleEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse, ExitCircleEvent>(e,
                        this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<ExitCircleEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

    /**
     * Takes pageNo as a long, while the other paging methods take int. Concatenation turns it into
     * text the same way, so page 2 still sends "2".
     */
    @Override
    public void fetchCircleListMember(long circleId, long pageNo) {

        String url = URLBuilder.buildCircleMemberList();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("circleId", circleId + "");
        paramsMap.put("pageNo", pageNo + "");
        Class c = CircleListMemberResponse.class;
        FetchCircleListMemberEvent e = new FetchCircleListMemberEvent();
        GsonRequest<CircleListMemberResponse> req =
                new GsonRequest<CircleListMemberResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<CircleListMemberResponse,
                        FetchCircleListMemberEvent>(e, this) {
                    @Override
                    public void onResponse(CircleListMemberResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CircleListMemberResponse response) {
                        super.onSucc(response);
                        // The members list is stored through setPostPraises, so getPostPraises
                        // returns circle members on events from this request. The compiler only
                        // accepts this because getMembers returns a type assignable to
                        // List<PostPraise>.
                        getEvent().setPostPraises(response.getMembers());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<FetchCircleListMemberEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);


    }

    public class JoinCircleEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "加入圈子成功";
        }
    }


    public class ExitCircleEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "退出圈子成功";
        }
    }

    /**
     * Carries both the circle and one page of its posts, taken from the same PostListResponse.
     */
    public class FenchHomePageEvent extends BusEvent {
        private Circle circle;

        private List<Post> postList;

        public Circle getCircle() {
            return circle;
        }

        public void setCircle(Circle circle) {
            this.circle = circle;
        }

        public List<Post> getPostList() {
            return postList;
        }

        public void setPostList(List<Post> postList) {
            this.postList = postList;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取圈子帖子成功";
        }
    }

    /**
     * circleId and pageNo are always sent, and userId only when it is not -1. Circle 3, page 1
     * with no user gives {circleId=3, pageNo=1}.
     */
    @Override
    public void fenchHomePage(long userId, long circleId, final int pageNo) {
        String url = URLBuilder.buildFenchHomeCircle();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("circleId", circleId + "");
        if (userId != -1)
            paramsMap.put("userId", userId + "");
        paramsMap.put("pageNo", pageNo + "");
        Class c = PostListResponse.class;
        FenchHomePageEvent e = new FenchHomePageEvent();
        GsonRequest<PostListResponse> req =
                new GsonRequest<PostListResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<PostListResponse,
                        FenchHomePageEvent>(e, this) {
                    @Override
                    public void onResponse(PostListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(PostListResponse response) {
                        super.onSucc(response);
                        // Both the list and the circle are set before posting, so a subscriber
                        // sees both at once. A response without a circle leaves that field null.
                        getEvent().setPostList(response.getPostsList());
                        getEvent().setCircle(response.getCircle());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<FenchHomePageEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);

    }


    /**
     * Wraps the whole unread-message response.
     */
    public class FetchUnReadMessageEvent extends BusEvent {
        private MsgUnReadResponse msgUnReadResponse;

        public MsgUnReadResponse getMsgUnReadResponse() {
            return msgUnReadResponse;
        }

        public void setMsgUnReadResponse(MsgUnReadResponse msgUnReadResponse) {
            this.msgUnReadResponse = msgUnReadResponse;
        }

        /**
         * Returns null instead of a success text. The message events in this file do the same,
         * unlike the circle and post events above.
         */
        @Override
        public String getClientSuccMsg() {
            return null;
        }
    }

    /**
     * Always sends userId and posts the complete MsgUnReadResponse.
     */
    @Override
    public void fetchUnReadMessage(long userId) {
        String url = URLBuilder.buildLISTUNREADMSG();

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userId", userId + "");
        Class c = MsgUnReadResponse.class;
        FetchUnReadMessageEvent e = new FetchUnReadMessageEvent();
        GsonRequest<MsgUnReadResponse> req =
                new GsonRequest<MsgUnReadResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<MsgUnReadResponse,
                        FetchUnReadMessageEvent>(e, this) {
                    @Override
                    public void onResponse(MsgUnReadResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(MsgUnReadResponse response) {
                        super.onSucc(response);
                        getEvent().setMsgUnReadResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<FetchUnReadMessageEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);

    }


    /**
     * Keeps the whole message-list response, so paging and type information stay with the list.
     */
    public class FetchListMessageEvent extends BusEvent {

        private FetchListMessageResponse fetchListMessageResponse;

        public FetchListMessageResponse getFetchListMessageResponse() {
            return fetchListMessageResponse;
        }

        public void setFetchListMessageResponse(FetchListMessageResponse fetchListMessageResponse) {
            this.fetchListMessageResponse = fetchListMessageResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return null;
        }
    }

    /**
     * All three values are always sent. For example, user 4, type 1, page 2 gives {userId=4,
     * messageType=1, pageNo=2}.
     */
    @Override
    public void fetchListMessage(long userId, int messageType, int pageNo) {
        String url = URLBuilder.buildLISTMSG();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userId", userId + "");
        paramsMap.put("messageType", messageType + "");
        paramsMap.put("pageNo", pageNo + "");


        Class c = FetchListMessageResponse.class;
        FetchListMessageEvent e = new FetchListMessageEvent();
        GsonRequest<FetchListMessageResponse> req =
                new GsonRequest<FetchListMessageResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<FetchListMessageResponse,
                        FetchListMessageEvent>(e, this) {
                    @Override
                    public void onResponse(FetchListMessageResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(FetchListMessageResponse response) {
                        super.onSucc(response);
                        getEvent().setFetchListMessageResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<FetchListMessageEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);

    }


    /**
     * Empty event whose success message is null, like the other message events.
     */
    public class DeleteMsgEvent extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return null;
        }
    }

    /**
     * Sends only msgId, with no userId, unlike every other write operation in this file.
     */
    @Override
    public void deleteMsg(long msgId) {

        String url = URLBuilder.buildDELETEMSG();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("msgId", msgId + "");
        Class c = NetworkResponse.class;

        DeleteMsgEvent e = new DeleteMsgEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse, DeleteMsgEvent>(e,
                        this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<DeleteMsgEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);

    }


    /**
     * Empty event posted after clearing messages. Its success message is null.
     */
    public class ClearMsgEvent extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return null;
        }
    }

    /**
     * Clears messages by userId and messageType, both always sent. The response is parsed as
     * NetworkResponse and not read.
     */
    @Override
    public void clearMsg(long userId, int messageType) {
        String url = URLBuilder.buildCLEARMSG();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userId", userId + "");
        paramsMap.put("messageType", messageType + "");
        Class c = NetworkResponse.class;

        ClearMsgEvent e = new ClearMsgEvent();
        GsonRequest<NetworkResponse> req =
                new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap, new SuccessListener<NetworkResponse, ClearMsgEvent>(e,
                        this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<ClearMsgEvent>(e, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });

        NetwkSender.send(mCtx, req);
    }

}
