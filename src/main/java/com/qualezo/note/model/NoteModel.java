/*
 * Sends the notebook shelf's JSON POSTs through one static helper that presets the method, server,
 * reply class and callback. Each public method adds its own fields and then calls request(). The
 * callbacks are typed with the bean each reply is parsed into, so a caller gets NoteBookBean,
 * CloudBookBean, NoteTeaMaterialBean or BaseStringBean directly.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.NoteBookBean;
import com.qualezo.note.bean.NoteTeaMaterialBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * The notebook shelf's requests: the printed-book library, my notebooks, creating one from a
 * scanned code, its materials, renaming, sealing and deleting.
 */
public class NoteModel extends BaseModel {

    public void getAllBookInfo(IResponseView<NoteBookBean> iResponse) {
        // No fields are added, so the body is an empty JSON object.
        post(GlobalUrl.API_ALL_BOOK, NoteBookBean.class, iResponse).request();
    }

    public void toCodeCreatBook(IResponseView<BaseStringBean> iResponse, String editionId, String materialsName, String materialCode) {
        // The parameter materialsName goes out under the key "bookName", not under its own name.
        post(GlobalUrl.API_ADD_BOOK, BaseStringBean.class, iResponse)
                .addParams("editionId", editionId)
                .addParams("bookName", materialsName)
                .addParams("materialCode", materialCode)
                .request();
    }

    public void getCloudBookInfo(IResponseView<CloudBookBean> iResponse) {
        post(GlobalUrl.API_CLOUD_BOOK, CloudBookBean.class, iResponse).request();
    }

    public void getNoteTeaMaterial(String bookId, IResponseView<NoteTeaMaterialBean> iResponse) {
        post(GlobalUrl.API_GET_NOTE_TEA_MATERIAL_BY_ID, NoteTeaMaterialBean.class, iResponse).addParams("bookId", bookId).request();
    }

    public void renameBook(String bookId, String bookName, IResponseView<BaseStringBean> iResponse) {
        // Both fields are strings, and bookName is sent as given, with no trimming or empty check
        // here.
        post(GlobalUrl.API_RENAME_BOOK, BaseStringBean.class, iResponse).addParams("bookId", bookId).addParams("bookName", bookName).request();
    }

    public void sealedBook(String bookId, IResponseView<BaseStringBean> iResponse) {
        post(GlobalUrl.API_SEALED_BOOK, BaseStringBean.class, iResponse).addParams("bookId", bookId).request();
    }

    public void deleteBook(String bookId, int type, IResponseView<BaseStringBean> iResponse) {
        // type is an int and goes out as a JSON number beside the string bookId.
        post(GlobalUrl.API_DELETE_BOOK, BaseStringBean.class, iResponse).addParams("bookId", bookId).addParams("type", type).request();
    }

    /**
     * Returns the builder unsent, so a caller that adds fields but forgets request() sends
     * nothing.
     */
    private static RequestParams post(String url, Class<?> responseClass, IResponseView<?> iResponse) {
        return new RequestParams()
                .setUrl(url)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(responseClass)
                .setOnResponse(iResponse);
    }
}
