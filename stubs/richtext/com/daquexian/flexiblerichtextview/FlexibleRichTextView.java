/*
 * Stand-in for com.daquexian.flexiblerichtextview.FlexibleRichTextView (a formula view that no
 * registry here serves): a TextView that shows the formula's source text as it is given.
 */
package com.daquexian.flexiblerichtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FlexibleRichTextView extends AppCompatTextView {

    public FlexibleRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        super.setText(text);
    }
}
