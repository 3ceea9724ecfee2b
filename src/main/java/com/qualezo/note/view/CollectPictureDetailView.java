/*
 * Reports whether deleting a collected item succeeded, with a BaseStringBean, or failed with a
 * message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;

public interface CollectPictureDetailView extends IBaseView {

    void deleteCollectSuccess(BaseStringBean bean);

    void deleteCollectFailure(String errorMsg);
}
