/*
 * Reports a loaded CommentBean together with a position int, or an error message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.CommentBean;

public interface CommentView extends IBaseView {

    void getDataSuccess(CommentBean bean,int position);
    void getDataFailure(String errorMsg);
}
