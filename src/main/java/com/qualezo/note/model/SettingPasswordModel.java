package com.qualezo.note.model;

import com.qualezo.note.net.IResponseView;

/**
 * Setting a new password while logged in takes the same two calls as resetting a forgotten one.
 */
public class SettingPasswordModel extends ForgetPassWordModel {

    /**
     * This only forwards to submit, so the SMS code is still required.
     */
    public void resetUserPassWord(String phone, String code, String password, IResponseView iResponse) {
        submit(phone, code, password, iResponse);
    }
}
