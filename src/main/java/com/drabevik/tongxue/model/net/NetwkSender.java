/*
 * Checks connectivity before queuing a Volley request through the shared singleton; when offline,
 * the request's own error listener receives a VolleyError instead, and nothing is queued.
 */
package com.drabevik.tongxue.model.net;

import android.content.Context;

import com.android.volley.VolleyError;

public class NetwkSender {

	public static void send(Context context, GsonRequest req)
	{
		if(!NetworkUtils.isNetwkAvailable(context)) {
			req.getErrorListener().onErrorResponse(new VolleyError("后台小伙喂奶去了~"));
			return;
		}
		req.setTag(req.getUrl());
        VolleySingleton.getInstance(context).addToRequestQueue(req);
	}
}
