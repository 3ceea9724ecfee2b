/*
 * Creates and edits team announcements. Each method forwards its arguments to
 * AddTeamAnnouncementModel and relays the reply to the matching success or failure method of
 * AddTeamAnnouncementView, skipping the view once destroy() has cleared it. Neither path logs
 * errors, and only the message text reaches the view.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.model.AddTeamAnnouncementModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.AddTeamAnnouncementView;

/**
 * 添加团队公告
 */
public class AddTeamAnnouncementPresenter extends BasePresenter<AddTeamAnnouncementView, AddTeamAnnouncementModel> {
    public AddTeamAnnouncementPresenter(AddTeamAnnouncementView mView) {
        super(mView);
    }

    @Override
    public AddTeamAnnouncementModel getModel() {
        return new AddTeamAnnouncementModel();
    }

    /**
     * Posts a new notice to the group; no notice id is sent, which is what sets this apart from
     * editTeamAnnouncement.
     */
    public void addTeamAnnouncement(String groupId,String noticeContent) {
        mModel.addTeamAnnouncement(groupId,noticeContent,new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.addTeamAnnouncementSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.addTeamAnnouncementFailure(errorMsg);
                }
            }
        });
    }
    /**
     * Replaces the content of an existing notice, named by noteGroupNoticeId within groupId; its
     * results go to view methods kept separate from those of addTeamAnnouncement.
     */
    public void editTeamAnnouncement(String groupId,String noticeContent,String noteGroupNoticeId) {
        mModel.editTeamAnnouncement(groupId,noticeContent,noteGroupNoticeId,new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.editTeamAnnouncementSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.editTeamAnnouncementFailure(errorMsg);
                }
            }
        });
    }
}
