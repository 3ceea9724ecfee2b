/*
 * Holds group rows and member rows in one list. addMember appends a member row and records it in
 * members, toggle flips a row in chosen, and convert reads both sets to format each row. Both sets
 * compare rows by GroupUserBean's equals and hashCode.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.PublishTeacherBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The groups a task can go to, each followed by its members; a tap chooses or drops a row.
 */
public class CommitPublishAdapter extends BaseQuickAdapter<PublishTeacherBean.GroupUserBean, BaseViewHolder> {

    /** The rows that are members of a group rather than a whole group. */
    private final Set<PublishTeacherBean.GroupUserBean> members = new HashSet<>();
    private final Set<PublishTeacherBean.GroupUserBean> chosen = new HashSet<>();

    public CommitPublishAdapter(List<PublishTeacherBean.GroupUserBean> data) {
        super(R.layout.item_team, data);
    }

    /**
     * Appends at the end of the list and redraws every row.
     */
    public void addMember(PublishTeacherBean.GroupUserBean member) {
        members.add(member);
        getData().add(member);
        notifyDataSetChanged();
    }

    public boolean isMember(PublishTeacherBean.GroupUserBean item) {
        return members.contains(item);
    }

    /**
     * Returns the live set, so later toggles change what a caller holds.
     */
    public Set<PublishTeacherBean.GroupUserBean> getChosen() {
        return chosen;
    }

    public void toggle(int position) {
        PublishTeacherBean.GroupUserBean item = getData().get(position);
        // remove returns false when the row was not chosen, and the row is then added, so each
        // call flips it.
        if (!chosen.remove(item)) {
            chosen.add(item);
        }
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishTeacherBean.GroupUserBean item) {
        String mark = chosen.contains(item) ? "✔ " : "";
        // Member rows are indented and show group name and title. Group rows get the group label
        // and a fixed info line.
        helper.setText(R.id.tv_team_name, mark + (isMember(item) ? "    " + item.getGroupName() + "（" + item.getTitle() + "）" : "群组：" + item.getGroupName()))
                .setText(R.id.tv_team_info, isMember(item) ? "" : "交给群组的老师");
    }
}
