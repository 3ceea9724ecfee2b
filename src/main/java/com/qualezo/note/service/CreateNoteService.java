/*
 * Opens the drawing screen for the notebook identified by a pen's dot book and page, creating that
 * notebook on the server first when the user has none. onHandleIntent first syncs the user's cloud
 * books into the local MyBook and BookLibrary tables, then looks up the dot pair locally. A match
 * launches DrawActivity directly. Otherwise addNewBook asks the server to create the book, and
 * next launches DrawActivity and inserts the new MyBook row. The failure paths clear
 * MyApplication.runDrawFlag.
 */
package com.qualezo.note.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qualezo.note.activity.DrawActivity;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.BookQrCodeBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.room.BookLibraryDao;
import com.qualezo.note.room.MyBook;
import com.qualezo.note.room.MyBookDao;
import com.qualezo.note.util.NumberUtil;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.util.ToastUtil;
import com.fz.fzst.R;

import org.greenrobot.eventbus.EventBus;

public class CreateNoteService extends BaseIntentService {

    public CreateNoteService() {
        super("addNote");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent is dropped without touching runDrawFlag.
        if (intent == null) return;
        BookQrCodeBean data = (BookQrCodeBean) intent.getSerializableExtra("data");
        String bookId = intent.getStringExtra("bookId");
        // -1 marks a missing dot id; it is passed unchanged to the lookup and into the pageId
        // string.
        int dotBookID = intent.getIntExtra("dotBookID", -1);
        int dotPageID = intent.getIntExtra("dotPageID", -1);
        BookLibraryDao bookLibraryDao = AppDatabase.getInstance().bookLibraryDao();
        MyBookDao myBookDao = AppDatabase.getInstance().myBookDao();
        // The lookup runs only after the cloud sync succeeds; if the sync fails, the callback is
        // never invoked.
        getNoteBook(bookLibraryDao, myBookDao, () -> {
            // The local library row for the dot book/page pair gives sBookId, which is then
            // matched against the user's books by exercise id; with no row the book is created.
            BookLibrary library = bookLibraryDao.getTargetBookLibrary(dotBookID, dotPageID);
            MyBook myBook = library == null ? null : myBookDao.getTargetBookWithExerciseId(library.sBookId);
            if (myBook != null) {
                // CODE_ADD_NEW_BOOK is posted both here and after a new book is created in next().
                EventBus.getDefault().post(new EventBean(EventBean.CODE_ADD_NEW_BOOK));
                Intent intent1 = new Intent(this, DrawActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("bookId", myBook.sBookId);
                // pageId joins book and page with a dot, so dotBookID 3 and dotPageID 12 give
                // "3.12"; next builds the same string.
                intent1.putExtra("pageId", dotBookID + "." + dotPageID);
                intent1.putExtra("startType", 1);
                startActivity(intent1);
            } else {
                // data must be non-null here, since addNewBook reads its edition id, materials
                // name and classify type.
                addNewBook(data, bookId, dotBookID, dotPageID);
            }
        });
    }


    /**
     * Fetches the user's cloud book list and mirrors it locally before calling callBack; onSuccess
     * expects result.getData() and its book collection to be present.
     */
    private void getNoteBook(BookLibraryDao bookLibraryDao, MyBookDao myBookDao, CallBack callBack) {
        new RequestParams().setUrl(GlobalUrl.API_CLOUD_BOOK).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API).setOnResponseClass(CloudBookBean.class).setOnResponse(new IResponseView<CloudBookBean>() {
            @Override
            public void onSuccess(CloudBookBean result) {
                super.onSuccess(result);
                for (CloudBookBean.BookCollectionBean bookCollectionBean : result.getData().getBookCollection()) {
                    // Entries with a zero book id, width or height are skipped, so only complete
                    // books reach the local tables.
                    if (bookCollectionBean.getBookId() != 0 && bookCollectionBean.getWidth() != 0 && bookCollectionBean.getHeight() != 0) {
                        myBookDao.insertWrap(bookCollectionBean);
                        bookLibraryDao.updateWrap(bookCollectionBean.getExerciseId(), bookCollectionBean.getIp());
                    }
                }
                callBack.onResult();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // Clearing runDrawFlag lets a later attempt start again; callBack does not run on
                // this path.
                MyApplication.runDrawFlag = false;
                ToastUtil.showToast(R.string.book_create_fail);
            }
        }).request();
    }

