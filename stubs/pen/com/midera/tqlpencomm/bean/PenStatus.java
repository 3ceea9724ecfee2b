/*
 * Stand-in for the pen SDK's status holder (com.midera.tqlpencomm): the values PenCommandNotify
 * fills from the pen's replies.
 */
package com.midera.tqlpencomm.bean;

public class PenStatus {
    public String mPenName, mPenMac, mBtFirmware, mPenMcuVersion, mPenCustomer, mPenType;
    public byte mPenBattery, mPenMemory, mPenSensitivity, mPenLedConfig, mPenDotType, mPenDataType;
    public int mPenAutoOffTime, mPenTime, mPenTwentyPressure, mPenThirdPressure;
    public boolean mPenPowerOnMode, mPenBeep, mPenEnableLed;
}
