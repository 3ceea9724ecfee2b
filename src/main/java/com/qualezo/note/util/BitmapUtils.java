/*
 * Scales a bitmap, and lays one bitmap over another.
 */
package com.qualezo.note.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BitmapUtils {

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        // Filtering is on, so pixels are smoothed when scaled; the result takes the given size
        // regardless of the source's aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The background with the foreground drawn over it, stretched to the background's size. */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        if (foreground != null) {
            // A null source rect takes the whole foreground and stretches it to the result's
            // bounds; with no foreground the result is only the background.
            canvas.drawBitmap(foreground, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        return result;
    }
}
