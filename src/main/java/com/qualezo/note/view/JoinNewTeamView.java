/*
 * Two success/failure pairs, for looking up a group's info and for joining the team; MainView and
 * AddContactView declare the same four signatures.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.ServerUserGroupBean;

public interface JoinNewTeamView extends IBaseView {

    void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean);

    void getGroupInfoFailure(String errorMsg);

    void joinNewTeamSuccess(ServerUserGroupBean bean);

    void joinNewTeamFailure(String errorMsg);

}
