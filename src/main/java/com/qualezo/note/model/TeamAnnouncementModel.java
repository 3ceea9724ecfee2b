/*
 * Wraps three POST JSON calls for group announcements: fetching them by group id, changing the
 * pinned state of one announcement, and deleting one. The fetch decodes into TeamAnnouncementBean,
 * and both changes decode into BaseStringBean. The two changes name an announcement by
 * noteGroupNoticeId, not by group, and no call keeps state between requests.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.TeamAnnouncementBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class TeamAnnouncementModel extends BaseModel {

    public void getTeamAnnouncement(final String groupId, final IResponseView iResponse) {
        // The group id is the only input, and the result arrives as a TeamAnnouncementBean through
        // the untyped callback.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_TEAM_ANNOUNCEMENT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(TeamAnnouncementBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void topTeamAnnouncement(final String noteGroupNoticeId, final int isTopping, final IResponseView iResponse) {
        // isTopping is sent exactly as the caller's int, and no range check is made here.
        new RequestParams()
                .setUrl(GlobalUrl.API_TOP_TEAM_ANNOUNCEMENT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("noteGroupNoticeId", noteGroupNoticeId)
                .addParams("isTopping", isTopping)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void deleteTeamAnnouncement(final String noteGroupNoticeId, final IResponseView iResponse) {
        // Only the notice id is sent, with no group id alongside it.
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_TEAM_ANNOUNCEMENT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("noteGroupNoticeId", noteGroupNoticeId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
