/*
 * Reports loading all team info as a FriendJoinTeamBean, or a failure message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.FriendJoinTeamBean;

public interface FriendJoinTeamView extends IBaseView {

    void getAllTeamInfoSuccess(FriendJoinTeamBean bean);

    void getAllTeamInfoFailure(String errorMsg);
}
