/*
 * Reports search results as a plain BaseBean, or a failure message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBean;

public interface SearchView extends IBaseView {

    void getSearchDataSuccess(BaseBean bean);

    void getSearchDataFailure(String errorMsg);
}
