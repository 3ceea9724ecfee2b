/*
 * Drives the password-reset flow: request a verification code for a phone number, then submit the
 * phone, code and new password. Each step hands the inherited model an IResponseView callback that
 * logs the outcome and, when a view is set, reports success or failure to it. The two requests are
 * independent here, so the order of steps is left to the caller.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.UpdateStatusBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.model.ForgetPassWordModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.ForgetPassWordView;

public class ForgetPassWordPresenter extends BasePresenter<ForgetPassWordView, ForgetPassWordModel>{

    public ForgetPassWordPresenter(ForgetPassWordView mView) {
        super(mView);
    }

    @Override
    public ForgetPassWordModel getModel() {
        return new ForgetPassWordModel();
    }

    public void getVerificationCode(String phone) {
        mModel.getVerificationCode(phone,new IResponseView<VerificationCodeBean>() {
            @Override
            public void onSuccess(VerificationCodeBean data) {
                super.onSuccess(data);
                HLog.e("数据请求成功："+ GsonUtil.toJson(data));
                // The returned VerificationCodeBean is only logged; the view is told that the code
                // was sent but gets none of its data.
                if (mView!=null)mView.getVerificationCodeSuccess();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败："+code+"  errorMsg:"+errorMsg);
                if (mView!=null)mView.getVerificationCodeFailure(errorMsg);
            }
        });
    }

    public void submit(String phone,String code,String password) {
        // Only the phone and verification code are logged; the password is left out.
        HLog.e("phone:"+phone+"  code:"+code);
        mModel.submit(phone, code, password,new IResponseView<UpdateStatusBean>() {
            @Override
            public void onSuccess(UpdateStatusBean data) {
                super.onSuccess(data);
                if (mView!=null)mView.submitSuccess(data);
                HLog.e("数据请求成功："+ GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // Inside this callback, code is the error code from the response and hides the
                // verification code parameter of submit.
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败："+code+"  errorMsg:"+errorMsg);
                if (mView!=null)mView.submitFailure(errorMsg);
            }
        });
    }
}
