/*
 * Wraps a Volley request whose form parameters are fixed at construction and whose reply body Gson
 * decodes into the given class. Volley calls getParams to build the body, parseNetworkResponse to
 * turn the bytes into T or a ParseError, and deliverResponse to hand a success to the listener.
 */
package com.drabevik.tongxue.model.net;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the params as a form body and parses the reply with Gson into clazz.
 */
public class GsonRequest<T> extends Request<T> {

    private final Gson gson = new Gson();

    private final Class<T> clazz;

    private final Map<String, String> params;

    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        // Form encoding rejects null values, so they are sent as empty strings.
        this.params = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                this.params.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        // Caching is turned off, so each request goes to the network instead of being answered
        // from Volley's cache.
        setShouldCache(false);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        try {
            // Decodes with the charset named in the response headers, falling back to UTF-8. An
            // unsupported charset name ends in the UnsupportedEncodingException branch.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = gson.fromJson(json, clazz);
            // Gson returns null for an empty body or a literal null. That case becomes a
            // ParseError, so the listener never receives null.
            if (result == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
