/*
 * Lists the members of a group and transfers the group to a chosen member, both through the
 * inherited model. Each request hands the model an IResponseView callback that runs the base
 * handling, then reports to the view when one is set. Successes are logged as JSON after the view
 * is notified, and failures are logged before it.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupMemberBean;
import com.qualezo.note.model.GroupMemberModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.GroupMemberView;

public class GroupMemberPresenter extends BasePresenter<GroupMemberView, GroupMemberModel> {
    public GroupMemberPresenter(GroupMemberView mView) {
        super(mView);
    }

    @Override
    public GroupMemberModel getModel() {
        return new GroupMemberModel();
    }

    public void getGroupMember(String groupId) {
        mModel.getGroupMember(groupId, new IResponseView<GroupMemberBean>() {
            @Override
            public void onSuccess(GroupMemberBean data) {
                super.onSuccess(data);
                // The view is notified before the bean is serialized for the log, so logging does
                // not delay the update.
                if (mView != null) mView.getGroupMemberSuccess(data);
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.getGroupMemberFailure(errorMsg);
            }
        });
    }

    /**
     * selectPersonalId is the member chosen to receive the group; the success path returns the
     * bean but not that id.
     */
    public void transferGroup(String groupId, String selectPersonalId) {
        mModel.transferGroup(groupId, selectPersonalId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (mView != null) mView.transferGroupSuccess(data);
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.transferGroupFailure(errorMsg);
            }
        });
    }
}
