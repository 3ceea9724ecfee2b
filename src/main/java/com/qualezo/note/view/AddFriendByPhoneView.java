/*
 * Extends ContactListView, so implementers also handle adding friends by phone, beside looking up
 * a user by phone and inviting group members.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.UserInfoByPhoneBean;

public interface AddFriendByPhoneView extends ContactListView {

    void getUserInfoByPhoneSuccess(UserInfoByPhoneBean bean);

    void getUserInfoByPhoneFailure(String errorMsg);

    /**
     * Invite success carries no data; only its failure has a message.
     */
    void onInviteGroupMemberSuccess();

    void onInviteGroupMemberFail(String errorMsg);
}
