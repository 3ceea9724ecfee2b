/*
 * Builds one styled character sequence by appending pieces that each carry their own color, pixel
 * text size and optional typeface style, taken from a string resource id or from given text.
 * Resource text is resolved through the MyApplication singleton. Every append method returns this,
 * so calls chain. price lays out an amount as a small currency symbol, a large integer part and a
 * small fraction. appendStrikethrough strikes from a saved index to the current end, so it must
 * follow the appends it should cover.
 */
package com.qualezo.note.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.qualezo.note.application.MyApplication;
import com.fz.fzst.R;

import java.io.Serializable;

public class SpannableBuilder extends SpannableStringBuilder implements Serializable {

    /**
     * A null or empty price appends nothing, not even the symbol. One color resource is used for
     * every piece; only the size switches between sw_12sp and sw_18sp.
     */
    public SpannableBuilder price(String price) {
        if (TextUtils.isEmpty(price)) {
            return this;
        }
        Context application = MyApplication.getInstance().getApplicationContext();
        append(R.string.money_symbol, application.getResources().getColor(R.color.color_c33333), application.getResources().getDimensionPixelSize(R.dimen.sw_12sp));
        if (price.contains(".")) {
            String[] splits = price.split("\\.");
            // Only a single dot with digits on both sides is split: "12.50" gives "12." at 18sp
            // and "50" at 12sp. "12.", ".5" and "1.2.3" each fall to the else branch and are
            // appended whole at 18sp.
            if (splits.length == 2 && (!TextUtils.isEmpty(splits[0])) && (!TextUtils.isEmpty(splits[1]))) {
                append(splits[0] + ".", application.getResources().getColor(R.color.color_c33333), application.getResources().getDimensionPixelSize(R.dimen.sw_18sp));
                append(splits[1], application.getResources().getColor(R.color.color_c33333), application.getResources().getDimensionPixelSize(R.dimen.sw_12sp));
            }else{
                append(price, application.getResources().getColor(R.color.color_c33333), application.getResources().getDimensionPixelSize(R.dimen.sw_18sp));
            }
        } else {
            append(price, application.getResources().getColor(R.color.color_c33333), application.getResources().getDimensionPixelSize(R.dimen.sw_18sp));
        }
        return this;
    }

    /**
     * Resources.getString throws for an unknown id, and an empty resource text appends nothing.
     * color is a resolved color int, not a resource id.
     */
    public SpannableBuilder append(int strId, int color) {
        String text = MyApplication.getInstance().getResources().getString(strId);
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        SpannableString spannableString = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing over text appended later, so each
        // piece keeps only its own style.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
        return this;
    }

    public SpannableBuilder append(int strId, int color, int textSize) {
        String text = MyApplication.getInstance().getResources().getString(strId);
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        SpannableString spannableString = new SpannableString(text);
        // false means textSize is in pixels, matching the getDimensionPixelSize values that price
        // passes.
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, false), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
        return this;
    }

    public SpannableBuilder append(int strId, int color, int textSize, int flags) {
        String text = MyApplication.getInstance().getResources().getString(strId);
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        SpannableString spannableString = new SpannableString(text);
        // flags is a Typeface style such as Typeface.BOLD, set over the same range as the size and
        // color.
        spannableString.setSpan(new StyleSpan(flags), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, false), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
        return this;
    }

    /**
     * Unlike the resource-id overloads, there is no empty check, and text must not be null because
     * its length is read.
     */
    @Override
    public SpannableBuilder append(CharSequence text, int color, int textSize) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, false), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
        return this;
    }

    public SpannableBuilder append(CharSequence text, int color, int textSize, int flags) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(flags), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, false), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
        return this;
    }

    /**
     * startIndex must lie between 0 and length(), typically the length recorded before appending
     * the text to strike. Exclusive bounds keep later appends unstruck.
     */
    public void appendStrikethrough(int startIndex) {
        setSpan(new StrikethroughSpan(), startIndex, length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
