/*
 * Callbacks for loading contacts as a ContactBean and the unread count of new contact
 * applications, passed as a boxed Integer.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.ContactBean;

public interface ContactView extends IBaseView {

    void getContactSuccess(ContactBean bean);

    void getContactFailure(String errorMsg);

    void getNewContactApplyUnReadSuccess(Integer result);

    void getNewContactApplyUnReadFailure(String errorMsg);
}
