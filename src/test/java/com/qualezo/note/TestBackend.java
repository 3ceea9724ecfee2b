package com.qualezo.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fz.fzst.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualezo.note.activity.LoginActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.util.GsonUtil;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared test helper: starts the server stand-in once and points the app at it through the
 * app.base.url setting (read by MyApplication), before any app of a test class is created.
 */
public abstract class TestBackend {

    protected static BackendServer server;
    private static final AtomicInteger PHONES = new AtomicInteger();

    @BeforeClass
    public static void startBackend() {
        if (server == null) {
            server = BackendServer.start();
        }
        // Each Robolectric sandbox holds its own server, while the setting is one for the JVM.
        System.setProperty("app.base.url", server.url());
    }

    /** A phone number no earlier test has used. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** Idles the main looper until the condition holds: answers come from the server's threads. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity the given one started next, waiting for it. */
    protected static Intent awaitStarted(Activity from, Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        await(type.getSimpleName() + " to start", () -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds the activity the given one started next, once it has. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, awaitStarted(from, type)).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view; the toasts shown before are forgotten, so awaitToast waits for a new one. */
    protected static void click(Activity activity, int id) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Another user acting through the API itself: logs the phone in by SMS code, gives its token.
     */
    protected static String apiLogin(String phone) {
        api(null, GlobalUrl.API_GET_VERIFICATION, "phone", phone);
        return api(null, GlobalUrl.API_LOGIN, "phone", phone, "code", server.smsCode(phone)).getAsJsonObject().get("token").getAsString();
    }

    /** Posts key, value pairs as JSON with the token; gives the reply's data, failing on any other code. */
    protected static JsonElement api(String token, String path, Object... keyValues) {
        Map<String, Object> body = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(GsonUtil.toJson(body), GlobalUrl.JSON));
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
            return reply.get("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs a phone in through the login screen with the code the server sent by SMS. */
    protected static void login(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_get_code);
        awaitToast("验证码已发送");
        type(login, R.id.et_code, server.smsCode(phone));
        click(login, R.id.btn_login);
        awaitStarted(login, MainActivity.class);
    }
}
