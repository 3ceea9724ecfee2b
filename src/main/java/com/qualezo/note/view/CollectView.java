/*
 * Reports loaded collection data as a CollectBean, or an error message on failure.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.CollectBean;

public interface CollectView extends IBaseView {

    void getDataSuccess(CollectBean bean);
    void getDataFailure(String errorMsg);
}
