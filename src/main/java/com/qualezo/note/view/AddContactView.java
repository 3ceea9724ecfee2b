/*
 * Callbacks for four operations, each as a success/failure pair: adding a contact, creating a team
 * code, fetching group info and joining a team. Each success hands over its matching bean, and
 * every failure gets only a message string.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.ServerUserGroupBean;

public interface AddContactView extends IBaseView {

    void addContactSuccess(BaseStringBean bean);

    void addContactFailure(String errorMsg);

    void createTeamCodeSuccess(CreateTeamCodeBean bean);

    void createTeamCodeFailure(String errorMsg);

    void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean);

    void getGroupInfoFailure(String errorMsg);

    void joinNewTeamSuccess(ServerUserGroupBean bean);

    void joinNewTeamFailure(String errorMsg);
}
