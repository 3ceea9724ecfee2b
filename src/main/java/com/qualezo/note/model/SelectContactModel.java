/*
 * Posts caller-built JSON through NetUtils to the API_ADD_GROUP_PEOPLE and API_CREATE_GROUP_CAT
 * addresses under GlobalUrl.BASE_URL. Each callback gets the raw reply text, so the caller checks
 * the reply's own code.
 */
package com.qualezo.note.model;

import android.content.Context;

import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.NetUtils;

public class SelectContactModel extends BaseModel {

    public void addGroupPeople(String json, IRequestCallback callback, Context mContext) {
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_ADD_GROUP_PEOPLE, json, callback, mContext);
    }

    public void createGroupCat(String json, IRequestCallback callback, Context mContext) {
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_CREATE_GROUP_CAT, json, callback, mContext);
    }
}
