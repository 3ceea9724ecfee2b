/*
 * Stand-in for the pen SDK's agent (com.midera.tqlpencomm.PenCommAgent, not served by any registry).
 * There is no Bluetooth here: the agent connects by address to a stub.pen.SimulatedPen in range,
 * sends it request packets (a request is named by the code of the reply it asks for), and hands each
 * packet the pen sends back to the first commit's PenCommandNotify, on the main looper. Dot packets,
 * which PenCommandNotify does not decode, are decoded here into Dots. Each request posts its own
 * timeout runnable, which the matching reply removes.
 */
package com.midera.tqlpencomm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.midera.tqlpencomm.bean.Dot;
import com.midera.tqlpencomm.listener.TQLPenSignal;
import com.midera.tqlpencomm.pen.PenCommandNotify;
import com.midera.tqlpencomm.pen.PenUtils;
import com.midera.tqlpencomm.util.BLEByteUtil;
import com.midera.tqlpencomm.util.BLELogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stub.pen.SimulatedPen;

public class PenCommAgent {

    private static final String TAG = "PenCommAgent";
    private static final long TIME_OUT_MS = 5000;
    private static PenCommAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TimeOut timeOut = new TimeOut();
    private final PenCommandNotify notify = new PenCommandNotify(this, handler);
    private TQLPenSignal signal;
    private SimulatedPen pen;
    private int offlineNum;
    private int progressNum;

    private final Context context;

    private PenCommAgent(Context context) {
        this.context = context;
    }

    /** One agent per application. */
    public static synchronized PenCommAgent GetInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PenCommAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void setTQLPenSignalListener(TQLPenSignal listener) {
        signal = listener;
        notify.setPenSignal(listener);
    }

    /** The addresses of the pens in range. */
    public List<String> scan() {
        return SimulatedPen.inRange();
    }

    public void connect(String address) {
        SimulatedPen found = SimulatedPen.find(address);
        if (found == null) {
            handler.post(() -> signal.onConnectFailed(address));
            return;
        }
        pen = found;
        pen.attach(this);
        handler.post(() -> signal.onConnected(address));
    }

    public boolean isConnected() {
        return pen != null;
    }

    public void disconnect(String mac) {
        if (pen != null && pen.getMac().equals(mac)) {
            pen.attach(null);
            pen = null;
            handler.post(() -> signal.onDisconnected());
        }
    }

    public TimeOut getTimeOut() {
        return timeOut;
    }

    /** Asks for every status value; the pen type, asked last, reports them all together. */
    public void getPenAllStatus() {
        PenUtils.is130GetPenAllStatus = true;
        send(-95, timeOut.mReqPenNameTimeOutRunnable);
        send(-91, timeOut.mReqPenMacTimeOutRunnable);
        send(-89, timeOut.mReqPenFirmwareTimeOutRunnable);
        send(-37, timeOut.mReqMCUPenFirmwareTimeOutRunnable);
        send(-87, timeOut.mReqPenBatteryTimeOutRunnable);
        send(-73, timeOut.mReqPenUsedMemTimeOutRunnable);
        send(-79, timeOut.mReqPenAutoOffTimeTimeOutRunnable);
        send(-71, timeOut.mReqPenAutoOnModeTimeOutRunnable);
        send(-67, timeOut.mReqPenBeepTimeOutRunnable);
        send(-85, timeOut.mReqPenTimeTimeOutRunnable);
        send(-47, timeOut.mReqPenSensitivityTimeOutRunnable);
        send(-43, timeOut.mReqPenLEDTimeOutRunnable);
        send(-35, timeOut.mReqCustomerIDTimeOutRunnable);
        send(-39, timeOut.mReqPenPressureTimeOutRunnable);
        send(-25, timeOut.mReqPenDotTypeTimeOutRunnable);
        send(-21, timeOut.mReqPenDataTypeTimeOutRunnable);
        send(-19, timeOut.mReqPenEnableLEDTimeOutRunnable);
        send(-27, timeOut.mReqPenTypeTimeOutRunnable);
    }

    public void setPenName(String name) {
        send(-93, timeOut.mSetPenNameTimeOutRunnable, name.getBytes(StandardCharsets.UTF_8));
    }

