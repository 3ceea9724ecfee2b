/*
 * Adds or removes group administrators by posting a JSON body of group id, member id list and
 * action type through NetUtils.
 */
package com.qualezo.note.model;

import android.content.Context;

import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.NetUtils;
import com.qualezo.note.util.GsonUtil;

import java.util.List;

public class GroupManagerListModel extends BaseModel {

    /**
     * The three arguments are copied into an AdminChangeBean and serialized with GsonUtil, so the
     * body keys are the field names groupId, ids and type.
     */
    public void addOrDeletedAdminister(String groupId, List<String> ids, String type,
                                       IRequestCallback callback, Context mContext){
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_ADD_OR_DELETED_ADMIN;
        AdminChangeBean bean = new AdminChangeBean();
        bean.setGroupId(groupId);
        bean.setIds(ids);
        bean.setType(type);
        String json = GsonUtil.toJson(bean);
        NetUtils.getInstance().post(url,json,callback,mContext);
    }

    /**
     * Exists only as the JSON shape for that request; it has setters and no getters.
     */
    private class AdminChangeBean {
        private String groupId;

        private List<String> ids;

        private String type;

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
