/*
 * Reports the loaded calendar data as a CalendarServerBean, or an error message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.CalendarServerBean;

public interface CalendarView extends IBaseView {

    void getDataSuccess(CalendarServerBean bean);
    void getDataFailure(String errorMsg);
}
