/*
 * Shows handwriting on a transparent SurfaceView laid over a page image. Dots arrive either as
 * DrawDot records, scaled into view pixels, or as ready pixel coordinates, and go to the current
 * BasePen together with sCanvas, which draws into the bgWrite bitmap. A thread started in
 * surfaceCreated loops while mIsDrawing is set, clearing the surface and drawing bgWrite and then
 * the pen's own output. onMeasure fits the view to the paper aspect ratio, and onSizeChanged
 * builds bgWrite from mBitmap at the laid-out size, so sCanvas exists only after that. bgWrite,
 * sCanvas and mPen are shared by the render thread and callers; only mIsDrawing is volatile.
 */
package com.qualezo.note.surfaceview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.util.DotUtils;
import com.qualezo.note.util.HLog;
import com.fz.fzst.R;

/**
 * Implements both the surface callbacks and Runnable, so surfaceCreated can start a render thread
 * on this same object.
 */
public class DrawView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Modes for setPenMode; while TYPE_DOODLE_PEN is set, every processDot variant drops its dot.
     */
    public static final int TYPE_STROKE_PEN = 0;
    public static final int TYPE_NORMAL_PEN = 1;
    public static final int TYPE_DOODLE_PEN = 2;
    /**
     * Read once from the layout attribute; setBgBitmapByWriteReplay reuses it to recompute the
     * paper size.
     */
    private final int imageDpi;
    /**
     * Stay -1 until setBgBitmap succeeds; onMeasure uses their ratio to fix the view's shape.
     */
    private double PAPER_WIDTH = -1, PAPER_HEIGHT = -1;
    private SurfaceHolder mHolder;
    private Canvas mCanvas;
    /**
     * Volatile so the render thread sees surfaceDestroyed clear it and leaves its loop.
     */
    private volatile boolean mIsDrawing;
    private Thread mThread;
    /**
     * Used only to draw bgWrite onto the surface.
     */
    private Paint mPaint;

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawView);
        // The dpi attribute defaults to 375; it sets the paper size and so the aspect ratio.
        imageDpi = array.getInt(R.styleable.DrawView_dpi, 375);
        array.recycle();
        // Runs before init and before any measure pass, because onMeasure needs the paper size and
        // onSizeChanged needs mBitmap.
        setBgBitmap(imageDpi);

        init(context);
        // Puts the surface above the window; the TRANSLUCENT format set next replaces the
        // TRANSPARENT one from initSurface because it comes later.
        setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
    }

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the context for pens that setPenMode creates later, and starts with a NormalPen to
     * match the default currentPenMode.
     */
    private void init(Context context) {
        mContext = context;
        initSurface();
        mPen = new NormalPen(context);
        //画笔与绘图
        mPaint = new Paint();
        mPaint.setDither(true); //防抖动
    }

    /**
     * Registers this view for the surface lifecycle callbacks that start and stop the render
     * thread.
     */
    private void initSurface() {
        setZOrderOnTop(true);
        // 获得SurfaceHolder对象
        mHolder = getHolder();
        // 注册回调方法
        mHolder.addCallback(this);

        mHolder.setFormat(PixelFormat.TRANSPARENT);

        // 能否获得焦点
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }


    /**
     * Takes the largest box of the paper's aspect ratio that fits the offered sizes, ignoring the
     * spec modes. Example: paper 2 by 3 units and a 1000x1000 spec give height 1500 > 1000, so
     * width becomes 1000/3*2 = 666 after truncation and the view measures 666x1000.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int boardWidth = MeasureSpec.getSize(widthMeasureSpec);
        int boardHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (getBoardHeight(boardWidth) > boardHeight) {
            boardWidth = getBoardWidth(boardHeight);
            setMeasuredDimension(boardWidth, boardHeight);
        } else {
            boardHeight = getBoardHeight(boardWidth);
            setMeasuredDimension(boardWidth, boardHeight);
        }
    }


    /**
     * Builds a fresh bgWrite from mBitmap at the new size, so strokes already drawn into the old
     * one are dropped, and stores the size used for dot scaling, reset and setBackgroundBitmap. If
     * mBitmap is null or a size is 0, the scale throws, the error is printed and bgWrite stays as
     * it was.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        HLog.e("HYM --- : ON size Change:" + w + "[ ]" + h + " [ ] " + oldH + " [ ] " + oldW);
        try {
            BG_WIDTH = w;
            BG_HEIGHT = h;
            bgWrite = Bitmap.createScaledBitmap(mBitmap, w, h, true);
            initSCanvas(bgWrite);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before the thread starts so the loop does not exit at once.
        mIsDrawing = true;
        mThread = new Thread(this);
        mThread.start();

    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    /**
     * Clearing the flag ends the loop after its current pass; interrupt does not wait for the
     * thread, so a frame may still be drawing when this returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsDrawing = false;
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    /**
     * Replaced by setPenMode and read by the render thread, which calls draws on it each frame.
     */
    private BasePen mPen;
    private int currentPenMode = TYPE_NORMAL_PEN;//默认笔为普通笔

    /**
     * Unscaled page source; each rebuild of bgWrite scales it anew.
     */
    private Bitmap mBitmap;

    /**
     * One Canvas object, re-pointed at each new bgWrite by initSCanvas; every pen down, move and
     * up call draws through it.
     */
    private Canvas sCanvas;//手写记录
    private Context mContext;
    private float pointX, pointY;
    private int BG_WIDTH, BG_HEIGHT;
    /**
     * Multiplied into DrawDot positions together with the view size; 1 leaves the mapping
     * unchanged.
     */
    private float scaleX = 1f, scaleY = 1f;

    /**
     * Clears the pen's strokes and swaps bgWrite for a fresh scaled copy of mBitmap, dropping what
     * was drawn into the record. Failures, such as a size of 0 before the first layout, are
     * swallowed and leave bgWrite unchanged.
     */
    public void reset() {
        try {
            mPen.clear();
            bgWrite = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true);
            initSCanvas(bgWrite);
        } catch (Exception e) {

        }
    }

    /**
     * Same steps as reset.
     */
    public void reset1() {
        try {
            mPen.clear();
            bgWrite = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true);
            initSCanvas(bgWrite);
        } catch (Exception e) {

        }
    }

    /**
     * Clears only the pen's strokes; what was drawn into bgWrite through sCanvas stays.
     */
    public void cleanPath() {
        mPen.clear();
    }


    /**
     * 页面bitmap
     */

    private boolean drawBg = true;

    /**
     * When false, run skips bgWrite and only the pen's draws output reaches the surface.
     */
    public void setDrawBg(boolean drawBg) {
        this.drawBg = drawBg;
    }

    /**
     * 设置是否为橡皮
     *
     * @param drawEraser
     */
    private boolean drawEraser = false;

    /**
     * While true, run draws neither bgWrite nor the pen output unless canDraw is also true.
     */
    public void setDrawEraser(boolean drawEraser) {
        this.drawEraser = drawEraser;
    }

    /**
     * 橡皮擦除笔迹时，是否允许重画笔迹
     *
     * @param canDraw
     */
    private boolean canDraw = false;

    /**
     * Has an effect only while drawEraser is true.
     */
    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    /**
     * Maps a stored dot to view pixels and routes it by type: 0 down, 1 move, 2 up; any other type
     * is ignored. Example: if joiningTogether gives 0.25 on an 800-pixel-wide view with scaleX 1,
     * pointX is 200.
     */
    public void processDot(DrawDot dot) {
        if (currentPenMode != TYPE_DOODLE_PEN) {
            int bookId = dot.bookId;
            int pageId = dot.pageId;
            float x = DotUtils.joiningTogether(dot.x, dot.fx);
            float y = DotUtils.joiningTogether(dot.y, dot.fy);

            this.pointX = x * this.getBG_WIDTH() * scaleX;
            this.pointY = y * this.getBG_HEIGHT() * scaleY;

            switch (dot.type) {
                case 0:
                    // Only records the new book and page; nothing is cleared when they change.
                    if (this.mBookId != bookId || this.mPageId != pageId) {
                        this.mBookId = bookId;
                        this.mPageId = pageId;
                    }

                    // The color string is converted on each call.
                    mPen.onDown(pointX, pointY, dot.force, sCanvas, BookPointDBRebuildUtil.getColorInt(dot.color));

                    break;
                case 1:
                    mPen.onMove(pointX, pointY, dot.force, sCanvas, BookPointDBRebuildUtil.getColorInt(dot.color));
                    break;
                case 2:
                    // Up always passes force 1, whatever force the dot carried.
                    mPen.onUp(pointX, pointY, 1, sCanvas, BookPointDBRebuildUtil.getColorInt(dot.color));
                    break;
            }
        }
    }

    /**
     * Same as processDot, except that a dot with alpha 0 is drawn in #FFFFFF instead of its own
     * color.
     */
    public void processDotIgnore(DrawDot dot) {
        if (currentPenMode != TYPE_DOODLE_PEN) {
            int bookId = dot.bookId;
            int pageId = dot.pageId;
            float x = DotUtils.joiningTogether(dot.x, dot.fx);
            float y = DotUtils.joiningTogether(dot.y, dot.fy);

            this.pointX = x * this.getBG_WIDTH() * scaleX;
            this.pointY = y * this.getBG_HEIGHT() * scaleY;

            switch (dot.type) {
                case 0:
                    if (this.mBookId != bookId || this.mPageId != pageId) {
                        this.mBookId = bookId;
                        this.mPageId = pageId;
                    }

                    mPen.onDown(pointX, pointY, dot.force, sCanvas, BookPointDBRebuildUtil.getColorInt(dot.alpha != 0 ? dot.color : "#FFFFFF"));

                    break;
                case 1:
                    mPen.onMove(pointX, pointY, dot.force, sCanvas, BookPointDBRebuildUtil.getColorInt(dot.alpha != 0 ? dot.color : "#FFFFFF"));
                    break;
                case 2:
                    mPen.onUp(pointX, pointY, 1, sCanvas, BookPointDBRebuildUtil.getColorInt(dot.alpha != 0 ? dot.color : "#FFFFFF"));
                    break;
            }
        }
    }

    /**
     * Like processDot, but the color is converted once before the switch, and alpha 0 gives color
     * int 0, which in Android's ARGB ints is fully transparent.
     */
    public void processDotWithAlpha(DrawDot dot) {
        if (currentPenMode != TYPE_DOODLE_PEN) {
            int bookId = dot.bookId;
            int pageId = dot.pageId;
            float x = DotUtils.joiningTogether(dot.x, dot.fx);
            float y = DotUtils.joiningTogether(dot.y, dot.fy);

            this.pointX = x * this.getBG_WIDTH() * scaleX;
            this.pointY = y * this.getBG_HEIGHT() * scaleY;

            int paintColor = dot.alpha == 0 ? 0 : BookPointDBRebuildUtil.getColorInt(dot.color);

            switch (dot.type) {
                case 0:
                    if (this.mBookId != bookId || this.mPageId != pageId) {
                        this.mBookId = bookId;
                        this.mPageId = pageId;
                    }
                    mPen.onDown(pointX, pointY, dot.force, sCanvas, paintColor);

                    break;
                case 1:
                    mPen.onMove(pointX, pointY, dot.force, sCanvas, paintColor);
                    break;
                case 2:
                    mPen.onUp(pointX, pointY, 1, sCanvas, paintColor);
                    break;
            }
        }
    }

    /**
     * Coordinates are used as given, without view size or scaleX/scaleY, the int color is passed
     * unchanged, and book and page are not tracked.
     */
    public void processDot(float x, float y, int force, int type, int color) {
        if (currentPenMode != TYPE_DOODLE_PEN) {
            switch (type) {
                case 0:
                    mPen.onDown(x, y, force, sCanvas, color);
                    break;
                case 1:
                    mPen.onMove(x, y, force, sCanvas, color);
                    break;
                case 2:
                    mPen.onUp(x, y, 1, sCanvas, color);
                    break;
            }
        }
    }


    /**
     * Same as the int-color variant, with the string converted once before the switch.
     */
    public void processDot(float x, float y, int force, int type, String color) {
        if (currentPenMode != TYPE_DOODLE_PEN) {
            int paintColor = BookPointDBRebuildUtil.getColorInt(color);
            switch (type) {
                case 0:
                    mPen.onDown(x, y, force, sCanvas, paintColor);

                    break;
                case 1:
                    mPen.onMove(x, y, force, sCanvas, paintColor);
                    break;
                case 2:
                    mPen.onUp(x, y, 1, sCanvas, paintColor);
                    break;
            }
        }
    }


    /**
     * Same as the string variant, except that alpha 0 gives color int 0 instead of the converted
     * color.
     */
    public void processDotWithAlpha(float x, float y, int force, int type, int alpha, String color) {
        if (currentPenMode != TYPE_DOODLE_PEN) {
            int paintColor = alpha == 0 ? 0 : BookPointDBRebuildUtil.getColorInt(color);

            switch (type) {
                case 0:
                    mPen.onDown(x, y, force, sCanvas, paintColor);
                    break;
                case 1:
                    mPen.onMove(x, y, force, sCanvas, paintColor);
                    break;
                case 2:
                    mPen.onUp(x, y, 1, sCanvas, paintColor);
                    break;
            }
        }
    }

    /**
     * Affects only the DrawDot variants; the raw-coordinate variants ignore it.
     */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }


    /**
     * 0 until the first onSizeChanged.
     */
    public int getBG_WIDTH() {
        return BG_WIDTH;
    }

    public int getBG_HEIGHT() {
        return BG_HEIGHT;
    }


    /**
     * -1 if the paper size was never set.
     */
    public double getPAPER_WIDTH() {
        return this.PAPER_WIDTH;
    }

    public double getPAPER_HEIGHT() {
        return this.PAPER_HEIGHT;
    }


    /**
     * Uses a blank mutable 891x1275 bitmap as the page and derives the paper size from it and the
     * dpi; on failure the paper size keeps its previous value.
     */
    private void setBgBitmap(int dpi) {
        try {
            mBitmap = Bitmap.createBitmap(891, 1275, Bitmap.Config.ARGB_4444).copy(Bitmap.Config.ARGB_4444, true);
            Double[] doubles = DotUtils.calculateBookSize(mBitmap, dpi);
            this.PAPER_WIDTH = doubles[0];
            this.PAPER_HEIGHT = doubles[1];
        } catch (Exception e) {

        }
    }


    /**
     * Returned by getScreenshot and drawn every frame; replaced, not cleared, on size change,
     * reset and background change.
     */
    private Bitmap bgWrite;//批注添加后的图片

    /**
     * Scales to the current BG size; before the first layout that size is 0, creation throws and
     * bgWrite keeps its old value, while onSizeChanged later rescales mBitmap. As in reset,
     * sCanvas is pointed at the new bitmap.
     */
    public void setBackgroundBitmap(Bitmap bmap) {

        try {
            mBitmap = bmap;
            HLog.e("--- hym:setBackgroundBitmap BG" + BG_WIDTH + "--" + BG_HEIGHT);
            bgWrite = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true);
            initSCanvas(bgWrite);
            //需要在此处，重新计算View(surface)的宽高。保证显示页面的完整显示。
            requestLayout();

        } catch (Exception e) {
        }
    }


    /**
     * Same as setBgBitmap with the stored dpi. It replaces mBitmap only, so bgWrite changes on the
     * next reset or size change, and no new layout is requested.
     */
    public void setBgBitmapByWriteReplay() {
        try {
            mBitmap = Bitmap.createBitmap(891, 1275, Bitmap.Config.ARGB_4444).copy(Bitmap.Config.ARGB_4444, true);
            Double[] doubles = DotUtils.calculateBookSize(mBitmap, imageDpi);
            this.PAPER_WIDTH = doubles[0];
            this.PAPER_HEIGHT = doubles[1];
        } catch (Exception e) {

        }
    }

    /**
     * Last book and page seen; set by setNoteParameter and by down dots, and read only to compare
     * against the next down dot.
     */
    private int mBookId;
    private int mPageId;

    public void setNoteParameter(int bookId, int pageId) {
        this.mBookId = bookId;
        this.mPageId = pageId;
    }


    /**
     * Creates the record canvas once and re-points it at each new bitmap, so pens always get the
     * same canvas object; the filter adds anti-aliasing and bitmap filtering to everything drawn
     * through it.
     */
    private void initSCanvas(Bitmap bitmap) {
        if (sCanvas == null) {
            sCanvas = new Canvas();
        }
        sCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        sCanvas.setBitmap(bitmap);
    }


    /**
     * Returns the live bgWrite, not a copy, so later strokes keep changing it; null before the
     * first successful rebuild.
     */
    public Bitmap getScreenshot() {
        return bgWrite;
    }

    /**
     * The int cast truncates toward zero.
     */
    private int getBoardWidth(int height) {
        return (int) (height / PAPER_HEIGHT * PAPER_WIDTH);
    }

    private int getBoardHeight(int width) {
        return (int) (width / PAPER_WIDTH * PAPER_HEIGHT);
    }


    /**
     * Reaches only the current pen; pens made later by setPenMode are built from the context
     * alone.
     */
    public void setPenColor(int penColor) {
        mPen.setPenColor(penColor);
    }


    /**
     * Keeps the current pen when it is already the right class, so its strokes and settings
     * survive; stroke and normal modes remove any touch listener. A mode other than the three is
     * stored but changes nothing else.
     */
    public void setPenMode(int mode) {
        currentPenMode = mode;
        if (mode == TYPE_STROKE_PEN) {
            if (mPen == null || !(mPen instanceof StrokePen)) {
                mPen = new StrokePen(mContext);
            }

            this.setOnTouchListener(null);

        } else if (mode == TYPE_NORMAL_PEN) {
            if (mPen == null || !(mPen instanceof NormalPen)) {
                mPen = new NormalPen(mContext);
            }
            this.setOnTouchListener(null);
        } else if (mode == TYPE_DOODLE_PEN) {
            if (mPen == null || !(mPen instanceof NormalPen)) {
                mPen = new NormalPen(mContext);
            }
            ((NormalPen) mPen).switchDoodle();
        }

    }


    /**
     * Each pass locks the surface, clears it, draws bgWrite and then the pen output, and posts.
     * There is no pause between passes, and a null canvas skips drawing so the loop simply tries
     * again.
     */
    public void run() {
        while (mIsDrawing) {
            try {
                // 获得canvas对象
                mCanvas = mHolder.lockCanvas();

                if (mCanvas != null) {

                    // CLEAR ignores the color and makes every pixel transparent, so earlier frames
                    // do not show through.
                    mCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
                    //1.绘制背景
                    if (drawBg) {
                        if (bgWrite != null && !bgWrite.isRecycled()) {
                            if (!drawEraser) {
                                mCanvas.drawBitmap(bgWrite, 0, 0, mPaint);
                            } else if (canDraw) {
                                mCanvas.drawBitmap(bgWrite, 0, 0, mPaint);
                            }

                        }
                    }
                    //2.绘制其它
                    if (!drawEraser) {
                        mPen.draws(mCanvas);
                    } else if (canDraw) {
                        mPen.draws(mCanvas);
                    }

                }


            } catch (Exception e) {
                // The error is printed and the loop goes on to the next pass.
                e.printStackTrace();
            } finally {
                // Posting in finally releases the lock even when drawing throws.
                if (mCanvas != null)
                    mHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }
}
