/*
 * Callbacks for a group book's detail: loading its GroupBookPicBean, correcting a task and
 * deleting a correction.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.GroupBookPicBean;
import com.qualezo.note.bean.VoiceBean;

public interface GroupBookDetailView extends IBaseView {

    void onGetBookDetailSuccess(GroupBookPicBean bean);
    void onGetBookDetailFail(String errorMsg);


    void correctingTaskSuccess(VoiceBean bean);
    /**
     * One failure callback with no operation in its name; correcting and deleting have no failure
     * callback of their own here.
     */
    void failure(String errorMsg);

    void deleteCorrectingSuccess(BaseBooleanBean bean, String id);


}
