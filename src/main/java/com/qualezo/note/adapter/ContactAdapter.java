/*
 * Binds contacts and groups in sort-letter order, showing the letter header only on the first row
 * of each letter.
 */
package com.qualezo.note.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.ContactBean;

import java.util.List;

/**
 * Contacts and teams, sorted by their sort letter; the letter heads the first row of its group.
 */
public class ContactAdapter extends BaseQuickAdapter<ContactBean.DataBean, BaseViewHolder> {

    public ContactAdapter(List<ContactBean.DataBean> data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean.DataBean item) {
        // indexOf finds the first equal row, so the header test assumes no two rows are equal.
        int position = getData().indexOf(item);
        String letter = item.getSortLetters();
        // Needs the list sorted by letter: letters A, A, B show headers on rows 0 and 2 only.
        boolean first = position == 0 || !letter.equals(getData().get(position - 1).getSortLetters());
        // A row with an empty friend id is a group and shows its name and member count.
        boolean isGroup = item.getFriendId().isEmpty();
        // The @ letter is shown as the group heading.
        helper.setText(R.id.tv_letter, "@".equals(letter) ? "群组" : letter)
                .setText(R.id.tv_contact_name, isGroup ? item.getGroupName() + "（" + item.getListUser().size() + "人）" : item.getName());
        helper.itemView.findViewById(R.id.tv_letter).setVisibility(first ? View.VISIBLE : View.GONE);
    }
}
