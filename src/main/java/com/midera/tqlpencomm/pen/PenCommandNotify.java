/*
 * Decodes each notification packet from the pen by its first byte, a signed command code. Most
 * branches read little-endian fields at fixed offsets, store the value in a shared PenStatus, pass
 * it to the registered TQLPenSignal listener, and cancel the matching timeout runnable that the
 * agent's timeout object posted on the given Handler. Some branches also act on the agent: they
 * disconnect, request the offline list, or update the offline count and progress. State carries
 * between packets: penType decides which reply reports the whole status, a pause flag turns the
 * next start reply into a continue reply, and an element ID must arrive three times in a row
 * before it is reported.
 */
package com.midera.tqlpencomm.pen;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.midera.tqlpencomm.PenCommAgent;
import com.midera.tqlpencomm.bean.ElementCode;
import com.midera.tqlpencomm.bean.PenStatus;
import com.midera.tqlpencomm.listener.TQLPenSignal;
import com.midera.tqlpencomm.util.BLEByteUtil;
import com.midera.tqlpencomm.util.BLELogUtil;
import com.midera.tqlpencomm.util.LogUtils;

/**
 * Description: 获取笔端过来的数据
 */
public class PenCommandNotify {
    /**
     * Listener for decoded values; while it is null, penNotifyCommand logs each packet and drops
     * it.
     */
    private TQLPenSignal penSignal;
    private final static String TAG = "PenCommandNotify";
    /**
     * Last element ID passed to checkElementCode. It starts at 0, which never matches, because an
     * ID of 0 returns before the check.
     */
    private  long tmpElementCode=0;
    /**
     * Number of consecutive repeats of tmpElementCode after its first arrival: 0 on first sight, 1
     * on the second, 2 on the third.
     */
    private int times=0;
    /**
     * Values gathered from the query replies; the whole object goes to onReceivePenAllStatus when
     * the type-specific trigger reply arrives.
     */
    private PenStatus status;
    /**
     * MAC text stored by the NOTIFY_MAC branch; it stays null until then, and the shut-down branch
     * needs it to disconnect.
     */
    private String mac;
    
    /**
     * Set only when a pause is acknowledged as successful. While set, the next upload-status reply
     * goes to the continue callback instead of the start callback. Both the upload-status and
     * continue-status branches clear it.
     */
    private boolean bIsContinueOffline = false;
    /**
     * Pen type code from the NOTIFY_PEN_TYPE reply. At -1 none of the type checks match, so the
     * LED and pen-enable-LED branches do not report the full status before the type is known.
     */
    private int penType = -1;
    /**
     * Handler on which the agent's timeout runnables were posted; removeCallbacks here cancels
     * them, and the delayed offline-finished callbacks are posted on it too.
     */
    private Handler handler;

    /**
     * Source of the timeout runnables via getTimeOut(), and the receiver of the offline count, the
     * progress, the disconnect and the offline-list requests.
     */
    private PenCommAgent penCommAgent;

    public void setPenSignal(TQLPenSignal listener) {
        penSignal = listener;
    }

    /**
     * 构造方法
     * @param penCommAgent
     */
    public PenCommandNotify(PenCommAgent penCommAgent, Handler timeOutHandler) {
        this.penCommAgent = penCommAgent;
        this.handler =timeOutHandler;
        // Only the status holder is created here; the listener must be supplied separately through
        // setPenSignal.
        status = new PenStatus();
    }

