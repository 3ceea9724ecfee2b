/*
 * Walks the account flows through real activities against the inherited backend helpers: start
 * routing, SMS-code login, input checks, a dead server, password reset and change, logout and
 * profile editing. Each test logs in a fresh phone from newPhone, so accounts do not collide
 * across tests. After the taps, each test checks the server's stored user and the UserManager
 * session.
 */
package com.qualezo.note;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fz.fzst.R;
import com.qualezo.note.activity.EditPersonalInfoActivity;
import com.qualezo.note.activity.ForgetPassWordActivity;
import com.qualezo.note.activity.LoginActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.SettingPasswordActivity;
import com.qualezo.note.activity.SplashActivity;
import com.qualezo.note.activity.SystemSettingActivity;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import io.rong.imlib.MD5;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestBackend {

    @Test
    public void splashOpensLoginWithoutALoginAndMainWithOne() {
        // With no session, the splash screen must lead to login. After login(newPhone()), a second
        // splash instance must lead to main, so the session outlives the activity that made it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitStarted(splash, LoginActivity.class);
        login(newPhone());
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitStarted(splash, MainActivity.class);
    }

    @Test
    public void newPhoneLogsInWithSmsCodeAndLandsOnMain() {
        String phone = newPhone();
        login(phone);
        assertTrue(UserManager.isLogin());
        assertEquals(phone, UserManager.getUserPhone());
        // The app keeps the user id as the decimal string of the server's numeric id.
        assertEquals(String.valueOf(server.user(phone).id), UserManager.getUserId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The name comes from the server after main opens, so the test waits for the TextView
        // instead of reading it at once.
        await("my name", () -> server.user(phone).name.equals(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString()));
    }

    @Test
    public void loginChecksThePhoneAndShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone field still empty, asking for a code must give the phone-format toast.
        click(login, R.id.btn_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // "12345" has only five digits, so login is refused before any request is made.
        type(login, R.id.et_phone, "12345");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No code was issued for the invalid number, so the server has none recorded.
        assertNull(server.smsCode("12345"));

        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_get_code);
        awaitToast("验证码已发送");
        // Picks a code that surely differs from the issued one: if the server sent "000000", the
        // test types "111111", and otherwise it types "000000".
        String wrong = server.smsCode(phone).equals("000000") ? "111111" : "000000";
        type(login, R.id.et_code, wrong);
        click(login, R.id.btn_login);
        awaitToast("验证码错误");
        assertFalse(UserManager.isLogin());
        // A failed login must not create the account on the server.
        assertNull(server.user(phone));
    }

    @Test
    public void aFailedRequestShowsTheNetworkError() throws Exception {
        // Binding to port 0 takes a free local port, and closing the socket frees it again, so
        // requests to that address are refused and go down the network-error path.
        try (ServerSocket closed = new ServerSocket(0)) {
            GlobalUrl.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort();
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, newPhone());
        type(login, R.id.et_code, "123456");
        click(login, R.id.btn_login);
        awaitToast(login.getString(R.string.login_network_exception_try_again));
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void forgottenPasswordIsResetBySmsThenLogsIn() {
        String phone = newPhone();
        login(phone);
        // Wipes the app's "user" preferences before the reset, so the flow starts without stored
        // account data.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear().commit();

        ForgetPassWordActivity forget = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.btn_get_code);
        awaitToast("验证码已发送");
        type(forget, R.id.et_code, server.smsCode(phone));
        // "short" has 5 characters, below the 8 to 16 the toast asks for. "newPass123" has 10 and
        // passes.
        type(forget, R.id.et_password, "short");
        click(forget, R.id.btn_submit);
        assertEquals("请输入8-16位密码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_password, "newPass123");
        click(forget, R.id.btn_submit);
        await("reset", forget::isFinishing);
        // The server must hold the MD5 that the app's MD5.encrypt(…, true) gives for the new
        // password, not the plain text.
        assertEquals(MD5.encrypt("newPass123", true), server.user(phone).password);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches login to password mode, so the password field is the one submitted.
        click(login, R.id.tv_switch_mode);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "wrongPass123");
        click(login, R.id.btn_login);
        awaitToast("账号或密码错误");
        type(login, R.id.et_password, "newPass123");
        click(login, R.id.btn_login);
        awaitStarted(login, MainActivity.class);
        assertEquals(phone, UserManager.getUserPhone());
    }

    @Test
    public void loggedInUserSetsANewPasswordFromSettings() {
        String phone = newPhone();
        login(phone);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings, R.id.btn_setting_password);
        // next gives the activity that settings started, built from the intent it fired.
        SettingPasswordActivity setting = next(settings, SettingPasswordActivity.class);
        // The form opens with the logged-in phone already filled in.
        assertEquals(phone, ((EditText) setting.findViewById(R.id.et_phone)).getText().toString());
        click(setting, R.id.btn_get_code);
        awaitToast("验证码已发送");
        type(setting, R.id.et_code, server.smsCode(phone));
        type(setting, R.id.et_password, "Secret2024");
        click(setting, R.id.btn_submit);
        await("password set", setting::isFinishing);
        assertEquals(MD5.encrypt("Secret2024", true), server.user(phone).password);
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        login(newPhone());
        String token = UserManager.getToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_setting);
        SystemSettingActivity settings = next(main, SystemSettingActivity.class);
        click(settings, R.id.btn_logout);
        awaitStarted(settings, LoginActivity.class);
        assertFalse(UserManager.isLogin());
        // The token saved before logout is sent by hand. The server must answer with code 401, so
        // the session ended on the server and not just in the app.
        Request request = new Request.Builder().url(server.url() + GlobalUrl.API_GET_USER_INFO_BY_ID)
                .header("token", token).post(RequestBody.create("{}", GlobalUrl.JSON)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":401"));
        }
    }

    @Test
    public void profileEditUploadsThePortraitAndIsShownAgain() throws Exception {
        String phone = newPhone();
        login(phone);
        EditPersonalInfoActivity edit = Robolectric.buildActivity(EditPersonalInfoActivity.class).setup().get();
        click(edit, R.id.btn_portrait);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Seven bytes are written to the app's files directory and returned as the result of the
        // picker intent. The test then checks that these same bytes come back from the uploaded
        // icon URL.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File file = new File(edit.getFilesDir(), "me.png");
        Files.write(file.toPath(), picture);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        awaitToast("头像上传成功");
        type(edit, R.id.et_name, "小明");
        ((RadioGroup) edit.findViewById(R.id.rg_gender)).check(R.id.rb_female);
        click(edit, R.id.btn_save);
        await("saved", edit::isFinishing);

        assertEquals("小明", server.user(phone).name);
        // Checking the female button must reach the server as gender "1".
        assertEquals("1", server.user(phone).gender);
        // The icon URL the server stored must serve back exactly the bytes that were picked.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.user(phone).userIcon).build()).execute()) {
            assertArrayEquals(picture, response.body().bytes());
        }
        // A fresh screen must load the saved name, gender and icon, so the values come from
        // storage and not from the old instance.
        EditPersonalInfoActivity again = Robolectric.buildActivity(EditPersonalInfoActivity.class).setup().get();
        assertEquals("小明", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals(R.id.rb_female, ((RadioGroup) again.findViewById(R.id.rg_gender)).getCheckedRadioButtonId());
        assertEquals(server.user(phone).userIcon, UserManager.getUserIcon());
    }
}
