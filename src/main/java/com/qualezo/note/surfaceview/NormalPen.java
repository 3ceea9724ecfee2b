/*
 * Draws a pen stroke as straight segments. Each down, move or up event draws a line from the
 * previous point to the new one onto the given canvas with a round-capped paint, then remembers
 * the new point. The width comes from width(force), which subclasses such as StrokePen's inner pen
 * override; the base rule uses pen width, screen density and the doodle switch. clear and draws do
 * nothing, since no stroke is kept.
 */
package com.qualezo.note.surfaceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.qualezo.note.book.BookPointDBRebuildUtil;

/**
 * A pen of even width: each segment is drawn onto the canvas it is given as it arrives. In doodle
 * mode the line is four times as wide.
 */
public class NormalPen extends BasePen {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    protected float penWidth = 1;
    /**
     * End of the last segment; onDown sets it to the touch point, so the first segment is a single
     * dot.
     */
    protected float lastX, lastY;
    private String penColor = "#000000";
    private boolean doodle;

    public NormalPen(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void switchDoodle() {
        doodle = !doodle;
    }

    /** The line width in pixels for a dot of this force. */
    protected float width(int force) {
        // Force is not used here. For example, pen width 2 on a density 3 screen gives 6 pixels,
        // or 24 in doodle mode.
        return penWidth * density * (doodle ? 4 : 1);
    }

    @Override
    public void setPenWidth(float penWidth) {
        this.penWidth = penWidth;
    }

    @Override
    public float getPenWidth() {
        return penWidth;
    }

    /**
     * Stores the int color in the string form BookPointDBRebuildUtil gives; segment draws with its
     * color argument, not with penColor.
     */
    @Override
    public void setPenColor(int penColor) {
        this.penColor = BookPointDBRebuildUtil.getColorString(penColor);
    }

    @Override
    public void setPenColor(String penColor) {
        this.penColor = penColor;
    }

    @Override
    public String getPenColor() {
        return penColor;
    }

    @Override
    public void clear() {
    }

    @Override
    public void draws(Canvas canvas) {
    }

    @Override
    public void onDown(float x, float y, int force, Canvas canvas, int color) {
        lastX = x;
        lastY = y;
        segment(x, y, force, canvas, color);
    }

    @Override
    public void onMove(float x, float y, int force, Canvas canvas, int color) {
        segment(x, y, force, canvas, color);
    }

    @Override
    public void onUp(float x, float y, int force, Canvas canvas, int color) {
        segment(x, y, force, canvas, color);
    }

    private void segment(float x, float y, int force, Canvas canvas, int color) {
        // A null canvas draws nothing but still moves the last point, so the next segment starts
        // from here.
        if (canvas != null) {
            paint.setColor(color);
            paint.setStrokeWidth(width(force));
            Path path = new Path();
            path.moveTo(lastX, lastY);
            path.lineTo(x, y);
            canvas.drawPath(path, paint);
        }
        lastX = x;
        lastY = y;
    }

    @Override
    public void onDown1(float x, float y, int force, Canvas canvas, int color) {
        onDown(x, y, force, canvas, color);
    }

    @Override
    public void onMove1(float x, float y, int force, Canvas canvas, int color) {
        onMove(x, y, force, canvas, color);
    }

    @Override
    public void onUp1(float x, float y, int force, Canvas canvas, int color) {
        onUp(x, y, force, canvas, color);
    }
}