    /**
     * @param data 从笔端过来的数据
     * */
    public void penNotifyCommand(byte[] data) {
        // This read is outside the try block, so an empty array throws out of this method instead
        // of being caught below.
        byte cmd = data[0];
        BLELogUtil.d(TAG, "penNotifyCommand ======= " + BLEByteUtil.bytesToHexString(data));
        BLELogUtil.d(TAG, "cmd ======= " + cmd);
        // A short or malformed packet throws inside a branch, from an index or arraycopy bounds
        // error. That exception is printed and swallowed, so the rest of that branch, including
        // its listener call and timeout cancellation, does not run.
        try {
            if (penSignal != null) {
                // Case labels are the signed Java values of the command byte; for example, -95 is
                // the byte 0xA1, because 256 - 95 = 161.
                switch (cmd) {
                    case -95://NOTIFY_NAME 接收笔名称
                        // Byte 1 is the payload length, masked to 0..255, and the text starts at
                        // byte 2. For example, [-95, 3, 'a', 'b', 'c'] decodes to "abc". A length
                        // larger than the remaining bytes makes arraycopy throw, which the outer
                        // catch absorbs.
                        int length = data[1] & 0xFF;
                        byte[] name = new byte[length];
                        System.arraycopy(data, 2, name, 0, name.length);
                        String penName = new String(name, "UTF-8");
                        BLELogUtil.d(TAG, "NOTIFY_NAME:" + penName);
                        this.status.mPenName = penName;
                        penSignal.onReceivePenName(penName);
                        // The reply has arrived, so the pending name-request timeout is cancelled
                        // before it can fire.
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenNameTimeOutRunnable);
                        break;
                    case -91://NOTIFY_MAC 接收笔MAC
                        length = data[1] & 0xFF;
                        byte[] macbyte = new byte[length];
                        System.arraycopy(data, 2, macbyte, 0, macbyte.length);
                        // The MAC bytes are formatted by BLEByteUtil and kept in the mac field for
                        // the shut-down branch as well as in the status.
                        mac = BLEByteUtil.MacBytesToHexString(macbyte, macbyte.length);
                        BLELogUtil.e(TAG, "NOTIFY_MAC:" + mac);
                        this.status.mPenMac = mac;
                        penSignal.onReceivePenMac(mac);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenMacTimeOutRunnable);

                        break;

                    case -93://NOTIFY_NAME_STATUS 接收是否设置笔名称成功
                        // In these set-result replies, a 0 at byte 2 means success and any other
                        // value means failure; the same convention holds in every branch below
                        // that compares byte 2 to 0.
                        boolean setNameSuccess = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_NAME_STATUS:" + setNameSuccess);
                        penSignal.onPenNameSetupResponse(setNameSuccess);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenNameTimeOutRunnable);
                        break;
                    case -89://NOTIFY_FIRMWARE 接收笔蓝牙固件版本
                        length = data[1] & 0xFF;
                        byte[] firmwareBytes = new byte[length];
                        System.arraycopy(data, 2, firmwareBytes, 0, firmwareBytes.length);
                        // Unlike the name branch, this decodes with the platform default charset.
                        String firmware = new String(firmwareBytes);
                        BLELogUtil.d(TAG, "NOTIFY_FIRMWARE:" + firmware);
                        this.status.mBtFirmware = firmware;
                        penSignal.onReceivePenBtFirmware(firmware);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenFirmwareTimeOutRunnable);
                        break;
                    case -37: //NOTIFY_MCU 接收笔MCU固件版本
                        String mcuStr;

