/*
 * Adds or removes group administrators through the inherited model and reports the result to the
 * view. Unlike the other presenters, this one takes a raw IRequestCallback, parses the JSON body
 * itself and checks the server code. Every failure path ends in addOrDeleteFailure.
 */
package com.qualezo.note.presenter;

import android.content.Context;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.ResultData;
import com.qualezo.note.model.GroupManagerListModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.view.GroupManagerListView;

import java.util.List;

public class GroupManagerListPresenter extends BasePresenter<GroupManagerListView, GroupManagerListModel> {
    public GroupManagerListPresenter(GroupManagerListView mView) {
        super(mView);
    }

    @Override
    public GroupManagerListModel getModel() {
        return new GroupManagerListModel();
    }

    /**
     * type is forwarded as-is to choose adding or deleting; context goes to the model along with
     * the callback.
     */
    public void addOrDeletedAdminister(String groupId, List<String> selectList, String type, Context context) {
        mModel.addOrDeletedAdminister(groupId, selectList, type, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                // The body is parsed before the view check, so a response is still decoded when no
                // view is set.
                BaseStringBean bean = GsonUtil.fromJson(success, BaseStringBean.class);
                if (mView == null) return;
                // A successful request can still fail: any code other than ResultData.CODE_SUCCESS
                // sends the server's message to addOrDeleteFailure.
                if (bean.getCode() == ResultData.CODE_SUCCESS) mView.addOrDeleteSuccess(bean);
                else mView.addOrDeleteFailure(bean.getMessage());
            }

            @Override
            public void onError(String message, String body) {
                // Only the message is passed on; the response body is ignored.
                if (mView != null) mView.addOrDeleteFailure(message);
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure passes the throwable's message, which can be null.
                if (mView != null) mView.addOrDeleteFailure(t.getMessage());
            }
        }, context);
    }
}
