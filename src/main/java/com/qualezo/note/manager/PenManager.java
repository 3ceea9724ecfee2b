package com.qualezo.note.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.midera.tqlpencomm.PenCommAgent;
import com.midera.tqlpencomm.bean.Dot;
import com.midera.tqlpencomm.bean.ElementCode;
import com.midera.tqlpencomm.bean.PenStatus;
import com.midera.tqlpencomm.listener.TQLPenSignal;
import com.qualezo.note.activity.DrawActivity;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.BookQrCodeBean;
import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.qualezo.note.book.PaperPointTeacherDBRebuildUtil;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.room.PaperDotDao;
import com.qualezo.note.service.CreateNoteService;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.GsonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * The app's side of the pen: connects it, turns its callbacks into Events for the screens, stores
 * the dots it writes and remembers the last pen.
 */
public class PenManager implements TQLPenSignal {

    /** Below this battery level the user is warned, once per connection. */
    private static final int LOW_BATTERY = 20;
    /**
     * Null until init runs, so getInstance before init returns null.
     */
    private static PenManager instance;

    private final Context context;
    private final PenCommAgent agent;
    private String address;
    /** The screen in front, if any. */
    private Activity front;
    private boolean batteryWarned;

    private PenManager(Context context) {
        // The application context is kept, so this singleton never holds a screen.
        this.context = context.getApplicationContext();
        agent = PenCommAgent.GetInstance(this.context);
        agent.setTQLPenSignalListener(this);
    }

    public static void init(Application application) {
        instance = new PenManager(application);
        // Registered only after instance is set, because FrontScreen writes into it.
        application.registerActivityLifecycleCallbacks(instance.new FrontScreen());
    }

    public static PenManager getInstance() {
        return instance;
    }

    /** The last pen when it is in range, else the first pen found, else null. */
    public String findPen() {
        List<String> found = agent.scan();
        String last = TemporaryEntity.getInstance().getLastMac();
        // If the last pen is not in the scan, the first one found is taken. An empty scan gives
        // null.
        return found.contains(last) ? last : found.isEmpty() ? null : found.get(0);
    }

    public void connect(String mac) {
        EventBus.getDefault().post(new Events.DeviceConnecting(TemporaryEntity.getInstance().getLastPenName(), mac));
        agent.connect(mac);
    }

    public void disconnect() {
        // address stays null until the first onConnected.
        agent.disconnect(address);
    }

    public boolean isConnected() {
        return agent.isConnected();
    }

    public PenCommAgent getAgent() {
        return agent;
    }

    /** Asks the pen how many notes it stored offline; the answer comes as Events.ReceiveOffline. */
    public void checkOffline() {
        agent.getPenOfflineDataList();
    }

    public void downloadOffline() {
        agent.ReqOfflineDataTransfer(true);
    }

    @Override
    public void onConnected(String address) {
        this.address = address;
        // Cleared on every connection, so each connection can warn once.
        batteryWarned = false;
        // Remembered so findPen prefers this pen next time.
        TemporaryEntity.getInstance().setLastMac(address);
        EventBus.getDefault().post(new Events.DeviceConnected());
        agent.getPenAllStatus();
    }

    @Override
    public void onConnectFailed(String address) {
        EventBus.getDefault().post(new Events.ReceiveError("连接失败：" + address));
        // A failed connect posts both the error and DeviceDisconnected.
        EventBus.getDefault().post(new Events.DeviceDisconnected());
    }

    @Override
    public void onDisconnected() {
        EventBus.getDefault().post(new Events.DeviceDisconnected());
    }

    @Override
    public void onTimeOut(String request) {
        EventBus.getDefault().post(new Events.ReceiveError("笔未响应：" + request));
    }

    @Override
    public void onReceivePenName(String name) {
        TemporaryEntity.getInstance().setLastPenName(name);
        EventBus.getDefault().post(new Events.ReceiveDeviceName(name));
    }

    @Override
    public void onReceivePenBattery(byte battery, Boolean charging) {
        // The event carries whether the warning was already given. Readings 15 then 12 post false
        // then true. The flag stays set until the next connection, even after charging.
        boolean warned = batteryWarned;
        batteryWarned |= battery < LOW_BATTERY;
        EventBus.getDefault().post(new Events.ReceiveDeviceBattery(battery, warned));
    }

    @Override
    public void onReceivePenAllStatus(PenStatus status) {
        EventBus.getDefault().post(new Events.ReceiveStatus(status));
    }

    @Override
    public void onPenNameSetupResponse(boolean success) {
        EventBus.getDefault().post(new Events.ReceiveSetNameResponse(success));
        // Posts its own event, then reads the settings back like the other setting answers.
        settingAnswered(success);
    }

    @Override
    public void onPenBeepSetUpResponse(boolean success) {
        settingAnswered(success);
    }

    @Override
    public void onPenAutoShutdownSetUpResponse(boolean success) {
        settingAnswered(success);
    }

    @Override
    public void onPenSensitivitySetUpResponse(boolean success) {
        settingAnswered(success);
    }

    @Override
    public void onPenLedConfigResponse(boolean success) {
        settingAnswered(success);
    }

