/*
 * Builds the two requests for sharing a notebook with chosen members of a group. Both use the
 * notebook-to-group share path with the notebook id appended. getShareInfos reads the member list
 * with a GET that carries the group id in the query string. doShareNote posts the selected user
 * ids in a JSON body. Each call passes its decoded result to the caller's IResponseView through
 * RequestParams.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.ShareNoteBookRequestBean;
import com.qualezo.note.bean.ShareNoteGroupBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

import java.util.List;

public class ShareNote2MembersModel extends BaseModel {

    public void getShareInfos(String noteBookId, String groupId, final IResponseView<ShareNoteGroupBean> iResponse) {
        // The URL is joined by plain string concatenation and no encoding is done here, so a null
        // noteBookId or groupId becomes the text "null" in the path or query.
        new RequestParams()
                .setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP + "/" + noteBookId + "/users" + "?groupId=" + groupId)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ShareNoteGroupBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 确认添加分享成员
     *
     * @param iResponse
     */
    public void doShareNote(List<String> selectUserIds, String shareGroupId, String shareNoteBookId, final IResponseView<BaseStringBean> iResponse) {
        ShareNoteBookRequestBean shareNoteBookRequestBean = new ShareNoteBookRequestBean();
        // Share type 2 is fixed here and sent with the selected user ids, while
        // ShareNoteModel.shareNoteBook2Group takes the type from its caller and sends no user
        // list.
        shareNoteBookRequestBean.setShareType(2);
        shareNoteBookRequestBean.setGroupId(shareGroupId);
        shareNoteBookRequestBean.setUserIds(selectUserIds);
        // The path is the same as shareNoteBook2Group's, but the body is the whole request bean
        // passed through addParamsClass rather than separate key-value params.
        new RequestParams()
                .setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP + "/" + shareNoteBookId)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .addParamsClass(shareNoteBookRequestBean)
                .request();
    }
}
