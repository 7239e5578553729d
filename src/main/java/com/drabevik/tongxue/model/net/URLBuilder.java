/*
 * Maps each server endpoint to a full URL by joining a base host with a fixed path. Both base
 * hosts are built from the tongxue.api system property, read once when the class initializes.
 * Setting the property after that has no effect on the URLs returned. Every builder is a static
 * method that joins one base with one path constant and returns a new string. No query parameters
 * or request data are added here, so callers supply those separately.
 */
package com.drabevik.tongxue.model.net;

/**
 * Base and path pair one to one in every builder. Several builders have names that differ from the
 * path they return, and a few near-identical names reach different services; those cases are noted
 * at the builders.
 */
public class URLBuilder {

    /**
     * Built as the tongxue.api property plus "/v2", or the built-in default plus "/v2" when the
     * property is unset. For a property value B, HOST is B/v2 and buildClassListUrl returns
     * B/v2/class/list.json. The property is joined as is, so a value ending in a slash yields a
     * double slash before v2.
     */
    private static final String HOST = System.getProperty("tongxue.api", "https://api.example") + "/v2";
    /**
     * Second base host. Only buildDeleteOpenimRelation, buildCreateOpenimRelation2 and
     * buildCreateOpenimRelation use it. Changing it leaves every other endpoint untouched.
     */
    private static final String txtHOST = System.getProperty("tongxue.api", "https://api.example") + "/txt/v2";

