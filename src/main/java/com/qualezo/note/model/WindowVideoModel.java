/*
 * Fetches point-code drawing data for a book page in one of two ways. getBookPointCode asks by
 * page, book, order and student directly. In the two-step way, getPointCodeDataId posts a request
 * bean to get a data id, and getBookPointByCodeId then loads the data for it. Both loading calls
 * decode into BookPointDrawDotBean, so either route yields one result type.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.request.PointCodeDataIdReqBean;
import com.qualezo.note.bean.request.PointCodeDataIdRespBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class WindowVideoModel extends BaseModel {

    public void getBookPointCode(String pageId, String bookId, String userId, String orders, final IResponseView iResponse) {
        // The request matches WindowDetailModel.getBookPointCode, fixed type "1" and "studentId"
        // key included, but decodes into BookPointDrawDotBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId", pageId)
                .addParams("bookId", bookId)
                .addParams("orders", orders)
                .addParams("type", "1")
                .addParams("studentId", userId)
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponse)
                .request();
    }


    public void getPointCodeDataId(PointCodeDataIdReqBean reqBean, final IResponseView<PointCodeDataIdRespBean> iResponse) {
        // The whole reqBean goes into the body through addParamsClass, so its fields decide the
        // request keys. The typed callback receives a PointCodeDataIdRespBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_POINT_CODE_DATA_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(PointCodeDataIdRespBean.class)
                .setOnResponse(iResponse)
                .addParamsClass(reqBean)
                .request();
    }

    /**
     * dataId is an id returned by getPointCodeDataId.
     */
    public void getBookPointByCodeId(String dataId, final IResponseView iResponse) {
        // Only dataId is sent, and the reply decodes into the same BookPointDrawDotBean as
        // getBookPointCode, so one view type can take the result of either route.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("dataId", dataId)
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
