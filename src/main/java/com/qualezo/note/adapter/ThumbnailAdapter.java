/*
 * Binds written pages to rows of page id and modify date. Selection is stored on each bean: toggle
 * flips it and getSelectedPageIds collects it.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.BookThumbnailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The written pages of a notebook with the day each was last written; a tap picks or unpicks one.
 */
public class ThumbnailAdapter extends BaseQuickAdapter<BookThumbnailBean.BookMarkBean, BaseViewHolder> {

    public ThumbnailAdapter(List<BookThumbnailBean.BookMarkBean> data) {
        super(R.layout.item_note, data);
    }

    public void toggle(int position) {
        BookThumbnailBean.BookMarkBean page = getData().get(position);
        // The flag lives on the bean, so it stays with the page when rows are recycled or redrawn.
        page.setSelected(!page.isSelected());
        notifyItemChanged(position);
    }

    /**
     * Returns ids in list order, or an empty list when nothing is selected.
     */
    public List<String> getSelectedPageIds() {
        List<String> pageIds = new ArrayList<>();
        for (BookThumbnailBean.BookMarkBean page : getData()) {
            if (page.isSelected()) {
                pageIds.add(page.getPageId());
            }
        }
        return pageIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookThumbnailBean.BookMarkBean item) {
        helper.setText(R.id.tv_title, "第 " + item.getPageId() + " 页")
                .setText(R.id.tv_info, item.getModifyDate() + (item.isSelected() ? " · 已选" : ""));
    }
}
