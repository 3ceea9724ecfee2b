package com.qualezo.note.util;

import android.graphics.Bitmap;

/**
 * Pen coordinates: a dot's position is an integer part and a hundredths part, in the pen's
 * coordinate unit (one dot-code cell).
 */
public class DotUtils {

    /** Millimetres per pen coordinate unit. */
    private static final double UNIT_MM = 1.524;

    /** The whole position, e.g. 12 and 50 give 12.5. */
    public static float joiningTogether(int value, int fraction) {
        // Float division: a fraction of 5 gives 0.05, not 0.5.
        return value + fraction / 100f;
    }

    /** The paper size {width, height} in pen units of a page image printed at the given dpi. */
    public static Double[] calculateBookSize(Bitmap bitmap, int dpi) {
        // Millimetres per pixel over millimetres per unit. At 300 dpi this is 25.4 / 300 / 1.524 =
        // 1/18, so a 2480-pixel-wide image is about 137.8 units. A dpi of 0 gives infinite sizes,
        // not an exception.
        double unitsPerPixel = 25.4 / dpi / UNIT_MM;
        return new Double[]{bitmap.getWidth() * unitsPerPixel, bitmap.getHeight() * unitsPerPixel};
    }
}
