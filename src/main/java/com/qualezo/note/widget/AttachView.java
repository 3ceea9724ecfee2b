/*
 * An image view that floats over its parent: when XML attributes allow, it follows the finger
 * within the parent and, on release, animates to the nearer side edge. onMeasure caches the
 * parent's size and window position, which onTouchEvent uses as drag limits. A separate
 * half-hidden mode parks it half past the right edge; a click then reveals it, and otherwise
 * clicks go to the callback.
 */
package com.qualezo.note.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualezo.note.common.OnSimpleCallback;
import com.qualezo.note.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.fz.fzst.R;

/**
 * 悬浮布局，可吸附
 */

public class AttachView extends AppCompatImageView implements View.OnClickListener {
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    /**
     * Top limit for followed moves in raw coordinates: the parent's window top plus the sw_100dp
     * dimension, so moves in the parent's top band are ignored.
     */
    private int mRootTopY = 0;
    private float mLastRawX;
    private float mLastRawY;
    private boolean canAttach;
    private int gap;
    /**
     * True once the finger has moved 2 px or more since ACTION_DOWN; onTouchEvent then consumes
     * the event so the release is not treated as a click.
     */
    private boolean isDrag;
    private boolean canDrag;
    private boolean partiallyHidden;
    private OnSimpleCallback callback;
    private boolean onlyAttachOneSide;
    /**
     * Set by listener while a hide or show animation runs; reversePartiallyHiddenAndTranslucent
     * ignores calls meanwhile.
     */
    private boolean animating;

    private final int[] location = new int[2];

    private final Animator.AnimatorListener listener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            animating = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    public AttachView(Context context) {
        this(context, null);
    }

    public AttachView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        initAttrs(context, attrs);
    }

    /**
     * Attributes default to off and 0, so without XML settings the view neither drags nor snaps;
     * it also registers itself as its own click listener.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AttachView);
        canAttach = a.getBoolean(R.styleable.AttachView_canAttach, false);
        canDrag = a.getBoolean(R.styleable.AttachView_canDrag, false);
        onlyAttachOneSide = a.getBoolean(R.styleable.AttachView_onlyAttachOneSide, false);
        gap = a.getDimensionPixelSize(R.styleable.AttachView_gap, 0);
        setOnClickListener(this);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.getLocationInWindow(location);
            mRootMeasuredHeight = parent.getMeasuredHeight();
            mRootMeasuredWidth = parent.getMeasuredWidth();
            mRootTopY = location[1] + getResources().getDimensionPixelSize(R.dimen.sw_100dp);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While half hidden, dragging is skipped, so a tap falls through to onClick and reveals
        // the view.
        if (partiallyHidden) {
            return super.onTouchEvent(event);
        }
        if (canDrag) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves outside the parent's width or the band from mRootTopY to the parent's
                    // bottom are ignored without updating the last coordinates, so the next inside
                    // move measures from the last point inside.
                    if (rawX >= 0 && rawX <= mRootMeasuredWidth && (rawY >= mRootTopY && rawY <= location[1] + mRootMeasuredHeight)) {
                        float deltaX = onlyAttachOneSide ? 0 : rawX - mLastRawX;
                        float deltaY = rawY - mLastRawY;

                        if (!isDrag) {
                            // Movement under 2 px counts as jitter: a delta of (1, 1) is about
                            // 1.41 and stays a tap, while (3, 0) starts a drag.
                            isDrag = !(Math.sqrt(deltaX * deltaX + deltaY * deltaY) < 2);
                        }

                        float positionX = getX() + deltaX;
                        float positionY = getY() + deltaY;
                        float maxX = mRootMeasuredWidth - getWidth();
                        float maxY = mRootMeasuredHeight - getHeight();

                        // With parent width 1080 and view width 200, x stays within 0 to 880.
                        positionX = positionX < 0 ? 0 : Math.min(positionX, maxX);
                        positionY = positionY < 0 ? 0 : Math.min(positionY, maxY);
                        setX(positionX);
                        setY(positionY);

                        mLastRawX = rawX;
                        mLastRawY = rawY;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (canAttach && isDrag) {
                        // The side is chosen from the last followed finger X: with parent width
                        // 1080 the split is 540, so a release at 600 snaps right, leaving gap
                        // pixels to the edge.
                        float rightLimit = mRootMeasuredWidth / 2f;
                        if (mLastRawX <= rightLimit) {
                            animate()
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setDuration(500)
                                    .x(gap)
                                    .start();
                        } else {
                            animate()
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setDuration(500)
                                    .x(mRootMeasuredWidth - getWidth() - gap)
                                    .start();
                        }
                    }
                    break;
            }
        }
        // Returning true after a drag skips super, so ACTION_UP triggers no click.
        return isDrag || super.onTouchEvent(event);
    }

    /**
     * true snaps to the right edge at full opacity, then slides half the view past that edge while
     * fading to 0.5; false reverses it through show. With parent width 1080 and view width 200, x
     * goes from 880 to 980.
     */
    public void reversePartiallyHiddenAndTranslucent(boolean scrollRight) {
        if (animating || partiallyHidden == scrollRight) return;
        partiallyHidden = scrollRight;
        if (scrollRight) {
            setX(mRootMeasuredWidth - getWidth());
            setAlpha(1f);
            animate()
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .alpha(.5f)
                    .setDuration(350)
                    .setListener(listener)
                    .x(mRootMeasuredWidth - getWidth() / 2f)
                    .start();
        } else {
            show();
        }
    }

    private void show() {
        setX(mRootMeasuredWidth - getWidth() / 2f);
        setAlpha(.5f);
        animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(1f)
                .setDuration(350)
                .setListener(listener)
                .x(mRootMeasuredWidth - getWidth())
                .start();
    }

    @Override
    public void onClick(View view) {
        if (partiallyHidden) {
            partiallyHidden = false;
            show();
        } else {
            if (callback != null) callback.onResult();
        }
    }

    /**
     * Strings load through Glide only when Utils.isWebUrl accepts them, decoding GIFs as
     * ARGB_8888; an Integer is used as a drawable resource id; anything else is ignored. Returns
     * this for chaining.
     */
    public AttachView setBackground(Object obj) {
        if (obj instanceof String && Utils.isWebUrl(String.valueOf(obj))) {
            Glide.with(this)
                    .load(obj)
                    .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                    .into(this);
        } else if (obj instanceof Integer) {
            setImageResource((Integer) obj);
        }
        return this;
    }

    public AttachView setOnClickCallback(OnSimpleCallback callback) {
        this.callback = callback;
        return this;
    }
}
