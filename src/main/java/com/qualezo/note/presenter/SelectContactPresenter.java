/*
 * Sends group-member and group-category requests for the contact picker, using the raw-string
 * IRequestCallback form of SelectContactModel instead of typed responses. Each success body is
 * parsed with GsonUtil, and its code compared with ResultData.CODE_SUCCESS decides between the
 * view's success and failure callbacks. HTTP-level errors and thrown failures reach the same
 * failure callback. Both requests pass mContext to the model.
 */
package com.qualezo.note.presenter;

import android.util.ArrayMap;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CreateGroupCatBean;
import com.qualezo.note.bean.ResultData;
import com.qualezo.note.model.SelectContactModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.SelectContactView;

import java.util.List;
import java.util.Map;

public class SelectContactPresenter extends BasePresenter<SelectContactView, SelectContactModel> {
    public SelectContactPresenter(SelectContactView mView) {
        super(mView);
    }

    @Override
    public SelectContactModel getModel() {
        return new SelectContactModel();
    }

    /**
     * json goes to the model exactly as the caller built it; this method does not inspect it.
     */
    public void addGroupMember(String json) {
        mModel.addGroupPeople(json, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                HLog.e("请求成功：" + success);
                // The server can answer with a non-200 code inside a successful HTTP response, so
                // the parsed code decides between success and failure. A null parse result would
                // throw here.
                BaseStringBean bean = GsonUtil.fromJson(success, BaseStringBean.class);
                // The body is logged and parsed before the view check, so both run even when no
                // view is attached.
                if (mView == null) {
                    return;
                }
                if (bean.getCode() == ResultData.CODE_SUCCESS) {
                    mView.addGroupMemberSuccess(bean);
                } else {
                    mView.addGroupMemberFailure(bean.getMessage());
                }
            }

            @Override
            public void onError(String message, String body) {
                // onError gives the view only the short message and logs the body.
                HLog.e("请求失败：" + body);
                if (mView != null) {
                    mView.addGroupMemberFailure(message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // For a thrown failure the view receives the Throwable's message, which Java
                // allows to be null.
                HLog.e("请求失败：" + t.getMessage());
                if (mView != null) {
                    mView.addGroupMemberFailure(t.getMessage());
                }
            }
        }, mContext);
    }

    public void createGroupCat(List<String> ids) {
        // Wraps the ids in a one-key map so the body is a JSON object with an ids field, e.g. the
        // list ["a","b"] is sent as {"ids":["a","b"]}.
        Map<String, List<String>> map = new ArrayMap<>();
        map.put("ids", ids);
        mModel.createGroupCat(GsonUtil.toJson(map), new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                HLog.e("请求成功：" + success);
                // Same code check as addGroupMember, but parsed into CreateGroupCatBean so the
                // view receives that parsed bean on success.
                CreateGroupCatBean bean = GsonUtil.fromJson(success, CreateGroupCatBean.class);
                if (mView == null) {
                    return;
                }
                if (bean.getCode() == ResultData.CODE_SUCCESS) {
                    mView.createGroupCatSuccess(bean);
                } else {
                    mView.createGroupCatFailure(bean.getMessage());
                }
            }

            @Override
            public void onError(String message, String body) {
                HLog.e("请求失败：" + body);
                if (mView != null) {
                    mView.createGroupCatFailure(message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                HLog.e("请求失败：" + t.getMessage());
                if (mView != null) {
                    mView.createGroupCatFailure(t.getMessage());
                }
            }
        }, mContext);
    }
}
