package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.CloudBookBean;

import java.util.List;

/**
 * My notebooks and those shared with me, each with its state.
 */
public class NoteBookAdapter extends BaseQuickAdapter<CloudBookBean.BookCollectionBean, BaseViewHolder> {

    /** type of a notebook another member shared with me. */
    public static final int TYPE_SHARED = 5;

    public NoteBookAdapter(List<CloudBookBean.BookCollectionBean> data) {
        super(R.layout.item_note, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudBookBean.BookCollectionBean item) {
        // Only the string "1" counts as sealed. Any other value, null included, shows "使用中".
        String state = "1".equals(item.getIsSealed()) ? "已封存" : "使用中";
        helper.setText(R.id.tv_title, item.getBookName())
                .setText(R.id.tv_info, item.getType() == TYPE_SHARED ? state + " · 来自 " + item.getFriendName() : state);
    }
}
