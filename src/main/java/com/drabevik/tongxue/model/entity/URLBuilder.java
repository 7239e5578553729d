/*
 * Builds the absolute endpoint URLs that the client's models post to. Each public static method
 * takes no arguments and returns HOST joined with one fixed path constant, so the class keeps no
 * mutable state and its methods can be called in any order. HOST is resolved once, when the class
 * is first initialized, from the tongxue.api system property or its built-in default, with "/v2"
 * appended. Every path constant begins with a slash, so the joins never need a separator.
 */
package com.drabevik.tongxue.model.entity;

public class URLBuilder {

    /**
     * Read a single time during class initialization, so setting tongxue.api after the first call
     * into this class does not change the URLs. HOST is not a compile-time constant, so each build
     * method concatenates anew at call time. For example, with the property set to a value V,
     * buildHomeUrl() returns V + "/v2/common/home.json".
     */
    private static final String HOST = System.getProperty("tongxue.api", "https://api.example") + "/v2";

    private static final String INIT_ACTION = "/common/init.json";

    private static final String GET_AUTH_CODE_ACTION = "/user/getAuthCode.json";

    /**
     * The field name is spelled QUCIK, and buildQuickLoginUrl is its only reader, so a rename
     * touches just these two places.
     */
    private static final String QUCIK_LOGIN_ACTION = "/user/quickLogin.json";

    private static final String VOICE_AUTH_CODE_ACTION = "/user/getVoiceAuthCode.json";

    private static final String HOME_ACTION = "/common/home.json";

    private static final String STRATEGY_LIST_ACTION = "/strategy/list.json";

    private static final String STORE_DETAIL_ACTION = "/store/detail.json";

    private static final String FIND_REGIONS = "/common/findRegions.json";

    private static final String APPOINT_ACTION = "/appoint/insert.json";

    private static final String APPOINT_LIST_ACTION = "/appoint/list.json";

    private static final String STORE_LIST_ACTION = "/store/list.json";

    private static final String NEARBY_COURSE_LIST_ACTION = "/course/nearby.json";

    private static final String COURSE_DETAIL_ACTION = "/course/detail.json";

    private static final String STRATEGY_COMMENT_LIST_ACTION = "/strategy/listComment.json";

    private static final String STRATEGY_COMMENT_ACTION = "/strategy/insertComment.json";

    private static final String STORE_MAP_LIST_ACTION = "/store/maplist.json";

    private static final String STORE_SEARCH_ACTION = "/store/openSearch.json";

    /**
     * Despite the field name, this path is the updateUsername endpoint, and buildUpdatePhoneUrl
     * returns HOST followed by it.
     */
    private static final String UPDATE_PHONE_ACTION = "/user/updateUsername.json";

    private static final String UPDATE_NICK_NAME_ACTION = "/user/updateNickname.json";

    private static final String UPDATE_CHILD_ACTION = "/user/updateChildInfo.json";

    /**
     * The path ends in saveAddress2 and buildAddressUrl is its only reader; removing an address
     * uses DELETE_ADDRESS_ACTION instead.
     */
    private static final String ADDRESS_ACTION = "/user/saveAddress2.json";

    private static final String MY_COLLECT_ACTION = "/user/myCollect.json";

    private static final String COLLECT_ACTION = "/user/collect.json";

    private static final String CANCEL_COLLECT_ACTION = "/user/cancelCollect.json";

    private static final String COURSE_OF_STORE_ACTION = "/course/list.json";

    private static final String COUPON_ACTION = "/store/showCoupons.json";

    private static final String APPOINT_BILL_ACTION = "/appoint/bargain.json";

    private static final String USER_STORE_COMMENT_ACTION = "/comment/getComment.json";

    private static final String UPDATE_STORE_COMMENT_ACTION = "/comment/add.json";

    private static final String DELETE_COMMENT_IMG_ACTION = "/comment/deleteImage.json";

    private static final String COMMENT_OF_STORE_ACTION = "/comment/list.json";

    private static final String FREE_PHONE_ACTION = "/appoint/freefone.json";

    private static final String CALL_LOGS_ACTION= "/user/listCalllog.json";

    private static final String USER_INFO = "/user/getUserInfo.json";

    private static final String DELETE_ADDRESS_ACTION = "/user/deleteAddress.json";

    private static final String UPDATE_AVATAR_ACTION = "/user/updateAvatar.json";

    private static final String AppointDetail = "/appoint/detail.json";

    private static final String GrowthRecord = "/growthrecord/list.json";//成长记录

    private static final String Growthrecordpublish = "/growthrecord/publish.json";//成长记录发布

    private static final String Growthrecorddelete = "/growthrecord/delete.json";//成长记录删除

    private static final String GrowthDeleteMedia = "/growthrecord/deleteMedia.json";//删除图片

    private static final String Openimprofile = "/user/listOpenimprofile.json";

    public static String buildAppointDetail(){
        return HOST + AppointDetail;
    }

    /**
     * Declared between methods, but it is a compile-time constant, so its position does not affect
     * the order of static initialization.
     */
    private static final String LIST_BYCLASS_ID = "/syllabus/listByClassId.json";

    private static final String LIST_BYUSER_ID = "/syllabus/listByUserId.json";

