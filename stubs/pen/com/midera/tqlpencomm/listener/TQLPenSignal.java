/*
 * Stand-in for the pen SDK's callback interface (com.midera.tqlpencomm, not served by any registry):
 * the connection, the dots, and every reply PenCommandNotify decodes. Each callback does nothing
 * unless the app overrides it.
 */
package com.midera.tqlpencomm.listener;

import com.midera.tqlpencomm.bean.Dot;
import com.midera.tqlpencomm.bean.ElementCode;
import com.midera.tqlpencomm.bean.PenStatus;

public interface TQLPenSignal {
    default void onConnected(String address) {}
    default void onConnectFailed(String address) {}
    default void onDisconnected() {}
    /** A dot written while connected. */
    default void onReceiveDot(Dot dot) {}
    /** A dot the pen stored while it was not connected, sent during an offline download. */
    default void onReceiveOfflineStrokes(Dot dot) {}
    /** A request that the pen did not answer in time. */
    default void onTimeOut(String request) {}

    default void onReceivePenName(String name) {}
    default void onReceivePenMac(String mac) {}
    default void onPenNameSetupResponse(boolean success) {}
    default void onReceivePenBtFirmware(String firmware) {}
    default void onReceivePenMcuVersion(String version) {}
    default void onReceivePenBattery(byte battery, Boolean charging) {}
    default void onReceivePenMemory(byte memory) {}
    default void onReceivePenAutoOffTime(int minutes) {}
    default void onReceivePenAutoPowerOnModel(boolean on) {}
    default void onReceivePenBeepModel(boolean on) {}
    default void onReceivePenTime(int time) {}
    default void onReceivePenSensitivity(byte level) {}
    default void onReceivePenLedConfig(byte color) {}
    default void onReceivePenAllStatus(PenStatus status) {}
    default void onReceivePenCustomer(String customer) {}
    default void onReceiveOfflineProgress(int progress) {}
    default void onFinishedOfflineDownload(boolean success) {}
    default void onPenWriteCustomerIDResponse(boolean success) {}
    default void onPenLedConfigResponse(boolean success) {}
    default void onPenAutoShutdownSetUpResponse(boolean success) {}
    default void onPenAutoPowerOnSetUpResponse(boolean success) {}
    default void onPenTimetickSetupResponse(boolean success) {}
    default void onPenBeepSetUpResponse(boolean success) {}
    default void onPenSensitivitySetUpResponse(boolean success) {}
    default void onPenFactoryResetSetUpResponse(boolean success) {}
    default void onReceivePresssureValue(int twenty, int threeHundred) {}
    default void onReceivePenTypeInt(int type) {}
    default void onReceivePenType(String type) {}
    default void onReceivePenDotType(byte type) {}
    default void onPenDotTypeResponse(boolean success) {}
    default void onReceivePenDataType(byte type) {}
    default void onOfflineDataList(int count) {}
    default void onStartOfflineDownload(boolean success) {}
    default void onPenContinueOfflineDataTransferResponse(boolean success) {}
    default void onStopOfflineDownload(boolean success) {}
    default void onPenDeleteOfflineDataResponse(boolean success) {}
    default void onPenPauseOfflineDataTransferResponse(boolean success) {}
    default void onReceiveElementCode(ElementCode code) {}
    default void onReceivePenEnableLed(boolean on) {}
    default void onPenChangeLedColorResponse(boolean success) {}
    default void onReceivePenHandwritingColor(byte color) {}
}
