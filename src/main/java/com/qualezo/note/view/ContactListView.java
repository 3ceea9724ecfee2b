/*
 * Reports adding friends by phone; AddFriendByPhoneView inherits these two callbacks.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;

public interface ContactListView extends IBaseView {


    void addFriendsByPhoneSuccess(BaseStringBean bean);
    void addFriendsByPhoneFailure(String errorMsg);
}
