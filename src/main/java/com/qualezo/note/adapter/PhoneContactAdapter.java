/*
 * Binds address-book entries in letter order, with name and number on each row. The letter header
 * shows only on the first entry of each letter.
 */
package com.qualezo.note.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.ContactListBean;

import java.util.List;

/**
 * The phone's address book, sorted by letter; the letter heads the first row of its group.
 */
public class PhoneContactAdapter extends BaseQuickAdapter<ContactListBean, BaseViewHolder> {

    public PhoneContactAdapter(List<ContactListBean> data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactListBean item) {
        int position = getData().indexOf(item);
        // Headers depend on sorted data: letters B, C, C show headers on rows 0 and 1.
        boolean first = position == 0 || !item.getSortLetters().equals(getData().get(position - 1).getSortLetters());
        helper.setText(R.id.tv_letter, item.getSortLetters())
                .setText(R.id.tv_contact_name, item.getName() + "  " + item.getNumber());
        helper.itemView.findViewById(R.id.tv_letter).setVisibility(first ? View.VISIBLE : View.GONE);
    }
}
