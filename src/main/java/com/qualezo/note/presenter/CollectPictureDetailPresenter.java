/*
 * Deletes a collected item for the picture-detail screen. deleteCollect passes the record id to
 * CollectPictureDetailModel and relays the reply to CollectPictureDetailView, dropping it if
 * destroy() has already cleared the view.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.model.CollectPictureDetailModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.CollectPictureDetailView;

public class CollectPictureDetailPresenter extends BasePresenter<CollectPictureDetailView, CollectPictureDetailModel> {
    public CollectPictureDetailPresenter(CollectPictureDetailView mView) {
        super(mView);
    }

    @Override
    public CollectPictureDetailModel getModel() {
        return new CollectPictureDetailModel();
    }
    /**
     * The record id is sent as given; failures are not logged here, and only the message reaches
     * deleteCollectFailure.
     */
    public void deleteCollect( String recordId) {
        mModel.deleteCollect(recordId,new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.deleteCollectSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.deleteCollectFailure(errorMsg);
                }
            }
        });
    }
}
