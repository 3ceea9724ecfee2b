/*
 * Tracks ticked members by user id in selected. setNewData seeds it from each member's share flag,
 * toggle flips one id, and convert shows the tick from it.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.ShareNoteGroupBean;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The members a notebook can be shared with; those ticked are the ones it will be shared with.
 */
public class ShareMemberAdapter extends BaseQuickAdapter<ShareNoteGroupBean.DataBean, BaseViewHolder> {

    /**
     * LinkedHashSet keeps ids in the order they were added.
     */
    private final Set<String> selected = new LinkedHashSet<>();

    public ShareMemberAdapter(List<ShareNoteGroupBean.DataBean> data) {
        super(R.layout.item_note, data);
    }

    @Override
    public void setNewData(List<ShareNoteGroupBean.DataBean> data) {
        // Seeded before super.setNewData, so rows bound by the refresh already see the new ticks.
        selected.clear();
        for (ShareNoteGroupBean.DataBean member : data) {
            if (member.isShare()) {
                selected.add(member.getUserId());
            }
        }
        super.setNewData(data);
    }

    public void toggle(int position) {
        String userId = getData().get(position).getUserId();
        // Because the set holds ids, rows that share a user id tick together.
        if (!selected.remove(userId)) {
            selected.add(userId);
        }
        notifyItemChanged(position);
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<String> getSelected() {
        return selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareNoteGroupBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getUserName())
                .setText(R.id.tv_info, selected.contains(item.getUserId()) ? "✓ 已选" : "未选");
    }
}