    /**
     * Returns the syllabus path keyed by class id; buildGetListByUserId below differs only in the
     * final segment, listByUserId.
     */
    public static String buildGetListByClassId(){
        return HOST + LIST_BYCLASS_ID;
    }

    public static String buildGetListByUserId(){
        return HOST + LIST_BYUSER_ID;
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

    public static String buildOpenimprofile(){
        return HOST + Openimprofile;
    }

    public static String buildGetAuthCodeUrl() {
        return HOST + GET_AUTH_CODE_ACTION;
    }

    public static String buildQuickLoginUrl() {
        return HOST + QUCIK_LOGIN_ACTION;
    }

    /**
     * The text and voice auth-code URLs differ only in the last path segment, getAuthCode versus
     * getVoiceAuthCode.
     */
    public static String buildVoiceAuthCodeUrl() {
        return HOST + VOICE_AUTH_CODE_ACTION;
    }

    public static String buildHomeUrl() {
        return HOST + HOME_ACTION;
    }

    /**
     * With tongxue.api set to V, this returns V + "/v2/common/init.json" with no query string.
     */
    public static String buildInitUrl(){
        return HOST + INIT_ACTION;
    }

    public static String buildStrategyListUrl() {
        return HOST + STRATEGY_LIST_ACTION;
    }

    public static String buildStoreDetailUrl() {
        return HOST + STORE_DETAIL_ACTION;
    }

    public static String buildFindRegionsUrl() {
        return HOST + FIND_REGIONS;
    }

    public static String buildAppointUrl() {
        return HOST + APPOINT_ACTION;
    }

    public static String buildAppointListUrl() {
        return HOST + APPOINT_LIST_ACTION;
    }

    public static String buildStoreListUrl() {
        return HOST + STORE_LIST_ACTION;
    }

    public static String buildNearbyCourseListUrl() {
        return HOST + NEARBY_COURSE_LIST_ACTION;
    }

    public static String buildCourseDetailUrl() {
        return HOST + COURSE_DETAIL_ACTION;
    }

    public static String buildStrategyCommentListUrl() {
        return HOST + STRATEGY_COMMENT_LIST_ACTION;
    }

    public static String buildStrategyCommentUrl() {
        return HOST + STRATEGY_COMMENT_ACTION;
    }

    public static String buildStoreListOfMapUrl() {
        return HOST + STORE_MAP_LIST_ACTION;
    }

    /**
     * Search goes to openSearch under /store, a different path from the plain store list returned
     * by buildStoreListUrl.
     */
    public static String buildStoreSearchUrl() {
        return HOST + STORE_SEARCH_ACTION;
    }

    public static String buildUpdatePhoneUrl() {
        return HOST + UPDATE_PHONE_ACTION;
    }

    public static String buildUpdateNickNameUrl() {
        return HOST + UPDATE_NICK_NAME_ACTION;
    }

    public static String buildUpdateChildUrl() {
        return HOST + UPDATE_CHILD_ACTION;
    }

    public static String buildUpdateAvatar() {
        return HOST + UPDATE_AVATAR_ACTION;
    }

    public static String buildAddressUrl() {
        return HOST + ADDRESS_ACTION;
    }

    public static String buildMyCollectUrl() {
        return HOST + MY_COLLECT_ACTION;
    }

    /**
     * Adding and removing a collection entry use two distinct paths, collect.json and
     * cancelCollect.json, while buildMyCollectUrl returns the listing path.
     */
    public static String buildCollectUrl() {
        return HOST + COLLECT_ACTION;
    }

    public static String buildCancelCollectUrl() {
        return HOST + CANCEL_COLLECT_ACTION;
    }

    /**
     * Despite the method name, this returns the generic /course/list.json path.
     */
    public static String buildCourseOfStoreUrl() {
        return HOST + COURSE_OF_STORE_ACTION;
    }

    public static String buildCouponUrl() {
        return HOST + COUPON_ACTION;
    }

    public static String buildAppointBillUrl() {
        return HOST + APPOINT_BILL_ACTION;
    }

    public static String buildUserStoreCommentUrl() {
        return HOST + USER_STORE_COMMENT_ACTION;
    }

    public static String buildUpdateStoreCommentUrl() {
        return HOST + UPDATE_STORE_COMMENT_ACTION;
    }

    /**
     * Comment image deletion has its own path under /comment, separate from GrowthDeleteMedia,
     * which points under /growthrecord.
     */
    public static String buildDeleteCommentImgUrl() {
        return HOST + DELETE_COMMENT_IMG_ACTION;
    }

    public static String buildCommentOfStoreUrl() {
        return HOST + COMMENT_OF_STORE_ACTION;
    }

    public static String buildFreePhoneUrl() {
        return HOST + FREE_PHONE_ACTION;
    }

    public static String buildCallLogsUrl(){
        return HOST + CALL_LOGS_ACTION;
    }

    public static String buildUserInfoUrl() {
        return HOST + USER_INFO;
    }

    /**
     * Every builder here follows the same HOST + constant pattern, so adding an endpoint takes one
     * new constant and one new method of this shape.
     */
    public static String buildDeleteAddressUrl() {
        return HOST + DELETE_ADDRESS_ACTION;
    }

}
