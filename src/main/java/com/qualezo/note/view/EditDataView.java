/*
 * Reports renaming a team; success carries a BaseStringBean plus a tips message string.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;

public interface EditDataView extends IBaseView {

    void editTeamNameSuccess(BaseStringBean bean, String tipsMessage);

    void editTeamNameFailure(String errorMsg);


}
