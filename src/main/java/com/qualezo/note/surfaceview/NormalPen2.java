/*
 * Draws handwritten strokes onto a Canvas supplied by the caller as the points arrive. Each touch
 * point and its pressure become a variable-width shape, which is filled or outlined. It also
 * replays a list of stored paths, with undo and redo. onDown must start each stroke: it resets the
 * point counter, records the first point and width, and draws a start dot. onMove and onUp then
 * pass points to onMoveAndUp, which keeps the previous anchor, control point, width and edge
 * normal in the public g_ fields between calls. One Paint serves live drawing, mode switches and
 * draws(), so every incoming color or stored path color overwrites it.
 */
package com.qualezo.note.surfaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.widget.Toast;

import com.qualezo.note.util.WindowUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handwriting and doodle modes share one Paint, and isDoodle decides which stored color and width
 * the setters and getters read and write.
 */
public class NormalPen2 extends BasePen2 {

    private static final String TAG = "NormalPen";
    /**
     * Holds the stored paths that draws() replays. It is a synchronized list so the snapshot copy
     * in doPreDraw is taken under the list's lock while undo and redo may change it.
     */
    private List<DrawPath> mPathList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Reused for every segment: it is rewound, filled with one closed outline and drawn at once,
     * so it holds only the latest segment.
     */
    protected Path mDrawPath = new Path();

    /**
     * Holds entries removed by undo, appended at the end so redo can take back the most recent
     * one.
     */
    private List<DrawPath> mSavePathList = new ArrayList<>();

    /**
     * penColor and doodleColor are the colors last set in each mode. penWidth holds the width
     * level (1, 2, ...) that getPenWidth(float, int) reads, not a pixel width.
     */
    private String penColor = "#000000";
    private String doodleColor = "#ff000000";
    private float penWidth = 1;
    private float doodleWidth = 20;

    private Context mContext;
    /**
     * A reused buffer for draws(), cleared and refilled on each call.
     */
    private List<DrawPath> mSnapshotPathList = new ArrayList<>();
    private boolean isDoodle = false;

    private Bitmap mBitmap;

    /**
     * Input coordinates map to canvas coordinates as x * scale + offsetX. With these values that
     * is the identity apart from the 0.1 added to every x.
     */
    private int scale = 1;
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Counts the points passed to onMoveAndUp since the last onDown. A count of 1 sets up the
     * first direction, 2 to 9999 each draw a segment, and 10000 or more take the fixed-anchor
     * branch.
     */
    private int gPIndex = 0;
    /**
     * Full stroke widths at points 0 to 3; the edge offsets use half of each.
     */
    public float g_p0;
    public float g_p1;
    public float g_p2;
    public float g_p3;

    /**
     * Point roles: 0 is the segment start (the down point, then each previous midpoint), 1 is the
     * raw point used as the curve control, 2 is the midpoint that ends the segment, and 3 is the
     * newest raw point.
     */
    public float g_x0;
    public float g_x1;
    public float g_x2;
    public float g_x3;

    public float g_y0;
    public float g_y1;
    public float g_y2;
    public float g_y3;

    // calculated values
    public float g_vx01;
    public float g_vx21;

    public float g_vy01;
    public float g_vy21;

    /**
     * Offsets from the center line to the stroke edges: each is perpendicular to the direction of
     * travel, and its length is half the width at that point.
     */
    public float g_n_x0;
    public float g_n_y0;

    public float g_n_x2;
    public float g_n_y2;

    /**
     * Twice the segment length, so dividing by it and multiplying by a width gives a half-width
     * vector. The 0.0001 under the root keeps it above zero when two points coincide.
     */
    public float g_norm;


    private Paint sPaint;

