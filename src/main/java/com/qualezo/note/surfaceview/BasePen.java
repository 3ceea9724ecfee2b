/*
 * Declares the pen contract that DrawView drives: down, move and up events carry a point, a force,
 * the canvas to draw into and an ARGB color int, while draws paints the pen's live output onto the
 * surface each frame. drawAll and clearAll are empty defaults, so a subclass overrides them only
 * when it needs to.
 */
package com.qualezo.note.surfaceview;

import android.graphics.Canvas;

public abstract class BasePen {

    public abstract void setPenWidth(float penWidth);

    public abstract float getPenWidth();

    public abstract void setPenColor(int penColor);

    public abstract void setPenColor(String penColor);

    public abstract void clear();

    public abstract void draws(Canvas canvas);

    public void drawAll(Canvas canvas) {

    }


    /**
     * DrawView passes its bitmap-backed record canvas here, not the surface canvas, and always
     * passes force 1 to onUp.
     */
    public abstract void onDown(float x, float y, int force, Canvas canvas, int color);

    public abstract void onMove(float x, float y, int force, Canvas canvas, int color);

    public abstract void onUp(float x, float y, int force, Canvas canvas, int color);

    public void clearAll() {

    }


    public abstract void onDown1(float x, float y, int force, Canvas canvas, int color);

    public abstract void onMove1(float x, float y, int force, Canvas canvas, int color);

    public abstract void onUp1(float x, float y, int force, Canvas canvas, int color);

    public abstract String getPenColor();

}
