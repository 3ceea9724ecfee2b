/*
 * Callbacks for team announcements: loading them as a TeamAnnouncementBean, deleting one and
 * pinning one to the top, the latter two succeeding with a BaseStringBean. Every failure gets only
 * a message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.TeamAnnouncementBean;

public interface TeamAnnouncementView extends IBaseView {

    void getTeamAnnouncementSuccess(TeamAnnouncementBean bean);

    void getTeamAnnouncementFailure(String errorMsg);

    void deleteTeamAnnouncementSuccess(BaseStringBean bean);

    void deleteTeamAnnouncementFailure(String errorMsg);

    void topTeamAnnouncementSuccess(BaseStringBean bean);

    void topTeamAnnouncementFailure(String errorMsg);
}
