/*
 * Pen contract like BasePen, but a pen is also given a bitmap through setBitmap and carries an
 * on/off flag read by isOpenOriginal and written by setOpenOriginal. It has no
 * onDown1/onMove1/onUp1 set and no drawAll, and clearAll is an empty default.
 */
package com.qualezo.note.surfaceview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class BasePen2 {

    public abstract void setBitmap(Bitmap screenBitmap);

    public abstract void setPenWidth(float penWidth);

    public abstract float getPenWidth();

    public abstract void setPenColor(int penColor);

    public abstract void setPenColor(String penColor);

    public abstract void clear();

    public abstract void draws(Canvas canvas);

    public abstract void onDown(float x, float y, int force, Canvas canvas, int color);

    public abstract void onMove(float x, float y, int force, Canvas canvas, int color);

    public abstract void onUp(float x, float y, int force, Canvas canvas, int color);

    public void clearAll() {

    }


    public abstract boolean isOpenOriginal();

    public abstract void setOpenOriginal(boolean openOriginal);

    public abstract String getPenColor();

}
