/*
 * Shows a tip with one range in an accent color, with confirm and cancel buttons. Confirm calls
 * the optional listener and then closes; cancel only closes. setClickListener returns the popup so
 * it can be chained before showing.
 */
package com.qualezo.note.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.fz.fzst.R;
import com.lxj.xpopup.core.BasePopupView;
import com.qualezo.note.common.OnSimpleCallback;

/**
 * Asks whether to join a scanned team (or says it is joined already), the team's name between
 * start and end highlighted; "确定" calls the listener.
 */
public class JoinTeamPop extends BasePopupView {

    private final String tips;
    /**
     * start is inclusive and end is exclusive. Both must lie within tips, with start not after
     * end, or setSpan throws when the popup is created.
     */
    private final int start;
    private final int end;
    /**
     * Optional; it may stay null, and it is read only when confirm is tapped.
     */
    private OnSimpleCallback listener;

    public JoinTeamPop(Context context, String tips, int start, int end) {
        super(context);
        this.tips = tips;
        this.start = start;
        this.end = end;
    }

    public JoinTeamPop setClickListener(OnSimpleCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_join_team;
    }

    @Override
    protected void onCreate() {
        SpannableString text = new SpannableString(tips);
        // For example, a tip of 10 characters with start 2 and end 6 colors characters 2 to 5, and
        // the rest keeps the layout's color.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#668CFF")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_tips)).setText(text);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // A null listener is skipped, and the popup still closes, so confirm never leaves it
            // open.
            if (listener != null) {
                listener.onResult();
            }
            dismiss();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }
}
