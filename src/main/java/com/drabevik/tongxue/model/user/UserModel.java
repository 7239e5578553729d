/*
 * Every call returns void and takes plain ids and strings; user ids are String in some calls and
 * int in others, so callers convert to the type each signature asks for.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.CommonModel;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.Growth;

import java.io.InputStream;

/**
 * User account, profile, collect, growth and call calls; results arrive as UserModelImpl events.
 */
public interface UserModel extends CommonModel {

    void fetchUserInfo(String userId);

    void fetchCallLogs(String username);

    /**
     * The three freePhone overloads differ only in whether storeId and channel are passed; the
     * values used for the left-out ones are up to the implementation.
     */
    void freePhone(String mobile, String storeId, String phones, int indicator);

    void freePhone(String mobile, String phones, int indicator);

    void freePhone(String mobile, String storeId, String phones, int indicator, int channel);

    void deleteAddress(int userId, long addressId);

    void getAuthCode(String username);

    /**
     * quickLogin and updatePhone take an authCode beside the username, while getAuthCode and
     * getVoiceAuthCode take only the username.
     */
    void quickLogin(String username, String authCode);

    void getVoiceAuthCode(String username);

    void updatePhone(int userId, String username, String authCode);

    void updateNickName(int userId, String newName);

    void updateChild(int userId, Child child);

    void updateAvatar(int userId, InputStream inputStream);

    void addAddress(int userId, Address address);

    void updateAddress(int userId, Address address);

    /**
     * The four collect fetches share one shape: user, latitude and longitude as strings, a type
     * and a page number.
     */
    void fetchCollectStores(int userId, String latitude, String longitude, int type, int currentPage);

    void fetchCollectCouses(int userId, String latitude, String longitude, int type, int currentPage);

    void fetchCollectStrategys(int userId, String latitude, String longitude, int type, int currentPage);

    void fetchCollectEvent(int userId, String latitude, String longitude, int type, int currentPage);

    /**
     * collect and cancelCollect take the same three arguments, so one collectType and collectId
     * pair names the item for both.
     */
    void collect(int userId, int collectType, String collectId);

    void cancelCollect(int userId, int collectType, String collectId);

    void fetchMeCourseList(int userId, String yearNo, String weekNo, int CouresOrMe);

    void fetchGrowthMainList(int userId, int pageNo);

    void releaseGrowth(Growth growth);

    /**
     * deleteGrowth takes a location int beside the two ids; deleteMedia takes mediaIds as one
     * string.
     */
    void deleteGrowth(String userId, String growthId, int location);

    void deleteMedia(String userId, String growthId, String mediaIds);

    void fetchOpenimprofile(String userId);

    void fetchAppointDetails(String id);

    void fetchMyRedpacket(String userId, int tag);

    void fetchMyTicket(String userId);

    void deleteOpenim(String entUserId, String userId);

    void addFriend(String entOpenimUserid, String openimUserid);

    void fetchCouponDetail(String couponId, String storeId);

    void fetchOrderDetail(String orderNo);

    /**
     * fetchMyOrder and deleteOrder both take a type string and a tag int besides the ids.
     */
    void fetchMyOrder(String userId, String type, int pageNo, int tag);

    void deleteOrder(String userId, String orderNo, String type, int tag);

    void getListCause(String type);

    void cancelOrderDetail(String userId, String orderNo, String cancelReason);

    void Refund(String userId, String orderNo, String reason);
}
