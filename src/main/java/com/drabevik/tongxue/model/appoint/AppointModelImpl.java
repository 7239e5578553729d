/*
 * Implements the booking calls as POST requests. Each method fills a parameter map and creates a
 * fresh event. It then wraps both in a GsonRequest whose SuccessListener and FailListener share
 * that event, and hands the request to NetwkSender. On a successful reply each onSucc override
 * first calls super to set status 0 and the success text, then copies any payload onto the event
 * and posts it. Failures are posted by the base listeners. Subscribers therefore read the outcome
 * from the event's status and tell the calls apart by event class.
 */
package com.drabevik.tongxue.model.appoint;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.Appoint;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.EventAppoint;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.URLBuilder;
import com.drabevik.tongxue.model.store.CourseSearchResponse;

import java.util.HashMap;
import java.util.List;

public class AppointModelImpl extends CommonModelImpl implements AppointModel {

	/**
	 * Posted by appoint; it carries no payload beyond status and message.
	 */
	public static class AppointEvent extends BusEvent {

		@Override
		public String getClientSuccMsg() {
			return "预约成功";
		}

	}


	/**
	 * Posted by fetchEvents with the activity bookings copied from EventListResponse.
	 */
	public static class EventListEvent extends BusEvent {
		private List<EventAppoint> appoints;

		public void setAppoints(List<EventAppoint> appoints) {
			this.appoints = appoints;
		}

		public List<EventAppoint> getAppoints() {
			return appoints;
		}

		@Override
		public String getClientSuccMsg() {
			return "获取列表成功";
		}

	}

	/**
	 * Posted by fetchAppoints with the page of appointments from AppointListResponse.
	 */
	public static class AppointListEvent extends BusEvent {

		private List<Appoint> appoints;

		public void setAppoints(List<Appoint> appoints) {
			this.appoints = appoints;
		}

		public List<Appoint> getAppoints() {
			return appoints;
		}

		@Override
		public String getClientSuccMsg() {
			return "获取列表成功";
		}

	}

	/**
	 * Posted by commitBill with the appointment id the server returns.
	 */
	public static class AppointBillEvent extends BusEvent {

		private String appointId;

		public void setAppointId(String appointId) {
			this.appointId = appointId;
		}

		public String getAppointId() {
			return appointId;
		}

		@Override
		public String getClientSuccMsg() {
			return "提交成功";
		}

	}

	/**
	 * Posted by insertEvent; it parses the same AppointResponse as appoint but is a distinct event
	 * class from AppointEvent.
	 */
	public static class InsertEventEvent extends BusEvent {
		@Override
		public String getClientSuccMsg() {
			return "预约成功";
		}

	}


	/**
	 * Relies on the base constructor for the queue, EventBus and database manager, and keeps no
	 * state of its own.
	 */
	public AppointModelImpl(Context ctx) {
		super(ctx);
	}

	@Override
	public void appoint(String userId, String storeId, String courseId,
			String babyName, String babyBirthday, String timeBucket, String babyGender, String addressId) {
		String url = URLBuilder.buildAppointUrl();

		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("storeId", storeId);
		// A null courseId is sent as an empty string, while the other arguments go into the map as
		// given.
		paramsMap.put("courseId", courseId == null ? "" : courseId);
		paramsMap.put("userId", userId);
		paramsMap.put("babyName", babyName);
		paramsMap.put("babyBirthday", babyBirthday);
		paramsMap.put("timeBucket", timeBucket);
		// The channel comes from string resources rather than from the caller.
		paramsMap.put("channel", getChannel());
		paramsMap.put("babyGender", babyGender);
		paramsMap.put("addressId", addressId);

		Class c = AppointResponse.class;
		AppointEvent event = new AppointEvent();
		// Both listeners hold the same event, so whichever path runs decides its status before it
		// is posted.
		GsonRequest<AppointResponse> req = new GsonRequest<AppointResponse>(
				Request.Method.POST, url, c, paramsMap,
				new SuccessListener<AppointResponse, AppointEvent>(event, this) {

					@Override
					public void onResponse(AppointResponse response) {
						// These overrides only call super, so the base listener's behavior applies
						// unchanged.
						super.onResponse(response);
					}

					@Override
					public void onSucc(AppointResponse response) {
						super.onSucc(response);
						// Posting here is required because the base onSucc only fills the event
						// and never posts it.
						mEventBus.post(getEvent());
					}
				}, new FailListener<AppointEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, req);
	}

