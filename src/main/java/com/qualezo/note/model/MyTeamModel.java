package com.qualezo.note.model;

import com.qualezo.note.bean.MyCreateJoinTeamBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class MyTeamModel extends BaseModel {

    /**
     * type：1 我创建的团队，2 我加入的团队
     */
    public void getMyTeamData(String type, IResponseView iResponse) {
        // type is a String, so it goes out as a JSON string such as "1", not as the number 1.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_MY_TEAM)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("type", type)
                .setOnResponseClass(MyCreateJoinTeamBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
