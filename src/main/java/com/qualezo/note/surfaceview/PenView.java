/*
 * Draws handwritten strokes and eraser marks onto an off-screen ink bitmap that sits over a
 * background bitmap. Pen dots arrive through the processDot and processDotWithAlpha overloads, are
 * mapped to view pixels and handed to a NormalPen2 together with the shared canvas. Eraser touches
 * build a Path that is drawn with a CLEAR paint on the same canvas. The canvas exists only after
 * onSizeChanged has created the ink bitmap, so dots and eraser strokes that come before layout or
 * after drawDestroy are dropped. onMeasure keeps the view at the paper's aspect ratio, which
 * setBgBitmap or replaceBackgroundImage derive from a bitmap and a dpi.
 */
package com.qualezo.note.surfaceview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.FloatPoint;
import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.util.BitmapUtils;
import com.qualezo.note.util.DotUtils;
import com.qualezo.note.util.WindowUtil;
import com.fz.fzst.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PenView extends View {

    private static final String TAG = "PenView";
    /**
     * Eraser stroke width and icon size: 15 dp converted to pixels for the device density.
     */
    public static final float mEraserPaintWidth = WindowUtil.dp2px(MyApplication.getInstance(), 15f);
    private int BG_HEIGHT;
    private int BG_WIDTH;
    public Canvas canvas;
    /**
     * Paper size from DotUtils.calculateBookSize; it is -1 until setBgBitmap runs in the
     * constructor, and it is the divisor in getBoardHeight and getBoardWidth.
     */
    private double PAPER_WIDTH = -1;
    private double PAPER_HEIGHT = -1;

    private Bitmap mBitmap;

    private int blcolor = 0xff000000;
    private int bwidth = 1;

    /**
     * Ink layer: every pen and eraser stroke is drawn into it through canvas, and onDraw copies it
     * to the screen over the background.
     */
    private Bitmap bgWrite;

    private int mBookId;
    private int mPageId;
    private int mLastBookId;
    private int lastBookId;
    private int lastPageId;
    private int oldBgResourceId;

    private BasePen2 mPen;
    private boolean isEraser = false;
    /**
     * 背景缩放比例
     */
    private float scaleX = 1;
    /**
     * Paired with scaleX; both multiply dot coordinates only in the DrawDot overloads, not in the
     * float overloads that already take pixel positions.
     */
    private float scaleY = 1;
    private Bitmap mEraserIconBitmap;
    /**
     * Positions the eraser icon; only its translation changes, see changeEraserMatrix.
     */
    private Matrix mEraserMatrix = new Matrix();
    private int[] location = new int[]{0, 0};
    /**
     * Last eraser touch point, used both to center the icon and as the end of the latest path
     * segment.
     */
    private float mCurX;
    private float mCurY;
    private float mPenWidth = 0.5f;
    private Paint mEraserPaint;
    private String penColor = "#000000";
    /**
     * True while an eraser gesture is in progress; the icon is drawn only then.
     */
    private boolean isMove = false;
    /**
     * Previous eraser point, the start of the next quadratic segment in drawQuadTo.
     */
    private float preX = 0;
    private float preY = 0;
    /**
     * Eraser path for the current gesture; reset on each down, extended on each move and then
     * redrawn whole.
     */
    private Path mDrawPath = new Path();
    private Paint paint = new Paint();

    private ExecutorService mThreadPool = Executors.newFixedThreadPool(1);

    /**
     * Decodes a raw resource, downsampled by inSampleSize, into ARGB_4444 and records its id in
     * oldBgResourceId; the stream is closed after decoding, and BitmapFactory returns null if the
     * resource cannot be decoded.
     */
    public Bitmap decodeBitmapResource(Resources res, int resId) {
        oldBgResourceId = resId;
        InputStream is = res.openRawResource(resId);
        // 设置Bitmap内存回收机制
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // 采样，目的是让图片小点
        options.inSampleSize = inSampleSize;

        options.inInputShareable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Downsampling factor read by decodeBitmapResource.
     */
    private int inSampleSize = 10;

    private int imageDpi;

    public PenView(Context context) {
        this(context, null);
    }

    public PenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the dpi, builds the default background and paper size, then creates the pen and the
     * eraser paint; the touch listener is attached inside initEraser.
     */
    public PenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawView);
        // The dpi attribute of DrawView gives the image dpi, 375 by default; it must be read
        // before setBgBitmap computes the paper size.
        imageDpi = ta.getInt(R.styleable.DrawView_dpi, 375);
        ta.recycle();
        setBgBitmap(imageDpi);

        init(context);
    }


    /*****
     * 笔迹形变监听器
     */
    private OnSizeChangeListener mOnSizeChangeListener;

    /**
     * Reports the view's pixel size together with the paper size each time onSizeChanged recreates
     * the ink layer.
     */
    public interface OnSizeChangeListener {
        void onSizeChange(int view_width, int view_height, double paper_width, double paper_height);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener mOnSizeChangeListener) {
        this.mOnSizeChangeListener = mOnSizeChangeListener;
    }

    /**
     * Only switches the touch listener between eraser handling and passing events on; pen dots are
     * drawn either way.
     */
    public void setIsEraser(boolean isEraser) {
        this.isEraser = isEraser;

    }

    private Context mContext;

    private void init(Context context) {
        this.mContext = context;
        // Pen that turns dot sequences into strokes on the shared canvas; reset() clears its
        // state.
        mPen = new NormalPen2(context);
        initEraser();

    }

    /**
     * onMove receives the distinct points of an eraser gesture when the finger lifts.
     */
    public interface MoveListener {
        void onMove(ArrayList<FloatPoint> points);

        void onScreen(boolean isSC);
    }

    private MoveListener mMoveListener;

    /**
     * Paint with the CLEAR xfermode, so eraser strokes make ink pixels transparent and the
     * background shows through; round caps and joins keep the wiped band smooth.
     */
    private void initEraser() {
        mEraserPaint = new Paint();
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setAlpha(0);
        mEraserPaint.setStrokeWidth(mEraserPaintWidth);
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        mEraserPaint.setStrokeCap(Paint.Cap.ROUND);
        mEraserPaint.setStrokeMiter(0.3f);
        mEraserPaint.setDither(true);
        mEraserPaint.setColor(Color.TRANSPARENT);
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Registered here so that eraser touches are handled only once the paint they draw with
        // exists.
        this.setOnTouchListener(mOnTouchListener);
        setEraserPaintWidth(mEraserPaintWidth);

    }

    private float pointX, pointY;

    /**
     * Keeps the erase width and the icon size equal: the icon is decoded again and scaled to width
     * by width pixels.
     */
    public void setEraserPaintWidth(float width) {
        mEraserPaint.setStrokeWidth(width);
        setEraserBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.eraser)
                        .copy(Bitmap.Config.ARGB_4444, true),
                (int) width);

    }

    public void setEraserBitmap(Bitmap bitmap, int iconWidth) {
        mEraserIconBitmap = BitmapUtils.zoomBitmap(bitmap, iconWidth, iconWidth);
    }

    /**
     * While the eraser is on, it consumes every event and asks the parent not to intercept, so a
     * scrolling container does not take over the gesture; otherwise it returns false and the event
     * passes on.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isEraser) {
                getParent().requestDisallowInterceptTouchEvent(true);
                mCurX = event.getX();
                mCurY = event.getY();
                FloatPoint point = new FloatPoint(mCurX, mCurY);
                // A point is stored only once per gesture. On ACTION_DOWN the list is cleared
                // and the down point added again, so it is part of the list passed to onMove.
                if (!points.contains(point)){
                    points.add(point);
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The type 0 call starts a new path at the touch; the type 1 call that
                        // follows has preX and preY equal to that point, so it adds only a
                        // zero-length segment.
                        drawQuadTo(mCurX, mCurY, 0);
                        isMove = true;
                        points.clear();
                        points.add(point);
                        drawQuadTo(mCurX, mCurY, 1);
                        isMove = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        drawQuadTo(mCurX, mCurY, 1);
                        isMove = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Finishes the path at the lift point, hides the icon and hands the
                        // collected points to the listener; the listener gets the live list, which
                        // is cleared again at the next down.
                        drawQuadTo(mCurX, mCurY, 2);
                        isMove = false;
                        if (mMoveListener!=null){
                            mMoveListener.onMove(points);
                        }

                        break;
                    default:
                        isMove = false;
                        break;
                }
                // Redraws to show the erased pixels and to move or hide the icon.
                postInvalidate();
                return true;
            }
            return false;

        }
    };



    /**
     * Creates a blank fixed-size ARGB_4444 bitmap as the background and derives the paper size
     * from it and the dpi; onMeasure then uses that size for the aspect ratio.
     */
    private void setBgBitmap(int imageDpi) {
        mBitmap = Bitmap.createBitmap(891, 1275, Bitmap.Config.ARGB_4444).copy(Bitmap.Config.ARGB_4444, true);

        setBackground(new BitmapDrawable(mBitmap));
        Double[] size = DotUtils.calculateBookSize(mBitmap, imageDpi);
        PAPER_WIDTH = size[0];
        PAPER_HEIGHT = size[1];
        Log.i(TAG, "setBgBitmap:PAPER_WIDTH= " + PAPER_WIDTH + "//PAPER_HEIGHT=" + PAPER_HEIGHT);


    }

    /**
     * Points of the current eraser gesture, each stored once.
     */
    private final ArrayList<FloatPoint> points = new ArrayList<>();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure: ");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int boardHeight = getBoardHeight(width);
        if (boardHeight > height) {
            width = getBoardWidth(height);
            setMeasuredDimension(width, height);
        } else {
            setMeasuredDimension(width, boardHeight);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        BG_WIDTH = w;
        BG_HEIGHT = h;

        bgWrite = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

        initCanvas(bgWrite);
        if (mOnSizeChangeListener != null) {
            mOnSizeChangeListener.onSizeChange(BG_WIDTH, BG_HEIGHT, PAPER_WIDTH, PAPER_HEIGHT);
        }

    }

    /**
     * Maps a stored dot to view pixels and passes it to the pen by type: 0 is down, 1 is move and
     * 2 is up; any other type draws nothing but still invalidates. The up call always passes force
     * 1.
     */
    public void processDot(DrawDot point) {

        if (canvas == null) {
            return;
        }

        int toBookId = point.bookId;
        int toPageId = point.pageId;
        float fx = DotUtils.joiningTogether(point.x, point.fx);
        float fy = DotUtils.joiningTogether(point.y, point.fy);
        // For example, fx 0.25 in an 800-pixel-wide view with scaleX 1 gives pointX 200.
        pointX = BG_WIDTH * fx * scaleX;
        pointY = getBG_HEIGHT() * fy * scaleY;


        switch (point.type) {
            case 0: {
                // Records the page that the latest stroke came from; the pen itself receives no
                // book or page.
                if (mBookId != toBookId || mPageId != toPageId) {
                    mBookId = toBookId;
                    mPageId = toPageId;
                }
                mPen.onDown(pointX, pointY, point.force, canvas, BookPointDBRebuildUtil.getColorInt(point.color));


                break;
            }
            case 1: {
                mPen.onMove(pointX, pointY, point.force, canvas, BookPointDBRebuildUtil.getColorInt(point.color));
                break;
            }
            case 2: {
                mPen.onUp(pointX, pointY, 1, canvas, BookPointDBRebuildUtil.getColorInt(point.color));
                break;
            }
        }
        postInvalidate();
    }

    /**
     * Uses the same mapping as processDot(DrawDot), but a dot with alpha 0 is drawn in
     * Color.TRANSPARENT instead of its stored color.
     */
    public void processDotWithAlpha(DrawDot point) {

        if (canvas == null) {
            return;
        }
        int toBookId = point.bookId;
        int toPageId = point.pageId;

        float fx = DotUtils.joiningTogether(point.x, point.fx);
        float fy = DotUtils.joiningTogether(point.y, point.fy);
        pointX = BG_WIDTH * fx * scaleX;
        pointY = getBG_HEIGHT() * fy * scaleY;
        int color = 0;
        if (point.alpha == 0) {
            color = Color.TRANSPARENT;
        } else {
            color = BookPointDBRebuildUtil.getColorInt(point.color);
        }


        switch (point.type) {
            case 0: {
                if (mBookId != toBookId || mPageId != toPageId) {
                    mBookId = toBookId;
                    mPageId = toPageId;
                }

                mPen.onDown(pointX, pointY, point.force, canvas, color);


                break;
            }
            case 1: {
                mPen.onMove(pointX, pointY, point.force, canvas, color);

                break;
            }
            case 2: {
                mPen.onUp(pointX, pointY, 1, canvas, color);
                break;
            }
        }
        postInvalidate();
    }

    /**
     * Takes coordinates that are already in view pixels: no scaling and no page tracking.
     */
    public void processDot(float fx, float fy, int force, int type, int color) {

        if (canvas == null) {
            return;
        }

        switch (type) {
            case 0: {
                mPen.onDown(fx, fy, force, canvas, color);
                break;
            }
            case 1: {
                mPen.onMove(fx, fy, force, canvas, color);
                break;
            }
            case 2: {
                mPen.onUp(fx, fy, 1, canvas, color);
                break;
            }
        }
        postInvalidate();
    }

    /**
     * Works like the int overload, after converting the color string with BookPointDBRebuildUtil.
     */
    public void processDot(float fx, float fy, int force, int type, String color) {

        if (canvas == null) {
            return;
        }
        int color1 = BookPointDBRebuildUtil.getColorInt(color);

        switch (type) {
            case 0: {
                mPen.onDown(fx, fy, force, canvas, color1);
                break;
            }
            case 1: {
                mPen.onMove(fx, fy, force, canvas, color1);
                break;
            }
            case 2: {
                mPen.onUp(fx, fy, 1, canvas, color1);
                break;
            }
        }
        postInvalidate();
    }

    /**
     * String-color variant that switches to Color.TRANSPARENT when alpha is 0.
     */
    public void processDotWithAlpha(float fx, float fy, int force, int type, int alpha, String color) {

        if (canvas == null) {
            return;
        }
        int color1 = 0;
        if (alpha == 0) {
            color1 = Color.TRANSPARENT;
        } else {
            color1 = BookPointDBRebuildUtil.getColorInt(color);
        }

        switch (type) {
            case 0: {
                mPen.onDown(fx, fy, force, canvas, color1);
                break;
            }
            case 1: {
                mPen.onMove(fx, fy, force, canvas, color1);
                break;
            }
            case 2: {
                mPen.onUp(fx, fy, 1, canvas, color1);
                break;
            }
        }
        postInvalidate();
    }

    public void setPenColor(int color) {}

    public void setPenColor(String color) {}

    /**
     * Affects only later DrawDot input; nothing already drawn is rescaled.
     */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Changes only what is drawn behind the ink; unlike replaceBackgroundImage, it leaves the
     * paper size and measurement unchanged. getScreenshot needs the background to remain a
     * BitmapDrawable.
     */
    public void setBackgroundBitmap(Drawable drawable) {
        setBackground(drawable);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (bgWrite != null) {
            canvas.drawBitmap(bgWrite, 0, 0, null);
        }
        drawEraserIcon(canvas);
    }

    private void drawEraserIcon(Canvas canvas) {
        if (isEraser && isMove) {
            changeEraserMatrix();
            canvas.drawBitmap(mEraserIconBitmap, mEraserMatrix, null);
        }
    }

    /**
     * Moves the icon so its center sits on the touch point, keeping its scale at 1. With a
     * 40-pixel icon at (100, 200), the translation becomes (80, 180).
     */
    private void changeEraserMatrix() {
        float[] src = new float[9];
        mEraserMatrix.getValues(src);
        src[2] = mCurX - src[0] * mEraserIconBitmap.getWidth() / 2f;
        src[5] = mCurY - src[0] * mEraserIconBitmap.getHeight() / 2f;
        src[0] = src[4] = 1f;
        mEraserMatrix.setValues(src);
    }

    /**
     * Scales the width by the paper's height-to-width ratio; the int cast truncates.
     */
    private int getBoardHeight(int currentWidth) {
        return (int) (currentWidth / PAPER_WIDTH * PAPER_HEIGHT);
    }

    private int getBoardWidth(int currentHeight) {
        return (int) (currentHeight / PAPER_HEIGHT * PAPER_WIDTH);
    }

    /**
     * Reuses one Canvas object and only rebinds its bitmap, so the canvas field stays the same
     * object across resizes and resets.
     */
    private void initCanvas(Bitmap bitmap) {
        if (canvas == null) {
            canvas = new Canvas();
        }
        /**
         * 结合笔画的光滑效果和图片显示效果的一个 设定 对线 消除齿轮状锯齿
         */
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);
        canvas.setBitmap(bitmap);
    }

    /**
     * Swaps the paper size and requests layout so that onMeasure refits the view; the bitmap is
     * kept in mBitmap but is not set as the background here.
     */
    public void replaceBackgroundImage(Bitmap bitmap, int dpi) {
        imageDpi = dpi;
        this.mBitmap = bitmap;
        Double[] size = DotUtils.calculateBookSize(bitmap, dpi);
        PAPER_WIDTH = size[0];
        PAPER_HEIGHT = size[1];
        requestLayout();
    }

    /**
     * Keeps the previous book id in mLastBookId before switching.
     */
    public void setNoteParameter(int book_id, int page_id) {
        mLastBookId = mBookId;
        this.mBookId = book_id;
        this.mPageId = page_id;

    }

    public void setVcolor(int blcolor) {
        this.blcolor = blcolor;
    }

    /**
     * Releases the ink and default background bitmaps and drops the canvas; after this, the
     * drawing methods return early until the next onSizeChanged creates both again.
     */
    public void drawDestroy() {
        if (bgWrite != null && !bgWrite.isRecycled()) {
            bgWrite.recycle();
            bgWrite = null;
        }
        setBackground(null);
        initAddBitmap();
        clear();
        if (canvas != null) {

            canvas = null;
        }
    }

    /**
     * Wipes the whole ink layer to transparent with a CLEAR paint; the background is untouched.
     */
    public void clear() {
        if (canvas != null) {
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(paint);
            invalidate();
        }
    }

    public void initAddBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * Allocates a new ink layer of the current size, wipes the old one, clears the pen state and
     * binds the canvas to the new layer. It does nothing before the first layout, while the size
     * is still 0.
     */
    public void reset() {
        Log.i(TAG, "clear: ");
        if (BG_WIDTH != 0 && BG_HEIGHT != 0) {

            bgWrite = Bitmap.createBitmap(BG_WIDTH, BG_HEIGHT, Bitmap.Config.ARGB_4444);
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
            mPen.clear();
            initCanvas(bgWrite);
            invalidate();
        }


    }

    /**
     * Returns the live ink layer, not a copy, so later strokes appear in it.
     */
    public Bitmap getBitmap() {
        return bgWrite;
    }

    public double getPAPER_WIDTH() {
        return PAPER_WIDTH;
    }

    public double getPAPER_HEIGHT() {
        return PAPER_HEIGHT;
    }


    public int getBG_WIDTH() {
        return BG_WIDTH;
    }

    public int getBG_HEIGHT() {
        return BG_HEIGHT;
    }

    public void setPenWidth(float width) {
        Log.i(TAG, "PenWidth:" + width);
        mPenWidth = width;
    }

    public void setEraserTouchEventListener(MoveListener moveListener) {
        mMoveListener = moveListener;
    }

    /**
     * Lets eraser strokes that come from outside touch, each with its own width, go through the
     * same path logic: ntype 0 starts a path and other values extend it. The width stays set for
     * later touches.
     */
    public void drawEraserPath(float newX, float newY, int ntype, float eraserWidth) {
        mEraserPaint.setStrokeWidth(eraserWidth);
        drawQuadTo(newX, newY, ntype);
    }

    /**
     * Smooths the path by curving toward the midpoint of the last two points, with the new point
     * as control, then drawing a line to the new point. From (0, 0) to (10, 20), the curve ends at
     * (5, 10) and the line at (10, 20). The whole path is redrawn each time, which under CLEAR
     * leaves already wiped parts unchanged.
     */
    private void drawQuadTo(float x, float y, int ntype) {
        if (ntype == 0) {
            mDrawPath.reset();
            mDrawPath.moveTo(x, y);
            mDrawPath.lineTo(x, y);
        } else {
            float midX = (x + preX) / 2;
            float midY = (y + preY) / 2;
            mDrawPath.quadTo(x, y, midX, midY);
            mDrawPath.lineTo(x, y);
        }
        // Draws with the CLEAR xfermode, which wipes the ink layer under the stroke; with no
        // canvas (before onSizeChanged or after drawDestroy) nothing is drawn, as for dots.
        if (canvas != null) {
            canvas.drawPath(mDrawPath, mEraserPaint);
        }
        preX = x;
        preY = y;

    }



    /**
     * Merges the background bitmap with the ink layer; the background must be a BitmapDrawable or
     * the cast throws ClassCastException.
     */
    public Bitmap getScreenshot() {
        BitmapDrawable bd = (BitmapDrawable) getBackground();
        return BitmapUtils.mergeBitmap(bd.getBitmap(), bgWrite);
    }

    public Bitmap getScreenshotWithWhiteBg() {
        // The copy supplies an ARGB_8888 bitmap of the same size; it is filled white and the ink
        // is drawn over it, so the result has no transparent pixels.
        Bitmap bitmap = bgWrite.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);
        c.drawBitmap(bgWrite, 0, 0, null);
        return bitmap;
    }

}
