/*
 * Robolectric tests of the app's background parts: the network receiver, the analytics sign-in
 * record, the location service, joining a pen's Wi-Fi, and the update check up to installing. The
 * test object subscribes itself to the default EventBus, and its subscriber methods, like the
 * Wi-Fi listener, append to the shared `events` list, which each test then compares with what it
 * expects. Started activities and services are only recorded by Robolectric, so the tests build
 * the services by hand and read the started intents back. awaitActivity and opens() find the
 * intent wanted among them.
 */
package com.qualezo.note;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;
import android.os.Looper;

import com.fz.fzst.R;
import com.qualezo.note.activity.LoginActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.UpgradeActivity;
import com.qualezo.note.activity.SystemSettingActivity;
import com.qualezo.note.bean.NetworkBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.service.CheckUpdateService;
import com.qualezo.note.service.LocationService;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.WifiUtils;

import com.umeng.commonsdk.service.UMGlobalContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends TestBackend {

    /**
     * Filled by both subscribers and by the Wi-Fi listener. JUnit makes a new test object for each
     * test, so each test starts with it empty.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onNetwork(NetworkBean bean) {
        // Records just the network type number, so the assertion compares types only.
        events.add(bean.getType());
    }

    @Subscribe
    public void onLocation(Events.ReceiveLocation location) {
        events.add(location.name);
    }

    /** The network as the receiver registered by MyApplication sees it after a connectivity broadcast. */
    private void network(Context context, Integer transport) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null transport leaves the capabilities null, which stands for having no network.
        NetworkCapabilities caps = null;
        if (transport != null) {
            caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(transport);
        }
        // The capabilities are set on the active network, which is the one MyApplication's
        // receiver reads when the broadcast arrives.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast reaches the receiver only as the main looper runs, so idle() delivers it
        // and any event it posts before the next change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkReceiverReportsEachChangeOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // The default EventBus lives for the whole process, so unregistering in finally keeps this
        // object from getting events in later tests even when a step fails.
        EventBus.getDefault().register(this);
        try {
            network(context, NetworkCapabilities.TRANSPORT_WIFI);
            network(context, NetworkCapabilities.TRANSPORT_WIFI);
            network(context, NetworkCapabilities.TRANSPORT_CELLULAR);
            network(context, null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Four changes give three events: the repeated Wi-Fi change is not reported again. Wi-Fi
        // is reported as 2, cellular as 1 and no network as 0.
        assertEquals(List.of(2, 1, 0), events);
    }

    /** Sign-in and sign-off reach the analytics SDK, which keeps the signed-in account. */
    @Test
    public void analyticsFollowsSignInAndSignOff() {
        login(newPhone());
        // The SDK keeps the context of the first app of this JVM: its files are read through it.
        android.content.SharedPreferences account = UMGlobalContext.getAppContext().getSharedPreferences("mobclick_agent_user_com.fz.fzst", Context.MODE_PRIVATE);
        String userId = UserManager.getUserId();
        // The SDK saves the signed-in account under "au_u" with provider "au_p". The user id must
        // appear there after login() and be cleared after logging out.
        await("analytics sign-in", () -> userId.equals(account.getString("au_u", null)));
        assertEquals("official", account.getString("au_p", null));
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings, R.id.btn_logout);
        awaitStarted(settings, LoginActivity.class);
        await("analytics sign-off", () -> account.getString("au_u", null) == null);
    }

    /**
     * A GPS fix given to the map SDK is published once and the service stops asking. The SDK takes
     * GPS two seconds after it starts (its network location, which can't reach its servers here,
     * gives up at four) and drops as mocked a fix without satellites or height. The place name
     * comes from its address look-up, which needs its servers, so only the one event is checked.
     */
    @Test
    public void locationServicePublishesOneGpsFix() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        EventBus.getDefault().register(this);
        try {
            // startCommand runs the service's onStartCommand directly, with flags 0 and start id
            // 1.
            Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
            await("GPS request", () -> !shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.9);
            fix.setLongitude(116.4);
            // Both height and a satellite count are set, so the SDK keeps this location.
            fix.setAltitude(50);
            Bundle extras = new Bundle();
            extras.putInt("satellites", 8);
            fix.setExtras(extras);
            shadowOf(locations).simulateLocation(fix);
            // Once the location is published the service must drop its GPS request, which is what
            // ends this wait.
            await("GPS stopped", () -> shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one event is expected, since the place name itself is not checked.
        assertEquals(1, events.size());
    }

    /** Joining the pen's Wi-Fi asks the system for the network; its answer reaches the listener. */
    @Test
    public void wifiJoinReportsTheSystemsAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiUtils wifi = new WifiUtils(context);
        wifi.setOnConnectListener(new WifiUtils.OnConnectListener() {
            @Override
            public void onConnectSuccess() {
                events.add("joined");
            }

            @Override
            public void onConnectFail() {
                events.add("failed");
            }
        });
        ScanResult pen = new ScanResult();
        pen.SSID = "Pen-01";
        pen.capabilities = "[WPA2-PSK-CCMP][ESS]";
        // Connecting must register exactly one network callback, which the test then answers
        // itself.
        wifi.connectWifi(pen, "12345678");
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        // Calling the callback directly plays the system's answers in order: available gives
        // "joined", then unavailable gives "failed" and the failure toast.
        callback.onAvailable(cm.getActiveNetwork());
        callback.onUnavailable();
        assertEquals(List.of("joined", "failed"), events);
        assertEquals("wifi连接失败", ShadowToast.getTextOfLatestToast());
    }

    /** The next intent of any started activity that matches, waiting for it. */
    private static Intent awaitActivity(String what, Predicate<Intent> match) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        await(what, () -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (match.test(next)) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Predicate<Intent> opens(Class<?> type) {
        // Implicit intents such as ACTION_VIEW have no component, so they never match here.
        return intent -> intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }

    /**
     * The check MainActivity starts finds the newer release, which is shown and downloaded; the
     * installer waits for the install permission, and once it is given the same button installs.
     */
    @Test
    public void updateIsFoundShownDownloadedAndInstalled() {
        login(newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric only records started services, so the update check that MainActivity starts
        // is read back and run by hand.
        Intent check = shadowOf(main).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), check.getComponent().getClassName());
        Robolectric.buildService(CheckUpdateService.class, check).create().startCommand(0, 1);
        // The upgrade screen is built from the intent the service started, so it gets the release
        // data the service found.
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, awaitActivity("upgrade screen", opens(UpgradeActivity.class))).setup().get();
        assertEquals("发现新版本 V2.0.0", ((TextView) upgrade.findViewById(R.id.tv_version)).getText().toString());
        click(upgrade, R.id.btn_upgrade);
        TextView progress = upgrade.findViewById(R.id.tv_progress);
        await("download done", () -> "100%".equals(progress.getText().toString()));
        // The first press must not install yet: it asks for the install-unknown-apps permission
        // and shows a toast.
        awaitActivity("install permission", intent -> Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(intent.getAction()));
        awaitToast("请允许安装应用");
        // With installs allowed, the same button must now open the installer with the APK's MIME
        // type.
        shadowOf(upgrade.getPackageManager()).setCanRequestPackageInstalls(true);
        click(upgrade, R.id.btn_upgrade);
        Intent install = awaitActivity("installer", intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(upgrade.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "RZ_note_2.0.0.apk");
        // The downloaded file, named after the version, must have the same length as the APK the
        // backend serves.
        assertEquals(new File("stubs/backend/seed/RZ_note_2.0.0.apk").length(), apk.length());
    }

    /**
     * Asked from settings while the installed build is the latest version, the check says so and
     * opens nothing.
     */
    @Test
    public void updateCheckFromSettingsSaysLatest() {
        login(newPhone());
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed versionCode to 2 makes the installed build at least as new as the
        // release offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings, R.id.btn_check_update);
        Robolectric.buildService(CheckUpdateService.class, shadowOf(settings).getNextStartedService()).create().startCommand(0, 1);
        awaitToast("已是最新版本");
        // A null next activity means the check opened neither the upgrade screen nor anything
        // else.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
