/*
 * Sends profile edits and portrait uploads through the inherited model and routes each result back
 * to the view. uploadData and uploadPortrait each hand the model an anonymous IResponseView
 * callback; on success or failure that callback runs the base callback's handling, logs the
 * outcome and, only if a view is present, calls the matching success or failure method. The
 * caller's type value is never sent to the model; it is captured and returned on success so the
 * view can tell which edit the result belongs to.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EditPersonalInfoBean;
import com.qualezo.note.model.EditPersonalInfoModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.EditPersonalInfoView;

import java.io.File;

public class EditPersonalInfoPresenter extends BasePresenter<EditPersonalInfoView, EditPersonalInfoModel> {

    public EditPersonalInfoPresenter(EditPersonalInfoView mView) {
        super(mView);
    }

    @Override
    public EditPersonalInfoModel getModel() {
        // Builds a new model on each call; nothing is cached here.
        return new EditPersonalInfoModel();
    }

    /**
     * The type argument is final so the anonymous callback can capture it and pass it back to
     * uploadDataSuccess unchanged; the failure path does not return it.
     */
    public void uploadData(String userIcon, String name, String gender, final int type) {
        mModel.uploadData(userIcon, name, gender, new IResponseView<EditPersonalInfoBean>() {
            @Override
            public void onSuccess(EditPersonalInfoBean data) {
                super.onSuccess(data);
                if (mView != null) mView.uploadDataSuccess(type, data);
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.uploadDataFailure(errorMsg);
            }
        });
    }

    public void uploadPortrait(File portrait, final int type) {
        mModel.uploadPortrait(portrait, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                // Only the string payload from data.getData() reaches the view, not the whole bean
                // as in uploadData.
                if (mView != null) mView.uploadPortraitSuccess(type, data.getData());
                HLog.e("头像上传成功：" + GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("头像上传失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.uploadPortraitFailure(errorMsg);
            }
        });
    }
}
