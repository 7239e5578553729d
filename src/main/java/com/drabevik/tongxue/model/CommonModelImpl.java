/*
 * Base class for network-backed models. The constructor takes the shared Volley queue, the
 * database manager and the default EventBus, and the nested listeners turn Volley replies into
 * BusEvent posts. Each request pairs a SuccessListener and a FailListener that share one event
 * object, so whichever path runs sets that event's status and message. On failure the base classes
 * post the event with status 1. On success nothing is posted unless a subclass's onSucc posts it.
 */
package com.drabevik.tongxue.model;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.db.DatabaseManager;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.net.NetworkResponse;
import com.drabevik.tongxue.model.net.VolleySingleton;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

public abstract class CommonModelImpl implements CommonModel {

	protected Context mCtx;

	protected RequestQueue mVolley;

	protected EventBus mEventBus;

	protected DatabaseManager mDm;

	protected Set<String> tags;

	public CommonModelImpl(Context ctx) {
		tags = new HashSet<String>();
		mCtx = ctx;
		mEventBus = EventBus.getDefault();

		mVolley = VolleySingleton.getInstance(mCtx).getRequestQueue();
		mDm = DatabaseManager.getInstance();
	}

	@Override
	public String getNetworkErrorMsg() {
		return mCtx.getResources().getString(R.string.network_error_msg);
	}

	@Override
	public String getServerErrorMsg() {
		return mCtx.getResources().getString(R.string.server_error_msg);
	}

	@Override
	public Set<String> getTags() {
		// Returns the live set, so any tags added through it are the ones cancelAllReq later
		// cancels.
		return tags;
	}

	@Override
	public void cancelAllReq() {
		for (String tag : tags) {
			mVolley.cancelAll(tag);
		}
	}

	@Override
	public EventBus getEventBus() {
		return mEventBus;
	}

	@Override
	public Context getCtx() {
		return mCtx;
	}

	@Override
	public String getChannel() {
		return mCtx.getResources().getString(R.string.channel);
	}

	public static abstract class SuccessListener<T extends NetworkResponse, E extends BusEvent>
			implements Response.Listener<T> {

		private E event;

		private CommonModel model;

		public SuccessListener(E event, CommonModel model) {
			this.event = event;
			this.model = model;
		}

		@Override
		public void onResponse(T response) {
			// A reply that arrives but is not successful posts status 1 with the server's own
			// message, or with the generic server error message when that message is empty.
			if (!response.isSucc()) {
				event.setStatus(1);
				if (response.isMsgEmpty()) {
					event.setMsg(model.getServerErrorMsg());
				} else {
					event.setMsg(response.getMsg());
				}
				model.getEventBus().post(event);
			} else {
				onSucc(response);
			}
		}

		/**
		 * Only sets status 0 and the event's own success text; overrides must call this and then
		 * post the event themselves.
		 */
		public void onSucc(T response) {
			event.setStatus(0);
			event.setMsg(event.getClientSuccMsg());
		}

		public E getEvent() {
			return event;
		}

	}

	public static abstract class FailListener<E extends BusEvent> implements
			Response.ErrorListener {

		private E event;

		private CommonModel model;

		public FailListener(E event, CommonModel model) {
			this.event = event;
			this.model = model;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Every Volley error, whatever its kind, is reported with the server error message
			// rather than the network one.
			event.setStatus(1);
			event.setMsg(model.getServerErrorMsg());
			model.getEventBus().post(event);
		}

	}
}
