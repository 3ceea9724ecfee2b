/*
 * Adds or edits a group's announcement through JSON POSTs to the app API. Both replies are parsed
 * as BaseStringBean and passed to the caller's IResponseView.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class AddTeamAnnouncementModel extends BaseModel {

    /**
     * A new notice needs only the group and its text.
     */
    public void addTeamAnnouncement(String groupId, String noticeContent, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_TEAM_ANNOUNCEMENT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("noticeContent", noticeContent)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Same body as addTeamAnnouncement plus noteGroupNoticeId, which tells the edit endpoint which
     * existing notice to replace.
     */
    public void editTeamAnnouncement(String groupId, String noticeContent, String noteGroupNoticeId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_EDIT_TEAM_ANNOUNCEMENT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("noticeContent", noticeContent)
                .addParams("noteGroupNoticeId", noteGroupNoticeId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
