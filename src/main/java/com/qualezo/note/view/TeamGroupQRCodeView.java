/*
 * Reports a group QR code as a CreateTeamCodeBean, or a failure message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.CreateTeamCodeBean;

public interface TeamGroupQRCodeView extends IBaseView {

    void onCodeSuccess(CreateTeamCodeBean bean);

    void onCodeFail(String errorMsg);
}
