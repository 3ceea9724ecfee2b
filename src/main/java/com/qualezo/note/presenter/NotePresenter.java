/*
 * Presents the note-book screens: each request method starts one NoteModel call and turns its
 * callback into a call on the attached NoteView, skipping the view when mView is null. Reads that
 * can fail fall back to local copies: book info to the Room book library, and the cloud book list
 * and a book's material to JSON cached through FileManager, which their success paths write.
 * Server writes (rename, seal, delete) are mirrored into the Room tables on success, before the
 * view is told. Creating a book from a QR code chains into getCloudBookInfo so the list reflects
 * the new book.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.NoteBookBean;
import com.qualezo.note.bean.NoteTeaMaterialBean;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.model.NoteModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.view.NoteView;

import java.util.List;

public class NotePresenter extends BasePresenter<NoteView, NoteModel> {

    public NotePresenter(NoteView mView) {
        super(mView);
    }

    @Override
    public NoteModel getModel() {
        // Builds a fresh NoteModel on every call rather than handing back a shared one.
        return new NoteModel();
    }

    public void getAllBookInfo() {
        // On success only the list inside the response (data.getData()) reaches the view; nothing
        // is cached here, so the offline path depends on rows already being in the Room book
        // library.
        mModel.getAllBookInfo(new IResponseView<NoteBookBean>() {
            @Override
            public void onSuccess(NoteBookBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.getAllNoteFormMetaSuccess(data.getData());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // Fall back to the locally stored book library
                List<BookLibrary> allBookLibrary = AppDatabase.getInstance().bookLibraryDao().getAllBookLibrary();
                // The view is asked to load from the database only when the library has at least
                // one row; with a null or empty list the view gets no callback at all for this
                // failure.
                if (mView != null && allBookLibrary != null && !allBookLibrary.isEmpty()) {
                    mView.loadFromDatabase();
                }
            }
        });
    }

    public void toCodeCreatBook(QRBean qrBean, String materialCode) {
        // The call is dropped outright while TimeUtil reports a fast repeat; both callbacks below
        // call resetFastRequestTime, so the guard is cleared whatever the outcome.
        if (TimeUtil.isFastRequestTime()) return;
        // The QR bean supplies the edition id and material name, while materialCode is passed to
        // the model as given.
        mModel.toCodeCreatBook(new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                TimeUtil.resetFastRequestTime();
                // The cloud list is refreshed with needNotify set before the view hears of
                // success.
                if (mView != null) {
                    getCloudBookInfo(true);
                    mView.getCodeCreatBookSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                TimeUtil.resetFastRequestTime();
            }
        }, qrBean.getEditionId(), qrBean.getMaterialsName(), materialCode);
    }

    /**
     * needNotify is not read here; it is passed unchanged to getCloudBookSuccess on both the
     * network and the cache path, so the view decides what it means.
     */
    public void getCloudBookInfo(boolean needNotify) {
        mModel.getCloudBookInfo(new IResponseView<CloudBookBean>() {
            @Override
            public void onSuccess(CloudBookBean data) {
                super.onSuccess(data);
                // Every successful response is serialised and stored as the cached book list
                // before the view is called, and this is the copy the failure path reads back.
                FileManager.saveBookList(GsonUtil.toJson(data));
                if (mView != null) {
                    mView.getCloudBookSuccess(data, needNotify);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView == null) return;
                // Fall back to the cached book list
                String bookList = FileManager.getBookList();
                // A missing or empty cache, or JSON that GsonUtil turns into null, ends in
                // getCloudBookFailure with the server's errorMsg; a parsed cache is reported as a
                // normal success, so the view cannot tell it from fresh data.
                if (bookList != null && bookList.length() > 0) {
                    CloudBookBean bean = GsonUtil.fromJson(bookList, CloudBookBean.class);
                    if (bean != null) {
                        mView.getCloudBookSuccess(bean, needNotify);
                    } else {
                        mView.getCloudBookFailure(errorMsg);
                    }
                } else {
                    mView.getCloudBookFailure(errorMsg);
                }
            }
        });
    }

    public void getNoteTeaMaterial(String bookId) {
        mModel.getNoteTeaMaterial(bookId, new IResponseView<NoteTeaMaterialBean>() {
            @Override
            public void onSuccess(NoteTeaMaterialBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.getNoteTeaMaterialSuccess(bean, bookId);
                }
                // The material is cached per bookId after the view call and whether or not a view
                // is attached, so a later failure for the same bookId can serve it.
                FileManager.saveBookMaterial(bookId, GsonUtil.toJson(bean));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView == null) return;
                // Fall back to the cached material of this book
                String bookMaterial = FileManager.getBookMaterial(bookId);
                HLog.e("获取的素材：" + bookMaterial);
                // Same fallback rules as the cloud list, keyed by bookId: a missing, empty or
                // unparsable cache means failure with the server's message.
                if (bookMaterial != null && bookMaterial.length() > 0) {
                    NoteTeaMaterialBean bean = GsonUtil.fromJson(bookMaterial, NoteTeaMaterialBean.class);
                    if (bean != null) {
                        mView.getNoteTeaMaterialSuccess(bean, bookId);
                    } else {
                        mView.getNoteTeaMaterialFailure(errorMsg);
                    }
                } else {
                    mView.getNoteTeaMaterialFailure(errorMsg);
                }
            }
        });
    }

    public void renameBook(String bookId, String bookName) {
        mModel.renameBook(bookId, bookName, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                // The local row is renamed only after the server accepts the new name; on failure
                // nothing local changes.
                AppDatabase.getInstance().myBookDao().updateBookName(bookId, bookName);
                if (mView != null) {
                    mView.renameBookSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView == null) return;
                mView.renameBookFailure(errorMsg);
            }
        });
    }

    public void sealedBook(String bookId) {
        mModel.sealedBook(bookId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                // The book is marked sealed in Room only once the server confirms.
                AppDatabase.getInstance().myBookDao().updateSealed(bookId);
                if (mView != null) {
                    mView.sealedBookSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView == null) return;
                mView.sealedBookFailure(errorMsg);
            }
        });
    }

    /**
     * type is forwarded to the model as given and plays no part in the local cleanup.
     */
    public void deleteBook(String bookId, int type) {
        mModel.deleteBook(bookId, type, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                // On success the book row and the book-info and page-info rows that share this
                // book id are removed from Room, then the view is told.
                AppDatabase.getInstance().myBookDao().delete(bookId);
                AppDatabase.getInstance().myBookInfoDao().deleteWithSBookId(bookId);
                AppDatabase.getInstance().myBookPageInfoDao().deleteWithSBookId(bookId);
                if (mView != null) {
                    mView.deleteBookSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView == null) return;
                mView.deleteBookFailure(errorMsg);
            }
        });
    }


}
