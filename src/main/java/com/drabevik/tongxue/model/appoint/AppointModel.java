package com.drabevik.tongxue.model.appoint;

import com.drabevik.tongxue.model.CommonModel;

/**
 * Every call returns at once. Its outcome arrives later as one event on getEventBus(), with status
 * 0 on success or 1 on failure. fetchAppoints sends currentPage as pageNo.
 */
public interface AppointModel extends CommonModel {

	/**
	 * 预约课程
	 */
	void appoint(String userId, String storeId, String courseId, String babyName,
				 String babyBirthday, String timeBucket, String babyGender, String addressId);

	/**
	 * 预约列表
	 */
	void fetchAppoints(int userId, int currentPage);

	/**
	 * 提交账单
	 */
	void commitBill(String appointId, String price, String time);


	/**
	 * 提交活动预约数据
	 * @param userId 用户Id
	 * @param storeId 商店id
	 * @param eventId 活动id
	 * @param babyName 宝宝名字
	 * @param babyBirthday 宝宝生日
	 * @param babyGender 宝宝性别
	 * @param addressId 地址id
	 */
	void insertEvent(String userId, String storeId, String eventId,
					 String babyName, String babyBirthday, String babyGender, String addressId);

	/**
	 * 取得活动预约列表
	 * @param userId 用户id
	 */
	void fetchEvents(String userId);

	/**
	 * 推荐课程（附近的课程，支付成功页展示）
	 */
	void fetchRecommendList(String cityId, String districtId, String neighbourhoodId, String firstCategoryId, String secondCategoryId,
							String ageGroup, int sortId, String longitude, String latitude, String keyword, int isAllowBuy, int pageNo);
}
