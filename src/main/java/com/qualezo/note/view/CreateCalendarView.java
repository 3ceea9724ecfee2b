/*
 * Reports publishing a calendar entry: a plain BaseBean on success, a message on failure.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBean;

public interface CreateCalendarView extends IBaseView {

    void publishCalendarSuccess(BaseBean bean);
    void publishCalendarFailure(String errorMsg);
}
