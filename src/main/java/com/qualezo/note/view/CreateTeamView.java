/*
 * Reports team creation with a CreateTeamBean, unlike CreateTeamNewView's ServerUserGroupBean, or
 * a failure message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.CreateTeamBean;

public interface CreateTeamView extends IBaseView {

    void createTeamSuccess(CreateTeamBean bean);

    void createTeamFailure(String errorMsg);
}
