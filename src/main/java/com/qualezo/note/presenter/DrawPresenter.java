/*
 * Loads a notebook page's pen-dot strokes for DrawView and relays other page actions to DrawModel.
 * Strokes are kept in the Room table behind myBookPageInfoDao. A page with no local rows is paged
 * from the server by order number. A page with local rows sends each code id with its local dot
 * count, then fetches the returned data ids one request after another. Results reach the view as
 * chunks flagged first and last, or as one list in refreshPageDataWithCallback. The bookmark,
 * submit, delete, icon, eraser and sealing methods forward model results to the view, and every
 * view call is guarded by a null check on mView.
 */
package com.qualezo.note.presenter;

import android.text.TextUtils;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.BookPageBean;
import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.NoteCloudBookBean;
import com.qualezo.note.bean.ResultData;
import com.qualezo.note.bean.SaveBookMarkBean;
import com.qualezo.note.bean.SealedPageDataBean;
import com.qualezo.note.bean.ShareDataBean;
import com.qualezo.note.bean.request.PointCodeDataIdReqBean;
import com.qualezo.note.bean.request.PointCodeDataIdRespBean;
import com.qualezo.note.book.PageCodePointCallback;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.model.DrawModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.room.MyBookInfo;
import com.qualezo.note.room.MyBookPageInfo;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.NumberUtil;
import com.qualezo.note.view.DrawView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DrawPresenter extends BasePresenter<DrawView, DrawModel> {

    public DrawPresenter(DrawView mView) {
        super(mView);
    }

    @Override
    public DrawModel getModel() {
        // Returns the inherited mModel when it is set; otherwise a fresh DrawModel is built on
        // every call, so such calls share no model object.
        return mModel != null ? mModel : new DrawModel();
    }

    /**
     * 获取笔记书籍
     */
    public void getNoteCloudBook(String bookId, String pageId, boolean refresh) {
        // Loads the page list of bookId; refresh is only passed through to the view. Once the view
        // has the list, strokes are loaded for pageId only if it appears in the list, or for the
        // first listed page when pageId is empty. A pageId that is not in the book loads nothing
        // further.
        getModel().getNoteCloudBook(bookId, new IResponseView<NoteCloudBookBean>() {
            @Override
            public void onSuccess(NoteCloudBookBean bean) {
                super.onSuccess(bean);
                // An empty page list ends here without any view call.
                if (bean != null && bean.getData().size() > 0) {
                    List<NoteCloudBookBean.DataBean> list = bean.getData();
                    if (mView != null) {
                        mView.getNoteCloudBookSuccess(bookId, bean, refresh);
                    }
                    if (!TextUtils.isEmpty(pageId)) {
                        // only load the requested page if it belongs to this book
                        boolean hasCurrentPage = false;
                        for (NoteCloudBookBean.DataBean dataBean : list) {
                            if (TextUtils.equals(pageId, dataBean.getPageId())) {
                                hasCurrentPage = true;
                                break;
                            }
                        }
                        if (hasCurrentPage) {
                            getBookPagePointCode(bookId, pageId);
                        }
                    } else {
                        getBookPagePointCode(bookId, list.get(0).getPageId());
                    }
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.showError();
                    // On failure the view still receives one chunk, flagged both first and last,
                    // with no dots, so the page gets a complete but empty sequence.
                    mView.refreshMemoryCache(bookId, pageId, true, true, true, new ArrayList<>());
                }
            }
        });
    }

    /**
     * Loads the strokes of one page, preferring local rows. The view is told which page is active
     * before any data arrives. With no local rows it falls back to doGetPageData; otherwise it
     * reports each cached code id with its dot count, and the server answers with the data ids to
     * fetch.
     */
    public void getBookPagePointCode(String bookId, String pageId) {
        if (mView != null) {
            mView.getNoteCloudBookPageSuccess(bookId, pageId);
        }
        // The DAO call returns a plain list, so the lookup runs synchronously on the calling
        // thread.
        List<MyBookPageInfo> bookPageInfos = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId, pageId);
        if (bookPageInfos == null || bookPageInfos.isEmpty()) {
            doGetPageData(bookId, pageId);
            return;
        }
        PointCodeDataIdReqBean pointCodeDataIdReqBean = new PointCodeDataIdReqBean();
        pointCodeDataIdReqBean.setBookId(bookId);
        pointCodeDataIdReqBean.setPageId(pageId);
        pointCodeDataIdReqBean.setStudentId(UserManager.getUserId());
        ArrayList<PointCodeDataIdReqBean.DataBean> dataBeans = new ArrayList<>();
        ArrayList<BookPointDrawDotBean.DataBean> result = new ArrayList<>();
        for (int i = 0; i < bookPageInfos.size(); i++) {
            MyBookPageInfo bookPageInfo = bookPageInfos.get(i);
            // Rows without a code id are skipped, so they appear neither in the request nor in the
            // cached result.
            if (!TextUtils.isEmpty(bookPageInfo.codeId)) {
                // Each row's text holds its dots as a JSON array; the count sent with the code id
                // is the number of dots parsed, e.g. a row holding 42 dots is reported as (codeId,
                // 42).
                List<DrawDot> drawDots = new Gson().fromJson(bookPageInfo.text, new TypeToken<List<DrawDot>>() {
                }.getType());
                dataBeans.add(new PointCodeDataIdReqBean.DataBean(NumberUtil.parseLong(bookPageInfo.codeId), drawDots.size()));
                // The cast to ArrayList holds because Gson builds an ArrayList when the target
                // type is List.
                result.add(new BookPointDrawDotBean.DataBean(bookPageInfo.codeId, (ArrayList<DrawDot>) drawDots));
            }
        }
        pointCodeDataIdReqBean.setList(dataBeans);
        getModel().getPointCodeDataId(bookId, pointCodeDataIdReqBean, new IResponseView<PointCodeDataIdRespBean>() {
            @Override
            public void onSuccess(PointCodeDataIdRespBean bean) {
                super.onSuccess(bean);
                if (mView != null && bean != null && bean.getData() != null) {
                    // An empty list of data ids leaves nothing to fetch, so the cached chunks are
                    // pushed one by one, with the first and last flags taken from the loop index:
                    // with three chunks the calls carry (true, false), (false, false) and (false,
                    // true). If no row had a code id, result is empty and no refresh is sent.
                    if (bean.getData().isEmpty()) {
                        //数据缓存
                        for (int i = 0; i < result.size(); i++) {
                            BookPointDrawDotBean.DataBean dataBean = result.get(i);
                            ArrayList<DrawDot> drawDots = dataBean.getText();
                            mView.refreshMemoryCache(bookId, pageId, true, i == 0, i == result.size() - 1, drawDots);
                        }
                    } else {
                        // The index lives in a one-element array because the anonymous callback
                        // below must change it and may only capture effectively final locals.
                        int[] position = new int[]{0};
                        // Data ids are fetched strictly one at a time: each response triggers the
                        // next request by passing this same callback back to the model.
                        getModel().getBookPointByCodeId(bookId, String.valueOf(bean.getData().get(position[0]).getDataId()), new IResponseView<BookPointDrawDotBean>() {
                            @Override
                            public void onSuccess(BookPointDrawDotBean data) {
                                super.onSuccess(data);
                                if (data != null) {
                                    BookPointDrawDotBean.DataBean dataBean = data.getData();
                                    // Only chunks with a code id and at least one dot are stored
                                    // and merged; other responses still advance the chain.
                                    if (!TextUtils.isEmpty(dataBean.getCodeIdStr()) && dataBean.getText() != null && !dataBean.getText().isEmpty()) {
                                        //入库
                                        AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, pageId, dataBean, dataBean.getCountSize());
                                        // Fetched dots replace the dots of the cached entry with
                                        // the same code id, or are appended as a new entry when
                                        // that code id was not cached.
                                        boolean replaced = false;
                                        for (BookPointDrawDotBean.DataBean entry : result) {
                                            if (TextUtils.equals(entry.getCodeIdStr(), dataBean.getCodeIdStr())) {
                                                entry.setText(dataBean.getText());
                                                replaced = true;
                                                break;
                                            }
                                        }
                                        if (!replaced) {
                                            result.add(new BookPointDrawDotBean.DataBean(dataBean.getCodeIdStr(), dataBean.getText()));
                                        }
                                    }
                                    // position indexes the returned data id list, and the next id
                                    // is requested while it is below the last index: with three
                                    // ids, requests go to indices 0, 1 and 2, and only the third
                                    // response reaches the else branch.
                                    if (position[0] < bean.getData().size() - 1) {
                                        ++position[0];
                                        getModel().getBookPointByCodeId(bookId, String.valueOf(bean.getData().get(position[0]).getDataId()), this);
                                    } else {
                                        if (mView != null) {
                                            // After the last fetch the canvas is redrawn, and all
                                            // entries, cached and fetched, are merged into one
                                            // chunk flagged both first and last.
                                            mView.refreshCanvas(true);
                                            ArrayList<DrawDot> allDots = new ArrayList<>();
                                            for (int i = 0; i < result.size(); i++) {
                                                BookPointDrawDotBean.DataBean entry = result.get(i);
                                                allDots.addAll(entry.getText());
                                            }
                                            mView.refreshMemoryCache(bookId, pageId, true, true, true, allDots);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String code, String errorMsg) {
                                super.onFailure(code, errorMsg);
                                // A failed fetch stops the chain; the view then gets result as it
                                // stands, which already includes entries merged from earlier
                                // successful fetches.
                                if (mView != null) {
                                    for (int i = 0; i < result.size(); i++) {
                                        BookPointDrawDotBean.DataBean dataBean = result.get(i);
                                        ArrayList<DrawDot> drawDots = dataBean.getText();
                                        mView.refreshMemoryCache(bookId, pageId, true, i == 0, i == result.size() - 1, drawDots);
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // If the id query itself fails, the cached rows are pushed unchanged, indexed
                // first and last the same way as when no ids come back.
                if (mView != null) {
                    for (int i = 0; i < result.size(); i++) {
                        BookPointDrawDotBean.DataBean dataBean = result.get(i);
                        ArrayList<DrawDot> drawDots = dataBean.getText();
                        mView.refreshMemoryCache(bookId, pageId, true, i == 0, i == result.size() - 1, drawDots);
                    }
                }
            }
        });
    }

    /**
     * Pages through the server's strokes for a page, starting at order 1 and asking for the next
     * order while the response signals more data. Each chunk is written to the database and pushed
     * to the view as it arrives. The first flag is true only for order 1, and the last flag is
     * true once no further data is signalled.
     */
    public void doGetPageData(String bookId, String pageId) {
        // One-element holder so the reused callback can advance the order number.
        int[] order = new int[]{1};
        getModel().getBookPointCode(bookId, pageId, order[0], new IResponseView<BookPointDrawDotBean>() {
            @Override
            public void onSuccess(BookPointDrawDotBean bean) {
                super.onSuccess(bean);
                if (bean != null) {
                    BookPointDrawDotBean.DataBean dataBean = bean.getData();
                    // Unlike the code-id route, every chunk is stored and pushed here, including
                    // chunks with no dots.
                    AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, pageId, dataBean, dataBean.getCountSize());
                    if (mView != null) {
                        mView.refreshMemoryCache(bookId, pageId, true, order[0] == 1, !bean.getData().isNextData(), dataBean.getText());
                    }
                    if (bean.getData().isNextData()) {
                        order[0]++;
                        // The same callback is reused, so order keeps counting up across requests;
                        // three chunks arrive as orders 1, 2 and 3.
                        getModel().getBookPointCode(bookId, pageId, order[0], this);
                    }
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.showError();
                    // Failure ends the sequence with an empty chunk flagged first and last; here
                    // the leading flag is false, unlike the other refreshMemoryCache calls in this
                    // class.
                    mView.refreshMemoryCache(bookId, pageId, false, true, true, new ArrayList<>());
                }
            }
        });
    }

    /**
     * Uses the same two loading routes as getBookPagePointCode and doGetPageData, but gathers
     * everything into one list and reports it through callBack instead of refreshing the view
     * chunk by chunk. callBack is invoked only while mView is non-null; otherwise the outcome is
     * dropped.
     */
    public void refreshPageDataWithCallback(String bookId, String pageId, PageCodePointCallback callBack) {
        List<MyBookPageInfo> bookPageInfos = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId, pageId);
        // Shared by both routes: it collects server chunks on the paged route and is seeded from
        // local rows on the code-id route.
        ArrayList<BookPointDrawDotBean.DataBean> result = new ArrayList<>();
        if (bookPageInfos == null || bookPageInfos.isEmpty()) {
            int[] order = new int[]{1};
            getModel().getBookPointCode(bookId, pageId, order[0], new IResponseView<BookPointDrawDotBean>() {
                @Override
                public void onSuccess(BookPointDrawDotBean bean) {
                    super.onSuccess(bean);
                    if (bean != null) {
                        BookPointDrawDotBean.DataBean dataBean = bean.getData();
                        // Empty chunks are neither stored nor collected, but their next-data flag
                        // still drives paging.
                        if (!TextUtils.isEmpty(dataBean.getCodeIdStr()) && dataBean.getText() != null && !dataBean.getText().isEmpty()) {
                            AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, pageId, dataBean, dataBean.getCountSize());
                            result.add(dataBean);
                        }
                        if (bean.getData().isNextData()) {
                            order[0]++;
                            getModel().getBookPointCode(bookId, pageId, order[0], this);
                        } else if (mView != null) {
                            // success fires once, after the last page, with every non-empty chunk
                            // in arrival order.
                            callBack.success(result);
                        }
                    }
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                    if (mView != null) {
                        callBack.error();
                    }
                }
            });
            // This return keeps the code-id route below from running once the paged request has
            // started.
            return;
        }
        //点阵码数据 - id
        PointCodeDataIdReqBean pointCodeDataIdReqBean = new PointCodeDataIdReqBean();
        pointCodeDataIdReqBean.setBookId(bookId);
        pointCodeDataIdReqBean.setPageId(pageId);
        pointCodeDataIdReqBean.setStudentId(UserManager.getUserId());
        ArrayList<PointCodeDataIdReqBean.DataBean> dataBeans = new ArrayList<>();
        // Builds the same request and seed list as getBookPagePointCode: one entry per row with a
        // code id, carrying its parsed dot count.
        for (MyBookPageInfo bookPageInfo : bookPageInfos) {
            if (TextUtils.isEmpty(bookPageInfo.codeId)) {
                continue;
            }
            List<DrawDot> drawDots = new Gson().fromJson(bookPageInfo.text, new TypeToken<List<DrawDot>>() {
            }.getType());
            dataBeans.add(new PointCodeDataIdReqBean.DataBean(NumberUtil.parseLong(bookPageInfo.codeId), drawDots.size()));
            result.add(new BookPointDrawDotBean.DataBean(bookPageInfo.codeId, (ArrayList<DrawDot>) drawDots));
        }
        pointCodeDataIdReqBean.setList(dataBeans);
        getModel().getPointCodeDataId(bookId, pointCodeDataIdReqBean, new IResponseView<PointCodeDataIdRespBean>() {
            @Override
            public void onSuccess(PointCodeDataIdRespBean bean) {
                super.onSuccess(bean);
                // A null or empty list of data ids skips fetching and delivers the cached entries
                // at once, through the else branch.
                if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
                    int[] position = new int[]{0};
                    getModel().getBookPointByCodeId(bookId, String.valueOf(bean.getData().get(position[0]).getDataId()), new IResponseView<BookPointDrawDotBean>() {
                        @Override
                        public void onSuccess(BookPointDrawDotBean data) {
                            super.onSuccess(data);
                            if (data != null) {
                                BookPointDrawDotBean.DataBean dataBean = data.getData();
                                if (!TextUtils.isEmpty(dataBean.getCodeIdStr()) && dataBean.getText() != null && !dataBean.getText().isEmpty()) {
                                    //插入数据
                                    AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, pageId, dataBean, dataBean.getCountSize());
                                    // The merge rule matches getBookPagePointCode: replace the
                                    // dots of a matching code id, else append a new entry.
                                    boolean replaced = false;
                                    for (BookPointDrawDotBean.DataBean entry : result) {
                                        if (TextUtils.equals(entry.getCodeIdStr(), dataBean.getCodeIdStr())) {
                                            entry.setText(dataBean.getText());
                                            replaced = true;
                                            break;
                                        }
                                    }
                                    if (!replaced) {
                                        result.add(new BookPointDrawDotBean.DataBean(dataBean.getCodeIdStr(), dataBean.getText()));
                                    }
                                }
                                // Sequential fetch as before; success is called once, after the
                                // last data id is handled.
                                if (position[0] < bean.getData().size() - 1) {
                                    ++position[0];
                                    getModel().getBookPointByCodeId(bookId, String.valueOf(bean.getData().get(position[0]).getDataId()), this);
                                } else if (mView != null) {
                                    callBack.success(result);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            // Any failure, whether at the id query or partway through the chain,
                            // reports error without a partial result.
                            super.onFailure(code, errorMsg);
                            if (mView != null) {
                                callBack.error();
                            }
                        }
                    });
                } else if (mView != null) {
                    callBack.success(result);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    callBack.error();
                }
            }
        });
    }

    /**
     * 笔记书籍标记
     */
    public void markBook(String pageId, String bookId) {
        // On success the local bookmark flag is toggled rather than set from the response: 0
        // becomes 1 and any other value becomes 0. When no local row exists, only the view is
        // told, receiving bean.isData().
        getModel().markBook(pageId, bookId, new IResponseView<SaveBookMarkBean>() {
            @Override
            public void onSuccess(SaveBookMarkBean bean) {
                super.onSuccess(bean);
                MyBookInfo info = AppDatabase.getInstance().myBookInfoDao().getBookInfoWithSBookIdAndPageId(bookId, pageId);
                if (info != null) {
                    AppDatabase.getInstance().myBookInfoDao().updateBookMark(bookId, pageId, info.isBookmark == 0 ? 1 : 0);
                }
                if (mView != null) {
                    mView.markBookSuccess(bean.isData());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.markBookFailure(errorMsg);
                }
            }
        });
    }

    public void submitPaperBook(String bookId) {
        // Forwards the submit result to the view; no local data changes.
        getModel().submitPaperBook(bookId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView == null) return;
                mView.submitPaperBookSuccess();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView == null) return;
                mView.submitPaperBookFailure(errorMsg);
            }
        });
    }

    /**
     * 删除点阵码
     *
     * @param pageIdList 页id
     */
    public void deletedPointCode(List<String> pageIdList, String bookId) {
        // Uses the raw-string callback, so a transport-level success is checked again against the
        // body. Only a BaseBean whose code equals ResultData.CODE_SUCCESS counts as deleted, and
        // the view gets back the same pageIdList that was passed in.
        getModel().deletedPointCode(pageIdList, bookId, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                // The body is logged before the mView check, so it is logged even when the view is
                // gone.
                HLog.e("删除成功：" + success);
                if (mView == null) {
                    return;
                }
                BaseBean bean = GsonUtil.fromJson(success, BaseBean.class);
                if (bean != null && bean.getCode() == ResultData.CODE_SUCCESS) {
                    mView.deletedPointCodeSuccess(pageIdList);
                } else {
                    // When bean is null the failure message passed on is null.
                    mView.deletedPointCodeFailure(bean != null ? bean.getMessage() : null);
                }
            }

            @Override
            public void onError(String message, String body) {
                if (mView != null) {
                    // Only the message is passed on; the response body is not used.
                    mView.deletedPointCodeFailure(message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mView != null) {
                    mView.deletedPointCodeFailure(t.getMessage());
                }
            }
        }, mContext);
    }

    public void saveWriteIcon(String pageId, File file) {
        // The body is parsed into ShareDataBean and handed to the view without a result-code
        // check, unlike deletedPointCode and uploadEraserData.
        getModel().saveWriteIcon(pageId, file, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                ShareDataBean bean = GsonUtil.fromJson(success, ShareDataBean.class);
                if (mView != null) {
                    mView.saveWriteIconSuccess(bean);
                }
            }

            @Override
            public void onError(String message, String body) {
                if (mView != null) {
                    mView.saveWriteIconFailure(message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mView != null) {
                    mView.saveWriteIconFailure(t.getMessage());
                }
            }
        }, mContext);
    }

    /**
     * mapCode maps keys to lists of integers and is passed to uploadEraserDataNew as is; the
     * result check mirrors deletedPointCode but parses a BaseBooleanBean.
     */
    public void uploadEraserData(Map<String, List<Integer>> mapCode) {
        getModel().uploadEraserDataNew(mapCode, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                HLog.e("上传的橡皮擦数据结果：" + success);
                if (mView == null) {
                    return;
                }
                BaseBooleanBean bean = GsonUtil.fromJson(success, BaseBooleanBean.class);
                if (bean != null && bean.getCode() == ResultData.CODE_SUCCESS) {
                    mView.uploadEraserDataSuccess(bean);
                } else {
                    mView.uploadEraserDataFailure(bean != null ? bean.getMessage() : null);
                }
            }

            @Override
            public void onError(String message, String body) {
                if (mView != null) {
                    mView.uploadEraserDataFailure(message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mView != null) {
                    mView.uploadEraserDataFailure(t.getMessage());
                }
            }
        }, mContext);
    }

    /**
     * Builds a request for a single page of sBookId carrying one frame with a fixed area value,
     * page type and area type, and sends it to the model.
     */
    public void doSealedPage(String sBookId, String pageId) {
        BookPageBean bookPageBean = new BookPageBean();
        List<BookPageBean.BookPage> bookPageList = new ArrayList<>();
        BookPageBean.BookPage bookPage = new BookPageBean.BookPage();
        bookPage.setPageId(pageId);
        bookPage.setBookId(sBookId);
        List<BookPageBean.Frame> frameList = new ArrayList<>();
        BookPageBean.Frame frame = new BookPageBean.Frame();
        frame.setAreaValue("1");
        frame.setPageType(4);
        frame.setAreaType(13);
        frameList.add(frame);
        bookPage.setFrameList(frameList);
        bookPageList.add(bookPage);
        bookPageBean.setBookPageList(bookPageList);
        getModel().doSealedPage(bookPageBean, new IResponseView<SealedPageDataBean>() {
            @Override
            public void onSuccess(SealedPageDataBean bean) {
                super.onSuccess(bean);
                // The refresh event is posted whether or not the view is still attached, so
                // EventBus subscribers of CODE_REFRESH_MY_BOOK are notified even after the view is
                // gone.
                EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_MY_BOOK));
                if (mView != null) {
                    mView.onSealedPageSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onSealedPageFailure();
                }
            }
        });
    }
}
