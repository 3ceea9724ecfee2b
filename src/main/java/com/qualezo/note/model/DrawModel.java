/*
 * Wraps the server calls behind a notebook page view: loading a cloud book, its thumbnails and
 * bookmarks, fetching and erasing pen point-code data, saving page icons, sealing pages and
 * submitting a paper book. Most calls are JSON POSTs built with RequestParams and tagged with the
 * book id joined to TAG, so requests for one book share one tag. The rest serialize a body with
 * GsonUtil and post it through NetUtils with an IRequestCallback and a Context. The class holds no
 * state beyond the TAG constant.
 */
package com.qualezo.note.model;

import android.content.Context;
import android.util.ArrayMap;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.BookPageBean;
import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.BookThumbnailBean;
import com.qualezo.note.bean.DeletePageBean;
import com.qualezo.note.bean.NoteCloudBookBean;
import com.qualezo.note.bean.SaveBookMarkBean;
import com.qualezo.note.bean.SealedPageDataBean;
import com.qualezo.note.bean.request.PointCodeDataIdReqBean;
import com.qualezo.note.bean.request.PointCodeDataIdRespBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.NetUtils;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrawModel extends BaseModel{

    /**
     * Suffix for request tags. With bookId "42" the tag is "42DrawModel", which keeps the tags of
     * different books apart while each still carries this class's name.
     */
    public final static String TAG = "DrawModel";

    public void getNoteCloudBook(String bookId, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NOTE_CLOUD_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId",bookId)
                .addTag(bookId + TAG)
                .setOnResponseClass(NoteCloudBookBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * bookId only builds the tag; the server receives just pageId.
     */
    public void markBook(String pageId, String bookId, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_SAVE_BOOK_MARK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId",pageId)
                .addTag(bookId+TAG)
                .setOnResponseClass(SaveBookMarkBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Beyond page and book, the body carries the page order, a fixed type of "1", and the current
     * user's id from UserManager as studentId, so the result depends on who is signed in.
     */
    public void getBookPointCode(String bookId, String pageId, int orders, IResponseView iResponse){
        HLog.e("/admin/apply/getBookPointCode:" + bookId +"|" + pageId +"|" +orders+"|");
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId",pageId)
                .addParams("bookId",bookId)
                .addParams("orders",orders)
                .addParams("type","1")
                .addParams("studentId", UserManager.getUserId())
                .addTag(bookId + TAG)
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Reads the same BookPointDrawDotBean as getBookPointCode but looks the data up by its dataId
     * alone; bookId again serves only the tag.
     */
    public void getBookPointByCodeId(String bookId, String dataId, IResponseView iResponseView) {
        HLog.e("/admin/apply/getPointCodeData:" + dataId);
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("dataId", dataId)
                .addTag(bookId + TAG)
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponseView)
                .request();
    }

    /**
     * Wraps the book id and the page id list in a DeletePageBean and sends its Gson JSON; there is
     * no check on the list, so an empty one is sent as is.
     */
    public void deletedPointCode(List<String> pageIdList, String bookId, IRequestCallback callback, Context mContext){
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_DELETED_POINT_CODE;
        DeletePageBean deletePageBean = new DeletePageBean();
        deletePageBean.setBookId(bookId);
        deletePageBean.setPageId(pageIdList);
        String json = GsonUtil.toJson(deletePageBean);
        NetUtils.getInstance().post(url,json,callback,mContext);
    }

    /**
     * The body is a one-item list under "pageIds", {"pageIds":[pageId]}, posted to the v2 icon
     * endpoint through NetUtils.
     */
    public void saveWriteIcon(String pageId, File iconFile, IRequestCallback callback, Context mContext){
        Map<String,List<String>> params = new ArrayMap<>();
        List<String> pageList = new ArrayList<>();
        pageList.add(pageId);
        params.put("pageIds",pageList);
        String json = GsonUtil.toJson(params);
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_SAVE_WRITE_ICON_V2;
        NetUtils.getInstance().post(url,json,callback,mContext);
    }

    /**
     * 更新橡皮擦数据
     */
    public void uploadEraserData(int codeId, List<Integer> indexs, IRequestCallback callback, Context mContext){
        // Builds a one-entry map from the code id to the erased indexes. Gson writes the integer
        // key as a string, so codeId 7 with indexes [1, 2] becomes {"7":[1,2]}.
        Map<Integer,List<Integer>> params = new ArrayMap<>();
        params.put(codeId,indexs);
        String json = GsonUtil.toJson(params);
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_UPDATE_POINT_CODE_DATA;
        NetUtils.getInstance().post(url,json,callback,mContext);
    }

    /**
     * 新版更新橡皮擦数据
     */
    public void uploadEraserDataNew(Map<String, List<Integer>> mapCode, IRequestCallback callback, Context mContext){
        // Sends the caller's whole map in one request to the same endpoint as uploadEraserData, so
        // several code ids can be updated at once; {"7":[1,2],"9":[0]} covers two.
        String json = GsonUtil.toJson(mapCode);
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_UPDATE_POINT_CODE_DATA;
        NetUtils.getInstance().post(url,json,callback,mContext);
    }

    public void getThumbnailData(String bookId, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_THUMBNAIL)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId",bookId)
                .addTag(bookId + TAG)
                .setOnResponseClass(BookThumbnailBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * The body comes from the fields of bookPageBean through addParamsClass, and the tag is TAG
     * alone, not joined to a book id.
     */
    public void doSealedPage(BookPageBean bookPageBean, IResponseView<SealedPageDataBean> responseView) {
        new RequestParams()
                .setUrl(GlobalUrl.API_AUTO_SEALED)
                .setMethod(RequestMethod.POST_JSON)
                .addTag(TAG)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(SealedPageDataBean.class)
                .setOnResponse(responseView)
                .addParamsClass(bookPageBean)
                .request();
    }

    /**
     * As in doSealedPage, the body is the request bean's fields, but the tag carries bookId, so
     * this request groups with the other calls for that book.
     */
    public void getPointCodeDataId(String bookId, PointCodeDataIdReqBean reqBean, IResponseView<PointCodeDataIdRespBean> responseView) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_POINT_CODE_DATA_ID)
                .setMethod(RequestMethod.POST_JSON)
                .addTag(bookId + TAG)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(PointCodeDataIdRespBean.class)
                .setOnResponse(responseView)
                .addParamsClass(reqBean)
                .request();
    }


    /**
     * Sends the signed-in user's phone from UserManager together with the book id, and sets no
     * tag, unlike the other builder calls in this class.
     */
    public void submitPaperBook(String bookId, IResponseView<BaseStringBean> responseView) {
        new RequestParams()
                .setUrl(GlobalUrl.API_PAPER_BOOK_SUBMIT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", UserManager.getUserPhone())
                .addParams("bookId", bookId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(responseView)
                .request();
    }
}
