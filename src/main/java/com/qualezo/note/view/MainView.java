/*
 * Callbacks for the main screen: loading the user's teams and user info, switching teams, logging
 * out, creating a team code, fetching bubble counts, looking up and joining a group, and listing
 * new groups. The successes for teams, user info, logout and bubble count have no failure callback
 * here.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.ApplyGroupBean;
import com.qualezo.note.bean.BubbleCountBean;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.MyTeamBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.bean.UserInfoBean;

public interface MainView extends IBaseView {

    void getMyTeamSuccess(MyTeamBean result);

    /**
     * shareBook is the caller's flag, carried through the switch: whether a notebook should be
     * shared once it has succeeded.
     */
    void onTeamChangeSuccess(ServerUserGroupBean result, boolean shareBook);

    /**
     * Failure hands back the UserGroupBean the switch was for, along with a message and a failure
     * code, so the implementer can act on that group.
     */
    void onTeamChangeFail(String errorMsg, String failCode, UserGroupBean userGroupBean);

    void getUserInfoSuccess(UserInfoBean userInfoBean);

    void loginOutSuccess();

    void createTeamCodeSuccess(CreateTeamCodeBean bean);

    void createTeamCodeFailure(String errorMsg);

    void getBubbleCountSuccess(BubbleCountBean bubbleCountBean);

    void joinNewTeamSuccess(ServerUserGroupBean bean);

    void joinNewTeamFailure(String errorMsg);

    void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean);

    void getGroupInfoFailure(String errorMsg);

    void getNewGroupListSuccess(ApplyGroupBean bean);

    void getNewGroupListFailure(String errorMsg);

}