	@Override
	public void fetchAppoints(int userId, int currentPage) {
		// Each call builds a fresh event, so overlapping fetches arrive as separate events.
		String url = URLBuilder.buildAppointListUrl();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// Numbers are sent as decimal strings, e.g. userId 42 with page 3 gives "42" and "3".
		paramsMap.put("userId", "" + userId);
		paramsMap.put("pageNo", "" + currentPage);

		Class c = AppointListResponse.class;
		AppointListEvent event = new AppointListEvent();
		GsonRequest<AppointListResponse> req = new GsonRequest<AppointListResponse>(
				Request.Method.POST, url, c, paramsMap,
				new SuccessListener<AppointListResponse, AppointListEvent>(
						event, this) {

					@Override
					public void onResponse(AppointListResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(AppointListResponse response) {
						super.onSucc(response);
						// The page's list is attached as returned, by reference and with no null
						// check.
						getEvent().setAppoints(response.getAppoints());
						mEventBus.post(getEvent());
					}
				}, new FailListener<AppointListEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, req);
	}

	@Override
	public void commitBill(String appointId, String price, String time) {
		String url = URLBuilder.buildAppointBillUrl();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("appointId", appointId);
		// Price and time are passed through as strings under the keys buyPrice and buyTime.
		paramsMap.put("buyPrice", price);
		paramsMap.put("buyTime", time);

		Class c = AppointBillResponse.class;
		AppointBillEvent event = new AppointBillEvent();
		GsonRequest<AppointBillResponse> req = new GsonRequest<AppointBillResponse>(
				Request.Method.POST, url, c, paramsMap,
				new SuccessListener<AppointBillResponse, AppointBillEvent>(
						event, this) {

					@Override
					public void onResponse(AppointBillResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(AppointBillResponse response) {
						super.onSucc(response);
						// Only the appointment id from the reply is copied onto the event.
						getEvent().setAppointId(response.getAppointId());
						// The event is posted after the id is set, so a success event carries it.
						mEventBus.post(getEvent());
					}

				}, new FailListener<AppointBillEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, req);
	}

	/**
	 * 向后台写入活动和用户
	 * @param userId 用户id
	 * @param storeId 商店id
	 * @param eventId  活动id
	 * @param babyName  宝宝名字
	 * @param babyBirthday 宝宝生日
	 */
	@Override
	public void insertEvent(String userId, String storeId, String eventId, String babyName, String babyBirthday, String babyGender, String addressId) {
		// Sends the same booking fields as appoint, except that eventId takes the place of
		// courseId and no timeBucket is sent; eventId is sent as given.
		String url = URLBuilder.buildInsertEventUrl();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("storeId", storeId);
		paramsMap.put("eventId", eventId);
		paramsMap.put("userId", userId);
		paramsMap.put("babyName", babyName);
		paramsMap.put("babyBirthday", babyBirthday);
		paramsMap.put("babyGender", babyGender);
		paramsMap.put("addressId", addressId);
		paramsMap.put("channel", getChannel());

		Class c = AppointResponse.class;
		InsertEventEvent event = new InsertEventEvent();
		GsonRequest<AppointResponse> req = new GsonRequest<AppointResponse>(
				Request.Method.POST, url, c, paramsMap,
				new SuccessListener<AppointResponse, InsertEventEvent>(event, this) {

					@Override
					public void onResponse(AppointResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(AppointResponse response) {
						super.onSucc(response);
						mEventBus.post(getEvent());
					}
				}, new FailListener<InsertEventEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, req);

	}

	@Override
	public void fetchEvents(String userid) {
		// Only the user id is sent; unlike fetchAppoints, no page number is passed.
		String url = URLBuilder.buildEventListUrl();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userId", userid);

		Class c = EventListResponse.class;
		EventListEvent event = new EventListEvent();
		GsonRequest<EventListResponse> req = new GsonRequest<EventListResponse>(
				Request.Method.POST, url, c, paramsMap,
				new SuccessListener<EventListResponse, EventListEvent>(
						event, this) {

					@Override
					public void onResponse(EventListResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(EventListResponse response) {
						super.onSucc(response);
						getEvent().setAppoints(response.getAppoints());
						mEventBus.post(getEvent());
					}
				}, new FailListener<EventListEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, req);
	}

	@Override
	public void fetchRecommendList(String cityId, String districtId, String neighbourhoodId, String firstCategoryId, String secondCategoryId,
								   String ageGroup, int sortId, String longitude, String latitude, String keyword, int isAllowBuy, int pageNo) {
		// Reuses the course search endpoint, so results arrive as a full CourseSearchResponse
		// rather than a plain list.
		String url = URLBuilder.buildCourseSearchUrl();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("cityId", cityId);
		paramsMap.put("districtId", districtId);
		paramsMap.put("neighbourhoodId", neighbourhoodId);
		paramsMap.put("firstCategoryId", firstCategoryId);
		paramsMap.put("secondCategoryId", secondCategoryId);
		paramsMap.put("ageGroup", ageGroup);
		// Integer filters become decimal strings, so sortId 2 is sent as "2"; the string filters
		// go in as given.
		paramsMap.put("sortId", "" + sortId);
		paramsMap.put("longitude", longitude);
		paramsMap.put("latitude", latitude);
		paramsMap.put("keyword", keyword);
		paramsMap.put("isAllowBuy", "" + isAllowBuy);
		paramsMap.put("pageNo", "" + pageNo);
		// This event class is declared at the end of this class and carries the whole search
		// reply.
		CourseNearbyEvent event = new CourseNearbyEvent();
		GsonRequest<CourseSearchResponse> req = new GsonRequest<CourseSearchResponse>(
				Request.Method.POST, url, CourseSearchResponse.class, paramsMap,
				new SuccessListener<CourseSearchResponse, CourseNearbyEvent>(event, this) {
					// Only onSucc is overridden here; failures go through the base onResponse and
					// an empty FailListener, which posts status 1 with the server error message.
					@Override
					public void onSucc(CourseSearchResponse response) {
						super.onSucc(response);
						getEvent().setResponse(response);
						mEventBus.post(getEvent());
					}
				}, new FailListener<CourseNearbyEvent>(event, this) {
				});
		NetwkSender.send(mCtx, req);
	}

	/**
	 * Posted by fetchRecommendList with the full search reply rather than an extracted list.
	 */
	public static class CourseNearbyEvent extends BusEvent {
		private CourseSearchResponse response;

		public CourseSearchResponse getResponse() {
			return response;
		}

		public void setResponse(CourseSearchResponse response) {
			this.response = response;
		}

		@Override
		public String getClientSuccMsg() {
			return "获取推荐课程成功";
		}
	}
}
