/*
 * Sends the personal page's JSON POSTs through a private helper that presets the method, server,
 * reply class and callback. Each public method adds its fields and calls request(). Most actions
 * reply with BaseStringBean; only the posts list and the shared notebook list are parsed into
 * their own beans.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupSharedBooksBean;
import com.qualezo.note.bean.PersonalDynamicBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * A person's page: posts, remark name, deleting or adding the contact, and the notebooks shared
 * with the contact in the current group.
 */
public class PersonalPageModel extends BaseModel {

    /**
     * page and limit are Strings, so they go out as JSON strings such as "1" and "20", not as
     * numbers.
     */
    public void getDynamic(String id, String page, String limit, IResponseView iResponse) {
        post(GlobalUrl.API_GET_DYNAMIC_BY_ID, PersonalDynamicBean.class, iResponse)
                .addParams("id", id)
                .addParams("page", page)
                .addParams("limit", limit)
                .request();
    }

    public void updateRemarks(String friendId, String remarks, IResponseView iResponse) {
        post(GlobalUrl.API_UPDATE_REMARKS, BaseStringBean.class, iResponse)
                .addParams("friendId", friendId)
                .addParams("remarks", remarks)
                .request();
    }

    /**
     * deleteFriend and addContact send the same single "userId" field and differ only in the
     * address.
     */
    public void deleteFriend(String userId, IResponseView iResponse) {
        post(GlobalUrl.API_DELETE_FRIEND, BaseStringBean.class, iResponse)
                .addParams("userId", userId)
                .request();
    }

    public void addContact(String userId, IResponseView iResponse) {
        post(GlobalUrl.API_ADD_CONTACT, BaseStringBean.class, iResponse)
                .addParams("userId", userId)
                .request();
    }

    /**
     * The group comes from UserManager at call time, so the list follows whichever group is
     * current then. addFriendSharedNoteBook instead takes the group id from its caller.
     */
    public void getFriendSharedNoteBook(String friendId, IResponseView iResponse) {
        post(GlobalUrl.API_GET_GROUP_MEMBER_SHARE_NOTE, GroupSharedBooksBean.class, iResponse)
                .addParams("friendId", friendId)
                .addParams("groupId", UserManager.getCurrentGroupId())
                .request();
    }

    public void addFriendSharedNoteBook(String groupId, String bookId, String friendId, IResponseView iResponse) {
        post(GlobalUrl.API_ADD_GROUP_SHARE_BOOK, BaseStringBean.class, iResponse)
                .addParams("groupId", groupId)
                .addParams("bookId", bookId)
                .addParams("friendId", friendId)
                .request();
    }

    /**
     * Unlike NoteModel's helper, this is an instance method taking a raw IResponseView, but it
     * builds the same request, and the caller must still call request().
     */
    private RequestParams post(String url, Class<?> responseClass, IResponseView iResponse) {
        return new RequestParams()
                .setUrl(url)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(responseClass)
                .setOnResponse(iResponse);
    }
}
