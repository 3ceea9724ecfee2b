/*
 * Reports quitting a team; success hands back the UserGroupBean that was left.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.UserGroupBean;

public interface QuitTeamView extends IBaseView {

    void quitTeamSuccess(UserGroupBean group);

    void quitTeamFail(String errorMsg);
}
