/*
 * A TextView that implements Checkable: the checked flag adds state_checked to the drawable state
 * so selector backgrounds and drawables react, and swaps the text between defaultText and
 * checkedText when both are given. Its constructor reads compound drawables and their sizes from
 * XML attributes.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

import com.fz.fzst.R;

/**
 * TextView支持Checkable效果
 */

public class CheckableTextView extends AppCompatTextView implements Checkable {

    private String defaultText;
    private String checkedText;
    private boolean mChecked = false;
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CheckableTextView);
        Drawable drawableLeft = ta.getDrawable(R.styleable.CheckableTextView_drawableLeft);
        Drawable drawableRight = ta.getDrawable(R.styleable.CheckableTextView_drawableRight);
        Drawable drawableTop = ta.getDrawable(R.styleable.CheckableTextView_drawableTop);
        Drawable drawableBottom = ta.getDrawable(R.styleable.CheckableTextView_drawableBottom);
        defaultText = ta.getString(R.styleable.CheckableTextView_defaultText);
        checkedText = ta.getString(R.styleable.CheckableTextView_checkedText);

        // Drawables are sized from these in pixels, and a missing size gives zero-size bounds;
        // width2 and height2 apply only to the left drawable when a right one is also set.
        int width = ta.getDimensionPixelSize(R.styleable.CheckableTextView_drawableWidth, 0);
        int height = ta.getDimensionPixelSize(R.styleable.CheckableTextView_drawableHeight, 0);
        int width2 = ta.getDimensionPixelSize(R.styleable.CheckableTextView_drawableWidth2, 0);
        int height2 = ta.getDimensionPixelSize(R.styleable.CheckableTextView_drawableHeight2, 0);
        boolean checked = ta.getBoolean(R.styleable.CheckableTextView_checked, false);
        // Each single-drawable call replaces all four compound drawables, so only the last
        // non-null of left, right, top and bottom stays; for example left plus top shows only top.
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, width, height);
            setCompoundDrawables(drawableLeft, null, null, null);
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, width, height);
            setCompoundDrawables(null, null, drawableRight, null);
        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, width, height);
            setCompoundDrawables(null, drawableTop, null, null);
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, width, height);
            setCompoundDrawables(null, null, null, drawableBottom);
        }
        // Left and right together override the above and show both, dropping any top or bottom
        // drawable.
        if (drawableLeft != null && drawableRight != null) {
            drawableLeft.setBounds(0, 0, width2, height2);
            drawableRight.setBounds(0, 0, width, height);
            setCompoundDrawables(drawableLeft, null, drawableRight, null);
        }
        // setChecked changes text only when the value differs from the initial false, so the
        // explicit setCheckedText call is needed to show defaultText for an unchecked start.
        setChecked(checked);
        setCheckedText(checked);

        ta.recycle();
    }


    private void setCheckedText(boolean checked) {
        // With either string empty the text from XML is left unchanged.
        if (!TextUtils.isEmpty(checkedText) && !TextUtils.isEmpty(defaultText)) {
            setText(checked ? checkedText : defaultText);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean b) {
        // Repeated calls with the same value skip the state refresh and text update.
        if (b != mChecked) {
            mChecked = b;
            refreshDrawableState();
            setCheckedText(mChecked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