    /**
     * Each path starts with a slash and ends in .json. The builders rely on that leading slash
     * because they join base and path with no separator of their own. Adding an endpoint needs a
     * path constant here and a builder below that picks HOST or txtHOST.
     */
    private static final String GrowthDeleteMedia = "/growthrecord/deleteMedia.json";
    private static final String Growthrecorddelete = "/growthrecord/delete.json";
    private static final String GrowthRecord = "/growthrecord/list.json";
    private static final String Growthrecordpublish = "/growthrecord/publish.json";
    private static final String Openimprofile = "/user/listOpenimprofile.json";
    private static final String DeleteOpenimRelation = "/user/deleteOpenimRelation.json";
    private static final String CreateOpenimRelation2 = "/user/createOpenimRelation2.json";
    private static final String CreateOpenimRelation = "/user/createOpenimRelation.json";
    private static final String MODIFY_NAME = "/class/updateClassNickname.json";
    private static final String GET_SINGLE_MEMBER = "/class/getMember.json";
    private static final String EXIT_CLASS = "/class/exitClass.json";
    private static final String CLASS_MEMBERS_LIST = "/class/listMember.json";
    private static final String CLASS_LIST = "/class/list.json";
    private static final String GET_NEWS_LIST = "/infocenter/list.json";
    /**
     * PRAISE_CANCLE and PRAISE point at /infocenter, while CANCLE_PRAISE and POST_PRAISE further
     * down point at /posts. The near-identical names reach different services, so check the path,
     * not the name, before reusing one.
     */
    private static final String PRAISE_CANCLE = "/infocenter/cancelPraise.json";
    private static final String PRAISE = "/infocenter/praise.json";
    private static final String DELETE_COMMENT = "/infocenter/deleteComment.json";
    private static final String COMMENT = "/infocenter/comment.json";
    private static final String DELETE_NEWS = "/infocenter/delete.json";
    private static final String COMMIT_NEWS = "/infocenter/publish.json";
    private static final String GET_AUTH_CODE_ACTION = "/user/getAuthCode.json";
    private static final String QUCIK_LOGIN_ACTION = "/user/quickLogin.json";
    private static final String HOME_ACTION = "/common/home.json";
    private static final String INIT_ACTION = "/common/init.json";
    private static final String REGIST_DEVICE_ACTION = "/common/registDevice.json";
    private static final String VOICE_AUTH_CODE_ACTION = "/user/getVoiceAuthCode.json";
    private static final String STRATEGY_LIST_ACTION = "/strategy/list.json";
    private static final String STORE_DETAIL_ACTION = "/store/detail.json";
    private static final String FIND_REGIONS = "/common/findRegions.json";
    private static final String APPOINT_ACTION = "/appoint/insert.json";
    private static final String APPOINT_LIST_ACTION = "/appoint/list.json";
    private static final String EVENT_LIST_ACTION = "/appoint/myEvent.json";
    private static final String STORE_LIST_ACTION = "/store/list.json";
    private static final String NEARBY_COURSE_LIST_ACTION = "/course/nearby.json";
    private static final String COURSE_DETAIL_ACTION = "/course/detail.json";
    private static final String STRATEGY_COMMENT_LIST_ACTION = "/strategy/listComment.json";
    private static final String STRATEGY_COMMENT_ACTION = "/strategy/insertComment.json";
    private static final String STORE_SEARCH_ACTION = "/store/openSearch.json";
    private static final String STRATEGY_DETAIL_ACTION = "/strategy/detail.json";
    private static final String STRATEGY_DELETE_COMMENT_ACTION = "/strategy/deleteComment.json";
    private static final String COURSE_SEARCH_ACTION = "/course/openSearch.json";
    private static final String COURSE_SEARCH_KEYWORD_ACTION = "/course/searchKeyword.json";
    private static final String EVENT_SEARCH_ACTION = "/event/openSearch.json";
    private static final String EVENT_SEARCH_KEYWORD_ACTION = "/event/searchKeyword.json";
    private static final String NEARBY_EVENT_LIST_ACTION = "/event/nearby.json";
    private static final String STORE_MAP_LIST_ACTION = "/store/maplist.json";
    /**
     * UPDATE_PHONE_ACTION holds the updateUsername path, so buildUpdatePhoneUrl returns
     * /user/updateUsername.json under HOST.
     */
    private static final String UPDATE_PHONE_ACTION = "/user/updateUsername.json";
    private static final String UPDATE_NICK_NAME_ACTION = "/user/updateNickname.json";
    private static final String UPDATE_CHILD_ACTION = "/user/updateChildInfo.json";
    private static final String UPDATE_AVATAR_ACTION = "/user/updateAvatar.json";
    private static final String ADDRESS_ACTION = "/user/saveAddress2.json";
    private static final String MY_COLLECT_ACTION = "/user/myCollect.json";
    private static final String COLLECT_ACTION = "/user/collect.json";
    private static final String CANCEL_COLLECT_ACTION = "/user/cancelCollect.json";
    private static final String COURSE_OF_STORE_ACTION = "/course/list.json";
    private static final String COUPON_ACTION = "/store/showCoupons.json";
    private static final String COUPON_LIST_ACTION = "/coupon/list.json";
    private static final String STEWARD_FORM_ACTION = "/store/stewardForm.json";
    private static final String TICKET_STORE_SEARCH_ACTION = "/store/openSearchTicket.json";
    private static final String FIT_STORES_ACTION = "/store/fitStores.json";
    private static final String MY_REDPACKET_ACTION = "/user/myRedpacket.json";
    private static final String MY_TICKET_ACTION = "/user/myTicket.json";
    private static final String PRE_ORDER_ACTION = "/order/preOrder.json";
    private static final String CREATE_ORDER_ACTION = "/order/createOrder.json";
    private static final String EVENT_CLAIMS_ACTION = "/event/preBook.json";
    private static final String CREATE_EVENT_ORDER_ACTION = "/order/createEventOrder.json";
    private static final String COUPON_PRE_ORDER_ACTION = "/order/couponPreOrder.json";
    private static final String CREATE_TICKET_ORDER_ACTION = "/order/createTicketOrder.json";
    private static final String CREATE_GROUPON_ORDER_ACTION = "/order/createGrouponOrder.json";
    /**
     * Both payment pre-order paths live under /txpay. The other pre-order and create-order paths
     * around them live under /order.
     */
    private static final String ALIPAY_PRE_ORDER_ACTION = "/txpay/alipayPreOrder.json";
    private static final String WXPAY_PRE_ORDER_ACTION = "/txpay/wxpayPreOrder.json";
    private static final String ORDER_DETAIL_ACTION = "/order/detail.json";
    private static final String DELETE_ORDER_ACTION = "/order/delete.json";
    private static final String MY_ORDER_ACTION = "/order/list.json";
    private static final String CANCEL_ORDER_ACTION = "/order/cancel.json";
    private static final String REFUND_ORDER_ACTION = "/order/refund.json";
    private static final String LIST_CAUSE_ACTION = "/order/listReason.json";
    private static final String COUPON_DETAIL_ACTION = "/store/couponDetail.json";
    private static final String APPOINT_BILL_ACTION = "/appoint/bargain.json";
    private static final String USER_STORE_COMMENT_ACTION = "/comment/getComment.json";
    private static final String UPDATE_STORE_COMMENT_ACTION = "/comment/add.json";
    private static final String DELETE_COMMENT_IMG_ACTION = "/comment/deleteImage.json";
    private static final String COMMENT_OF_STORE_ACTION = "/comment/list.json";
    private static final String EVENT_OF_STORE_ACTION = "/event/list.json";
    private static final String FREE_PHONE_ACTION = "/appoint/freefone.json";
    private static final String CALL_LOGS_ACTION = "/user/listCalllog.json";
    private static final String USER_INFO = "/user/getUserInfo.json";
    private static final String DELETE_ADDRESS_ACTION = "/user/deleteAddress.json";
    private static final String EVENT_DETAIL_ACTION = "/event/detail.json";
    private static final String INSERTEVENT_ACTION = "/appoint/insertEvent.json";
    private static final String AppointDetail = "/appoint/detail.json";
    private static final String LIST_BYCLASS_ID = "/syllabus/listByClassId.json";
    private static final String LIST_BYUSER_ID = "/syllabus/listByUserId.json";
    private static final String FENCH_CIRCLE = "/circle/list.json";
    private static final String FENCH_MY_CIRCLE = "/circle/myCircle.json";
    private static final String FENCH_CIRCLE_DETAIL = "/circle/detail.json";
    private static final String FENCH_HOME_CIRCLE = "/circle/home.json";
    private static final String JOIN_CIRCLE = "/circle/joinCircle.json";
    private static final String EXIT_CIRCLE = "/circle/exitCircle.json";
    private static final String CIRCLE_MEMBER_LIST = "/circle/listMember.json";
    private static final String CIRCLE_PERSON_HOME_PAGE = "/circle/personHomePage.json";
    private static final String POST_NEWEST = "/posts/newest.json";
    private static final String HOT_POST = "/posts/hot.json";
    private static final String ME_POST = "/posts/listByUserId.json";
    private static final String ME_COMMENTED = "/posts/listCommented.json";
    private static final String POST_PUBLISH = "/posts/publish.json";
    private static final String POST_DETAIL = "/posts/detail.json";
    private static final String POST_DELETE = "/posts/delete.json";
    private static final String SHARE_POSTS = "/posts/share.json";
    private static final String LIST_PRAISE_MEMBER = "/posts/listPraise.json";
    private static final String LIST_POST_COMMENT = "/posts/listComment.json";
    private static final String POST_COMMENT = "/posts/comment.json";
    private static final String POST_PRAISE = "/posts/praise.json";
    private static final String CANCLE_PRAISE = "/posts/cancelPraise.json";
    private static final String POST_PRAISE_COMMENT = "/posts/praiseComment.json";
    private static final String POST_CANCLE_PRAISE_COMMENT = "/posts/cancelPraiseComment.json";
    private static final String DELETE_POST_COMMENT = "/posts/deleteComment.json";
    private static final String POST_INFORM = "/inform/insert.json";
    private static final String LIST_UNREAD_MSG = "/message/listUnread.json";
    private static final String LIST_MSG = "/message/list.json";
    private static final String DELETE_MSG = "/message/delete.json";
    private static final String CLEAR_MSG = "/message/clear.json";

