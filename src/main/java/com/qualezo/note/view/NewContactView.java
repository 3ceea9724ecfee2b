/*
 * Callbacks for the new-contact list: loading it, agreeing to an application and deleting a
 * notice. The latter two pass back a position int with the bean, so the implementer can identify
 * that list entry.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.NewContactBean;

public interface NewContactView extends IBaseView {

    void getNewContactListSuccess(NewContactBean bean);

    void getNewContactListFailure(String errorMsg);

    void agreeApplySuccess(BaseStringBean bean, int position);

    void agreeApplyFailure(String errorMsg);

    void deletedNoticeSuccess(BaseStringBean bean,int position);

    void deletedNoticeFailure(String errorMsg);
}
