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
     * Success passes back the new value of the switch and the type that was set.
     */
    void setGroupManagerStatusSuccess(boolean isAllowManager, String type);
    void setGroupManagerStatusFailure(String errorMsg);


    void disbandGroupSuccess(BaseStringBean bean, String msg);
    void disbandGroupFailure(String errorMsg);
}
