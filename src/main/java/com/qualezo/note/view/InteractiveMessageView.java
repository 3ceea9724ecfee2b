/*
 * Callbacks for interactive messages: loading them as an InteractiveMessageBean, deleting one,
 * whose success also returns its id, and resetting all, each with a failure that gets only a
 * message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.InteractiveMessageBean;

public interface InteractiveMessageView extends IBaseView {

    void getDataSuccess(InteractiveMessageBean bean);

    void getDataFailure(String errorMsg);

    void deleteSuccess(BaseBooleanBean bean, String id);

    void deleteFailure(String errorMsg);

    void resetSuccessAll(BaseStringBean bean);

    void resetFailure(String errorMsg);
}