    /**
     * The builders from here on each join HOST or txtHOST with one path constant on every call.
     * HOST comes from System.getProperty and is not a compile-time constant, so the join runs at
     * runtime rather than folding into a single literal.
     */
    public static String buildFenchCircle(){
        return HOST + FENCH_CIRCLE;
    }
    public static String buidFenchMyCircle(){
        return HOST + FENCH_MY_CIRCLE;
    }
    public static String buildFenchCircleDetail(){
        return HOST + FENCH_CIRCLE_DETAIL;
    }
    public static String buildFenchHomeCircle(){
        return HOST + FENCH_HOME_CIRCLE;
    }
    public static String buildJoinCircle(){
        return HOST + JOIN_CIRCLE;
    }
    /**
     * Returns the /circle exit path. buildExitClassUrl further down is the separate
     * /class/exitClass.json endpoint.
     */
    public static String buildExitCircle(){
        return HOST + EXIT_CIRCLE;
    }
    public static String buildCircleMemberList(){
        return HOST + CIRCLE_MEMBER_LIST;
    }
    public static String buildCirclePresonHomePage(){
        return HOST + CIRCLE_PERSON_HOME_PAGE;
    }
    public static String buildPOSTNEWEST(){
        return HOST + POST_NEWEST;
    }
    public static String buildHotPost(){
        return HOST + HOT_POST;
    }
    public static String buildMEPOST(){
        return HOST + ME_POST;
    }
    public static String buildMeCommented(){
        return HOST + ME_COMMENTED;
    }
    public static String buildPOSTPUBLISH(){
        return HOST + POST_PUBLISH;
    }
    public static String buildPOSTDETAIL(){
        return HOST + POST_DETAIL;
    }
    public static String buildPOSTDELETE(){
        return HOST + POST_DELETE;
    }
    public static String buildSHAREPOSTS(){
        return HOST + SHARE_POSTS;
    }
    public static String buildLISTPRAISEMEMBER(){
        return HOST + LIST_PRAISE_MEMBER;
    }
    public static String buildLISTPOSTCOMMENT(){
        return HOST + LIST_POST_COMMENT;
    }
    public static String buildPOSTCOMMENT(){
        return HOST + POST_COMMENT;
    }
    public static String buildPOSTPRAISE(){
        return HOST + POST_PRAISE;
    }
    /**
     * Returns /posts/cancelPraise.json under HOST. buildCanclePraiseUrl returns the /infocenter
     * cancel path instead, so choosing by name alone can hit the wrong service.
     */
    public static String buildCANCLEPRAISE(){
        return HOST + CANCLE_PRAISE;
    }
    public static String buildPOSTPRIASECOMMENT(){
        return HOST + POST_PRAISE_COMMENT;
    }
    public static String buildPOSTCANCLEPRAISECOMMENT(){
        return HOST + POST_CANCLE_PRAISE_COMMENT;
    }
    /**
     * Despite its general name, this returns the /posts comment deletion path. The infocenter and
     * strategy deletions go through buildDeleteCommentUrl and buildStrategyDeleteCommentUrl.
     */
    public static String buildDELETECOMMENT(){
        return HOST + DELETE_POST_COMMENT;
    }
    public static String buildPOSTINFORM(){
        return HOST + POST_INFORM;
    }
    public static String buildLISTUNREADMSG(){
        return HOST + LIST_UNREAD_MSG;
    }
    public static String buildLISTMSG(){
        return HOST + LIST_MSG;
    }
    public static String buildDELETEMSG(){
        return HOST + DELETE_MSG;
    }
    public static String buildCLEARMSG(){
        return HOST + CLEAR_MSG;
    }
    /**
     * The two syllabus builders differ only in path: listByClassId here and listByUserId next.
     * Which id the request carries is left to the caller, since no parameters are added.
     */
    public static String buildGetListByClassId(){
        return HOST + LIST_BYCLASS_ID;
    }
    public static String buildGetListByUserId(){
        return HOST + LIST_BYUSER_ID;
    }
    public static String buildAppointDetail(){
        return HOST + AppointDetail;
    }
    public static String buildGrowthRecord(){
        return HOST + GrowthRecord;
    }
    public static String buildGrowthrecordPublish(){
        return HOST + Growthrecordpublish;
    }
    public static String buildGrowthrecordDelete(){
        return HOST + Growthrecorddelete;
    }
    public static String buildGrowthDeleteMedia(){
        return HOST + GrowthDeleteMedia;
    }

