/*
 * Two success/failure pairs: fetching teams as a PublishTeacherBean and submitting a task, whose
 * success carries a plain BaseBean.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.PublishTeacherBean;

public interface CommitPublishView extends IBaseView {

    void getMyTeamSuccess(PublishTeacherBean bean);
    void getMyTeamFailure(String errorMsg);

    void submitTaskSuccess(BaseBean bean);
    void submitTaskFailure(String errorMsg);
}
