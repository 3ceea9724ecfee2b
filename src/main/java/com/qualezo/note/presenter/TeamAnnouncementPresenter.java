/*
 * Fetches, pins and deletes a group's announcements by passing each request to
 * TeamAnnouncementModel and relaying the result to TeamAnnouncementView. Every failure path writes
 * the code and message to the error log before passing the message to the view. Each success hands
 * the raw response bean on unchanged. The three methods are independent, and nothing is stored
 * between requests.
 */
package com.qualezo.note.presenter;

import androidx.annotation.Nullable;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.TeamAnnouncementBean;
import com.qualezo.note.model.TeamAnnouncementModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.TeamAnnouncementView;

public class TeamAnnouncementPresenter extends BasePresenter<TeamAnnouncementView, TeamAnnouncementModel> {
    public TeamAnnouncementPresenter(TeamAnnouncementView mView) {
        super(mView);
    }

    @Nullable
    @Override
    public TeamAnnouncementModel getModel() {
        return new TeamAnnouncementModel();
    }

    /**
     * noteGroupId selects the group whose announcement is loaded; the bean, which may be null, is
     * passed through as is.
     */
    public void getTeamAnnouncement(String noteGroupId) {
        mModel.getTeamAnnouncement(noteGroupId, new IResponseView<TeamAnnouncementBean>() {
            @Override
            public void onSuccess(@Nullable TeamAnnouncementBean data) {
                super.onSuccess(data);

                if (null != mView) {
                    mView.getTeamAnnouncementSuccess(data);
                }
            }

            @Override
            public void onFailure(final String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // Logging happens before the view check, so failures are recorded even when no
                // view is attached.
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (null != mView) {
                    mView.getTeamAnnouncementFailure(errorMsg);
                }
            }
        });
    }

    /**
     * The id and stickType are logged before the request is sent. stickType goes to the model
     * unchanged, and its values are not interpreted here.
     */
    public void topTeamAnnouncement(String noteGroupNoticeId, int stickType) {
        HLog.e("noteGroupNoticeId:" + noteGroupNoticeId + "  isTopping:" + stickType);
        mModel.topTeamAnnouncement(noteGroupNoticeId, stickType, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(@Nullable BaseStringBean data) {
                super.onSuccess(data);

                if (null != mView) {
                    mView.topTeamAnnouncementSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (null != mView) {
                    mView.topTeamAnnouncementFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Deletes by announcement id rather than group id; on success the view receives the
     * BaseStringBean response.
     */
    public void deleteTeamAnnouncement(String noteGroupNoticeId) {
        mModel.deleteTeamAnnouncement(noteGroupNoticeId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(@Nullable BaseStringBean data) {
                super.onSuccess(data);

                if (null != mView) {
                    mView.deleteTeamAnnouncementSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (null != mView) {
                    mView.deleteTeamAnnouncementFailure(errorMsg);
                }
            }
        });
    }
}
