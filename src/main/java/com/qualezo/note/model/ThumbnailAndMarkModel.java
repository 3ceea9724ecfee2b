/*
 * Loads a notebook's page thumbnails and its bookmarked pages, and deletes pages from a notebook.
 * The two loads go through RequestParams with the book id in a POST JSON body and report to an
 * IResponseView. Page deletion takes another route: it serializes a DeletePageBean with GsonUtil
 * and posts the JSON string through NetUtils, which reports to an IRequestCallback and is given a
 * Context.
 */
package com.qualezo.note.model;

import android.content.Context;

import com.qualezo.note.bean.BookMarkBean;
import com.qualezo.note.bean.BookThumbnailBean;
import com.qualezo.note.bean.DeletePageBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.NetUtils;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;

import java.util.List;

public class ThumbnailAndMarkModel extends BaseModel {
    /**
     * 缩略图列表
     *
     * @param bookId
     * @param iResponse
     */
    public void getThumbnailData(String bookId, final IResponseView iResponse) {
        // The result is decoded into BookThumbnailBean, and the only key sent is "bookId".
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_THUMBNAIL)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(BookThumbnailBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 书签页列表
     *
     * @param bookId
     * @param iResponse
     */
    public void getMarkData(String bookId, final IResponseView iResponse) {
        // This mirrors getThumbnailData with the bookmark path and BookMarkBean as the decoded
        // type.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_MARK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(BookMarkBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 删除页
     *
     * @param pageIdList
     * @param noteBookId
     * @param mRequestCallback
     */
    public void deletedPointCode(List<String> pageIdList, String noteBookId, IRequestCallback mRequestCallback, Context context) {
        // The full URL is built here from GlobalUrl.BASE_URL, because NetUtils.post receives a
        // complete URL, unlike the RequestParams calls, which set a base-URL type instead.
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_DELETED_POINT_CODE;
        DeletePageBean deletePageBean = new DeletePageBean();
        deletePageBean.setBookId(noteBookId);
        // The list is not checked before it is serialized and posted.
        deletePageBean.setPageId(pageIdList);
        String jsonString = GsonUtil.toJson(deletePageBean);
        // The serialized body, with every page id, is logged before it is sent.
        HLog.e("删除页数据：" + jsonString);
        NetUtils.getInstance().post(url, jsonString, mRequestCallback,context);
    }
}
