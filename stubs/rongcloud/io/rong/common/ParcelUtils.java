/*
 * Stand-in for the chat SDK's io.rong.common.ParcelUtils (RongCloud, not served by any registry):
 * writes values to a Parcel with a presence flag and reads them back.
 */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

    private static final int EXIST = 1;
    private static final int NOT_EXIST = 0;

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? NOT_EXIST : EXIST);
        if (value != null) {
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, int value) {
        out.writeInt(EXIST);
        out.writeInt(value);
    }

    public static void writeToParcel(Parcel out, long value) {
        out.writeInt(EXIST);
        out.writeLong(value);
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeInt(value == null ? NOT_EXIST : EXIST);
        if (value != null) {
            out.writeParcelable(value, 0);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == EXIST ? in.readString() : null;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        return in.readInt() == EXIST ? in.readParcelable(type.getClassLoader()) : null;
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt() == EXIST ? in.readInt() : 0;
    }

    public static long readLongFromParcel(Parcel in) {
        return in.readInt() == EXIST ? in.readLong() : 0;
    }
}
