/*
 * Holds one bitmap, its point array and an ML frame in static fields shared app-wide; clear()
 * resets all three to null.
 */
package com.qualezo.note.global;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.Serializable;

public class BitmapHolder implements Serializable {

    public static Bitmap bitmap;
    public static Point[] points;
    public static MLFrame frame;

    public static void clear(){
        bitmap = null;
        points = null;
        frame = null;
    }
}