    public void setPenBeepMode(boolean on) {
        send(-65, timeOut.mSetPenBeepTimeOutRunnable, (byte) (on ? 1 : 0));
    }

    public void setPenAutoShutDownTime(int minutes) {
        send(-77, timeOut.mSetPenAutoOffTimeTimeOutRunnable, (byte) minutes, (byte) (minutes >> 8));
    }

    public void setPenSensitivity(int level) {
        send(-45, timeOut.mSetPenSensitivityTimeOutRunnable, (byte) level);
    }

    public void setPenLedConfig(int color) {
        send(-41, timeOut.mSetPenLEDTimeOutRunnable, (byte) color);
    }

    public void setPenFactoryReset() {
        send(-75, timeOut.mSetPenFactoryRstTimeOutRunnable);
    }

    public void getPenOfflineDataList() {
        send(-63, timeOut.mReqPenOffLineDataListTimeOutRunnable);
    }

    /** Starts (true) or stops (false) sending the notes stored in the pen. */
    public void ReqOfflineDataTransfer(boolean start) {
        if (start) {
            send(-61, timeOut.mStartPenOffLineTransferTimeOutRunnable);
        } else {
            send(-60, timeOut.mStopPenOffLineTransferTimeOutRunnable);
        }
    }

    public void RemoveOfflineData() {
        send(-55, timeOut.mDeleteOfflineDataTimeOutRunnable);
    }

    public void setOfflineNum(int num) {
        offlineNum = num;
    }

    public void setProgressNum(int num) {
        progressNum = num;
    }

    public void saveLog(byte[] data, boolean info) {
        BLELogUtil.d(TAG, (info ? "info " : "") + BLEByteUtil.bytesToHexString(data));
    }

    private void send(int code, Runnable timeOutRunnable, byte... payload) {
        handler.postDelayed(timeOutRunnable, TIME_OUT_MS);
        if (pen != null) {
            byte[] packet = new byte[payload.length + 2];
            packet[0] = (byte) code;
            packet[1] = (byte) payload.length;
            System.arraycopy(payload, 0, packet, 2, payload.length);
            pen.request(packet);
        }
    }

    /** A packet from the pen; it is handled on the main looper, in order. */
    public void receive(byte[] packet) {
        handler.post(() -> {
            if (packet[0] == SimulatedPen.DOT || packet[0] == SimulatedPen.OFFLINE_DOT) {
                Dot dot = decodeDot(packet);
                if (packet[0] == SimulatedPen.DOT) {
                    signal.onReceiveDot(dot);
                } else {
                    signal.onReceiveOfflineStrokes(dot);
                    progressNum++;
                    if (offlineNum > 0) {
                        signal.onReceiveOfflineProgress(Math.min(99, progressNum * 100 / offlineNum));
                    }
                }
            } else {
                notify.penNotifyCommand(packet);
            }
        });
    }

    private static Dot decodeDot(byte[] packet) {
        ByteBuffer in = ByteBuffer.wrap(packet, 2, packet.length - 2).order(ByteOrder.LITTLE_ENDIAN);
        Dot dot = new Dot();
        dot.SectionID = in.getInt();
        dot.OwnerID = in.getInt();
        dot.BookID = in.getInt();
        dot.PageID = in.getInt();
        dot.Counter = in.getInt();
        dot.x = in.getInt();
        dot.fx = in.getInt();
        dot.y = in.getInt();
        dot.fy = in.getInt();
        dot.force = in.getInt();
        dot.angle = in.getInt();
        dot.color = in.getInt();
        dot.type = Dot.DotType.values()[in.getInt()];
        dot.timelong = in.getLong();
        return dot;
    }

