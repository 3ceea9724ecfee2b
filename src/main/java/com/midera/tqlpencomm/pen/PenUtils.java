package com.midera.tqlpencomm.pen;

/**
 * What PenCommandNotify keeps about the connected pen between replies.
 */
public class PenUtils {

    /** Set while a full status request runs; the pen type reply reports the status and clears it. */
    public static boolean is130GetPenAllStatus;
    public static byte mPenSensitivity;
    public static byte penDotType;
    /**
     * -1 means no pen type yet, which getPenTypeString shows as "unknown".
     */
    public static int mPenType = -1;

    /** Remembers the pen type, which decides how its firmware version is shown. */
    public static void setPenDisTanceAndAngle(int penType) {
        mPenType = penType;
    }

    public static String getPenTypeString(int penType) {
        // Any negative type reads "unknown"; otherwise, for example, 5 gives "TQL-5".
        return penType < 0 ? "unknown" : "TQL-" + penType;
    }
}
