package com.qualezo.note.presenter;

import android.content.Context;

import com.qualezo.note.bean.MessageGroupIdBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.bean.ResultData;
import com.qualezo.note.model.MessageModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.view.MessageView;

import okhttp3.Call;

/**
 * Presenter for the message screen. It fetches group information through the raw-string callback.
 */
public class MessagePresenter extends BasePresenter<MessageView, MessageModel> {

    public MessagePresenter(MessageView mView) {
        super(mView);
    }

    @Override
    public MessageModel getModel() {
        return new MessageModel();
    }

    /**
     * Declared but never assigned in this class.
     */
    private Call groupInfoCall;

    /**
     * The caller supplies the Context passed to the model. A parsed reply with a response code of
     * 200 counts as success, and any other code is reported with the server's message; an HTTP error
     * or a transport failure is reported with its own message.
     */
    public void getGroupInfo(MessageGroupIdBean bean, Context mContext){
        mModel.getGroupInfo(bean,new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                MessageGroupInfoBean bean = GsonUtil.fromJson(success, MessageGroupInfoBean.class);
                if (mView!=null){
                    if (bean.getCode()==ResultData.CODE_SUCCESS){
                        mView.getGroupInfoSuccess(bean);
                    }else {
                        mView.getGroupInfoFailure(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message, String body) {
                if (mView != null) {
                    mView.getGroupInfoFailure(message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mView != null) {
                    mView.getGroupInfoFailure(t.getMessage());
                }
            }
        },mContext);
    }
}
