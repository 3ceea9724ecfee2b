package com.qualezo.note.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A CV form line: its label (android:text in the layout) and the value beside it (tip2), which
 * starts as android:hint when one is given.
 */
public class CVItemView extends LinearLayout {

    private final TextView tip2;

    public CVItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // obtainStyledAttributes needs the ids in ascending order. Text sorts before hint, and
        // indexes 0 and 1 follow this array.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        TextView tip = new TextView(context);
        tip.setText(a.getText(0));
        tip2 = new TextView(context);
        tip2.setText(a.getText(1));
        // Recycle only after both texts are read, because the array is reused.
        a.recycle();
        // 24 pixels, not dp, between label and value.
        tip2.setPadding(24, 0, 0, 0);
        addView(tip);
        addView(tip2);
    }

    public void setTip2(String text) {
        tip2.setText(text);
    }

    public String getTip2() {
        // Until setTip2 is called this is the layout's hint, or empty when there is none.
        return tip2.getText().toString();
    }
}
