/*
 * Manages group-level settings for one group id: reading the current management status, changing
 * it, and disbanding the group. Each operation hands the inherited model an IResponseView callback
 * that runs the base handling, logs any failure and, if a view is set, calls the matching success
 * or failure method on it. Two of the success paths also return values the caller supplied so the
 * view can tie the result to its request.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupManagerStatusBean;
import com.qualezo.note.bean.GroupManagerStatusSetBean;
import com.qualezo.note.model.GroupManagerModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.GroupManagerView;

public class GroupManagerPresenter extends BasePresenter<GroupManagerView, GroupManagerModel> {

    public GroupManagerPresenter(GroupManagerView mView) {
        super(mView);
    }

    @Override
    public GroupManagerModel getModel() {
        return new GroupManagerModel();
    }

    public void getGroupManagerStatus(String groupId) {
        mModel.getGroupManagerStatus(groupId, new IResponseView<GroupManagerStatusBean>() {
            @Override
            public void onSuccess(GroupManagerStatusBean data) {
                super.onSuccess(data);
                if (mView != null) mView.getGroupManagerStatusSuccess(data);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.getGroupManagerStatusFailure(errorMsg);
            }
        });
    }

    /**
     * type is final so the callback can capture it and return it alongside the server's flag.
     */
    public void setGroupManagerStatus(String groupId, final String type) {
        mModel.setGroupManagerStatus(groupId, type, new IResponseView<GroupManagerStatusSetBean>() {
            @Override
            public void onSuccess(GroupManagerStatusSetBean bean) {
                super.onSuccess(bean);
                // The view gets only bean.isData() and the type it asked for, not the whole bean;
                // for example a call with type "1" reports that flag together with "1".
                if (mView != null) mView.setGroupManagerStatusSuccess(bean.isData(), type);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.setGroupManagerStatusFailure(errorMsg);
            }
        });
    }

    public void disbandGroup(String groupId) {
        mModel.disbandGroup(groupId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                // groupId is captured without a final modifier; this compiles because it is never
                // reassigned, and it goes back with the bean so the view knows which group was
                // disbanded.
                if (mView != null) mView.disbandGroupSuccess(bean,groupId);

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.disbandGroupFailure(errorMsg);
            }
        });

    }
}
