/*
 * Callbacks for loading a group's members as a GroupMemberBean and for transferring the group;
 * each failure gets only a message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupMemberBean;

public interface GroupMemberView extends IBaseView {

    void getGroupMemberSuccess(GroupMemberBean bean);
    void getGroupMemberFailure(String errorMsg);

    void transferGroupSuccess(BaseStringBean bean);
    void transferGroupFailure(String errorMsg);
}