    @Override
    public void onPenFactoryResetSetUpResponse(boolean success) {
        settingAnswered(success);
    }

    /** A changed setting is read back from the pen, so the status shown is the pen's own. */
    private void settingAnswered(boolean success) {
        if (success) {
            agent.getPenAllStatus();
        } else {
            EventBus.getDefault().post(new Events.ReceiveError("设置失败"));
        }
    }

    @Override
    public void onReceiveElementCode(ElementCode code) {
        EventBus.getDefault().post(new Events.ReceiveElementCode(code));
    }

    @Override
    public void onReceiveDot(Dot dot) {
        // Stored before posting, so a listener that reads the database already finds this dot.
        store(dot, true);
        EventBus.getDefault().post(new Events.ReceiveDot(dot));
    }

    /**
     * A dot on a page of a printed notebook is kept with the notebook's writing, uploaded to my
     * copy of the book once a stroke ends; any other page is school paper, uploaded for correction
     * once a stroke ends.
     */
    private void store(Dot dot, boolean live) {
        AppDatabase db = AppDatabase.getInstance();
        // Matched by the pen's BookID and PageID. No match means school paper.
        BookLibrary library = db.bookLibraryDao().getTargetBookLibrary(dot.BookID, dot.PageID);
        if (library != null) {
            db.drawDotDao().insertWrap(dot);
            // Only a live pen-down opens a page, so an offline download never opens screens.
            if (live && dot.type == Dot.DotType.PEN_DOWN) {
                openPage(library, dot);
            }
            // Pen-up saves the write task for both live and offline dots.
            if (dot.type == Dot.DotType.PEN_UP) {
                BookPointDBRebuildUtil.saveWriteTask(context, dot.BookID, dot.PageID);
            }
            return;
        }
        PaperDotDao paperDotDao = db.paperDotDao();
        paperDotDao.insertWrap(dot);
        if (dot.type == Dot.DotType.PEN_UP) {
            // Passes how many paper dots are now stored.
            PaperPointTeacherDBRebuildUtil.identityAndUpload(context, paperDotDao.getCount(), null);
        }
    }

    /**
     * Opens the notebook page the pen touched, unless the screen in front shows it already or an
     * opening is under way (CreateNoteService finds or creates my copy of the book).
     */
    private void openPage(BookLibrary library, Dot dot) {
        // BookID 12 and PageID 3 give "12.3", compared with DrawActivity's "pageId" extra.
        String page = dot.BookID + "." + dot.PageID;
        // The flag is set below and cleared only when a DrawActivity resumes.
        if (MyApplication.runDrawFlag || (front instanceof DrawActivity && page.equals(front.getIntent().getStringExtra("pageId")))) {
            return;
        }
        MyApplication.runDrawFlag = true;
        // The JSON round trip fills only editionId of the bean. Its other fields keep their
        // defaults.
        BookQrCodeBean book = GsonUtil.fromJson(GsonUtil.toJson(Collections.singletonMap("editionId", library.sBookId)), BookQrCodeBean.class);
        // A service started this way must call startForeground soon after it starts.
        ContextCompat.startForegroundService(context, new Intent(context, CreateNoteService.class).putExtra("data", book)
                .putExtra("bookId", library.sBookId).putExtra("dotBookID", dot.BookID).putExtra("dotPageID", dot.PageID));
    }

    @Override
    public void onOfflineDataList(int count) {
        EventBus.getDefault().post(new Events.ReceiveOffline(count));
    }

    @Override
    public void onStartOfflineDownload(boolean success) {
        if (success) {
            // Progress starts at 0 and is not yet finished.
            EventBus.getDefault().post(new Events.ReceiveOfflineProgress(false, 0));
        } else {
            EventBus.getDefault().post(new Events.ReceiveError("离线笔记下载失败"));
        }
    }

    @Override
    public void onReceiveOfflineStrokes(Dot dot) {
        // Offline dots are stored but never posted as ReceiveDot.
        store(dot, false);
    }

    @Override
    public void onReceiveOfflineProgress(int progress) {
        EventBus.getDefault().post(new Events.ReceiveOfflineProgress(false, progress));
    }

    /** The notes are on the phone now, so the pen's copy is deleted. */
    @Override
    public void onFinishedOfflineDownload(boolean success) {
        // 100 and finished are posted even when the download failed. Only a success deletes the
        // pen's copy.
        EventBus.getDefault().post(new Events.ReceiveOfflineProgress(true, 100));
        if (success) {
            // The answer arrives in onPenDeleteOfflineDataResponse.
            agent.RemoveOfflineData();
        }
    }

    @Override
    public void onPenDeleteOfflineDataResponse(boolean success) {
        EventBus.getDefault().post(new Events.ReceiveOfflineDeleteStatus(success));
    }

    /** Follows the screen in front; a notebook page coming to the front ends its opening. */
    private class FrontScreen implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            front = activity;
            if (activity instanceof DrawActivity) {
                MyApplication.runDrawFlag = false;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Only the screen in front clears it, so pausing another screen leaves it in place.
            if (front == activity) {
                front = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
