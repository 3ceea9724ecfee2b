package com.qualezo.note.iink;

import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.evtatec.iink.text.IFontMetricsProvider;

import java.util.Map;

/**
 * Gives the recognition engine the screen's metrics and the typefaces it may use.
 */
public class FontMetricsProvider implements IFontMetricsProvider {

    private final DisplayMetrics displayMetrics;
    private final Map<String, Typeface> typefaceMap;

    /**
     * The map is kept by reference, not copied, so later changes to it reach this provider.
     */
    public FontMetricsProvider(DisplayMetrics displayMetrics, Map<String, Typeface> typefaceMap) {
        this.displayMetrics = displayMetrics;
        this.typefaceMap = typefaceMap;
    }
}
