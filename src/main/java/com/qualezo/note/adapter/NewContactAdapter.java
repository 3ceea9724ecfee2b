/*
 * Binds contact requests to rows with agree and delete buttons. Their clicks go to the
 * OnActionListener given to the constructor, and the adapter starts with no data.
 */
package com.qualezo.note.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.NewContactBean;

import java.util.List;

/**
 * Contact requests sent to me, each with its note and the agree and delete buttons.
 */
public class NewContactAdapter extends BaseQuickAdapter<NewContactBean.DataBean, BaseViewHolder> {

    /** A button of a row was clicked. */
    public interface OnActionListener {
        void onAgree(NewContactBean.DataBean item, int position);

        void onDelete(NewContactBean.DataBean item, int position);
    }

    private final OnActionListener listener;

    public NewContactAdapter(OnActionListener listener) {
        super(R.layout.item_new_contact, null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewContactBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getInviteesName())
                .setText(R.id.tv_explain, item.getApplyExplain());
        Button agree = helper.itemView.findViewById(R.id.btn_agree);
        // Agree works only while isAgree is 0; after that the button is disabled and shows the
        // added text.
        agree.setEnabled(item.getIsAgree() == 0);
        agree.setText(item.getIsAgree() == 0 ? "同意" : "已添加");
        // Position is read when clicked, not when bound, so it follows rows moved since.
        // RecyclerView gives NO_POSITION (-1) for a row no longer in the adapter.
        agree.setOnClickListener(v -> listener.onAgree(item, helper.getAdapterPosition()));
        helper.itemView.findViewById(R.id.btn_delete).setOnClickListener(v -> listener.onDelete(item, helper.getAdapterPosition()));
    }
}
