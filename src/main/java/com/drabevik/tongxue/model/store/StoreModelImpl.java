/*
 * Sends requests to the server for stores, courses, events, comments, coupons and orders, and
 * reports each outcome by posting a typed event object on the inherited event bus. Each
 * GsonRequest method builds a fresh parameter map and a fresh event, gives that one event to both
 * a SuccessListener and a FailListener, wraps them in a POST GsonRequest typed to the response
 * class, and hands it to NetwkSender with mCtx. On success, the onSucc override copies chosen
 * response fields onto the event and only then posts it, so results reach callers only through
 * subscribers keyed by event class. sendStoreComment differs: it fills a signed multipart request,
 * including compressed images, on a new thread before sending. The nested classes are those event
 * payloads, and each returns a fixed success message from getClientSuccMsg.
 */
package com.drabevik.tongxue.model.store;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.model.entity.CourseStore;
import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.StoreComment;
import com.drabevik.tongxue.model.entity.TxImage;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.MutilPartRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.NetworkResponse;
import com.drabevik.tongxue.model.net.NetworkUtils;
import com.drabevik.tongxue.model.net.URLBuilder;
import com.drabevik.tongxue.ui.store.SearchParam;
import com.google.gson.JsonObject;
import com.tubb.common.LogUtils;
import com.tubb.common.UIUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Every public method returns void, and no method keeps a per-request result on the instance, so a
 * screen learns what happened only by subscribing to the event class the method posts. mCtx and
 * mEventBus are not declared in this class; they come from CommonModelImpl, and every method here
 * relies on both being set by the time it runs.
 */
public class StoreModelImpl extends CommonModelImpl implements StoreModel {

    /**
     * The context is handed straight to CommonModelImpl. Later, NetwkSender.send receives it as
     * mCtx for every GsonRequest built below.
     */
    public StoreModelImpl(Context context) {
        super(context);
    }

