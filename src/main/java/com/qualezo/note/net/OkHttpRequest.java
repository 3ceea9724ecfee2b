/*
 * Turns a RequestParams into an OkHttp call on a shared client and maps its outcome to a single
 * IResponseView call posted to the main thread. Failure codes are strings: "-1" when no reply
 * arrives, the HTTP status for a non-2xx reply, the reply's own code when it is not CODE_SUCCESS,
 * and "-2" when the reply cannot be parsed. NetUtils reuses enqueue and runOnMain for raw replies.
 */
package com.qualezo.note.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fz.fzst.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.ResultData;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests with OkHttp. Every request carries the login token, and every answer
 * reaches its callback exactly once, on the main thread.
 */
public class OkHttpRequest {

    /** The header that carries the token kept by UserManager after login. */
    static final String TOKEN_HEADER = "token";

    /**
     * Shared by every call, so a connect over 15 seconds or a read stalled over 30 seconds ends in
     * onFailure.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Tags of the requests in flight, with how many carry each. */
    private static final Map<String, Integer> RUNNING = new ConcurrentHashMap<>();

    /**
     * Passing null throws, since ConcurrentHashMap rejects null keys; enqueue never stores a null
     * tag.
     */
    public static boolean requestIsRunning(String tag) {
        return RUNNING.containsKey(tag);
    }

    /**
     * Runs on the caller's thread and returns before any reply arrives; the view and reply class
     * are read from params before the call is queued.
     */
    static void request(RequestParams params) {
        Request.Builder builder = new Request.Builder();
        switch (params.getMethod()) {
            case GET:
                // HttpUrl.get throws IllegalArgumentException here, on the caller's thread, if the
                // full address cannot be parsed.
                HttpUrl.Builder url = HttpUrl.get(params.getUrl()).newBuilder();
                for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                    url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
                builder.url(url.build()).get();
                break;
            case POST_FILE:
                MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, File> file : params.getFiles()) {
                    // The type comes from the file name: "a.jpg" gives image/jpeg, while a name
                    // with no known type gives null and falls back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
                    form.addFormDataPart(file.getKey(), file.getValue().getName(),
                            RequestBody.create(file.getValue(), MediaType.parse(type == null ? "application/octet-stream" : type)));
                }
                for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                    form.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
                builder.url(params.getUrl()).post(form.build());
                break;
            default:
                // A bean from addParamsClass replaces the params map, so fields added with
                // addParams are then not sent; with neither, the body is {}.
                Object body = params.getParamsClass() != null ? params.getParamsClass() : params.getParams();
                RequestBody json = RequestBody.create(GsonUtil.toJson(body), GlobalUrl.JSON);
                builder.url(params.getUrl());
                if (params.getMethod() == RequestMethod.DELETE_JSON) {
                    builder.delete(json);
                } else {
                    builder.post(json);
                }
                break;
        }
        IResponseView view = params.getResponseView();
        Class<?> responseClass = params.getResponseClass();
        enqueue(builder, params.getTag(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HLog.e("请求失败：" + call.request().url() + " " + e.getMessage());
                // Reached when no reply arrives, and also when reading the body fails, because
                // enqueue routes that IOException here.
                deliver(view, null, "-1", MyApplication.getInstance().getString(R.string.login_network_exception_try_again));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    deliver(view, null, String.valueOf(response.code()), response.message());
                    return;
                }
                try {
                    // The whole 2xx body is parsed twice: once by ResultData for its code and
                    // message, then, on success, again into the reply class. A null class yields
                    // onSuccess(null).
                    ResultData result = new ResultData(body);
                    if (result.getCode() == ResultData.CODE_SUCCESS) {
                        deliver(view, responseClass == null ? null : GsonUtil.getInstance().fromJson(body, responseClass), null, null);
                    } else {
                        deliver(view, null, String.valueOf(result.getCode()), result.getMsg());
                    }
                } catch (Exception e) {
                    HLog.e("响应解析失败：" + call.request().url() + " " + e.getMessage());
                    // Any exception from ResultData or Gson ends here, so a malformed 2xx reply
                    // never reaches onSuccess.
                    deliver(view, null, "-2", "数据解析失败");
                }
            }
        });
    }

    /**
     * Adds the token and sends the call; the tag counts as running until the answer is handled.
     */
    static void enqueue(Request.Builder builder, String tag, Callback callback) {
        // TextUtils.isEmpty is also true for null, so with no stored token the request goes out
        // without the header.
        String token = UserManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header(TOKEN_HEADER, token);
        }
        if (tag != null) {
            // Two calls tagged "x" make the count 2, and "x" stays running until both have
            // finished.
            RUNNING.merge(tag, 1, Integer::sum);
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    callback.onFailure(call, e);
                } finally {
                    // This runs in finally, so the tag is released even if the callback throws.
                    finish(tag);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed once the callback returns, so callbacks must read the
                // body inside onResponse.
                try (Response r = response) {
                    callback.onResponse(call, r);
                } catch (IOException e) {
                    callback.onFailure(call, e);
                } finally {
                    finish(tag);
                }
            }
        });
    }

    static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    private static void finish(String tag) {
        if (tag != null) {
            // Counts down and removes the tag at its last call: 2 becomes 1, then 1 removes it.
            RUNNING.computeIfPresent(tag, (key, count) -> count > 1 ? count - 1 : null);
        }
    }

    /**
     * A null view drops the answer even though the request was still sent; a null code selects
     * onSuccess.
     */
    private static void deliver(IResponseView view, Object bean, String code, String message) {
        if (view == null) {
            return;
        }
        runOnMain(() -> {
            if (code == null) {
                view.onSuccess(bean);
            } else {
                view.onFailure(code, message);
            }
        });
    }
}
