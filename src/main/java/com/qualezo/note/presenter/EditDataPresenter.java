/*
 * Renames a team through EditDataModel and reports the outcome to EditDataView. For type 0 it also
 * renames the cached recent-contact entry in TemporaryEntity and posts an EventBus event carrying
 * the new name, before the view is notified.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.model.EditDataModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.EditDataView;

import org.greenrobot.eventbus.EventBus;

public class EditDataPresenter extends BasePresenter<EditDataView, EditDataModel> {

    public EditDataPresenter(EditDataView mView) {
        super(mView);
    }

    @Override
    public EditDataModel getModel() {
        // Returns a new EditDataModel on every call.
        return new EditDataModel();
    }

    /**
     * 编辑群名称
     */
    public void editTeamName(String teamId, String teamName, int type) {
        // The request goes through the inherited mModel field, not through getModel().
        mModel.editTeamName(teamId, teamName, type, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                HLog.e("数据请求成功：" + GsonUtil.toJson(bean));
                // Only type 0 touches shared state; when no cached entry exists the rename is
                // skipped, but the event is still posted.
                if (type == 0) {
                    MessageGroupInfoBean.DataBean data = TemporaryEntity.getInstance().getMapRecentContact(teamId);
                    if (data != null) {
                        data.setName(teamName);
                    }
                    EventBean message = new EventBean(EventBean.CODE_EDIT_GROUP_NAME);
                    message.setGroupName(teamName);
                    EventBus.getDefault().post(message);
                }
                if (mView != null) {
                    mView.editTeamNameSuccess(bean, teamName);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.editTeamNameFailure(errorMsg);
                }
            }
        });
    }

}
