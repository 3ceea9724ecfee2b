/*
 * A single pair of callbacks shared by both add and delete; success carries a BaseStringBean.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;

public interface GroupManagerListView extends IBaseView {

    void addOrDeleteSuccess(BaseStringBean bean);
    void addOrDeleteFailure(String errorMsg);
}
