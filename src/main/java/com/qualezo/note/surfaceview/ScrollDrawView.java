/*
 * Scrolls its content vertically to keep a live drawing point near the middle of the visible area.
 * setShowHeight gives half the viewport height and initSet gives the content height;
 * setScrollDistance then feeds each point to followDrawPoint through the calling thread's Looper.
 * Points in the first half screen snap to the top and points in the last half screen snap to the
 * bottom, while the isTop and isBottom flags stop those snaps from repeating. In between, the view
 * scrolls only when the point leaves a band around the last scroll target.
 */
package com.qualezo.note.surfaceview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ScrollDrawView extends NestedScrollView {

    private int halfScreenHeight;
    private float showHeight;
    private boolean isTop = false;
    private boolean isBottom = false;
    /**
     * Band of half a screen around the point that last caused a scroll; 0 and 0 mean no band.
     */
    private float temporaryAreaTop = 0;
    private float temporaryAreaBottom = 0;

    public ScrollDrawView(Context context) {
        super(context);
    }

    public ScrollDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 滑动到指定位置
     */
    private synchronized void scrollToPosition(int startX, int startY) {
        ObjectAnimator animatorXa = ObjectAnimator.ofInt(this, "scrollX", startX);
        ObjectAnimator animatorYa = ObjectAnimator.ofInt(this, "scrollY", startY);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(animatorYa);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Example with half screen 500 and content 3000: y 1200 scrolls to 700 and sets the band to
     * 950..1450; y 1300 lies inside the band and causes no scroll; y 2600 is past 2500, so the
     * view scrolls to 2500 once and isBottom blocks repeats.
     */
    private void followDrawPoint(float x, float y) {
        if (halfScreenHeight < y) {
            if (y < showHeight - halfScreenHeight) {//滑动到新的区域
                if (isTop) {//在起始区域且不触底
                    isTop = false;
                }
                if (isBottom) {//在触底区域且不起始
                    isBottom = false;
                }
                showLog("run: " + temporaryAreaTop + "=======" + y + "=======" + temporaryAreaBottom);
                if ((y >= temporaryAreaBottom) || (y <= temporaryAreaTop)) {

                    setPosition((int) x, (int) (y - halfScreenHeight));
                    showLog("onXY: " + x + "====" + y);
                    temporaryAreaTop = y - halfScreenHeight / 2;
                    temporaryAreaBottom = y + halfScreenHeight / 2;
                } else {
                    showLog("onXY: 点 临时区域的  范围 全屏");
                }
            } else if (!isBottom) {//滑动到底下的区域

                showLog("onXY: 结尾半屏范围内" + (showHeight - halfScreenHeight));
                isBottom = true;
                isTop = false;
                setPosition((int) x, (int) (showHeight - halfScreenHeight));
                temporaryAreaTop = 0;
                temporaryAreaBottom = 0;

            }
        } else if (!isTop) {//滑动到顶部的区域
            showLog("onXY: 起始半屏范围内0");
            isTop = true;
            isBottom = false;
            setPosition((int) x, 0);
            temporaryAreaTop = 0;
            temporaryAreaBottom = 0;

        }
    }

    /**
     * Resets the zone flags and the band so that the next point scrolls afresh; page_width is used
     * only in the log.
     */
    public void initSet(float page_width, float page_height) {
        showLog("onShowWH: 显示--" + page_width + "====" + page_height);
        showHeight = page_height;
        temporaryAreaTop = 0;
        temporaryAreaBottom = 0;
        isTop = false;
        isBottom = false;
    }

    private void showLog(String content) {
    }

    /**
     * Must be called with the viewport height before points arrive; until then halfScreenHeight is
     * 0 and no positive y falls in the top zone. An odd height loses its remainder.
     */
    public void setShowHeight(int drawHeight) {
        halfScreenHeight = drawHeight / 2;
    }

    public void setPosition(int x, int y) {
        // new Handler() binds to the calling thread's Looper, so this and setScrollDistance must
        // be called on a thread that has one.
        new Handler().post(() -> scrollToPosition(x, y));
    }

    /**
     * Queues the point so that scrolling runs in a later message, not inside the caller's current
     * work.
     */
    public void setScrollDistance(float x, float y) {
        new Handler().post(() -> followDrawPoint(x, y));
    }
}
