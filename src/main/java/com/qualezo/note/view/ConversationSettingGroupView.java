/*
 * Callbacks for a group's settings: loading team info, adding members, uploading a team icon and
 * quitting the group, each as a success/failure pair. Icon success also hands back the photo URL,
 * and the last callback takes no arguments and has no failure counterpart.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupInfoBean;

public interface ConversationSettingGroupView extends IBaseView {

    /**
     * Failure carries the server's code and its message, unlike the single-message failures elsewhere.
     */
    void getTeamInfoFailure(String code, String errorMsg);

    void getTeamInfoSuccess(GroupInfoBean bean);

    void addGroupMemberFailure(String errorMsg);

    void addGroupMemberSuccess(BaseStringBean bean);

    void uploadTeamIconFailure(String errorMsg);

    void uploadTeamIconSuccess(BaseStringBean bean, String photoUrl);

    void quitGroupFailure(String errorMsg);

    void quitGroupSuccess(BaseStringBean bean);

    void onUpdateUserInfoSettingSuccess();
}
