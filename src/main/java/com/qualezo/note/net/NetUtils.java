/*
 * Sends JSON that callers have already serialized to a full address, going through
 * OkHttpRequest.enqueue so it still gets the token header and tag counting. It reports the raw
 * result: onSuccess with the body for a 2xx status, onError with a status line and the body
 * otherwise, and onFailure when no reply arrives. Each callback call is posted to the main thread.
 */
package com.qualezo.note.net;

import android.content.Context;

import com.qualezo.note.global.GlobalUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts caller-built JSON to a full address and hands back the raw reply. The callback may be
 * null, and so may the context.
 */
public class NetUtils {

    private static final NetUtils INSTANCE = new NetUtils();

    public static NetUtils getInstance() {
        return INSTANCE;
    }

    public void post(String url, String json, IRequestCallback callback, Context context) {
        post(url, json, null, callback, context);
    }

    public void post(String url, String json, String tag, IRequestCallback callback, Context context) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(json, GlobalUrl.JSON));
        OkHttpRequest.enqueue(builder, tag, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    OkHttpRequest.runOnMain(() -> callback.onFailure(e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the null check; if reading throws, OkHttpRequest.enqueue
                // catches the IOException and this callback's onFailure reports it instead.
                String body = response.body().string();
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    OkHttpRequest.runOnMain(() -> callback.onSuccess(body));
                } else {
                    // A 500 reply with reason "Internal Server Error" gives "HTTP 500 Internal
                    // Server Error".
                    String message = "HTTP " + response.code() + " " + response.message();
                    OkHttpRequest.runOnMain(() -> callback.onError(message, body));
                }
            }
        });
    }
}
