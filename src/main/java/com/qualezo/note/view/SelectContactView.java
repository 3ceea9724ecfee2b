/*
 * Callbacks for createGroupCat, which yields a CreateGroupCatBean, and for adding group members;
 * each failure gets only a message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CreateGroupCatBean;

public interface SelectContactView extends IBaseView {

    void createGroupCatSuccess(CreateGroupCatBean bean);

    void createGroupCatFailure(String errorMsg);

    void addGroupMemberSuccess(BaseStringBean bean);

    void addGroupMemberFailure(String errorMsg);
}
