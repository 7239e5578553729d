/*
 * Builds a multipart/form-data POST and writes each part to the connection's output stream as it
 * is added, then reads the JSON reply into T with Gson. The connection, the stream and the first
 * IOException are shared by all methods. Once failure is set, later writes are skipped and send
 * reports that error instead of a server reply.
 */
package com.drabevik.tongxue.model.net;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A multipart/form-data POST written straight to an HttpURLConnection. Call prepare(), then
 * addFormField/addFilePart, then send(), all on a worker thread; the listeners run on the main
 * thread.
 */
public class MutilPartRequest<T> {

    private static final String LINE_FEED = "\r\n";

    private final String url;

    private final Class<T> clazz;

    private final Response.Listener<T> listener;

    private final Response.ErrorListener errorListener;

    private final String boundary = "----TxBoundary" + System.currentTimeMillis();

    private HttpURLConnection connection;

    private OutputStream out;

    /**
     * Holds only the first I/O error; send rethrows it so that the error listener receives it.
     */
    private IOException failure;

    public MutilPartRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                            Response.ErrorListener errorListener) {
        this.url = url;
        this.clazz = clazz;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void prepare() {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Getting the output stream opens the connection. If that fails, out stays null, but
            // every later write returns early on failure before touching it.
            out = connection.getOutputStream();
        } catch (IOException e) {
            failure = e;
        }
    }

    public void addFormField(String name, String value) {
        // Each text part is a boundary line, its headers, a blank line, the value and CRLF; a null
        // value is sent as an empty string.
        write("--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_FEED
                + "Content-Type: text/plain; charset=UTF-8" + LINE_FEED + LINE_FEED
                + (value == null ? "" : value) + LINE_FEED);
    }

    public void addFilePart(String name, InputStream in) {
        // The part header and the image.jpg filename and image/jpeg type are written whatever the
        // stream holds; a skipped file still ends with CRLF.
        write("--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"image.jpg\"" + LINE_FEED
                + "Content-Type: image/jpeg" + LINE_FEED + LINE_FEED);
        // This method owns the stream and closes it on every path, including when the part is
        // skipped.
        if (failure != null || in == null) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            write(LINE_FEED);
            return;
        }
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            failure = e;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        write(LINE_FEED);
    }

    public void send() {
        // The closing delimiter is the boundary followed by two dashes.
        write("--" + boundary + "--" + LINE_FEED);
        try {
            if (failure != null) {
                throw failure;
            }
            out.flush();
            out.close();
            int status = connection.getResponseCode();
            // Only 2xx counts as success; for example, a 404 becomes IOException "HTTP 404" and
            // the body is not read.
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            // A JSON syntax error is a runtime exception and lands in the catch below; an empty
            // body yields null and becomes an IOException.
            final T result = new Gson().fromJson(body.toString("UTF-8"), clazz);
            if (result == null) {
                throw new IOException("empty body");
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onResponse(result);
                }
            });
        } catch (final Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            });
        } finally {
            // Disconnect runs on success and on failure; the null check covers an error raised
            // before the connection existed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void write(String text) {
        if (failure != null) {
            return;
        }
        try {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            failure = e;
        }
    }

    private void post(Runnable r) {
        // Posting to a Handler on the main looper runs callbacks on the main thread, whichever
        // thread called send.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
