package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupManagerStatusBean;

/**
 * Callbacks for group manager permissions and for disbanding the group.
 */
public interface GroupManagerView extends IBaseView {

    void getGroupManagerStatusSuccess(GroupManagerStatusBean bean);
    void getGroupManagerStatusFailure(String errorMsg);

    /**
     * Success passes back the new permission value and a message.
     */
    void setGroupManagerStatusSuccess(boolean isAllowManager, String msg);
    void setGroupManagerStatusFailure(String errorMsg);


    void disbandGroupSuccess(BaseStringBean bean, String msg);
    void disbandGroupFailure(String errorMsg);
}
