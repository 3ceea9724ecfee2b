/*
 * Success/failure callbacks for adding and for editing a team announcement; both successes carry a
 * BaseStringBean and both failures a message string.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;

public interface AddTeamAnnouncementView extends IBaseView {

    void addTeamAnnouncementSuccess(BaseStringBean bean);

    void addTeamAnnouncementFailure(String errorMsg);

    void editTeamAnnouncementSuccess(BaseStringBean bean);

    void editTeamAnnouncementFailure(String errorMsg);
}
