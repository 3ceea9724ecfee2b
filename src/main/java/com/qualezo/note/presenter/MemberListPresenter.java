/*
 * Loads a group's member list and removes members from it, reporting each outcome to a
 * MemberListView. Loading uses the typed IResponseView path. Removal uses the lower-level
 * IRequestCallback, which hands back the raw response body; that path parses the body itself,
 * checks the server's result code, and also passes mContext to the model. Both paths notify the
 * view only while mView is non-null.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.MemberListBean;
import com.qualezo.note.bean.ResultData;
import com.qualezo.note.model.MemberListModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.MemberListView;

public class MemberListPresenter extends BasePresenter<MemberListView, MemberListModel> {

    public MemberListPresenter(MemberListView mView) {
        super(mView);
    }

    @Override
    public MemberListModel getModel() {
        // Returns a new MemberListModel on every call.
        return new MemberListModel();
    }


    public void getData(String groupId) {
        mModel.getData(groupId,new IResponseView<MemberListBean>() {
            @Override
            public void onSuccess(MemberListBean bean) {
                super.onSuccess(bean);
                HLog.e("数据请求成功：" + GsonUtil.toJson(bean));
                if (mView !=null) {
                    mView.getDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView !=null) {
                    mView.getDataFailure(errorMsg);
                }
            }
        });
    }

    public void removeGroupMember(String json) {
        // The json string is passed through to the model as-is; this method does not build or
        // check it.
        mModel.removeGroupPeople(json,new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                HLog.e("请求成功："+success);
                // Parsing happens before the view check, so a success body is always parsed and
                // logged even when no view is attached.
                BaseStringBean bean = GsonUtil.fromJson(success, BaseStringBean.class);
                if (mView == null) {
                    return;
                }
                // An HTTP success can still be a logical failure. For example, a body whose code
                // differs from ResultData.CODE_SUCCESS is routed to removeGroupMemberFailure with
                // the server's own message.
                if (bean.getCode()==ResultData.CODE_SUCCESS){
                    mView.removeGroupMemberSuccess(bean);
                }else {
                    mView.removeGroupMemberFailure(bean.getMessage());
                }
            }

            @Override
            public void onError(String message, String body) {
                // The error body is only logged; the view receives just the message argument.
                HLog.e("请求失败："+body);
                if (mView!=null){
                    mView.removeGroupMemberFailure(message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures report the Throwable's message, which the view may receive as
                // null if the throwable carries none.
                HLog.e("请求失败："+t.getMessage());
                if (mView!=null){
                    mView.removeGroupMemberFailure(t.getMessage());
                }
            }
        }, mContext);
    }
}