    /**
     * Unlike the three Openim builders after it, this one joins HOST. For property value B it
     * gives B/v2/user/listOpenimprofile.json rather than a /txt/v2 path.
     */
    public static String buildOpenimprofile(){
        return HOST + Openimprofile;
    }
    /**
     * For property value B this gives B/txt/v2/user/deleteOpenimRelation.json. The /txt segment
     * comes from txtHOST, while the path constant is shaped like the HOST-based ones.
     */
    public static String buildDeleteOpenimRelation(){
        return txtHOST + DeleteOpenimRelation;
    }
    public static String buildCreateOpenimRelation2(){
        return txtHOST + CreateOpenimRelation2;
    }
    public static String buildCreateOpenimRelation(){
        return txtHOST + CreateOpenimRelation;
    }
    public static String buildModifyNameUrl(){
        return HOST + MODIFY_NAME;
    }
    public static String buildGetSingleMemberUrl(){
        return HOST + GET_SINGLE_MEMBER;
    }
    /**
     * Returns the /class exit path, distinct from buildExitCircle's /circle/exitCircle.json.
     */
    public static String buildExitClassUrl(){
        return HOST + EXIT_CLASS;
    }
    public static String buildClassMembersListUrl(){
        return HOST + CLASS_MEMBERS_LIST;
    }
    public static String buildClassListUrl() {
        return HOST + CLASS_LIST;
    }
    public static String buildCommitNewsUrl(){
        return HOST + COMMIT_NEWS;
    }
    public static String buildDeleteNewsUrl(){
        return HOST + DELETE_NEWS;
    }
    public static String buildCommentUrl(){
        return HOST + COMMENT;
    }
    public static String buildDeleteCommentUrl(){
        return HOST + DELETE_COMMENT;
    }
    public static String buildCanclePraiseUrl(){
        return HOST + PRAISE_CANCLE;
    }
    public static String buildPraiseUrl(){
        return HOST + PRAISE;
    }
    /**
     * Returns the /infocenter list. Post lists come from buildPOSTNEWEST, buildHotPost and
     * buildMEPOST under /posts.
     */
    public static String bulidGetNewsListUrl() {
        return HOST + GET_NEWS_LIST;
    }
    public static String buildGetAuthCodeUrl(){
        return HOST + GET_AUTH_CODE_ACTION;
    }
    public static String buildQuickLoginUrl(){
        return HOST + QUCIK_LOGIN_ACTION;
    }
    public static String buildVoiceAuthCodeUrl(){
        return HOST + VOICE_AUTH_CODE_ACTION;
    }
    public static String buildHomeUrl(){
        return HOST + HOME_ACTION;
    }
    public static String buildInitUrl(){
        return HOST + INIT_ACTION;
    }
    public static String buildRegistDeviceUrl(){
        return HOST + REGIST_DEVICE_ACTION;
    }
    public static String buildStrategyListUrl(){
        return HOST + STRATEGY_LIST_ACTION;
    }
    public static String buildStoreDetailUrl(){
        return HOST + STORE_DETAIL_ACTION;
    }
    public static String buildFindRegionsUrl(){
        return HOST + FIND_REGIONS;
    }
    public static String buildAppointUrl(){
        return HOST + APPOINT_ACTION;
    }
    public static String buildAppointListUrl(){
        return HOST + APPOINT_LIST_ACTION;
    }
    /**
     * Returns /appoint/myEvent.json, an appoint path. The /event/list.json endpoint comes from
     * buildEventOfStoreUrl instead.
     */
    public static String buildEventListUrl(){
        return HOST + EVENT_LIST_ACTION;
    }
    public static String buildStoreListUrl(){
        return HOST + STORE_LIST_ACTION;
    }
    public static String buildNearbyCourseListUrl(){
        return HOST + NEARBY_COURSE_LIST_ACTION;
    }
    public static String buildCourseDetailUrl(){
        return HOST + COURSE_DETAIL_ACTION;
    }
    public static String buildStrategyCommentListUrl(){
        return HOST + STRATEGY_COMMENT_LIST_ACTION;
    }
    public static String buildStrategyCommentUrl(){
        return HOST + STRATEGY_COMMENT_ACTION;
    }
    /**
     * Returns /store/maplist.json. buildStoreListUrl is the separate /store/list.json endpoint.
     */
    public static String buildStoreListOfMapUrl(){
        return HOST + STORE_MAP_LIST_ACTION;
    }
    public static String buildStoreSearchUrl(){
        return HOST + STORE_SEARCH_ACTION;
    }
    public static String buildStrategyDetailUrl(){
        return HOST + STRATEGY_DETAIL_ACTION;
    }
    public static String buildStrategyDeleteCommentUrl(){
        return HOST + STRATEGY_DELETE_COMMENT_ACTION;
    }
    public static String buildCourseSearchUrl(){
        return HOST + COURSE_SEARCH_ACTION;
    }
    public static String buildCourseSearchKeywordUrl(){
        return HOST + COURSE_SEARCH_KEYWORD_ACTION;
    }
    public static String buildEventSearchUrl(){
        return HOST + EVENT_SEARCH_ACTION;
    }
    public static String buildEventSearchKeywordUrl(){
        return HOST + EVENT_SEARCH_KEYWORD_ACTION;
    }
    public static String buildNearbyEventListUrl(){
        return HOST + NEARBY_EVENT_LIST_ACTION;
    }
    public static String buildUpdatePhoneUrl(){
        return HOST + UPDATE_PHONE_ACTION;
    }
    public static String buildUpdateNickNameUrl(){
        return HOST + UPDATE_NICK_NAME_ACTION;
    }
    public static String buildUpdateChildUrl(){
        return HOST + UPDATE_CHILD_ACTION;
    }
    public static String buildUpdateAvatar(){
        return HOST + UPDATE_AVATAR_ACTION;
    }
    /**
     * Returns /user/saveAddress2.json. Removal uses buildDeleteAddressUrl with
     * /user/deleteAddress.json.
     */
    public static String buildAddressUrl(){
        return HOST + ADDRESS_ACTION;
    }
    public static String buildMyCollectUrl(){
        return HOST + MY_COLLECT_ACTION;
    }
    public static String buildCollectUrl(){
        return HOST + COLLECT_ACTION;
    }
    public static String buildCancelCollectUrl(){
        return HOST + CANCEL_COLLECT_ACTION;
    }
    /**
     * Returns /course/list.json. The course detail and nearby course lists use their own paths
     * under /course.
     */
    public static String buildCourseOfStoreUrl(){
        return HOST + COURSE_OF_STORE_ACTION;
    }
    public static String buildCouponUrl(){
        return HOST + COUPON_ACTION;
    }
    public static String buildCouponListUrl(){
        return HOST + COUPON_LIST_ACTION;
    }
    public static String buildStewardFormUrl(){
        return HOST + STEWARD_FORM_ACTION;
    }
    public static String buildTicketStoreSearchUrl(){
        return HOST + TICKET_STORE_SEARCH_ACTION;
    }
    public static String buildFitStoresUrl(){
        return HOST + FIT_STORES_ACTION;
    }
    public static String buildMyRedpacketUrl(){
        return HOST + MY_REDPACKET_ACTION;
    }
    public static String buildMyTicketUrl(){
        return HOST + MY_TICKET_ACTION;
    }
    public static String buildPreOrderUrl(){
        return HOST + PRE_ORDER_ACTION;
    }
    public static String buildCreateOrderUrl(){
        return HOST + CREATE_ORDER_ACTION;
    }
    /**
     * Returns /event/preBook.json. The order for an event is created through
     * buildCreateEventOrderUrl under /order.
     */
    public static String buildEventClaimsUrl(){
        return HOST + EVENT_CLAIMS_ACTION;
    }
    public static String buildCreateEventOrderUrl(){
        return HOST + CREATE_EVENT_ORDER_ACTION;
    }
    public static String buildCouponPreOrderUrl(){
        return HOST + COUPON_PRE_ORDER_ACTION;
    }
    public static String buildCreateTicketOrderUrl(){
        return HOST + CREATE_TICKET_ORDER_ACTION;
    }
    public static String buildCreateGrouponOrderUrl(){
        return HOST + CREATE_GROUPON_ORDER_ACTION;
    }
    /**
     * With property value B this yields B/v2/txpay/alipayPreOrder.json. buildWxpayPreOrderUrl
     * differs only in the last path segment.
     */
    public static String buildAlipayPreOrderUrl(){
        return HOST + ALIPAY_PRE_ORDER_ACTION;
    }
    public static String buildWxpayPreOrderUrl(){
        return HOST + WXPAY_PRE_ORDER_ACTION;
    }
    public static String buildOrderDetailUrl(){
        return HOST + ORDER_DETAIL_ACTION;
    }
    public static String buildDeleteOrderUrl(){
        return HOST + DELETE_ORDER_ACTION;
    }
    public static String buildMyOrderUrl(){
        return HOST + MY_ORDER_ACTION;
    }
    public static String buildCancelOrderUrl(){
        return HOST + CANCEL_ORDER_ACTION;
    }
    public static String buildRefundOrderUrl(){
        return HOST + REFUND_ORDER_ACTION;
    }
    /**
     * Returns /order/listReason.json; the builder name and the path word differ.
     */
    public static String buildListCauseUrl(){
        return HOST + LIST_CAUSE_ACTION;
    }
    public static String buildCouponDetailUrl(){
        return HOST + COUPON_DETAIL_ACTION;
    }
    public static String buildAppointBillUrl(){
        return HOST + APPOINT_BILL_ACTION;
    }
    /**
     * Returns /comment/getComment.json. buildUpdateStoreCommentUrl returns /comment/add.json and
     * buildCommentOfStoreUrl returns /comment/list.json, all three under the same /comment prefix.
     */
    public static String buildUserStoreCommentUrl(){
        return HOST + USER_STORE_COMMENT_ACTION;
    }
    public static String buildUpdateStoreCommentUrl(){
        return HOST + UPDATE_STORE_COMMENT_ACTION;
    }
    public static String buildDeleteCommentImgUrl(){
        return HOST + DELETE_COMMENT_IMG_ACTION;
    }
    public static String buildCommentOfStoreUrl(){
        return HOST + COMMENT_OF_STORE_ACTION;
    }
    public static String buildEventOfStoreUrl(){
        return HOST + EVENT_OF_STORE_ACTION;
    }
    public static String buildFreePhoneUrl(){
        return HOST + FREE_PHONE_ACTION;
    }
    public static String buildCallLogsUrl(){
        return HOST + CALL_LOGS_ACTION;
    }
    public static String buildUserInfoUrl(){
        return HOST + USER_INFO;
    }
    public static String buildDeleteAddressUrl(){
        return HOST + DELETE_ADDRESS_ACTION;
    }
    public static String buildEventDetailUrl(){
        return HOST + EVENT_DETAIL_ACTION;
    }
    /**
     * Returns /appoint/insertEvent.json. buildAppointUrl is the separate /appoint/insert.json
     * endpoint, and event details come from /event/detail.json via buildEventDetailUrl.
     */
    public static String buildInsertEventUrl(){
        return HOST + INSERTEVENT_ACTION;
    }

}
