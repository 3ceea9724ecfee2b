/*
 * Callbacks for one calendar entry: loading its detail as a CalendarDetailBean, and deleting or
 * rejecting it, both of which report success with a BaseStringBean. Each failure passes a message
 * string.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CalendarDetailBean;

public interface CalendarDetailView extends IBaseView {

    void getDataSuccess(CalendarDetailBean bean);

    void getDataFailure(String errorMsg);

    void deleteSuccess(BaseStringBean bean);

    void deleteFailure(String errorMsg);

    void rejectSuccess(BaseStringBean bean);

    void rejectFailure(String errorMsg);
}