    /**
     * Asks for one user's comment on one store by sending storeId and userId. The response's
     * comment is placed on a StoreCommentEvent. That event class is declared without static, so
     * each instance is created with this model as its enclosing object and keeps a reference to
     * it.
     */
    @Override
    public void fetchUserStoreComment(String storeId, String userId) {
        String url = URLBuilder.buildUserStoreCommentUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("storeId", storeId);
        paramsMap.put("userId", userId);
        Class<StoreCommentResponse> c = StoreCommentResponse.class;
        StoreCommentEvent event = new StoreCommentEvent();
        GsonRequest<StoreCommentResponse> req = new GsonRequest<StoreCommentResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<StoreCommentResponse, StoreCommentEvent>(event, this) {
                    // This override only forwards to super, so the response is handled exactly as
                    // the base SuccessListener handles it. Deleting it changes nothing; the
                    // request-specific work is in onSucc.
                    @Override
                    public void onResponse(StoreCommentResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(StoreCommentResponse response) {
                        super.onSucc(response);
                        // The comment is set before the post on the next line. Reversing the two
                        // lines would let subscribers receive the event while the comment is still
                        // unset.
                        getEvent().setComment(response.getComment());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<StoreCommentEvent>(event, this) {
            // Like the response override above, this only forwards to super, so failures are
            // handled by the base FailListener with the same event instance the success path would
            // have posted.
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Sends only storeId and expects a CouponsResponse. fetchCouponList sends the same single
     * field and parses the same response class, but it uses a different URL and posts
     * CouponListEvent instead of CouponsEvent. A subscriber to one of these classes therefore
     * never receives results meant for the other.
     */
    @Override
    public void fetchCoupons(String storeId) {
        String url = URLBuilder.buildCouponUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("storeId", storeId);
        Class<CouponsResponse> c = CouponsResponse.class;
        CouponsEvent event = new CouponsEvent();
        GsonRequest<CouponsResponse> req = new GsonRequest<CouponsResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<CouponsResponse, CouponsEvent>(event, this) {
                    @Override
                    public void onResponse(CouponsResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CouponsResponse response) {
                        super.onSucc(response);
                        // Only the coupon list is copied from the response; any other field of
                        // CouponsResponse is dropped at this point and never reaches subscribers.
                        getEvent().setCoupons(response.getCoupons());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CouponsEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * The parameter map stays empty, so this method adds no form fields to the request. The
     * response's detail is a Gson JsonObject that is passed on unparsed, which leaves all field
     * access to whoever subscribes to HousekeeperEvent.
     */
    @Override
    public void submitStewardForm() {
        String url = URLBuilder.buildStewardFormUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        HousekeeperEvent event = new HousekeeperEvent();
        GsonRequest<HousekeeperResponse> req = new GsonRequest<HousekeeperResponse>(Request.Method.POST, url, HousekeeperResponse.class, paramsMap,
                new SuccessListener<HousekeeperResponse, HousekeeperEvent>(event, this) {
                    @Override
                    public void onSucc(HousekeeperResponse response) {
                        super.onSucc(response);
                        // Unlike most handlers here, which copy typed lists, this stores the raw
                        // JsonObject. A change in the server's detail shape therefore breaks
                        // subscribers rather than this parsing step.
                        getEvent().setDetail(response.getDetail());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<HousekeeperEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Builds the filter set from SearchParam, moves the coordinates through UIUtils.bd_encrypt,
     * and posts the whole StoreSearchResponse on SearchTicketStoreSearchEvent. cityId and sortId
     * are turned into text by concatenation; for example, a city id of 310 and sort id of 2 are
     * sent as "310" and "2". District, neighbourhood, both category ids, ageGroup and distance are
     * put into the map exactly as the getters return them, null included, because HashMap accepts
     * null values.
     */
    @Override
    public void openSearchTicketStores(SearchParam searchParam, int currentPage) {
        String url = URLBuilder.buildTicketStoreSearchUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", "" + searchParam.getCityId());
        paramsMap.put("districtId", searchParam.getDistrictId());
        paramsMap.put("neighbourhoodId", searchParam.getNeighbourhoodId());
        paramsMap.put("firstCategoryId", searchParam.getFirstCategoryId());
        paramsMap.put("secondCategoryId", searchParam.getSecondCategoryId());
        paramsMap.put("ageGroup", searchParam.getAgeGroup());
        paramsMap.put("sortId", "" + searchParam.getSortId());
        // Every bd_encrypt call in this file takes latitude first and longitude second. The
        // returned LatLng then supplies both coordinates, so the sent values are the converted
        // ones, not the SearchParam originals.
        LatLng latLng = UIUtils.bd_encrypt(searchParam.getLatitude(), searchParam.getLongitude());
        // The converted doubles become text through concatenation; a latitude of 31.25 is sent as
        // "31.25". The longitude key is filled before the latitude key, but map order has no
        // effect because they are separate keys. What matters is that each key takes the matching
        // LatLng field.
        paramsMap.put("longitude", latLng.longitude + "");
        paramsMap.put("latitude", latLng.latitude + "");
        paramsMap.put("distance", searchParam.getDistance());
        paramsMap.put("pageNo", "" + currentPage);
        SearchTicketStoreSearchEvent event = new SearchTicketStoreSearchEvent();
        GsonRequest<StoreSearchResponse> req = new GsonRequest<StoreSearchResponse>(Request.Method.POST, url, StoreSearchResponse.class, paramsMap,
                new SuccessListener<StoreSearchResponse, SearchTicketStoreSearchEvent>(event, this) {
                    @Override
                    public void onSucc(StoreSearchResponse response) {
                        super.onSucc(response);
                        // The entire response object is handed over, not selected fields.
                        // Subscribers read paging and lists from it themselves, so nothing is
                        // dropped here.
                        getEvent().setResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<SearchTicketStoreSearchEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Asks for the stores that go with a coupon. Unlike the SearchParam searches, the longitude
     * and latitude strings come from the caller and are sent untouched, with no bd_encrypt step.
     * Only the store list of the StoreListResponse reaches FitStoresEvent.
     */
    @Override
    public void fetchStores(String couponId, String longitude, String latitude) {
        String url = URLBuilder.buildFitStoresUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("couponId", couponId);
        paramsMap.put("longitude", longitude);
        paramsMap.put("latitude", latitude);
        FitStoresEvent event = new FitStoresEvent();
        GsonRequest<StoreListResponse> req = new GsonRequest<StoreListResponse>(Request.Method.POST, url, StoreListResponse.class, paramsMap,
                new SuccessListener<StoreListResponse, FitStoresEvent>(event, this) {
                    @Override
                    public void onSucc(StoreListResponse response) {
                        super.onSucc(response);
                        getEvent().setStores(response.getStores());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<FitStoresEvent>(event, this) {
                });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Same single storeId field as fetchCoupons but a different URL. The coupons are posted on
     * CouponListEvent, so screens that listen to CouponsEvent are not triggered.
     */
    @Override
    public void fetchCouponList(String storeId) {
        String url = URLBuilder.buildCouponListUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("storeId", storeId);
        CouponListEvent event = new CouponListEvent();
        GsonRequest<CouponsResponse> req = new GsonRequest<CouponsResponse>(Request.Method.POST, url, CouponsResponse.class, paramsMap,
                new SuccessListener<CouponsResponse, CouponListEvent>(event, this) {
                    @Override
                    public void onSucc(CouponsResponse response) {
                        super.onSucc(response);
                        getEvent().setCoupons(response.getCoupons());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CouponListEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Kept in a field. Every call to searchStores replaces it; the success listener below does not
     * read it.
     */
    GsonRequest<StoreSearchResponse> searchStoreReq;
    /**
     * Keyword store search. It puts into the map the same six keys that keywordParams builds for
     * the course and event keyword searches; the map is built inline here. The request is stored
     * in searchStoreReq before being sent. The success listener overrides onResponse itself, so a
     * reply whose status is not "OK" is turned into a failure here.
     */
    @Override
    public void searchStores(String keyword, long cityId, double latitue, double longitude, String userId, int pageNo) {
        String url = URLBuilder.buildStoreSearchUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", "" + cityId);
        LatLng latLng = UIUtils.bd_encrypt(latitue, longitude);
        paramsMap.put("longitude", latLng.longitude + "");
        paramsMap.put("latitude", latLng.latitude + "");
        paramsMap.put("pageNo", pageNo + "");
        paramsMap.put("userId", userId);
        paramsMap.put("keyword", keyword);
        Class<StoreSearchResponse> c = StoreSearchResponse.class;
        StoreSearchEvent event = new StoreSearchEvent();
        searchStoreReq = new GsonRequest<StoreSearchResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<StoreSearchResponse, StoreSearchEvent>(event, this) {
                    @Override
                    public void onResponse(StoreSearchResponse response) {
                        // Calling equals on the literal handles a null status: a response with no
                        // status takes the else branch instead of throwing. Only the exact text
                        // "OK" counts as success; "ok" or "OK " would fail.
                        if ("OK".equals(response.getStatus())) {
                            // onSucc is called directly and super.onResponse is never called for
                            // this request. Any handling the base SuccessListener does inside
                            // onResponse is skipped here, and the status test on the line above is
                            // the only gate.
                            onSucc(response);
                        } else {
                            // Any status other than "OK" becomes a failure. A bare VolleyError
                            // goes to a failure listener built on this request's own event, so
                            // subscribers take the failure path even though the HTTP call itself
                            // came back.
                            new FailListener<StoreSearchEvent>(getEvent(), StoreModelImpl.this) {
                            }.onErrorResponse(new VolleyError());
                        }
                    }

                    // Reached only through the "OK" branch above. It stores the whole
                    // StoreSearchResponse on the event and posts it, the same way the ticket store
                    // search does for its own event class.
                    @Override
                    public void onSucc(StoreSearchResponse response) {
                        super.onSucc(response);
                        getEvent().setResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<StoreSearchEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, searchStoreReq);
    }

    /**
     * Fetches one store's detail for a user. storeId is an int, so it is sent as its decimal text;
     * 42 becomes "42", and 0 is sent as "0" rather than omitted.
     */
    @Override
    public void fetchStoreDetail(int storeId, String userId) {
        String url = URLBuilder.buildStoreDetailUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("storeId", storeId + "");
        paramsMap.put("userId", userId);
        StoreDetailEvent event = new StoreDetailEvent();
        // The id is put on the event before either listener is built. The one event object both
        // listeners receive already carries the requested store id, whichever way the request
        // ends.
        event.setStoreId(storeId);
        GsonRequest<StoreDetailResponse> req = new GsonRequest<StoreDetailResponse>(Request.Method.POST, url, StoreDetailResponse.class, paramsMap,
                new SuccessListener<StoreDetailResponse, StoreDetailEvent>(event, this) {
                    @Override
                    public void onResponse(StoreDetailResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(StoreDetailResponse response) {
                        super.onSucc(response);
                        // The whole StoreDetailResponse becomes the event's detail. The event
                        // therefore holds both the id that was asked for and everything the server
                        // returned.
                        getEvent().setStoreDetail(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<StoreDetailEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Paged store list search driven by SearchParam. It sends the same filters as
     * openSearchTicketStores plus catIds and hasCoupon. The results and four counts are copied
     * onto StoreListEvent, while strategyCount is never set on this path and stays null.
     */
    @Override
    public void searchStores(SearchParam searchParam, int currentPage) {
        String url = URLBuilder.buildStoreListUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", "" + searchParam.getCityId());
        paramsMap.put("districtId", searchParam.getDistrictId());
        paramsMap.put("neighbourhoodId", searchParam.getNeighbourhoodId());
        // catIds is the only filter given a null guard. A null from getCatIds is sent as an empty
        // string, while the other string getters may still put null values into the map.
        paramsMap.put("catIds", searchParam.getCatIds() == null ? "" : searchParam.getCatIds());
        paramsMap.put("firstCategoryId", searchParam.getFirstCategoryId());
        paramsMap.put("secondCategoryId", searchParam.getSecondCategoryId());
        paramsMap.put("ageGroup", searchParam.getAgeGroup());
        paramsMap.put("sortId", "" + searchParam.getSortId());
        LatLng latLng = UIUtils.bd_encrypt(searchParam.getLatitude(), searchParam.getLongitude());
        paramsMap.put("longitude", latLng.longitude + "");
        paramsMap.put("latitude", latLng.latitude + "");
        paramsMap.put("distance", searchParam.getDistance());
        // hasCoupon is always the empty string from this method; no SearchParam value or argument
        // can change it.
        paramsMap.put("hasCoupon", "");
        // currentPage is sent as text. For example, page 1 becomes "1", and no check here stops
        // zero or a negative page from being sent.
        paramsMap.put("pageNo", "" + currentPage);
        Class<StoreListResponse> c = StoreListResponse.class;
        StoreListEvent event = new StoreListEvent();
        GsonRequest<StoreListResponse> req = new GsonRequest<StoreListResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<StoreListResponse, StoreListEvent>(event, this) {
                    @Override
                    public void onResponse(StoreListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(StoreListResponse response) {
                        // The counts are copied as the strings the response holds. For example, a
                        // response with storeCount "12", courseCount "40" and eventCount "3"
                        // yields an event with those three same strings. The store list is
                        // assigned on two lines with the same value, so the final state is the
                        // same as assigning it once.
                        super.onSucc(response);
                        getEvent().setStores(response.getStores());
                        getEvent().setCourseCount(response.getCourseCount());
                        getEvent().setStoreCount(response.getStoreCount());
                        getEvent().setStores(response.getStores());
                        getEvent().setEventCount(response.getEventCount());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<StoreListEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Nearby course search using the same filters as openSearchTicketStores, without catIds or
     * hasCoupon. Results go on CourseListEvent, the same class fetchCourses posts. A subscriber to
     * that class receives both kinds of result and cannot tell them apart by type alone.
     */
    @Override
    public void searchCourses(SearchParam searchParam, int currentPage) {
        String url = URLBuilder.buildNearbyCourseListUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", "" + searchParam.getCityId());
        paramsMap.put("districtId", searchParam.getDistrictId());
        paramsMap.put("neighbourhoodId", searchParam.getNeighbourhoodId());
        paramsMap.put("firstCategoryId", searchParam.getFirstCategoryId());
        paramsMap.put("secondCategoryId", searchParam.getSecondCategoryId());
        paramsMap.put("ageGroup", searchParam.getAgeGroup());
        paramsMap.put("sortId", "" + searchParam.getSortId());
        LatLng latLng = UIUtils.bd_encrypt(searchParam.getLatitude(), searchParam.getLongitude());
        paramsMap.put("longitude", latLng.longitude + "");
        paramsMap.put("latitude", latLng.latitude + "");
        paramsMap.put("distance", searchParam.getDistance());
        paramsMap.put("pageNo", currentPage + "");
        Class<CourseListResponse> c = CourseListResponse.class;
        CourseListEvent event = new CourseListEvent();
        GsonRequest<CourseListResponse> req = new GsonRequest<CourseListResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<CourseListResponse, CourseListEvent>(event, this) {
                    @Override
                    public void onResponse(CourseListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CourseListResponse response) {
                        super.onSucc(response);
                        // Only the course list is set. The count fields that CourseListEvent
                        // declares stay null on this path.
                        getEvent().setCourses(response.getCourses());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CourseListEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Keyword course search. The parameters come from keywordParams, and the whole
     * CourseSearchResponse is posted on CourseSearchListOfMapEvent.
     */
    @Override
    public void searchNewCourses(String keyword, long cityId, double latitude, double longitude, String userId, int pageNo) {
        String url = URLBuilder.buildCourseSearchUrl();
        // keywordParams returns a new map on each call, so two searches in flight never share or
        // overwrite each other's parameters.
        HashMap<String, String> paramsMap = keywordParams(keyword, cityId, latitude, longitude, userId, pageNo);
        CourseSearchListOfMapEvent event = new CourseSearchListOfMapEvent();
        GsonRequest<CourseSearchResponse> req = new GsonRequest<CourseSearchResponse>(Request.Method.POST, url, CourseSearchResponse.class, paramsMap,
                new SuccessListener<CourseSearchResponse, CourseSearchListOfMapEvent>(event, this) {
                    @Override
                    public void onSucc(CourseSearchResponse response) {
                        super.onSucc(response);
                        getEvent().setResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CourseSearchListOfMapEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Keyword event search with the same six parameters as searchNewCourses but the event search
     * URL. The whole EventSearchResponse is posted on EventSearchListOfMapEvent.
     */
    @Override
    public void searchEvent(String keyword, long cityId, double latitude, double longitude, String userId, int pageNo) {
        String url = URLBuilder.buildEventSearchUrl();
        HashMap<String, String> paramsMap = keywordParams(keyword, cityId, latitude, longitude, userId, pageNo);
        EventSearchListOfMapEvent event = new EventSearchListOfMapEvent();
        GsonRequest<EventSearchResponse> req = new GsonRequest<EventSearchResponse>(Request.Method.POST, url, EventSearchResponse.class, paramsMap,
                new SuccessListener<EventSearchResponse, EventSearchListOfMapEvent>(event, this) {
                    @Override
                    public void onSucc(EventSearchResponse response) {
                        super.onSucc(response);
                        getEvent().setEventSearchResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<EventSearchListOfMapEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * The keyword searches send the same fields as searchStores(keyword, ...), coordinates converted
     * with UIUtils.bd_encrypt.
     */
    private HashMap<String, String> keywordParams(String keyword, long cityId, double latitude, double longitude, String userId, int pageNo) {
        // Only cityId and pageNo are concatenated, so they alone can never be null. For example,
        // cityId 310, pageNo 2 and a null keyword give cityId "310", pageNo "2", and keyword
        // mapped to null; userId is likewise put in as given.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", "" + cityId);
        LatLng latLng = UIUtils.bd_encrypt(latitude, longitude);
        paramsMap.put("longitude", latLng.longitude + "");
        paramsMap.put("latitude", latLng.latitude + "");
        paramsMap.put("pageNo", pageNo + "");
        paramsMap.put("userId", userId);
        paramsMap.put("keyword", keyword);
        return paramsMap;
    }

    /**
     * Filters as searchCourses, the first category being an event category.
     */
    @Override
    public void searchEvent(SearchParam searchParam, int currentPage) {
        // The SearchParam event search builds its map inline rather than sharing one with
        // searchCourses. It posts SearchEventList, a different class from the
        // EventSearchListOfMapEvent used by the keyword searchEvent, although both carry an
        // EventSearchResponse.
        String url = URLBuilder.buildNearbyEventListUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", "" + searchParam.getCityId());
        paramsMap.put("districtId", searchParam.getDistrictId());
        paramsMap.put("neighbourhoodId", searchParam.getNeighbourhoodId());
        paramsMap.put("firstCategoryId", searchParam.getFirstCategoryId());
        paramsMap.put("secondCategoryId", searchParam.getSecondCategoryId());
        paramsMap.put("ageGroup", searchParam.getAgeGroup());
        paramsMap.put("sortId", "" + searchParam.getSortId());
        LatLng latLng = UIUtils.bd_encrypt(searchParam.getLatitude(), searchParam.getLongitude());
        paramsMap.put("longitude", latLng.longitude + "");
        paramsMap.put("latitude", latLng.latitude + "");
        paramsMap.put("distance", searchParam.getDistance());
        paramsMap.put("pageNo", currentPage + "");
        SearchEventList event = new SearchEventList();
        GsonRequest<EventSearchResponse> req = new GsonRequest<EventSearchResponse>(Request.Method.POST, url, EventSearchResponse.class, paramsMap,
                new SuccessListener<EventSearchResponse, SearchEventList>(event, this) {
                    @Override
                    public void onSucc(EventSearchResponse response) {
                        super.onSucc(response);
                        getEvent().setEventSearchResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<SearchEventList>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Sends only the keyword to the course suggestion URL and posts the response's result array.
     * An empty or null keyword is passed through as given.
     */
    @Override
    public void searchCourseKeyword(String keyword) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("keyword", keyword);
        SearchCourseKeywordEvent event = new SearchCourseKeywordEvent();
        GsonRequest<SearchKeywordResponse> req = new GsonRequest<SearchKeywordResponse>(Request.Method.POST, URLBuilder.buildCourseSearchKeywordUrl(), SearchKeywordResponse.class, paramsMap,
                new SuccessListener<SearchKeywordResponse, SearchCourseKeywordEvent>(event, this) {
                    @Override
                    public void onSucc(SearchKeywordResponse response) {
                        super.onSucc(response);
                        // The suggestions arrive as a String array. The event keeps the array
                        // reference it receives from the response rather than a copy made here.
                        getEvent().setResult(response.getResult());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<SearchCourseKeywordEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Same shape as searchCourseKeyword but uses the event suggestion URL and posts
     * SearchEventKeywordEvent. Course suggestions and event suggestions never reach each other's
     * subscribers.
     */
    @Override
    public void searchEventKeyword(String keyword) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("keyword", keyword);
        SearchEventKeywordEvent event = new SearchEventKeywordEvent();
        GsonRequest<SearchKeywordResponse> req = new GsonRequest<SearchKeywordResponse>(Request.Method.POST, URLBuilder.buildEventSearchKeywordUrl(), SearchKeywordResponse.class, paramsMap,
                new SuccessListener<SearchKeywordResponse, SearchEventKeywordEvent>(event, this) {
                    @Override
                    public void onSucc(SearchKeywordResponse response) {
                        super.onSucc(response);
                        getEvent().setResult(response.getResult());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<SearchEventKeywordEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Fetches one course with the user's collect flag. The course and the flag are both placed on
     * CourseDetailEvent, and the flag is also written into the course object itself.
     */
    @Override
    public void fetchCourseDetail(String courseId, String userId) {
        String url = URLBuilder.buildCourseDetailUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("courseId", courseId);
        paramsMap.put("userId", userId);
        Class<CourseDetailResponse> c = CourseDetailResponse.class;
        CourseDetailEvent event = new CourseDetailEvent();
        GsonRequest<CourseDetailResponse> req = new GsonRequest<CourseDetailResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<CourseDetailResponse, CourseDetailEvent>(event, this) {
                    @Override
                    public void onResponse(CourseDetailResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CourseDetailResponse response) {
                        super.onSucc(response);
                        // The flag is written onto the course before the course is stored, so
                        // course.getIsCollect and the event's isCollect agree when subscribers
                        // read them. This line needs getCourse to be non-null; a null course
                        // throws here, before anything is posted.
                        response.getCourse().setIsCollect(response.isCollect());
                        getEvent().setCourse(response.getCourse());
                        getEvent().setIsCollect(response.isCollect());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CourseDetailEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Map-view store query. It sends city, categories, ageGroup, coordinates and distance, but no
     * district, neighbourhood, sortId or pageNo. The store list and the response's totalRecord are
     * copied onto StoreListOfMapEvent.
     */
    @Override
    public void fetchStoresOfMap(SearchParam searchParam) {
        String url = URLBuilder.buildStoreListOfMapUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", "" + searchParam.getCityId());
        paramsMap.put("firstCategoryId", searchParam.getFirstCategoryId());
        paramsMap.put("secondCategoryId", searchParam.getSecondCategoryId());
        paramsMap.put("ageGroup", searchParam.getAgeGroup());
        // The LatLng is built straight from SearchParam, so the coordinates are sent as stored.
        // This is the only SearchParam query in this file that skips UIUtils.bd_encrypt.
        LatLng latLng = new LatLng(searchParam.getLatitude(), searchParam.getLongitude());
        paramsMap.put("longitude", latLng.longitude + "");
        paramsMap.put("latitude", latLng.latitude + "");
        paramsMap.put("distance", searchParam.getDistance());
        Class<StoreListResponse> c = StoreListResponse.class;
        StoreListOfMapEvent event = new StoreListOfMapEvent();
        GsonRequest<StoreListResponse> req = new GsonRequest<StoreListResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<StoreListResponse, StoreListOfMapEvent>(event, this) {
                    @Override
                    public void onResponse(StoreListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(StoreListResponse response) {
                        super.onSucc(response);
                        getEvent().setStores(response.getStores());
                        // totalRecord is copied into totalCount. If the response lacks it,
                        // subscribers see whatever int the response object holds, since the
                        // event's own field starts at zero.
                        getEvent().setTotalCount(response.getTotalRecord());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<StoreListOfMapEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Paged course list for one store. It posts the same CourseListEvent class as searchCourses,
     * so a screen that subscribes for one also receives the other.
     */
    @Override
    public void fetchCourses(String storeId, int currentPage) {
        String url = URLBuilder.buildCourseOfStoreUrl();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("storeId", storeId);
        paramsMap.put("pageNo", "" + currentPage);

        Class<CourseListResponse> c = CourseListResponse.class;
        CourseListEvent event = new CourseListEvent();
        GsonRequest<CourseListResponse> req = new GsonRequest<CourseListResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<CourseListResponse, CourseListEvent>(event, this) {
                    @Override
                    public void onResponse(CourseListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CourseListResponse response) {
                        super.onSucc(response);
                        getEvent().setCourses(response.getCourses());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CourseListEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }


    /**
     * Posts a store comment with optional images through a MutilPartRequest instead of a
     * GsonRequest. The request and its listeners are built on the calling thread. The body is
     * filled and sent inside an Observable on a new thread, so reading and compressing image files
     * happens off the caller's thread. The text parameters are final because the anonymous
     * OnSubscribe reads them; imgs is read too and must stay unassigned after the call.
     */
    @Override
    public void sendStoreComment(final String userId, final String storeId, final float rating, final String content, final String price, LinkedList<TxImage> imgs) {
        String uploadImgUrl = URLBuilder.buildUpdateStoreCommentUrl();
        Class<NetworkResponse> c = NetworkResponse.class;
        UpdateStoreCommentEvent event = new UpdateStoreCommentEvent();
        // Final so the OnSubscribe below can capture it. The same request object receives the
        // listeners here and its fields later, on the other thread.
        final MutilPartRequest<NetworkResponse> request = new MutilPartRequest<>(uploadImgUrl, c,
                new SuccessListener<NetworkResponse, UpdateStoreCommentEvent>(event, this) {

                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }

                }, new FailListener<UpdateStoreCommentEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This is the only fail listener in this file that logs before handing the error
                // to the base handling.
                LogUtils.e(error.getMessage());
                super.onErrorResponse(error);
            }
        });

        // Nothing in call() runs until subscribe below. subscribeOn(Schedulers.newThread()) then
        // runs it on a fresh thread, and observeOn only moves downstream notifications to the main
        // thread, not the request work itself.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // The steps run in a fixed order: prepare, the sign field, the five plain fields,
                // any file parts, then send. The sign is therefore the first form field written.
                request.prepare();

                //add sign params
                HashMap<String, String> params = new HashMap<>();
                // This map exists only to compute the sign, and it is not sent itself. It holds
                // exactly the five text fields that are then added as form fields. Images are not
                // part of it, so the sign does not cover the uploaded files.
                params.put("userId", userId);
                params.put("storeId", storeId);
                // The rating is truncated, not rounded: 4.9f becomes "4" and 0.5f becomes "0". The
                // same expression is repeated for the form field below. If either is changed
                // alone, the signed value and the sent value would differ.
                params.put("totalRating", "" + (int) rating);
                params.put("content", content);
                params.put("price", price);
                request.addFormField("sign", NetworkUtils.sign(params));

                request.addFormField("userId", userId);
                request.addFormField("storeId", storeId);
                request.addFormField("totalRating", "" + (int) rating);
                request.addFormField("content", content);
                request.addFormField("price", price);
                // A null or empty list skips uploads entirely. Within the list, an image is
                // uploaded only if its path is non-null, non-empty and its id is below zero. For
                // example, an image with id -1 and a path is sent, while one with id 17 or an
                // empty path is skipped.
                if (imgs != null && imgs.size() != 0) {
                    for (TxImage txImg : imgs) {
                        if (txImg.getImgPath() != null && txImg.getId() < 0 && !"".equals(txImg.getImgPath())) {
                            // Every qualifying image goes under the same part name, "imgFiles", in
                            // list order. Each part's stream is produced by getIns at this moment,
                            // on the background thread.
                            request.addFilePart("imgFiles", getIns(txImg.getImgPath()));
                        }
                    }
                }
                // send is the last step, after all fields and parts are in place. The outcome
                // reaches subscribers through the listeners given to the request's constructor
                // above, not through this Observable.
                request.send();

            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                });


    }

    /**
     * Deletes one comment image by id. The success event carries no data, so its arrival on the
     * bus is the whole signal.
     */
    @Override
    public void deleteCommentImg(String imgId) {
        String url = URLBuilder.buildDeleteCommentImgUrl();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("imgId", imgId);

        Class<NetworkResponse> c = NetworkResponse.class;
        DeleteCommentImgEvent event = new DeleteCommentImgEvent();
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<NetworkResponse, DeleteCommentImgEvent>(event, this) {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<DeleteCommentImgEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }


    /**
     * Paged comment list for one store. Only the comment list is copied onto CommentListEvent.
     */
    @Override
    public void fetchComments(String storeId, int currentPage) {
        String url = URLBuilder.buildCommentOfStoreUrl();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("storeId", storeId);
        paramsMap.put("pageNo", "" + currentPage);
        Class<CommentListResponse> c = CommentListResponse.class;
        CommentListEvent event = new CommentListEvent();
        GsonRequest<CommentListResponse> req = new GsonRequest<CommentListResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<CommentListResponse, CommentListEvent>(event, this) {
                    @Override
                    public void onResponse(CommentListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(CommentListResponse response) {
                        super.onSucc(response);
                        getEvent().setComments(response.getComments());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CommentListEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * userId arrives as an int and is sent as its text; a user id of 0 is sent as "0". The whole
     * EventDetailResponse goes onto EventDetailEvent.
     */
    @Override
    public void fetchEventDetail(int userId, String eventId) {
        String url = URLBuilder.buildEventDetailUrl();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("eventId", eventId);
        paramsMap.put("userId", userId + "");
        Class<EventDetailResponse> c = EventDetailResponse.class;
        EventDetailEvent event = new EventDetailEvent();
        GsonRequest<EventDetailResponse> req = new GsonRequest<EventDetailResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<EventDetailResponse, EventDetailEvent>(event, this) {
                    @Override
                    public void onResponse(EventDetailResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(EventDetailResponse response) {
                        super.onSucc(response);
                        // This handler fills and posts the method's local event, the one passed to
                        // both listener constructors, rather than calling getEvent. Java allows
                        // the capture because the local is never reassigned.
                        event.setResponse(response);
                        mEventBus.post(event);
                    }

                }, new FailListener<EventDetailEvent>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Paged event list for one store. The response's getEvents supplies a list of EventCat, which
     * is stored on EventListEventStore as its eventCats.
     */
    @Override
    public void fetchEvents(String storeId, int currentPage) {
        String url = URLBuilder.buildEventOfStoreUrl();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("storeId", storeId);
        paramsMap.put("pageNo", "" + currentPage);
        Class<ActivityListResponse> c = ActivityListResponse.class;
        EventListEventStore event = new EventListEventStore();
        GsonRequest<ActivityListResponse> req = new GsonRequest<ActivityListResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<ActivityListResponse, EventListEventStore>(event, this) {
                    @Override
                    public void onResponse(ActivityListResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(ActivityListResponse response) {
                        super.onSucc(response);
                        getEvent().setEventCats(response.getEvents());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<EventListEventStore>(event, this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * The image at the path is passed to UIUtils.compressBitmap with 320 and 640. That result is
     * passed again with 90, and the stream from the second call is what gets uploaded.
     */
    private InputStream getIns(String imgPath) {
        return UIUtils.compressBitmap(
                UIUtils.compressBitmap(imgPath, 320, 640), 90);
    }

    /**
     * Holds count strings and a list of EventCat kept under the name stores. No method in this
     * file posts it; its fields change only through its setters.
     */
    public static class EventListEvent extends BusEvent {
        /**
         * All four counts are kept as strings, as the server sends them. Subscribers must parse
         * them before doing any arithmetic.
         */
        private String eventCount;
        private String storeCount;
        private String courseCount;
        private String strategyCount;
        private List<EventCat> stores;

        public String getEventCount() {
            return eventCount;
        }

        public void setEventCount(String eventCount) {
            this.eventCount = eventCount;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public String getCourseCount() {
            return courseCount;
        }

        public void setCourseCount(String courseCount) {
            this.courseCount = courseCount;
        }

        public String getStrategyCount() {
            return strategyCount;
        }

        public void setStrategyCount(String strategyCount) {
            this.strategyCount = strategyCount;
        }

        public void setStores(List<EventCat> stores) {
            this.stores = stores;
        }

        public List<EventCat> getStores() {
            return stores;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取机构列表成功";
        }
    }

    /**
     * Carries the store id that was requested together with the full detail response.
     * fetchStoreDetail sets the id before sending, so the event holds it on either outcome.
     */
    public static class StoreDetailEvent extends BusEvent {
        /**
         * Defaults to 0 until setStoreId is called.
         */
        private int storeId;
        private StoreDetailResponse storeDetail;

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreDetail(StoreDetailResponse storeDetail) {
            this.storeDetail = storeDetail;
        }

        public StoreDetailResponse getStoreDetail() {
            return storeDetail;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取机构详情成功";
        }
    }
    /**
     * Filled by searchStores with SearchParam, which sets the store list and three counts.
     * strategyCount stays null unless some other caller sets it.
     */
    public static class StoreListEvent extends BusEvent {
        private String eventCount;
        private String storeCount;
        private String courseCount;
        private String strategyCount;
        private List<Store> stores;

        public String getEventCount() {
            return eventCount;
        }

        public void setEventCount(String eventCount) {
            this.eventCount = eventCount;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public String getCourseCount() {
            return courseCount;
        }

        public void setCourseCount(String courseCount) {
            this.courseCount = courseCount;
        }

        public String getStrategyCount() {
            return strategyCount;
        }

        public void setStrategyCount(String strategyCount) {
            this.strategyCount = strategyCount;
        }

        public void setStores(List<Store> stores) {
            this.stores = stores;
        }

        public List<Store> getStores() {
            return stores;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取机构列表成功";
        }
    }

    /**
     * Shared by searchCourses and fetchCourses. Both only set the course list, so on both paths
     * the four count fields remain null.
     */
    public static class CourseListEvent extends BusEvent {
        private String eventCount;
        private String storeCount;
        private String courseCount;
        private String strategyCount;
        private List<Course> courses;

        public String getEventCount() {
            return eventCount;
        }

        public void setEventCount(String eventCount) {
            this.eventCount = eventCount;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public String getCourseCount() {
            return courseCount;
        }

        public void setCourseCount(String courseCount) {
            this.courseCount = courseCount;
        }

        public String getStrategyCount() {
            return strategyCount;
        }

        public void setStrategyCount(String strategyCount) {
            this.strategyCount = strategyCount;
        }

        public void setCourses(List<Course> courses) {
            this.courses = courses;
        }

        public List<Course> getCourses() {
            return courses;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取课程列表成功";
        }
    }

    /**
     * Carries the course and a collect flag. fetchCourseDetail also copies the flag onto the
     * course.
     */
    public static class CourseDetailEvent extends BusEvent {
        private CourseStore course;
        /**
         * A primitive boolean, so it reads false until setIsCollect runs.
         */
        private boolean isCollect;

        public void setCourse(CourseStore course) {
            this.course = course;
        }

        public CourseStore getCourse() {
            return course;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public boolean isCollect() {
            return isCollect;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取课程详情成功";
        }
    }

    /**
     * Filled by fetchStoresOfMap with the store list and the response's totalRecord.
     */
    public static class StoreListOfMapEvent extends BusEvent {
        private List<Store> stores;
        /**
         * Defaults to 0, the same value a response without a total would leave.
         */
        private int totalCount;


        public void setStores(List<Store> stores) {
            this.stores = stores;
        }

        public List<Store> getStores() {
            return stores;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取机构列表成功";
        }
    }

    /**
     * Carries the whole keyword search response. It is posted only when that response's status
     * equals "OK".
     */
    public static class StoreSearchEvent extends BusEvent {
        private StoreSearchResponse response;

        public void setResponse(StoreSearchResponse response) {
            this.response = response;
        }

        public StoreSearchResponse getResponse() {
            return response;
        }

        @Override
        public String getClientSuccMsg() {
            return "搜索成功";
        }
    }

    /**
     * No payload. Its arrival after sendStoreComment is the only sign the upload succeeded.
     */
    public static class UpdateStoreCommentEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "评论成功";
        }
    }

    /**
     * No payload. deleteCommentImg posts it after a successful delete.
     */
    public static class DeleteCommentImgEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "删除图片成功";
        }
    }

    /**
     * Posted by fetchEvents with the store's event categories. Its name differs from
     * EventListEvent, which fetchEvents does not use.
     */
    public static class EventListEventStore extends BusEvent {
        private List<EventCat> eventCats;

        public List<EventCat> getEventCats() {
            return eventCats;
        }

        public void setEventCats(List<EventCat> eventCats) {
            this.eventCats = eventCats;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取活动列表成功";
        }
    }

    /**
     * Declared without static, unlike its neighbours. An instance can only be created through an
     * instance of StoreModelImpl and holds a reference to it.
     */
    public class StoreCommentEvent extends BusEvent {
        private StoreComment comment;

        public void setComment(StoreComment comment) {
            this.comment = comment;
        }

        public StoreComment getComment() {
            return comment;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取评论成功";
        }
    }

    /**
     * Carries one page of store comments from fetchComments.
     */
    public static class CommentListEvent extends BusEvent {
        private List<StoreComment> comments;

        public void setComments(List<StoreComment> comments) {
            this.comments = comments;
        }

        public List<StoreComment> getComments() {
            return comments;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取评论列表成功";
        }
    }

    /**
     * Carries the whole event detail response from fetchEventDetail.
     */
    public static class EventDetailEvent extends BusEvent {
        private EventDetailResponse response;

        public EventDetailResponse getResponse() {
            return response;
        }

        public void setResponse(EventDetailResponse response) {
            this.response = response;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取评论列表成功";
        }
    }

    /**
     * Posted by fetchCoupons. It is a separate class from CouponListEvent, even though both hold a
     * list of Coupon.
     */
    public static class CouponsEvent extends BusEvent {
        private List<Coupon> coupons;

        public void setCoupons(List<Coupon> coupons) {
            this.coupons = coupons;
        }

        public List<Coupon> getCoupons() {
            return coupons;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取优惠信息成功";
        }
    }

    /**
     * Carries the response of the Alipay pre-order call, which fenchAlipayPreOrder stores whole.
     */
    public static class AlipayPreEvent extends BusEvent {
        private AlipayPreResponse alipayPreResponse;

        public AlipayPreResponse getAlipayPreResponse() {
            return alipayPreResponse;
        }

        public void setAlipayPreResponse(AlipayPreResponse alipayPreResponse) {
            this.alipayPreResponse = alipayPreResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取支付信息成功";
        }
    }
    /**
     * Carries the response of the WeChat Pay pre-order call, which fenchWxpayPreOrder stores
     * whole.
     */
    public static class WxpayPreEvent extends BusEvent {
        private WxpayPreResponse wxpayPreResponse;

        public WxpayPreResponse getWxpayPreResponse() {
            return wxpayPreResponse;
        }

        public void setWxpayPreResponse(WxpayPreResponse wxpayPreResponse) {
            this.wxpayPreResponse = wxpayPreResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取支付信息成功";
        }
    }
    /**
     * Posted by fetchCouponList only. It holds the same kind of list as CouponsEvent but reaches
     * different subscribers.
     */
    public static class CouponListEvent extends BusEvent {
        private List<Coupon> coupons;

        public List<Coupon> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<Coupon> coupons) {
            this.coupons = coupons;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取优惠信息成功";
        }
    }
    /**
     * Posted by searchNewCourses with the whole keyword course search response.
     */
    public static class CourseSearchListOfMapEvent extends BusEvent {
        private CourseSearchResponse response;

        public CourseSearchResponse getResponse() {
            return response;
        }

        public void setResponse(CourseSearchResponse response) {
            this.response = response;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取课程列表成功";
        }
    }
    /**
     * Posted by the keyword searchEvent with the whole event search response.
     */
    public static class EventSearchListOfMapEvent extends BusEvent {
        private EventSearchResponse eventSearchResponse;

        public EventSearchResponse getEventSearchResponse() {
            return eventSearchResponse;
        }

        public void setEventSearchResponse(EventSearchResponse eventSearchResponse) {
            this.eventSearchResponse = eventSearchResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取活动列表成功";
        }
    }
    /**
     * Posted by searchEvent with SearchParam. It holds the same response class as
     * EventSearchListOfMapEvent but is a separate event type.
     */
    public static class SearchEventList extends BusEvent {
        private EventSearchResponse eventSearchResponse;

        public EventSearchResponse getEventSearchResponse() {
            return eventSearchResponse;
        }

        public void setEventSearchResponse(EventSearchResponse eventSearchResponse) {
            this.eventSearchResponse = eventSearchResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取活动列表成功";
        }
    }
    /**
     * Posted by openSearchTicketStores with the whole StoreSearchResponse. It is kept apart from
     * StoreSearchEvent, so the two searches do not mix.
     */
    public static class SearchTicketStoreSearchEvent extends BusEvent {
        private StoreSearchResponse response;

        public StoreSearchResponse getResponse() {
            return response;
        }

        public void setResponse(StoreSearchResponse response) {
            this.response = response;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取门店列表成功";
        }
    }
    /**
     * Holds the suggestion array from searchCourseKeyword.
     */
    public static class SearchCourseKeywordEvent extends BusEvent {
        private String[] result;

        public String[] getResult() {
            return result;
        }

        public void setResult(String[] result) {
            this.result = result;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取搜索建议成功";
        }
    }
    /**
     * Holds the suggestion array from searchEventKeyword.
     */
    public static class SearchEventKeywordEvent extends BusEvent {
        private String[] result;

        public String[] getResult() {
            return result;
        }

        public void setResult(String[] result) {
            this.result = result;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取搜索建议成功";
        }
    }
    /**
     * The server prices the course; the red packet deduction is shown on the device.
     */
    @Override
    public void fetchPreOrder(String userId, String courseId, String coursePriceId) {
        // Sends the three ids as given and posts the whole PreOrderResponse on PreorderEvent.
        // Nothing from the response is picked out or checked here.
        String url = URLBuilder.buildPreOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("courseId", courseId);
        paramsMap.put("coursePriceId", coursePriceId);
        PreorderEvent event = new PreorderEvent();
        GsonRequest<PreOrderResponse> req = new GsonRequest<PreOrderResponse>(Request.Method.POST, url, PreOrderResponse.class, paramsMap,
                new SuccessListener<PreOrderResponse, PreorderEvent>(event, this) {
                    @Override
                    public void onSucc(PreOrderResponse response) {
                        super.onSucc(response);
                        getEvent().setPreOrderResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<PreorderEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * isEarnest true orders the deposit only; redpacketId -1 means no red packet.
     */
    @Override
    public void createOreder(String userId, String courseId, int redpacketId, Boolean isEarnest, String coursePriceId) {
        // redpacketId is an int and isEarnest a Boolean, and both become text by concatenation.
        // For example, -1 becomes "-1", true becomes "true", and a null isEarnest becomes "null"
        // rather than an empty value. The created order is taken from the response's getOrder.
        String url = URLBuilder.buildCreateOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("courseId", courseId);
        paramsMap.put("redpacketId", "" + redpacketId);
        paramsMap.put("isEarnest", "" + isEarnest);
        paramsMap.put("coursePriceId", coursePriceId);
        CreateOrederEvent event = new CreateOrederEvent();
        GsonRequest<CourseOrderResponse> req = new GsonRequest<CourseOrderResponse>(Request.Method.POST, url, CourseOrderResponse.class, paramsMap,
                new SuccessListener<CourseOrderResponse, CreateOrederEvent>(event, this) {
                    @Override
                    public void onSucc(CourseOrderResponse response) {
                        super.onSucc(response);
                        getEvent().setOrderCourse(response.getOrder());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CreateOrederEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Sends eventId and the int userId as text. The response, of class GetPreBookResponse, is
     * posted whole on GetEventClaimsEvent.
     */
    @Override
    public void fetchEventClaims(String eventId, int userId) {
        String url = URLBuilder.buildEventClaimsUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("eventId", eventId);
        paramsMap.put("userId", "" + userId);
        GetEventClaimsEvent event = new GetEventClaimsEvent();
        GsonRequest<GetPreBookResponse> req = new GsonRequest<GetPreBookResponse>(Request.Method.POST, url, GetPreBookResponse.class, paramsMap,
                new SuccessListener<GetPreBookResponse, GetEventClaimsEvent>(event, this) {
                    @Override
                    public void onSucc(GetPreBookResponse response) {
                        super.onSucc(response);
                        getEvent().setGetPreBookResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<GetEventClaimsEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * The string arguments go into the map as given. price, unitPrice and quantity are each sent
     * as their own decimal text, and nothing here checks how they relate. For example, unitPrice
     * 100, quantity 2 and price 150 are sent exactly as "100", "2" and "150".
     */
    @Override
    public void createEventOrder(String userId, String mobile, String childName, String childBirthday, String childGender, String addressId,
                                 String eventId, int price, int unitPrice, int quantity, String eventDate, String eventTime, String priceId) {
        String url = URLBuilder.buildCreateEventOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("mobile", mobile);
        paramsMap.put("childName", childName);
        paramsMap.put("childBirthday", childBirthday);
        paramsMap.put("childGender", childGender);
        paramsMap.put("addressId", addressId);
        paramsMap.put("eventId", eventId);
        paramsMap.put("price", "" + price);
        paramsMap.put("unitPrice", "" + unitPrice);
        paramsMap.put("quantity", "" + quantity);
        paramsMap.put("eventDate", eventDate);
        paramsMap.put("eventTime", eventTime);
        paramsMap.put("priceId", priceId);
        CreateEventOrderEvent event = new CreateEventOrderEvent();
        GsonRequest<EventOrderResponse> req = new GsonRequest<EventOrderResponse>(Request.Method.POST, url, EventOrderResponse.class, paramsMap,
                new SuccessListener<EventOrderResponse, CreateEventOrderEvent>(event, this) {
                    @Override
                    public void onSucc(EventOrderResponse response) {
                        super.onSucc(response);
                        getEvent().setEventOrder(response.getOrder());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CreateEventOrderEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Sends userId, couponId and storeId. The whole SubVoucherOrderResponse is stored in the
     * event's field named orderCourse.
     */
    @Override
    public void getCouponPreOrder(String userId, String couponId, String storeId) {
        String url = URLBuilder.buildCouponPreOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("couponId", couponId);
        paramsMap.put("storeId", storeId);
        GetCouponPreOrderEvent event = new GetCouponPreOrderEvent();
        GsonRequest<SubVoucherOrderResponse> req = new GsonRequest<SubVoucherOrderResponse>(Request.Method.POST, url, SubVoucherOrderResponse.class, paramsMap,
                new SuccessListener<SubVoucherOrderResponse, GetCouponPreOrderEvent>(event, this) {
                    @Override
                    public void onSucc(SubVoucherOrderResponse response) {
                        super.onSucc(response);
                        getEvent().setOrderCourse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<GetCouponPreOrderEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Same three fields as getCouponPreOrder and createGrouponOrder, but a ticket order URL. The
     * created order from getOrder is posted on CreateTicketOrderEvent.
     */
    @Override
    public void createTicketOrder(String userId, String couponId, String storeId) {
        String url = URLBuilder.buildCreateTicketOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("couponId", couponId);
        paramsMap.put("storeId", storeId);
        CreateTicketOrderEvent event = new CreateTicketOrderEvent();
        GsonRequest<CourseOrderResponse> req = new GsonRequest<CourseOrderResponse>(Request.Method.POST, url, CourseOrderResponse.class, paramsMap,
                new SuccessListener<CourseOrderResponse, CreateTicketOrderEvent>(event, this) {
                    @Override
                    public void onSucc(CourseOrderResponse response) {
                        super.onSucc(response);
                        getEvent().setOrderCourse(response.getOrder());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CreateTicketOrderEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Same three fields and response class as createTicketOrder, but a different URL. The result
     * is posted on CreateGrouponOrderEvent, so ticket and group-buy screens receive only their own
     * results.
     */
    @Override
    public void createGrouponOrder(String userId, String couponId, String storeId) {
        String url = URLBuilder.buildCreateGrouponOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("couponId", couponId);
        paramsMap.put("storeId", storeId);
        CreateGrouponOrderEvent event = new CreateGrouponOrderEvent();
        GsonRequest<CourseOrderResponse> req = new GsonRequest<CourseOrderResponse>(Request.Method.POST, url, CourseOrderResponse.class, paramsMap,
                new SuccessListener<CourseOrderResponse, CreateGrouponOrderEvent>(event, this) {
                    @Override
                    public void onSucc(CourseOrderResponse response) {
                        super.onSucc(response);
                        getEvent().setOrderCourse(response.getOrder());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CreateGrouponOrderEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Sends only the order number and posts the whole AlipayPreResponse on AlipayPreEvent.
     */
    @Override
    public void fenchAlipayPreOrder(String orderNo) {
        String url = URLBuilder.buildAlipayPreOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", orderNo);
        AlipayPreEvent event = new AlipayPreEvent();
        GsonRequest<AlipayPreResponse> req = new GsonRequest<AlipayPreResponse>(Request.Method.POST, url, AlipayPreResponse.class, paramsMap,
                new SuccessListener<AlipayPreResponse, AlipayPreEvent>(event, this) {
                    @Override
                    public void onSucc(AlipayPreResponse response) {
                        super.onSucc(response);
                        getEvent().setAlipayPreResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<AlipayPreEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Same shape as fenchAlipayPreOrder, but uses the WeChat Pay URL, response class and event.
     */
    @Override
    public void fenchWxpayPreOrder(String orderNo) {
        String url = URLBuilder.buildWxpayPreOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", orderNo);
        WxpayPreEvent event = new WxpayPreEvent();
        GsonRequest<WxpayPreResponse> req = new GsonRequest<WxpayPreResponse>(Request.Method.POST, url, WxpayPreResponse.class, paramsMap,
                new SuccessListener<WxpayPreResponse, WxpayPreEvent>(event, this) {
                    @Override
                    public void onSucc(WxpayPreResponse response) {
                        super.onSucc(response);
                        getEvent().setWxpayPreResponse(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<WxpayPreEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Fetches an order by user and order number. It uses the same CourseOrderResponse as order
     * creation and posts getOrder on OrderDetailEvent.
     */
    @Override
    public void fetchOrderDetail(String userId, String orderNo) {
        String url = URLBuilder.buildOrderDetailUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("orderNo", orderNo);
        OrderDetailEvent event = new OrderDetailEvent();
        GsonRequest<CourseOrderResponse> req = new GsonRequest<CourseOrderResponse>(Request.Method.POST, url, CourseOrderResponse.class, paramsMap,
                new SuccessListener<CourseOrderResponse, OrderDetailEvent>(event, this) {
                    @Override
                    public void onSucc(CourseOrderResponse response) {
                        super.onSucc(response);
                        getEvent().setOrderCourse(response.getOrder());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<OrderDetailEvent>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Deletes an order by user and order number. The success event carries no data.
     */
    @Override
    public void deleteOrderDetail(String userId, String orderNo) {
        String url = URLBuilder.buildDeleteOrderUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("orderNo", orderNo);
        DeleteOrderDetail event = new DeleteOrderDetail();
        GsonRequest<NetworkResponse> req = new GsonRequest<NetworkResponse>(Request.Method.POST, url, NetworkResponse.class, paramsMap,
                new SuccessListener<NetworkResponse, DeleteOrderDetail>(event, this) {
                    @Override
                    public void onSucc(NetworkResponse response) {
                        super.onSucc(response);
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<DeleteOrderDetail>(event, this) {
        });
        NetwkSender.send(mCtx, req);
    }

    /**
     * Holds the whole pre-order response from fetchPreOrder.
     */
    public static class PreorderEvent extends BusEvent {
        private PreOrderResponse preOrderResponse;

        public PreOrderResponse getPreOrderResponse() {
            return preOrderResponse;
        }

        public void setPreOrderResponse(PreOrderResponse preOrderResponse) {
            this.preOrderResponse = preOrderResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取订单信息成功";
        }
    }
    /**
     * Holds the order created by createOreder.
     */
    public static class CreateOrederEvent extends BusEvent {
        private OrderCourse orderCourse;

        public OrderCourse getOrderCourse() {
            return orderCourse;
        }

        public void setOrderCourse(OrderCourse orderCourse) {
            this.orderCourse = orderCourse;
        }

        @Override
        public String getClientSuccMsg() {
            return "下单成功";
        }
    }
    /**
     * Holds the order created by createEventOrder. It uses the OrderCourse type, the same as the
     * course orders.
     */
    public static class CreateEventOrderEvent extends BusEvent {
        private OrderCourse eventOrder;

        public OrderCourse getEventOrder() {
            return eventOrder;
        }

        public void setEventOrder(OrderCourse eventOrder) {
            this.eventOrder = eventOrder;
        }

        @Override
        public String getClientSuccMsg() {
            return "下单成功";
        }
    }
    /**
     * Holds the claims response from fetchEventClaims, stored in a field typed GetPreBookResponse.
     */
    public static class GetEventClaimsEvent extends BusEvent {
        private GetPreBookResponse getPreBookResponse;

        public GetPreBookResponse getGetPreBookResponse() {
            return getPreBookResponse;
        }

        public void setGetPreBookResponse(GetPreBookResponse getPreBookResponse) {
            this.getPreBookResponse = getPreBookResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取报名信息成功";
        }
    }
    /**
     * Holds the whole coupon pre-order response, despite the field name orderCourse.
     */
    public static class GetCouponPreOrderEvent extends BusEvent {
        private SubVoucherOrderResponse orderCourse;

        public SubVoucherOrderResponse getOrderCourse() {
            return orderCourse;
        }

        public void setOrderCourse(SubVoucherOrderResponse orderCourse) {
            this.orderCourse = orderCourse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取订单信息成功";
        }
    }
    /**
     * Holds the order created by createTicketOrder.
     */
    public static class CreateTicketOrderEvent extends BusEvent {
        private OrderCourse orderCourse;

        public OrderCourse getOrderCourse() {
            return orderCourse;
        }

        public void setOrderCourse(OrderCourse orderCourse) {
            this.orderCourse = orderCourse;
        }

        @Override
        public String getClientSuccMsg() {
            return "下单成功";
        }
    }
    /**
     * Holds the order created by createGrouponOrder.
     */
    public static class CreateGrouponOrderEvent extends BusEvent {
        private OrderCourse orderCourse;

        public OrderCourse getOrderCourse() {
            return orderCourse;
        }

        public void setOrderCourse(OrderCourse orderCourse) {
            this.orderCourse = orderCourse;
        }

        @Override
        public String getClientSuccMsg() {
            return "下单成功";
        }
    }
    /**
     * Holds the order returned by fetchOrderDetail.
     */
    public static class OrderDetailEvent extends BusEvent {
        private OrderCourse orderCourse;

        public OrderCourse getOrderCourse() {
            return orderCourse;
        }

        public void setOrderCourse(OrderCourse orderCourse) {
            this.orderCourse = orderCourse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取订单详情成功";
        }
    }
    /**
     * No payload. deleteOrderDetail posts it after a successful delete.
     */
    public static class DeleteOrderDetail extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "删除订单成功";
        }
    }
    /**
     * Holds the stores returned by fetchStores for a coupon.
     */
    public static class FitStoresEvent extends BusEvent {
        private List<Store> stores;

        public List<Store> getStores() {
            return stores;
        }

        public void setStores(List<Store> stores) {
            this.stores = stores;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取适用门店成功";
        }
    }
    /**
     * Holds the raw JsonObject detail from submitStewardForm. Subscribers must read its fields by
     * name.
     */
    public static class HousekeeperEvent extends BusEvent {
        private JsonObject detail;

        public JsonObject getDetail() {
            return detail;
        }

        public void setDetail(JsonObject detail) {
            this.detail = detail;
        }

        @Override
        public String getClientSuccMsg() {
            return "提交成功";
        }
    }
    /**
     * Carries only its success message and no data fields.
     */
    public static class FastAppointEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "预约成功";
        }
    }
}
