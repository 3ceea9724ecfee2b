/*
 * Reports creating a team code as a CreateTeamCodeBean, or a failure message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.CreateTeamCodeBean;

public interface TeamCodeView extends IBaseView {

    void createTeamCodeSuccess(CreateTeamCodeBean bean);

    void createTeamCodeFailure(String errorMsg);
}
