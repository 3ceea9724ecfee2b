/*
 * Binds each education row's school, major and time fields to its CVBean through bind, which
 * CVInternshipAdapter also uses. Edits write back to the bean as they are typed.
 */
package com.qualezo.note.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.CVBean;

import java.util.List;
import java.util.function.Consumer;

/**
 * The CV's education rows; what is typed goes straight into the row's CVBean.
 */
public class CVEduAdapter extends BaseQuickAdapter<CVBean, BaseViewHolder> {

    public CVEduAdapter(List<CVBean> data) {
        super(R.layout.item_cv_edu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CVBean item) {
        bind(helper.itemView.findViewById(R.id.et_school), item.school, s -> item.school = s);
        bind(helper.itemView.findViewById(R.id.et_major), item.major, s -> item.major = s);
        bind(helper.itemView.findViewById(R.id.et_time), item.time, s -> item.time = s);
    }

    /** Shows the value and writes each edit back; a recycled field drops the watcher of its former row. */
    static void bind(EditText field, String value, Consumer<String> onEdit) {
        // The field's tag holds the watcher that bind added last time; bind owns that tag, so
        // other code must not set it.
        TextWatcher old = (TextWatcher) field.getTag();
        // The old watcher goes before setText. Otherwise, showing row B's value in a field
        // recycled from row A would write B's value into A's bean.
        if (old != null) {
            field.removeTextChangedListener(old);
        }
        field.setText(value);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onEdit.accept(s.toString());
            }
        };
        // The watcher is added after setText, so showing the value does not write it back.
        field.setTag(watcher);
        field.addTextChangedListener(watcher);
    }
}