    /**
     * Returns when TimeUtil reports a request too soon after the previous one, clearing the draw
     * flag so the next pen touch may try again. Every response path resets that timer.
     */
    private void addNewBook(BookQrCodeBean data, String bookId, int dotBookID, int dotPageID){
        if (TimeUtil.isFastRequestTime()) {
            MyApplication.runDrawFlag = false;
            return;
        }

        // Creates the book from the QR data: editionId from the edition id, bookName from the
        // materials name and materialCode from the classify type.
        new RequestParams().setUrl(GlobalUrl.API_ADD_BOOK).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("editionId", data.getEditionId()).addParams("bookName", data.getMaterialsName()).addParams("materialCode", data.getClassifyType()).setOnResponseClass(BaseStringBean.class).setOnResponse(new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean result) {
                TimeUtil.resetFastRequestTime();
                if (result.getCode() == 200) {
                    // A numeric data string is taken as the new book id; any other body, including
                    // an empty one, means the id has to be recovered from the cloud list.
                    if (!TextUtils.isEmpty(result.getData()) && NumberUtil.isNumeric(result.getData())) {
                        next(result.getData(), data, bookId, dotBookID, dotPageID);
                    } else {
                        // Fallback: reloads the cloud books and picks the first one that is
                        // unsealed (isSealed "0") and whose exercise id equals bookId.
                        new RequestParams().setUrl(GlobalUrl.API_CLOUD_BOOK)
                                .setMethod(RequestMethod.POST_JSON)
                                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                                .setOnResponseClass(CloudBookBean.class)
                                .setOnResponse(new IResponseView<CloudBookBean>() {
                                    @Override
                                    public void onSuccess(CloudBookBean result) {
                                        super.onSuccess(result);
                                        boolean found = false;
                                        for (CloudBookBean.BookCollectionBean bean : result.getData().getBookCollection()) {
                                            if (TextUtils.equals("0", bean.getIsSealed()) && TextUtils.equals(bookId, bean.getExerciseId())) {
                                                found = true;
                                                next(String.valueOf(bean.getBookId()), data, bookId, dotBookID, dotPageID);
                                                break;
                                            }
                                        }
                                        // No unsealed book matched, so the creation is treated as
                                        // failed.
                                        if (!found) {
                                            MyApplication.runDrawFlag = false;
                                            ToastUtil.showToast(getString(R.string.book_create_fail));
                                        }
                                    }

                                    @Override
                                    public void onFailure(String code, String errorMsg) {
                                        super.onFailure(code, errorMsg);
                                        MyApplication.runDrawFlag = false;
                                    }
                                }).request();
                    }
                } else {
                    // Any code other than 200 counts as a failed creation.
                    MyApplication.runDrawFlag = false;
                    ToastUtil.showToast(getString(R.string.book_create_fail));
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                TimeUtil.resetFastRequestTime();
                ToastUtil.showToast(getString(R.string.book_create_fail));
                MyApplication.runDrawFlag = false;
            }
        }).request();
    }

    /**
     * Opens DrawActivity for the new book, then stores a local MyBook row and posts
     * CODE_ADD_NEW_BOOK. The row is built from the name in data and the BookLibrary row whose id
     * is bookId. Here bookId is the library id, while myBookId is the id that came back from the
     * server.
     */
    private void next(String myBookId, BookQrCodeBean data, String bookId, int dotBookID, int dotPageID) {
        Intent intent = new Intent(this, DrawActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bookId", myBookId);
        intent.putExtra("pageId", dotBookID + "." + dotPageID);
        intent.putExtra("startType", 1);
        startActivity(intent);
        BookLibrary library = AppDatabase.getInstance().bookLibraryDao().getById(bookId);
        // Copies height, width, printingId and ip from the library row into the new MyBook.
        AppDatabase.getInstance().myBookDao().insertWrap(new MyBook(myBookId, data.getMaterialsName(), bookId, library.height, library.width, 0, library.printingId, 0, library.ip));
        EventBus.getDefault().post(new EventBean(EventBean.CODE_ADD_NEW_BOOK));
    }


    /**
     * Continuation that getNoteBook invokes once the cloud sync has been written locally.
     */
    private interface CallBack {
        void onResult();
    }

}
