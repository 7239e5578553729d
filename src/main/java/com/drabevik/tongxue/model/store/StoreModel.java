package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.CommonModel;
import com.drabevik.tongxue.model.entity.TxImage;
import com.drabevik.tongxue.ui.store.SearchParam;

import java.util.LinkedList;

/***
 *  门店相关的类库
 */
public interface StoreModel extends CommonModel{

    /**
     * 获取附近的门店列表
     * @param param
     */
    void fetchStoresOfMap(SearchParam param);

    /**
     * 根据条件查询门店
     * @param keywords 门店名称
     * @param cityId 城市编码
     * @param latitude 纬度
     * @param longitude 经度
     */
    void searchStores(String keywords, long cityId, double latitude,double longitude,String userId,int page);
    /**
     * 根据条件查询门店
     * @param param
     */
    void searchStores(SearchParam param,int page);

    /**
     * 加载门店详细
     * @param storeId 门店id
     * @param userId
     */
    void fetchStoreDetail(int storeId,String userId);

    /**
     * 加载门店的课程
     * @param storeId 门店id
     * @param page 页码
     */
    void fetchCourses(String storeId, int page);

    /**
     * 加载门店的活动
     * @param storeId 门店id
     * @param page 页码
     */
    void fetchEvents(String storeId,int page);
    /**
     * 加载门店的评论
     * @param storeId
     */
    void fetchComments(String storeId, int page);

    /**
     * 加载门店的优惠券
     * @param storeId
     */
    void fetchCoupons(String storeId);

    /**
     * 加载门店的优惠码列表（优惠码详情）
     * @param storeId
     */
    void fetchCouponList(String storeId);

    /**
     * 加载用户对门店的评论
     * @param storeId 门店id
     * @param userId 用户id
     */
    void fetchUserStoreComment(String storeId, String userId);

    /**
     * 发表对门店的点评
     * @param userId
     * @param storeId
     * @param stars
     * @param content
     * @param price
     */
    void sendStoreComment(String userId, String storeId, float stars, String content, String price, LinkedList<TxImage> images);


    /**
     * Both ids are strings here, while fetchStoreDetail and fetchEventDetail take an int id.
     * Nothing is returned, so the result reaches the caller some other way than this call.
     */
    void fetchCourseDetail(String courseId,String userId);


    /**
     * Takes the user id as an int and the event id as a string; like every method here it returns
     * nothing, so its result arrives elsewhere.
     */
    void fetchEventDetail(int userId,String eventId);

    /**
     * 删除图片
     * @param imgId
     */
    void deleteCommentImg(String imgId);

    /**
     * 搜索课程
     */
    void searchCourses(SearchParam param, int page);

    /**
     * 按关键字搜索课程
     */
    void searchNewCourses(String keyword, long cityId, double latitude, double longitude, String userId, int pageNo);

    /**
     * 课程搜索的关键字建议
     */
    void searchCourseKeyword(String keyword);

    /**
     * 按关键字搜索活动
     */
    void searchEvent(String keyword, long cityId, double latitude, double longitude, String userId, int pageNo);

    /**
     * 按条件查询活动
     */
    void searchEvent(SearchParam param, int page);

    /**
     * 活动搜索的关键字建议
     */
    void searchEventKeyword(String keyword);

    /**
     * 童学管家的年龄段和兴趣标签
     */
    void submitStewardForm();

    /**
     * 搜索可用券的门店
     */
    void openSearchTicketStores(SearchParam param, int page);

    /**
     * 券的适用门店
     */
    void fetchStores(String couponId, String longitude, String latitude);

    /**
     * 课程订单预览（红包、定金）
     */
    void fetchPreOrder(String userId, String courseId, String coursePriceId);

    /**
     * 生成课程订单，redpacketId 为 -1 时不使用红包
     */
    void createOreder(String userId, String courseId, int redpacketId, Boolean isEarnest, String coursePriceId);

    /**
     * 活动的可报名日期、时间与价格
     */
    void fetchEventClaims(String eventId, int userId);

    /**
     * 生成活动订单
     */
    void createEventOrder(String userId, String mobile, String childName, String childBirthday, String childGender, String addressId,
                          String eventId, int price, int unitPrice, int quantity, String eventDate, String eventTime, String priceId);

    /**
     * 代金券/团购订单预览
     */
    void getCouponPreOrder(String userId, String couponId, String storeId);

    void createTicketOrder(String userId, String couponId, String storeId);

    void createGrouponOrder(String userId, String couponId, String storeId);

    /**
     * 支付宝、微信支付的预支付信息
     */
    void fenchAlipayPreOrder(String orderNo);

    void fenchWxpayPreOrder(String orderNo);

    /**
     * 订单详情、删除订单
     */
    void fetchOrderDetail(String userId, String orderNo);

    void deleteOrderDetail(String userId, String orderNo);
}
