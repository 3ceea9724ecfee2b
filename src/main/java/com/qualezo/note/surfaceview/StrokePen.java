/*
 * Forwards each call to an inner NormalPen whose width override depends on force instead of the
 * doodle switch; the numbered variants of down, move and up go to the same handlers as the plain
 * ones.
 */
package com.qualezo.note.surfaceview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A pressure pen: the line grows wider with the dot's force (0 to 1023), up to three times the
 * pen width. It draws through a NormalPen with that width rule.
 */
public class StrokePen extends BasePen {

    /**
     * Owned by this pen alone; its lastX and lastY carry the stroke from one call to the next.
     */
    private final NormalPen pen;

    public StrokePen(Context context) {
        pen = new NormalPen(context) {
            @Override
            protected float width(int force) {
                // Force is clamped to 0..1023 and mapped to a factor from 0.5 to 3. For example,
                // pen width 2, density 2 and force 1023 give 2*2*3 = 12 pixels; force 0 gives 2,
                // and a negative force counts as 0.
                return penWidth * density * (0.5f + 2.5f * Math.min(Math.max(force, 0), 1023) / 1023f);
            }
        };
    }

    @Override
    public void setPenWidth(float penWidth) {
        pen.setPenWidth(penWidth);
    }

    @Override
    public float getPenWidth() {
        return pen.getPenWidth();
    }

    @Override
    public void setPenColor(int penColor) {
        pen.setPenColor(penColor);
    }

    @Override
    public void setPenColor(String penColor) {
        pen.setPenColor(penColor);
    }

    @Override
    public String getPenColor() {
        return pen.getPenColor();
    }

    @Override
    public void clear() {
        pen.clear();
    }

    @Override
    public void draws(Canvas canvas) {
        pen.draws(canvas);
    }

    @Override
    public void onDown(float x, float y, int force, Canvas canvas, int color) {
        pen.onDown(x, y, force, canvas, color);
    }

    @Override
    public void onMove(float x, float y, int force, Canvas canvas, int color) {
        pen.onMove(x, y, force, canvas, color);
    }

    @Override
    public void onUp(float x, float y, int force, Canvas canvas, int color) {
        pen.onUp(x, y, force, canvas, color);
    }

    /**
     * Same effect as onDown, because the inner pen has only one stroke path.
     */
    @Override
    public void onDown1(float x, float y, int force, Canvas canvas, int color) {
        pen.onDown(x, y, force, canvas, color);
    }

    @Override
    public void onMove1(float x, float y, int force, Canvas canvas, int color) {
        pen.onMove(x, y, force, canvas, color);
    }

    @Override
    public void onUp1(float x, float y, int force, Canvas canvas, int color) {
        pen.onUp(x, y, force, canvas, color);
    }
}