                        // Bytes 4 and 5 are passed as the two generation digits, so 1 and 3 give
                        // generation 13 in getMcuString.
                        mcuStr = getMcuString(data, data[4] & 0xff, data[5] & 0xff);
                        LogUtils.i("PenCommandNotifyNOTIFY_MCU: " + BLEByteUtil.bytesToHexString(data));
                        LogUtils.d("PenCommandNotifyNOTIFY_MCUFIRMWARE:"+ mcuStr);
                        this.status.mPenMcuVersion = mcuStr;
                        penSignal.onReceivePenMcuVersion(mcuStr);
                        if(PenUtils.is130GetPenAllStatus)
                        {
                            int statusCode = data[8] & 0xff;
                        }
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqMCUPenFirmwareTimeOutRunnable);
                        break;
                    case -87://NOTIFY_BATTERY 接收笔当前电量
                        // Byte 2 is the battery level and byte 3 is the charging flag, true only
                        // when it equals 1.
                        byte level = (byte) (data[2] & 0xff);
                        Boolean charging = data[3] == 1;
                        BLELogUtil.d(TAG, "NOTIFY_BATTERY:" + level + ",PEN_CHARGING:" + charging);
                        this.status.mPenBattery = level;
                        penSignal.onReceivePenBattery(level, charging);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenBatteryTimeOutRunnable);
                        break;
                    case -73://NOTIFY_USEDMEM 接收笔使用内存
                        byte value = (byte) (data[2] & 0xff);
                        BLELogUtil.d(TAG, "NOTIFY_USEDMEM:" + value);
                        this.status.mPenMemory = value;
                        penSignal.onReceivePenMemory(value);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenUsedMemTimeOutRunnable);
                        break;
                    case -79://NOTIFY_AUTOOFFTIME 接收笔自动休眠时间
                        byte[] time = new byte[2];
                        // The sleep time is the two bytes at offsets 2 and 3.
                        System.arraycopy(data, 2, time, 0, time.length);
                        // Two little-endian bytes are combined into the 16-bit value, e.g. 0x2C 0x01 is 300.
                        int autoOffTime = ((time[1] << 8) & 0xFF00) | (time[0] & 0xFF);
                        BLELogUtil.d(TAG, "NOTIFY_AUTOOFFTIME:" + autoOffTime);
                        this.status.mPenAutoOffTime = autoOffTime;
                        penSignal.onReceivePenAutoOffTime(autoOffTime);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenAutoOffTimeTimeOutRunnable);
                        break;
                    case -71://NOTIFY_AUTOONMODE 接收笔自动开机模式
                        boolean autoon = data[2] == 1;
                        BLELogUtil.d(TAG, "NOTIFY_AUTOONMODE:" + autoon);
                        this.status.mPenPowerOnMode = autoon;
                        penSignal.onReceivePenAutoPowerOnModel(autoon);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenAutoOnModeTimeOutRunnable);
                        break;
                    case -67://NOTIFY_BEEP 接收笔声音开关
                        boolean beepOn = data[2] == 1;
                        BLELogUtil.d(TAG, "NOTIFY_BEEP:" + beepOn);
                        this.status.mPenBeep = beepOn;
                        penSignal.onReceivePenBeepModel(beepOn);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenBeepTimeOutRunnable);
                        break;
                    case -85://NOTIFY_TIME 接收笔时间
                        byte[] lastTime = new byte[4];
                        System.arraycopy(data, 2, lastTime, 0, lastTime.length);
                        // Four bytes at offsets 2..5, little-endian. Each byte is masked after
                        // shifting, so sign extension is removed; for example, 10 00 00 00 gives
                        // 16. A top byte of 0x80 or more makes the int negative.
                        int timeStamp = (lastTime[3] << 24) & 0xFF000000 | (lastTime[2] << 16) & 0xFF0000
                                | (lastTime[1] << 8) & 0xFF00 | lastTime[0] & 0xFF;
                        BLELogUtil.d(TAG, "NOTIFY_TIME:" + timeStamp);
                        this.status.mPenTime = timeStamp;
                        penSignal.onReceivePenTime(timeStamp);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenTimeTimeOutRunnable);
                        break;
                    case -47://NOTIFY_SENSITIVITY 接收笔压敏等级
                        byte pensensitivity = (byte) (data[2] & 0xff);
                        BLELogUtil.d(TAG, "NOTIFY_SENSITIVITY:" + pensensitivity);
                        // The level is also kept in the static PenUtils field, not just in this
                        // instance's status.
                        PenUtils.mPenSensitivity = pensensitivity;
                        this.status.mPenSensitivity = pensensitivity;
                        penSignal.onReceivePenSensitivity(pensensitivity);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenSensitivityTimeOutRunnable);
                        break;
                    case -43://NOTIFY_LED 接收笔书写颜色设置
                        android.util.Log.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_LED");
                        byte penLED = (byte) (data[2] & 0xff);
                        BLELogUtil.d(TAG, "NOTIFY_LED:" + penLED);
                        this.status.mPenLedConfig = penLED;
                        penSignal.onReceivePenLedConfig(penLED);
                        // For pen type 3, this LED reply is the point at which the gathered status
                        // is reported as a whole.
                        if(penType == 3)
                        {
                            penSignal.onReceivePenAllStatus(this.status);
                        }
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenLEDTimeOutRunnable);
                        break;
                    case -35://NOTIFY_CUSTOMER_ID 接收笔CustomerID
                        byte[] customerID = new byte[4];
                        System.arraycopy(data, 2, customerID, 0, customerID.length);

                        // The customer ID is two 16-bit little-endian halves joined by a space;
                        // for example, bytes 01 00 02 00 give "1 2".
                        int customerID2_1 = customerID[1] << 8 & 0xFF00;
                        int customerID1_1 = customerID[0] & 0xFF;
                        int customerID1 = customerID2_1 | customerID1_1;

                        int customerID2_2 = customerID[3] << 8 & 0xFF00;
                        int customerID1_2 = customerID[2] & 0xFF;
                        int customerID2 = customerID2_2 | customerID1_2;

                        String customeridStr = customerID1 + " " + customerID2;
                        BLELogUtil.d(TAG, "NOTIFY_CUSTOMER_ID:" + customeridStr);
                        this.status.mPenCustomer = customeridStr;
                        penSignal.onReceivePenCustomer(customeridStr);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqCustomerIDTimeOutRunnable);
                        break;
                    case -59://NOTIFY_OFFLINE_END_STATUS 获取离线数据报尾
                        // Byte 1 is the payload length. With 1, only a status byte follows. With
                        // any other length, bytes 2..3 carry an end sequence number, handled by
                        // offlineEndCheckSum.
                        int count = data[1] & 0xFF;
                        if (count == 1) {
                            final boolean status = data[2] == (byte) 0x00;
                            BLELogUtil.d(TAG, "NOTIFY_OFFLINE_END_STATUS:" + status);

                            // After 2000 ms on the handler, progress is forced to 100 and then the
                            // finish result is reported. status is final so that the anonymous
                            // Runnable can capture it.
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            penSignal.onReceiveOfflineProgress(100);
                                            penSignal.onFinishedOfflineDownload(status);
                                        }
                                    },
                                    2000);

                        } else {
                            offlineEndCheckSum(data);
                        }
                        break;
                    case -33://NOTIFY_WRITE_CUSTOMERID 修改笔CustomerID状态
                        boolean customer = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_CUSTOMERID:" + customer);
                        penSignal.onPenWriteCustomerIDResponse(customer);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenCustomerIDTimeOutRunnable);
                        break;
                    case -41://NOTIFY_LED_STATUS 修改笔书写颜色设置状态
                        boolean leds = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_LED_STATUS:" + leds);
                        penSignal.onPenLedConfigResponse(leds);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenLEDTimeOutRunnable);
                        break;
                    case -13://NOTIFY_WRITE_PENPOINT_PARA 修改设置笔模式相关参数
                        // This result and the OTA result below are only logged; no listener
                        // callback is made, and only their timeouts are cancelled.
                        boolean point = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_PENPOINT_PARA :" + point);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenPointParaTimeOutRunnable);
                        break;
                    case -11://NOTIFY_WRITE_OTA_PARA OTA升级状态
                        boolean ota = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_OTA_PARA :" + ota);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenOtaTimeOutRunnable);
                        break;
                    case -77://NOTIFY_AUTOOFFTIME_STATUS 修改笔自动休眠时间状态
                        boolean autoOffTimeSet = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_AUTOOFFTIME_STATUS:" + autoOffTimeSet);
                        penSignal.onPenAutoShutdownSetUpResponse(autoOffTimeSet);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenAutoOffTimeTimeOutRunnable);
                        break;
                    case -69://NOTIFY_AUTOONMODE_STATUS 修改笔自动开机模式状态
                        boolean autoOnModeSet = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_AUTOONMODE_STATUS:" + autoOnModeSet);
                        penSignal.onPenAutoPowerOnSetUpResponse(autoOnModeSet);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenAutoOnModeTimeOutRunnable);
                        break;
                    case -83://NOTIFY_TIME_STATUS 修改笔时间状态
                        boolean timeSet = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_TIME_STATUS:" + timeSet);
                        penSignal.onPenTimetickSetupResponse(timeSet);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenTimeTimeOutRunnable);
                        break;
                    case -65://NOTIFY_BEEP_STATUS 修改笔声音开关状态
                        boolean beepSet = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_BEEP_STATUS:" + beepSet);
                        penSignal.onPenBeepSetUpResponse(beepSet);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenBeepTimeOutRunnable);
                        break;
                    case -45://NOTIFY_SENSITIVITY_STATUS 修改笔压敏等级状态
                        boolean sensitivitys = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_SENSITIVITY_STATUS:" + sensitivitys);
                        penSignal.onPenSensitivitySetUpResponse(sensitivitys);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenSensitivityTimeOutRunnable);
                        break;
                    case -75://NOTIFY_FACTORYRESET_STATUS 修改笔恢复出厂设置状态
                        boolean facs = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_FACTORYRESET_STATUS:" + facs);
                        penSignal.onPenFactoryResetSetUpResponse(facs);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenFactoryRstTimeOutRunnable);
                        break;
                    case 69://NOTIFY_PEN_SHUT_DOWN_STATUS 设置笔关机
                        BLELogUtil.d(TAG, "NOTIFY_PEN_SHUT_DOWN_STATUS:");
                        // A disconnect happens only if a MAC was received earlier on this
                        // instance; otherwise the shut-down notice is only logged.
                        if(null != mac && !TextUtils.isEmpty(mac))
                        {
                            penCommAgent.disconnect(mac);
                        }
                        break;
                    case -39://NOTIFY_PRESSURE_VALUE 接收笔压力值
                        // Two 16-bit little-endian pressures, at bytes 2..3 and 4..5; for example,
                        // 14 00 C8 00 gives 20 and 200.
                        int pressureOne_one = data[2] & 0xFF;
                        int pressureOne_two = data[3] << 8 & 0xFF00;
                        int pressureOne = pressureOne_one | pressureOne_two;

                        int pressuretwo_one = data[4] & 0xFF;
                        int pressuretwo_two = data[5] << 8 & 0xFF00;
                        int pressuretwo = pressuretwo_one | pressuretwo_two;

                        BLELogUtil.d(TAG, "NOTIFY_PRESSURE_VALUE twenty:" + pressureOne + ",threeHundred:" + pressuretwo);
                        this.status.mPenTwentyPressure = pressureOne;
                        this.status.mPenThirdPressure = pressuretwo;
                        penSignal.onReceivePresssureValue(pressureOne, pressuretwo);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenPressureTimeOutRunnable);
                        break;
                    case -27://NOTIFY_PEN_TYPE 接收笔类型
                        android.util.Log.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_PEN_TYPE");
                        // The stored type feeds the status-report triggers in the LED and
                        // pen-enable-LED branches, and it also configures PenUtils distance and
                        // angle settings.
                        penType = (byte) (data[2] & 0xFF);
                        PenUtils.setPenDisTanceAndAngle(penType);
                        // T101A
                        if(penType == 3)
                        {
                            // For type 3, the offline-list request is sent straight away on
                            // receiving the type.
                            BLELogUtil.d(TAG,"PEN_T101A getPenOfflineDataList :"+penType);
                            penCommAgent.getPenOfflineDataList();
                        }
                        String penStr = PenUtils.getPenTypeString(penType);
                        this.status.mPenType = penStr;
                        BLELogUtil.d(TAG, "NOTIFY_PEN_TYPE" + " penType:" + penType + "," + penStr);


                        penSignal.onReceivePenTypeInt(penType);
                        penSignal.onReceivePenType(penStr);
                        // When the status flag is set, the type reply reports the full status and
                        // clears the flag, so later type replies do not repeat the report.
                        if(PenUtils.is130GetPenAllStatus)
                        {
                            penSignal.onReceivePenAllStatus(this.status);
                            PenUtils.is130GetPenAllStatus = false;

                        }

                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenTypeTimeOutRunnable);
                        break;
                    case -25://NOTIFY_PEN_DOTTYPE 获取笔visual点位属性
                        byte dottype = (byte) (data[2] & 0xff);
                        BLELogUtil.d(TAG, "NOTIFY_PEN_DOTTYPE :" + dottype);
                        // The dot type is also stored in the static PenUtils field for use
                        // elsewhere.
                        PenUtils.penDotType = dottype;
                        this.status.mPenDotType = dottype;
                        penSignal.onReceivePenDotType(dottype);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenDotTypeTimeOutRunnable);
                        break;
                    case -23://NOTIFY_WRITE_PEN_DATATYPE 设置笔点位数据格式结果
                        boolean datatypestatus = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_PEN_DATATYPE :" + datatypestatus);
                        penSignal.onPenDotTypeResponse(datatypestatus);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenDotTypeTimeOutRunnable);
                        break;
                    case -21://NOTIFY_READ_PEN_DATATYPE 选择笔点位数据格式
                        byte datatypes = (byte) (data[2] & 0xff);
                        BLELogUtil.d(TAG, "NOTIFY_READ_PEN_DATATYPE :" + datatypes);
                        this.status.mPenDataType = datatypes;
                        penSignal.onReceivePenDataType(datatypes);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenDataTypeTimeOutRunnable);
                        break;
                    case -111://NOTIFY_READ_MCU_UNIQUE_CODE 读取MCU唯一码响应
                        boolean uniquecode = data[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_READ_MCU_UNIQUE_CODE :" + uniquecode);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReadPenMcuUniqueCodeTimeOutRunnable);
                        break;
                    case 72://NOTIFY_WRITE_PEN_SAVE_OFFLINE_DATA_STATUS 设置笔保存离线数据结果
                        boolean bsuccess = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_PEN_SAVE_OFFLINE_DATA_STATUS :" + bsuccess);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mWritePenSaveOfflineDataTimeOutRunnable);
                        break;
                    case 74:

                        break;
                    case -63://NOTIFY_OFFLINE_INFO 获取离线笔记数量
                        byte[] offline = new byte[4];
                        System.arraycopy(data, 2, offline, 0, offline.length);
                        // The offline note count is 32-bit little-endian at bytes 2..5; for
                        // example, 05 00 00 00 gives 5. The count is given to the agent before the
                        // listener is told.
                        int num = offline[0] & 0xFF
                                | (offline[1] << 8) & 0xFF00
                                | (offline[2] << 16) & 0xFF0000
                                | (offline[3] << 24) & 0xFF000000;

                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_INFO PEN_OFFLINE_LIST:" + num);

                        // 设置离线条数
                        penCommAgent.setOfflineNum(num);
                        penSignal.onOfflineDataList(num);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenOffLineDataListTimeOutRunnable);
                        break;
                    case -61://NOTIFY_OFFLINE_UPLOAD_STATUS 获取离线笔记状态
                        // A 0 at byte 2 means the pen accepted the start, and only then is the
                        // agent's progress reset to 0.
                        boolean isSucOfflineStart = data[2] == 0x0;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_UPLOAD_STATUS:" + isSucOfflineStart);

                        if (isSucOfflineStart) {
                            BLELogUtil.d(TAG, "OFFLINE Start Success");
                            // 设置进度
                            penCommAgent.setProgressNum(0);
                        } else {
                            BLELogUtil.d(TAG, "OFFLINE Start Failure");
                        }
                        // The pause flag decides which callback receives this reply. Both the
                        // start and the continue timeouts are cancelled, because either request
                        // may be the one waiting.
                        if (bIsContinueOffline) {
                            penSignal.onPenContinueOfflineDataTransferResponse(isSucOfflineStart);
                        } else
                            penSignal.onStartOfflineDownload(isSucOfflineStart);

                        // 重置标志位
                        bIsContinueOffline = false;
                        handler.removeCallbacks(penCommAgent.getTimeOut().mStartPenOffLineTransferTimeOutRunnable);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mContinueOfflineDataTransferTimeOutRunnable);
                        break;
                    case -60://NOTIFY_OFFLINE_STOP_STATUS 获取离线笔记状态 停止传输
                        final boolean isSucOfflineStop = data[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_STOP_STATUS:" + isSucOfflineStop);

                        penSignal.onStopOfflineDownload(isSucOfflineStop);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mStopPenOffLineTransferTimeOutRunnable);
                        break;
                    case -55://NOTIFY_OFFLINE_DELET_STATUS 删除离线笔记结果
                        boolean isSucOfflineDelet = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_DELET_STATUS:" + isSucOfflineDelet);

                        // Only a successful delete clears the agent's offline count; a failed one
                        // leaves it as it was.
                        if (isSucOfflineDelet) {
                            BLELogUtil.d(TAG, "OFFLINE DELET DATA Success");
                            // 清空离线数量
                            penCommAgent.setOfflineNum(0);
                        } else {
                            BLELogUtil.d(TAG, "OFFLINE DELET DATA Failure");
                        }
                        penSignal.onPenDeleteOfflineDataResponse(isSucOfflineDelet);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mDeleteOfflineDataTimeOutRunnable);
                        break;
                    case -52://NOTIFY_OFFLINE_PAUSE_STATUS 离线笔记传输暂停后的响应
                        boolean isSucOfflinePause = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_PAUSE_STATUS:" + isSucOfflinePause);
                        // A failed pause leaves the flag as it was, so the next upload-status
                        // reply is still reported according to the earlier state.
                        if (isSucOfflinePause) {
                            // 设置标志位
                            bIsContinueOffline = true;
                        }
                        penSignal.onPenPauseOfflineDataTransferResponse(isSucOfflinePause);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mPauseOfflineDataTransferTimeOutRunnable);

                        break;
                    case -51://NOTIFY_OFFLINE_CONTINUE_STATUS 离线笔记传输继续 笔端响应
                        boolean isSucOfflineContinue = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_CONTINUE_STATUS:" + isSucOfflineContinue);
                        // 重置标志位
                        bIsContinueOffline = false;
                        penSignal.onPenContinueOfflineDataTransferResponse(isSucOfflineContinue);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mContinueOfflineDataTransferTimeOutRunnable);
                        break;
                    case -57://NOTIFY_OFFLINE_CONFIRM_STATUS 离线数据确认响应
                        boolean isSucOfflineConfirm = data[2] == (byte) 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_CONFIRM_STATUS:" + isSucOfflineConfirm);
                        // The confirm result is only logged, and its timeout is cancelled.
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenOffLineConfirmTimeOutRunnable);

                        break;


                    case -31: //NOTIFY_READ_OIDFORMAT 读取OID格式
                        Log.i(TAG,"penNotifyCommand:NOTIFY_READ_OIDFORMAT "+BLEByteUtil.Bytes2HexString(data));
                        // 记录信息日志
                        penCommAgent.saveLog(data,true);
                        // OID格式
                        int oidFlag = (data[2] >> 7) & 0x01;
                        long elementId=0;// oid
                        if(oidFlag == 1)
                        {
                            long penData8 = (long) data[8] << 8 * 5;
                            long penData9 = (long) data[9] << 8 * 4;
                            // When the high nibble of byte 2 is 9, the ID is built as follows: the
                            // low 2 bits of byte 2 go to bits 44..45, bytes 3..7 fill bits 36..4
                            // in 8-bit steps, and the high nibble of byte 8 goes to bits 0..3. The
                            // int shifts for bytes 5..7 stay below bit 28, so they remain
                            // positive.
                            if((((data[2])&0xF0) >> 4 )== 0x9)
                            {
                                elementId = ((long) (data[2] & 0x03) << 44)
                                        + ((long) (data[3] & 0xFF) << 36)
                                        + ((long) (data[4] & 0xFF) << 28)
                                        + ((data[5] & 0xFF) << 20)
                                        + ((data[6] & 0xFF) << 12)
                                        + ((data[7] & 0xFF) << 4)
                                        + ((data[8] & 0xFF) >> 4);

                            }
                            else {
                                long penData10 = (long) data[10] << 8 * 3;
                                long penData11 = (long) data[11] << 8 * 2;
                                long penData12 = (long) data[12] << 8;
                                long penData13 = (long) data[13];
                                // In the other long form, the low 6 bits of byte 8 land at bits
                                // 40..45 and bytes 9..13 fill bits 32..0. The masks strip the sign
                                // extension that the (long) casts of negative bytes bring in.
                                elementId = (penData8 & 0x3F0000000000L)
                                        + (penData9 & 0xFF00000000L)
                                        + (penData10 & 0xFF000000L)
                                        + (penData11 & 0xFF0000)
                                        + (penData12 & 0xFF00)
                                        + (penData13 & 0xFF);
                            }

                        }else if (oidFlag == 0){
                            int penData10 = data[10] & 0x0f;
                            int penData11 = data[11] & 0xff;
                            int penData12 = data[12] & 0xff;
                            int penData13 = data[13] & 0xff;
                            // 左移算法
                            elementId = penData10 << 24 | penData11 << 16 | penData12 << 8 | penData13;
                        }else{
                            BLELogUtil.d(TAG, "mPen_penOIDSize===" + oidFlag);
                        }

                        // 无效点不处理
                        if (elementId == 0) {
                            return;
                        }
                        // 校验点是否准确
                        ElementCode elementCode = checkElementCode(elementId);

                        if (elementCode != null) {
                            penSignal.onReceiveElementCode(elementCode);
                            BLELogUtil.d(TAG, "penNotifyCommand NOTIFY_ElementCode:" + elementCode);
                        }

                        break;
                    case -19://NOTIFY_PENENABLE_LED 接收笔口显示颜色
                        android.util.Log.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_PENENABLE_LED");
                        // Only a value of exactly 1 counts as enabled.
                        boolean penEnable = data[2] == 0x01;
                        BLELogUtil.d(TAG, "NOTIFY_PENENABLE_LED :" + penEnable);
                        this.status.mPenEnableLed = penEnable;
                        penSignal.onReceivePenEnableLed(penEnable);
                        // For pen types 1, 2, 5 and 16, this reply is the one that reports the
                        // gathered status, in the same way the LED reply does for type 3.
                        if((penType == 1) || (penType == 2) ||(penType == 16) ||(penType == 5) )
                        {
                            penSignal.onReceivePenAllStatus(this.status);
                        }
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenEnableLEDTimeOutRunnable);
                        break;
                    case -17://NOTIFY_WRITE_PENENABLE_LED 修改笔口显示颜色状态
                        boolean contrLED = data[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_PENENABLE_LED :" + contrLED);
                        penSignal.onPenChangeLedColorResponse(contrLED);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenEnableLEDTimeOutRunnable);
                        break;
                    case -16://NOTIFY_WRITE_CHANGE_APPLED 手写笔迹颜色切换命令（笔端自己变色）
                        // The pen sends this unprompted, so no timeout is cancelled and nothing is
                        // stored in the status.
                        byte colorValue = (byte) (data[2] & 0xff);
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_CHANGE_APPLED :" + colorValue);
                        penSignal.onReceivePenHandwritingColor(colorValue);
                        break;

                    default:
                        // Unrecognised codes are only logged; no state changes and no timeout is
                        // cancelled.
                        BLELogUtil.d(TAG, "unKnow Command");
                        break;
                }
            } else {
                BLELogUtil.e(TAG, "penSignal Callback is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    根据固件版本和模块数字处理固件相关参数
     */
    private String getMcuString(byte[] data, int index1, int index2) {

        String mcuStr = "" ;
        if(PenUtils.is130GetPenAllStatus)// MCU版本  "0" 或者"1"      "B" 或者 "V"
        {
            // Byte 2 equal to 1 gives the "V" prefix, and anything else gives "B"; for example,
            // bytes 2 = 1 and 7 = 5 with digits 1 and 3 produce "V13.5".
            int MCUType = data[2]&0xff;
            int generation = data[7]&0xff;
            int finalGeneration = index1 * 10 + index2;

            if(MCUType != 1)
            {
                mcuStr = "B"
                        + finalGeneration
                        + "."
                        + generation;
            }else
            {
                mcuStr = "V"
                        + finalGeneration
                        + "."
                        + generation;
            }
        }
        else
        {
            if((data[2] & 0xFF) == 1)
            {
                int finalGeneration = index1 * 10 + index2;
                // When index1 is 0, the generation is a single digit, so a "0" is inserted to keep
                // two digits; for example, digits 0 and 7 give "MCUF_R07".
                if (index1 == 0) {
                    mcuStr = "MCUF_R0"
                            + finalGeneration;
                } else {
                    mcuStr = "MCUF_R"
                            + finalGeneration;
                }
            }
            else
            {
                // For the "B" form, byte 7 is appended after an underscore; for example, digits 1
                // and 2 with byte 7 = 4 give "MCUF_B12_4".
                int generation = data[7] & 0xff;
                int finalGeneration = index1 * 10 + index2;
                if (index1 == 0) {
                    mcuStr = "MCUF_B0"
                            + finalGeneration
                            + "_"
                            + generation;
                } else {
                    mcuStr = "MCUF_B"
                            + finalGeneration
                            + "_"
                            + generation;
                }
            }
            // The static PenUtils.mPenType is checked here, not this instance's penType field, and
            // type 16 gets a fixed prefix.
            if(PenUtils.mPenType == 16)
            {
                mcuStr = "YX-201-"+mcuStr;
            }
        }
        return mcuStr;
    }

    /**
     * This counts consecutive arrivals of the same ID and, from the third arrival onward, returns
     * that ID split into fields, giving a new result on every further repeat. For example, the ID
     * 0x010203040005 gives index 5, SA 1, SB 2, SC 3 and SD 4.
     */
    private  ElementCode checkElementCode(long ID) {
        ElementCode elementCode = null;
        // A different ID restarts the count at 0, so a single stray reading between repeats sets
        // the threshold back.
        if(this.tmpElementCode!=ID){
            times=0;
        }else{
            times++;
        }
        this.tmpElementCode=ID;
        if(ID>0&&times>=2){
            elementCode =new ElementCode();


            // The low 16 bits become the index, and dividing by 65536 drops them before the next
            // four bytes are extracted.
            elementCode.index = (int) (ID % 65536);
            ID /= 65536l;


            // Each cast happens before the % 256, so every field is one byte of the remaining
            // value, from the highest (SA) to the lowest (SD).
            elementCode.SA = (int) (ID / 256 / 256 / 256) % 256;
            elementCode.SB = (int) (ID / 256 / 256) % 256;
            elementCode.SC = (int) (ID / 256) % 256;
            elementCode.SD = (int) (ID) % 256;
        }

        return elementCode;
    }
    

    // 报尾带结束序号时，延时通知离线下载完成
    private void offlineEndCheckSum(byte[] byOfflineEndData) {
        // Bytes 2..3, little-endian, form the end sequence number; for example, 0A 00 gives "10".
        // It is only logged.
        String strEndNum = String.valueOf(((byOfflineEndData[3] << 8) & 0xff00)
                + (byOfflineEndData[2] & 0xff));

        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_END_STATUS:" + strEndNum);
        // After 1000 ms, success is always reported here. Unlike the one-byte status path, this
        // path does not first push progress to 100, and it cancels no timeout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                penSignal.onFinishedOfflineDownload(true);
            }
        }, 1000);

    }
}
