/*
 * Opens and closes sharing of a notebook with a group, both on the notebook-to-group share path
 * with the notebook id appended. Opening sends groupId and shareType as a POST JSON and decodes a
 * BaseStringBean. Closing sends groupId as a DELETE with a JSON body and decodes a BaseObjectBean.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseObjectBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class ShareNoteModel extends BaseModel {
    /**
     * shareType is forwarded unchanged, whereas ShareNote2MembersModel.doShareNote posts to this
     * same path with type 2 plus a list of user ids.
     */
    public void shareNoteBook2Group(String noteBookId,String groupId,int shareType,final IResponseView<BaseStringBean> iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP+"/"+noteBookId)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId",groupId)
                .addParams("shareType",shareType)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
    public void closeShareNoteBookGroup(String noteBookId,String groupId,final IResponseView<BaseObjectBean> iResponse){
        // The path matches shareNoteBook2Group's, so only the HTTP method tells the two actions
        // apart.
        new RequestParams()
                .setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP+"/"+noteBookId)
                .setMethod(RequestMethod.DELETE_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId",groupId)
                .setOnResponseClass(BaseObjectBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
