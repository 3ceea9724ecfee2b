/*
 * Callbacks for a personal page: loading dynamics, updating remarks, adding a contact, deleting a
 * friend and loading shared notebooks, each as a success/failure pair with message-only failures.
 * Adding a shared notebook reports only success, passing back the book id.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupSharedBooksBean;
import com.qualezo.note.bean.PersonalDynamicBean;

public interface PersonalPageView extends IBaseView {

    void getPersonDynamicSuccess(PersonalDynamicBean bean);

    void getPersonDynamicFailure(String errorMsg);


    void updateRemarksSuccess(BaseStringBean bean);
    void updateRemarksFailure(String errorMsg);


    void addContactSuccess(BaseStringBean bean);
    void addContactFailure(String errorMsg);


    void deleteFriendSuccess(BaseStringBean bean);
    void deleteFriendFailure(String errorMsg);

    void onGetSharedNotBookSuccess(GroupSharedBooksBean bean);
    void onGetSharedNotBookFail(String errorMsg);

    void onAddSharedNotBookSuccess(String bookId);
}
