/*
 * Reports created and joined teams in one MyCreateJoinTeamBean, or a failure message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.MyCreateJoinTeamBean;

public interface MyTeamView extends IBaseView {

    void getMyTeamSuccess(MyCreateJoinTeamBean myCreateJoinTeamBean);

    void getMyTeamFailure(String errorMsg);
}