    /** One runnable per request; each reports the request that got no answer. */
    public class TimeOut {
        public final Runnable mReqPenNameTimeOutRunnable = timeOut("ReqPenName");
        public final Runnable mReqPenMacTimeOutRunnable = timeOut("ReqPenMac");
        public final Runnable mSetPenNameTimeOutRunnable = timeOut("SetPenName");
        public final Runnable mReqPenFirmwareTimeOutRunnable = timeOut("ReqPenFirmware");
        public final Runnable mReqMCUPenFirmwareTimeOutRunnable = timeOut("ReqMCUPenFirmware");
        public final Runnable mReqPenBatteryTimeOutRunnable = timeOut("ReqPenBattery");
        public final Runnable mReqPenUsedMemTimeOutRunnable = timeOut("ReqPenUsedMem");
        public final Runnable mReqPenAutoOffTimeTimeOutRunnable = timeOut("ReqPenAutoOffTime");
        public final Runnable mReqPenAutoOnModeTimeOutRunnable = timeOut("ReqPenAutoOnMode");
        public final Runnable mReqPenBeepTimeOutRunnable = timeOut("ReqPenBeep");
        public final Runnable mReqPenTimeTimeOutRunnable = timeOut("ReqPenTime");
        public final Runnable mReqPenSensitivityTimeOutRunnable = timeOut("ReqPenSensitivity");
        public final Runnable mReqPenLEDTimeOutRunnable = timeOut("ReqPenLED");
        public final Runnable mReqCustomerIDTimeOutRunnable = timeOut("ReqCustomerID");
        public final Runnable mSetPenCustomerIDTimeOutRunnable = timeOut("SetPenCustomerID");
        public final Runnable mSetPenLEDTimeOutRunnable = timeOut("SetPenLED");
        public final Runnable mSetPenPointParaTimeOutRunnable = timeOut("SetPenPointPara");
        public final Runnable mSetPenOtaTimeOutRunnable = timeOut("SetPenOta");
        public final Runnable mSetPenAutoOffTimeTimeOutRunnable = timeOut("SetPenAutoOffTime");
        public final Runnable mSetPenAutoOnModeTimeOutRunnable = timeOut("SetPenAutoOnMode");
        public final Runnable mSetPenTimeTimeOutRunnable = timeOut("SetPenTime");
        public final Runnable mSetPenBeepTimeOutRunnable = timeOut("SetPenBeep");
        public final Runnable mSetPenSensitivityTimeOutRunnable = timeOut("SetPenSensitivity");
        public final Runnable mSetPenFactoryRstTimeOutRunnable = timeOut("SetPenFactoryRst");
        public final Runnable mReqPenPressureTimeOutRunnable = timeOut("ReqPenPressure");
        public final Runnable mReqPenTypeTimeOutRunnable = timeOut("ReqPenType");
        public final Runnable mReqPenDotTypeTimeOutRunnable = timeOut("ReqPenDotType");
        public final Runnable mSetPenDotTypeTimeOutRunnable = timeOut("SetPenDotType");
        public final Runnable mReqPenDataTypeTimeOutRunnable = timeOut("ReqPenDataType");
        public final Runnable mReadPenMcuUniqueCodeTimeOutRunnable = timeOut("ReadPenMcuUniqueCode");
        public final Runnable mWritePenSaveOfflineDataTimeOutRunnable = timeOut("WritePenSaveOfflineData");
        public final Runnable mReqPenOffLineDataListTimeOutRunnable = timeOut("ReqPenOffLineDataList");
        public final Runnable mStartPenOffLineTransferTimeOutRunnable = timeOut("StartPenOffLineTransfer");
        public final Runnable mContinueOfflineDataTransferTimeOutRunnable = timeOut("ContinueOfflineDataTransfer");
        public final Runnable mStopPenOffLineTransferTimeOutRunnable = timeOut("StopPenOffLineTransfer");
        public final Runnable mDeleteOfflineDataTimeOutRunnable = timeOut("DeleteOfflineData");
        public final Runnable mPauseOfflineDataTransferTimeOutRunnable = timeOut("PauseOfflineDataTransfer");
        public final Runnable mSetPenOffLineConfirmTimeOutRunnable = timeOut("SetPenOffLineConfirm");
        public final Runnable mReqPenEnableLEDTimeOutRunnable = timeOut("ReqPenEnableLED");
        public final Runnable mSetPenEnableLEDTimeOutRunnable = timeOut("SetPenEnableLED");

        private Runnable timeOut(String request) {
            return () -> {
                BLELogUtil.e(TAG, "time out: " + request);
                if (signal != null) {
                    signal.onTimeOut(request);
                }
            };
        }
    }
}
