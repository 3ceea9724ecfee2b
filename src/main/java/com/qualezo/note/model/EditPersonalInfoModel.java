/*
 * Sends profile changes. uploadPortrait posts an image file as multipart under "file" and reads a
 * BaseStringBean. uploadData posts an icon URL, a name and a gender as JSON and reads an
 * EditPersonalInfoBean. Nothing here links the two calls; any use of an uploaded file's URL in
 * uploadData is up to the caller.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EditPersonalInfoBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

import java.io.File;

public class EditPersonalInfoModel extends BaseModel{

    /**
     * The parameters are renamed on the wire: portraitUrl goes as "userIcon", nickName as "name"
     * and sex as "gender".
     */
    public void uploadData(String portraitUrl, String nickName, String sex, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_EDIT_PERSONAL_INFO)     /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userIcon", portraitUrl)
                .addParams("name", nickName)
                .addParams("gender", sex)
                .setOnResponseClass(EditPersonalInfoBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }

    public void uploadPortrait(File file, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_FILE_UPLOAD)     /** 设置访问链接*/
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamFiles("file",file)
                .setOnResponseClass(BaseStringBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }
}
