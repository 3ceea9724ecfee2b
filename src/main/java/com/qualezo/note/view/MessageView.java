/*
 * Reports group info loaded as a MessageGroupInfoBean, or a failure message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.MessageGroupInfoBean;

public interface MessageView extends IBaseView {

    void getGroupInfoSuccess(MessageGroupInfoBean bean);

    void getGroupInfoFailure(String errorMsg);
}
