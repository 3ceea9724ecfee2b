/*
 * Binds each page of a shared notebook to a row showing its page number and how many voice
 * corrections it has.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.GroupBookPicBean;

import java.util.List;

/**
 * The pages of a notebook shared with me, each with its count of voice corrections.
 */
public class BookPageAdapter extends BaseQuickAdapter<GroupBookPicBean.BookDetail, BaseViewHolder> {

    public BookPageAdapter(List<GroupBookPicBean.BookDetail> data) {
        super(R.layout.item_note, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBookPicBean.BookDetail item) {
        // getVoiceCorrection must not be null. Zero corrections shows the not-yet-corrected text
        // instead of a count.
        int voices = item.getVoiceCorrection().size();
        helper.setText(R.id.tv_title, "第 " + item.getExercisePage() + " 页")
                .setText(R.id.tv_info, voices == 0 ? "未批改" : voices + " 条语音批改");
    }
}