    /**
     * In box mode the outline shapes are filled and given a thicker base stroke; otherwise only
     * their edges are stroked. Both widths pass through transformWidth.
     */
    public NormalPen2(Context context) {
        mContext = context;
        sPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sPaint.setColor(Color.parseColor(penColor));
        sPaint.setStyle(WindowUtil.boxMode()?Paint.Style.FILL: Paint.Style.STROKE);
        sPaint.setStrokeWidth(transformWidth(WindowUtil.boxMode()?1.6f:0.8f));
        sPaint.setAntiAlias(true);
        sPaint.setStrokeCap(Paint.Cap.ROUND);//两端是圆角
        sPaint.setStrokeMiter(1);//锐度
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Scales a width by half the display density, so 1.5 at density 3 gives 2.25.
     */
    private float transformWidth(float width) {
        float density = mContext.getResources().getDisplayMetrics().density;
        Log.i(TAG, "transformWidth: width=" + width + "///density=" + density);
        return width * (density) * 0.5f;
    }

    /**
     * Restores handwriting. Level 1 is drawn as 1.5 before density scaling, the same as in
     * setPenWidth.
     */
    public void switchHandWrite() {
        isDoodle = false;
        sPaint.setStrokeCap(Paint.Cap.ROUND);//两端是圆角
        // Drops the doodle's LIGHTEN mode, which would hide dark handwriting on a light page.
        sPaint.setXfermode(null);
        sPaint.setStrokeWidth(transformWidth(penWidth == 1 ? 1.5f : penWidth));
    }

    /**
     * The doodle width goes to the paint without transformWidth, and the stored doodleColor is not
     * applied here, so the paint keeps its current color.
     */
    public void switchDoodle() {
        isDoodle = true;
        sPaint.setStrokeCap(Paint.Cap.SQUARE);//两端是方形
        sPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN)); //叠加时取较亮的颜色
        sPaint.setStrokeWidth(doodleWidth);
    }

    @Override
    public void setPenColor(String color) {
        // The check compares against penColor in both modes. A string that Color.parseColor
        // rejects throws, which leaves the stored colors unchanged and the paint black.
        if (sPaint != null && !penColor.equals(color)) {
            try {
                sPaint.setColor(Color.parseColor(color));
                if (isDoodle) {
                    doodleColor = color;
                } else {
                    penColor = color;
                }
            } catch (Exception e) {
                e.printStackTrace();
                sPaint.setColor(Color.BLACK);
            }
        }
    }

    @Override
    public void setPenColor(int color) {
        // penColor is a String and color becomes a boxed Integer, so equals is never true and the
        // body always runs.
        if (sPaint != null && !penColor.equals(color)) {
            try {
                sPaint.setColor(color);
                // Formats the ARGB int as eight hex digits; for example, 0xFFFF0000 becomes
                // "#FFFF0000".
                String pen = String.format("#%08X", (0xffffffff & color));//System.out:#FF000000
                if (isDoodle) {
                    doodleColor = pen;
                } else {
                    penColor = pen;
                }
            } catch (Exception e) {
                e.printStackTrace();
                sPaint.setColor(Color.BLACK);
            }
        }
    }

    @Override
    public void setPenWidth(float width1) {
        // The level is stored and compared, as getPenWidth(float, int) reads it; only the paint
        // takes the density-scaled width, with level 1 drawn as 1.5.
        float level = width1;
        if (width1==1){
            width1= 1.5f;
        }

        Log.i(TAG,"setPenWidth width: "+ width1);
        // Example: level 1 at density 2 sets a paint width of 1.5 * 2 * 0.5 = 1.5. In doodle mode
        // the scaled width, not the level, goes into doodleWidth, while the equality check still
        // reads penWidth.
        if (sPaint != null && penWidth != level) {
            float width = transformWidth(width1);
            Log.i(TAG, "setPenWidth: " + width);
            sPaint.setStrokeWidth(width);
            if (isDoodle) {
                doodleWidth = width;
            } else {
                penWidth = level;
            }
        }
    }

    @Override
    public String getPenColor() {
        return isDoodle ? doodleColor : penColor;
    }

    @Override
    public float getPenWidth() {
        // In handwriting mode this returns the level, not the paint width.
        return isDoodle ? doodleWidth : penWidth;
    }

    @Override
    public void onDown(float x, float y, int z, Canvas canvas, int color) {
        // Uses the same mapping and 0.1 x shift as every later point, so the first segment begins
        // exactly at this point.
        g_x0 = x * scale + offsetX + 0.1f;
        g_y0 = y * scale + offsetY;

        // The width comes from the handwriting level even in doodle mode.
        g_p0 = getPenWidth(penWidth,z) * scale;
        // Resetting the counter sends the next point to the setup branch in onMoveAndUp.
        gPIndex = 0;

//绘制点
        sPaint.setColor(color);
        // A dot of radius 0.5. A down followed directly by an up leaves only this dot, because the
        // first onMoveAndUp call draws nothing.
        canvas.drawCircle(g_x0, g_y0, 0.5f, sPaint); // 点击

    }

    @Override
    public void onMove(float x, float y, int z, Canvas canvas, int color) {
        // The caller's color replaces the paint color on every point, overriding setPenColor.
        sPaint.setColor(color);

        onMoveAndUp(x, y, z, canvas);
    }

    /**
     * Each call draws one segment, from the previous midpoint to the midpoint of the last two raw
     * points, with the raw point between them as control. Consecutive segments therefore meet with
     * the same position, width and normal.
     */
    private void onMoveAndUp(float x, float y, int z, Canvas canvas) {
        gPIndex++;

        // Second point: only the start direction and normal are computed. Example: from (0,0) to
        // (3,4) with width 2, norm is about 10, v01 is (0.6, 0.8) and the normal is (0.8, -0.6),
        // each of length 1, which is half the width.
        if (gPIndex == 1) {
            g_x1 = x * scale + offsetX + 0.1f;

            g_y1 = y * scale + offsetY;

            g_p1 = getPenWidth(penWidth,z) * scale;

            g_vx01 = g_x1 - g_x0;
            g_vy01 = g_y1 - g_y0;

            g_norm = (float) Math.sqrt(g_vx01 * g_vx01 + g_vy01 * g_vy01 + 0.0001f) * 2.0f;

            g_vx01 = g_vx01 / g_norm * g_p0;
            g_vy01 = g_vy01 / g_norm * g_p0;

            g_n_x0 = g_vy01;
            g_n_y0 = -g_vx01;

        } else if ((gPIndex > 1) && (gPIndex < 10000)) {
            g_x3 = x * scale + offsetX + 0.1f;

            g_y3 = y * scale + offsetY;
            g_p3 = getPenWidth(penWidth,z) * scale;

            // The segment ends halfway to the new point, so the curve passes through midpoints and
            // bends toward raw point 1.
            g_x2 = (g_x1 + g_x3) / 2.0f;

            g_y2 = (g_y1 + g_y3) / 2.0f;
            g_p2 = (g_p1 + g_p3) / 2.0f;

            // v21 points from the midpoint back toward point 1. The normal n2 = (-vy21, vx21) lies
            // on the same side as n0, because n0 was built as (vy01, -vx01) from the forward
            // direction.
            g_vx21 = g_x1 - g_x2;

            g_vy21 = g_y1 - g_y2;
            g_norm = (float) Math.sqrt(g_vx21 * g_vx21 + g_vy21 * g_vy21 + 0.0001f) * 2.0f;

            g_vx21 = g_vx21 / g_norm * g_p2;
            g_vy21 = g_vy21 / g_norm * g_p2;

            g_n_x2 = -g_vy21;
            g_n_y2 = g_vx21;

//清空原先的path
            mDrawPath.rewind();

            // Builds a closed outline in four curves. The first runs along one edge from point 0
            // to point 2 with point 1 for both controls. The second caps the end by bulging past
            // point 2, away from point 1. The third returns along the other edge. The fourth caps
            // the start by bulging behind point 0.
            mDrawPath.moveTo(g_x0 + g_n_x0, g_y0 + g_n_y0);
            mDrawPath.cubicTo(g_x1 + g_n_x0, g_y1 + g_n_y0, g_x1 + g_n_x2,
                    g_y1 + g_n_y2, g_x2 + g_n_x2, g_y2 + g_n_y2);

            mDrawPath.cubicTo(g_x2 + g_n_x2 - g_vx21, g_y2 + g_n_y2 - g_vy21, g_x2
                            - g_n_x2 - g_vx21, g_y2 - g_n_y2 - g_vy21, g_x2 - g_n_x2,
                    g_y2 - g_n_y2);

            mDrawPath.cubicTo(g_x1 - g_n_x2, g_y1 - g_n_y2, g_x1 - g_n_x0,
                    g_y1 - g_n_y0, g_x0 - g_n_x0, g_y0 - g_n_y0);

            mDrawPath.cubicTo(g_x0 - g_n_x0 - g_vx01, g_y0 - g_n_y0 - g_vy01, g_x0
                            + g_n_x0 - g_vx01, g_y0 + g_n_y0 - g_vy01, g_x0 + g_n_x0,
                    g_y0 + g_n_y0);

            // Drawn straight onto the given canvas; mDrawPath is rewound on the next call, so only
            // the canvas keeps the result.
            canvas.drawPath(mDrawPath,sPaint);

            // Shifts the state forward: the midpoint becomes the next start and the newest raw
            // point the next control. Negating v21 turns it into the forward direction that the
            // start cap and n0 expect.
            g_x0 = g_x2;
            g_y0 = g_y2;
            g_p0 = g_p2;

            g_x1 = g_x3;
            g_y1 = g_y3;
            g_p1 = g_p3;

            g_vx01 = -g_vx21;
            g_vy01 = -g_vy21;

            g_n_x0 = g_n_x2;
            g_n_y0 = g_n_y2;



        } else {
            // From the 10000th point on, the new point is used directly as the segment end and no
            // state is shifted, so every later call draws from the same start and control to the
            // latest point.
            if (gPIndex >= 10000) {
                g_x2 = x * scale + offsetX + 0.1f;
                g_y2 = y * scale + offsetY;
                g_p2 = getPenWidth(penWidth,z) * scale;
                g_vx21 = g_x1 - g_x2;
                g_vy21 = g_y1 - g_y2;

                g_norm = (float) Math.sqrt(g_vx21 * g_vx21 + g_vy21 * g_vy21 + 0.0001f) * 2.0f;

                g_vx21 = g_vx21 / g_norm * g_p2;
                g_vy21 = g_vy21 / g_norm * g_p2;

                g_n_x2 = -g_vy21;
                g_n_y2 = g_vx21;

//清空原先的path
                mDrawPath.rewind();

                mDrawPath.moveTo(g_x0 + g_n_x0, g_y0 + g_n_y0);
                mDrawPath.cubicTo(g_x1 + g_n_x0, g_y1 + g_n_y0, g_x1 + g_n_x2,
                        g_y1 + g_n_y2, g_x2 + g_n_x2, g_y2 + g_n_y2);

                mDrawPath.cubicTo(g_x2 + g_n_x2 - g_vx21, g_y2 + g_n_y2 - g_vy21, g_x2
                                - g_n_x2 - g_vx21, g_y2 - g_n_y2 - g_vy21, g_x2 - g_n_x2,
                        g_y2 - g_n_y2);

                mDrawPath.cubicTo(g_x1 - g_n_x2, g_y1 - g_n_y2, g_x1 - g_n_x0,
                        g_y1 - g_n_y0, g_x0 - g_n_x0, g_y0 - g_n_y0);

                mDrawPath.cubicTo(g_x0 - g_n_x0 - g_vx01, g_y0 - g_n_y0 - g_vy01, g_x0
                                + g_n_x0 - g_vx01, g_y0 + g_n_y0 - g_vy01, g_x0 + g_n_x0,
                        g_y0 + g_n_y0);

                canvas.drawPath(mDrawPath,sPaint);
            }
        }
    }

    @Override
    public void onUp(float x, float y, int z, Canvas canvas, int color) {
        // The last point goes through the same segment code as a move, so the outline ends at the
        // midpoint of the last two raw points.
        sPaint.setColor(color);
        onMoveAndUp(x, y, z, canvas);
    }

    @Override
    public synchronized void draws(Canvas canvas) {
        // Synchronized with doPreDraw on this object, so two draws calls never fill the snapshot
        // buffer at the same time.
        if (mPathList == null){
            return  ;
        }
        doPreDraw(canvas);
    }

    private synchronized void doPreDraw(Canvas canvas) {
        // Copying first lets the loop walk a private list. addAll reads the synchronized list
        // through its locked toArray, so an undo or redo during drawing cannot disturb the loop.
        mSnapshotPathList.clear();
        mSnapshotPathList.addAll(mPathList);
        for (DrawPath dp : mSnapshotPathList) {
            // Each stored color must be a string Color.parseColor accepts, and the width is used
            // unscaled. Afterwards the paint keeps the last path's color and width.
            sPaint.setColor(Color.parseColor(dp.color));
            sPaint.setStrokeWidth(dp.width);
            canvas.drawPath(dp.path, sPaint);
        }
    }

    @Override
    public void clear() {
        // Emptying both lists leaves neither undo nor redo anything to act on.
        lastListSize = 0;
        mPathList.clear();
        mSavePathList.clear();
    }

    /**
     * Takes the most recently undone entry from the end of the saved list, where undo appends it.
     */
    public void redo() {
        // Does nothing when no entry has been undone.
        if (mSavePathList != null && mSavePathList.size() > 0) {
            mPathList.add(mSavePathList.remove(mSavePathList.size() - 1));
        }
    }

    public void undo() {
        if (mPathList != null && mPathList.size() > 0) {
            Log.i(TAG, "undo: " + mSavePathList.size());
            DrawPath md = mPathList.get(mPathList.size() - 1);
            mSavePathList.add(md);
            mPathList.remove(md);
            // lastListSize never drops below zero here.
            if (lastListSize>0){
                lastListSize--;
            }
        } else {
            // Uses the context passed to the constructor to show the notice when there is nothing
            // to undo.
            Toast.makeText(mContext, "无可撤销数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so every instance shares it; in this class only clear resets it and only undo counts
     * it down.
     */
    private static int lastListSize = 0;

    /**
     * 根据笔宽档位和压力值T计算出的笔宽
     */
    private float getPenWidth(float thicknessLevel,int pointZ){

        float mTransformWidth;

        // Each table first sets the 0 to 50 band or a fallback of 1.0, and later bands overwrite
        // that value, so a negative pressure keeps 1.0. Example: level 1 at pressure 100 gives
        // 1.2, and level 2 gives 2.4. Levels 2, 3, 5 and 6 multiply the level 1 table by the
        // level, and any other level uses the level 4 table.
        if (thicknessLevel == 1) {
            // 1档
            if (pointZ >= 0 && pointZ <= 50) {
                mTransformWidth = 0.8f;
            } else {
                mTransformWidth = 1.0f;
            }
            if (pointZ > 50 && pointZ <= 90) {
                mTransformWidth = 1.0f;
            }
            if (pointZ > 90 && pointZ <= 120) {
                mTransformWidth = 1.2f;
            }
            if (pointZ > 120 && pointZ <= 150) {
                mTransformWidth = 1.4f;
            }
            if (pointZ > 150 && pointZ <= 190) {
                mTransformWidth = 1.6f;
            }
            if (pointZ > 190 && pointZ <= 210) {
                mTransformWidth = 1.8f;
            }
            if (pointZ > 210 && pointZ <= 330) {
                mTransformWidth = 1.9f;
            }
            if (pointZ > 330 && pointZ <= 500) {
                mTransformWidth = 2.0f;
            }
            if (pointZ > 500 && pointZ <= 650) {
                mTransformWidth = 2.1f;
            }
            if (pointZ > 650 && pointZ <= 800) {
                mTransformWidth = 2.2f;
            }
            // Every pressure above 800 gets the widest value, so the pressure has no upper limit.
            if (pointZ > 800) {
                mTransformWidth = 2.4f;
            }
        } else if (thicknessLevel == 2) {
            // 2档乘2
            if (pointZ >= 0 && pointZ <= 50) {
                mTransformWidth = 1.6f;
            } else {
                mTransformWidth = 1.0f;
            }
            if (pointZ > 50 && pointZ <= 90) {
                mTransformWidth = 2.0f;
            }
            if (pointZ > 90 && pointZ <= 120) {
                mTransformWidth = 2.4f;
            }
            if (pointZ > 120 && pointZ <= 150) {
                mTransformWidth = 2.8f;
            }
            if (pointZ > 150 && pointZ <= 190) {
                mTransformWidth = 3.2f;
            }
            if (pointZ > 190 && pointZ <= 210) {
                mTransformWidth = 3.6f;
            }
            if (pointZ > 210 && pointZ <= 330) {
                mTransformWidth = 3.8f;
            }
            if (pointZ > 330 && pointZ <= 500) {
                mTransformWidth = 4.0f;
            }
            if (pointZ > 500 && pointZ <= 650) {
                mTransformWidth = 4.2f;
            }
            if (pointZ > 650 && pointZ <= 800) {
                mTransformWidth = 4.4f;
            }
            if (pointZ > 800) {
                mTransformWidth = 4.8f;
            }
        } else if (thicknessLevel == 3) {
            // 3档乘3
            if (pointZ >= 0 && pointZ <= 50) {
                mTransformWidth = 2.4f;
            } else {
                mTransformWidth = 1.0f;
            }
            if (pointZ > 50 && pointZ <= 90) {
                mTransformWidth = 3.0f;
            }
            if (pointZ > 90 && pointZ <= 120) {
                mTransformWidth = 3.6f;
            }
            if (pointZ > 120 && pointZ <= 150) {
                mTransformWidth = 4.2f;
            }
            if (pointZ > 150 && pointZ <= 190) {
                mTransformWidth = 4.8f;
            }
            if (pointZ > 190 && pointZ <= 210) {
                mTransformWidth = 5.4f;
            }
            if (pointZ > 210 && pointZ <= 330) {
                mTransformWidth = 5.7f;
            }
            if (pointZ > 330 && pointZ <= 500) {
                mTransformWidth = 6.0f;
            }
            if (pointZ > 500 && pointZ <= 650) {
                mTransformWidth = 6.3f;
            }
            if (pointZ > 650 && pointZ <= 800) {
                mTransformWidth = 6.6f;
            }
            if (pointZ > 800) {
                mTransformWidth = 7.2f;
            }
        } else if (thicknessLevel == 5) {
            // 5档乘5
            if (pointZ >= 0 && pointZ <= 50) {
                mTransformWidth = 4.0f;
            } else {
                mTransformWidth = 1.0f;
            }
            if (pointZ > 50 && pointZ <= 90) {
                mTransformWidth = 5.0f;
            }
            if (pointZ > 90 && pointZ <= 120) {
                mTransformWidth = 6.0f;
            }
            if (pointZ > 120 && pointZ <= 150) {
                mTransformWidth = 7.0f;
            }
            if (pointZ > 150 && pointZ <= 190) {
                mTransformWidth = 8.0f;
            }
            if (pointZ > 190 && pointZ <= 210) {
                mTransformWidth = 9.0f;
            }
            if (pointZ > 210 && pointZ <= 330) {
                mTransformWidth = 9.5f;
            }
            if (pointZ > 330 && pointZ <= 500) {
                mTransformWidth = 10.0f;
            }
            if (pointZ > 500 && pointZ <= 650) {
                mTransformWidth = 10.5f;
            }
            if (pointZ > 650 && pointZ <= 800) {
                mTransformWidth = 11.0f;
            }
            if (pointZ > 800) {
                mTransformWidth = 12.0f;
            }
        } else if (thicknessLevel == 6) {
            // 6档乘6
            if (pointZ >= 0 && pointZ <= 50) {
                mTransformWidth = 4.8f;
            } else {
                mTransformWidth = 1.0f;
            }
            if (pointZ > 50 && pointZ <= 90) {
                mTransformWidth = 6.0f;
            }
            if (pointZ > 90 && pointZ <= 120) {
                mTransformWidth = 7.2f;
            }
            if (pointZ > 120 && pointZ <= 150) {
                mTransformWidth = 8.4f;
            }
            if (pointZ > 150 && pointZ <= 190) {
                mTransformWidth = 9.6f;
            }
            if (pointZ > 190 && pointZ <= 210) {
                mTransformWidth = 10.8f;
            }
            if (pointZ > 210 && pointZ <= 330) {
                mTransformWidth = 11.4f;
            }
            if (pointZ > 330 && pointZ <= 500) {
                mTransformWidth = 12.0f;
            }
            if (pointZ > 500 && pointZ <= 650) {
                mTransformWidth = 12.6f;
            }
            if (pointZ > 650 && pointZ <= 800) {
                mTransformWidth = 13.2f;
            }
            if (pointZ > 800) {
                mTransformWidth = 14.4f;
            }
        } else {
            // 4档乘4，其他档位值也按4档计算
            if (pointZ >= 0 && pointZ <= 50) {
                mTransformWidth = 3.2f;
            } else {
                mTransformWidth = 1.0f;
            }
            if (pointZ > 50 && pointZ <= 90) {
                mTransformWidth = 4.0f;
            }
            if (pointZ > 90 && pointZ <= 120) {
                mTransformWidth = 4.8f;
            }
            if (pointZ > 120 && pointZ <= 150) {
                mTransformWidth = 5.6f;
            }
            if (pointZ > 150 && pointZ <= 190) {
                mTransformWidth = 6.4f;
            }
            if (pointZ > 190 && pointZ <= 210) {
                mTransformWidth = 7.2f;
            }
            if (pointZ > 210 && pointZ <= 330) {
                mTransformWidth = 7.6f;
            }
            if (pointZ > 330 && pointZ <= 500) {
                mTransformWidth = 8.0f;
            }
            if (pointZ > 500 && pointZ <= 650) {
                mTransformWidth = 8.4f;
            }
            if (pointZ > 650 && pointZ <= 800) {
                mTransformWidth = 8.8f;
            }
            if (pointZ > 800) {
                mTransformWidth = 9.6f;
            }
        }
        // Callers multiply this by scale; it does not pass through transformWidth.
        return mTransformWidth;
    }


    /**
     * 根据压力值计算笔宽，压力值不大于0时返回0
     */
    public float getPenWidthByPressure( int pressure) {

        // Example: pressure 100 falls in the band from 70 to 120 and gives 1.5, and anything above
        // 210 gives 3.0.
        float mTransformWidth = 0;



        if (pressure >= 1 && pressure <= 70) {
            mTransformWidth = 1.0f;
        }
        if (pressure > 70 && pressure <= 120) {
            mTransformWidth = 1.5f;
        }
        if (pressure > 120 && pressure <= 170) {
            mTransformWidth = 2.0f;
        }
        if (pressure > 170 && pressure <= 210) {
            mTransformWidth = 2.5f;
        }
        if (pressure > 210) {
            mTransformWidth = 3.0f;
        }
        return mTransformWidth;
    }


    /**
     * One stroke to replay: doPreDraw parses color with Color.parseColor and uses width as the
     * paint stroke width.
     */
    private static class DrawPath {
        public String color;
        public Path path;
        public float width;
    }

    @Override
    public boolean isOpenOriginal() {
        // Always reports false, and the setter below ignores its argument, so the value never
        // changes.
        return false;
    }

    @Override
    public void setOpenOriginal(boolean openOriginal) {
    }
}
