/*
 * Team creation callbacks; failure passes the message first and the error code second, the reverse
 * of getTeamInfoFailure's order.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.ServerUserGroupBean;

public interface CreateTeamNewView extends IBaseView {

    void createTeamSuccess(ServerUserGroupBean bean);

    void createTeamFailure(String errorMsg, String errorCode);

}
