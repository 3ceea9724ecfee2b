package com.qualezo.note.widget.pop;

import android.content.Context;
import android.widget.DatePicker;

import com.fz.fzst.R;
import com.lxj.xpopup.core.BasePopupView;

import java.util.Calendar;

/**
 * Picks a day, opening at the given one (0: today), and hands its time in milliseconds on.
 */
public class PopDate extends BasePopupView {

    public interface OnDateListener {
        void onDate(long date);
    }

    private final long date;
    private OnDateListener listener;

    /** type: the kind of value picked; 1, a day, is the only one asked for. */
    public PopDate(Context context, int type, long date) {
        super(context);
        this.date = date;
    }

    public PopDate setClickListener(OnDateListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_date;
    }

    @Override
    protected void onCreate() {
        DatePicker picker = findViewById(R.id.date_picker);
        Calendar calendar = Calendar.getInstance();
        // 0 or a negative value opens at today.
        if (date > 0) {
            calendar.setTimeInMillis(date);
        }
        // Calendar.MONTH and DatePicker months are both 0-based, so no offset is needed.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            // clear zeroes the time of day, so the result is local midnight of the picked day
            // whatever hour confirm is pressed.
            picked.clear();
            picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            if (listener != null) {
                listener.onDate(picked.getTimeInMillis());
            }
            dismiss();
        });
    }
}
