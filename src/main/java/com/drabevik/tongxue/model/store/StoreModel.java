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
    void searchStores(String keywords, long cityId, double latitude,double longitude,String location,int page);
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
     * @param tags
     */
    void sendStoreComment(String userId, String storeId, float stars, String content, String tags, LinkedList<TxImage> images);


    /**
     * Both ids are strings here, while fetchStoreDetail and fetchEventDetail take an int id.
     * Nothing is returned, so the result reaches the caller some other way than this call.
     */
    void fetchCourseDetail(String courseId,String storeId);


    /**
     * Takes the event id as an int and the user id as a string; like every method here it returns
     * nothing, so its result arrives elsewhere.
     */
    void fetchEventDetail(int eventId,String userId);

    /**
     * 删除图片
     * @param imgUrl
     */
    void deleteCommentImg(String imgUrl);

    /**
     * 搜索课程
     */
    void searchCourses(SearchParam param, int page);
}
