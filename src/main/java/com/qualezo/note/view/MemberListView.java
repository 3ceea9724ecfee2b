/*
 * Callbacks for loading a member list as a MemberListBean and for removing a group member;
 * failures get only a message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.MemberListBean;

public interface MemberListView extends IBaseView {

    void getDataSuccess(MemberListBean bean);
    void getDataFailure(String errorMsg);

    void removeGroupMemberFailure(String errorMsg);
    void removeGroupMemberSuccess(BaseStringBean bean);
}
