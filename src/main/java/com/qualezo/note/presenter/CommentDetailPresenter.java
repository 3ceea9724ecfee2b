/*
 * Runs the marked-assignment detail screen. Each public method sends one request through
 * CommentDetailModel and passes the result or error message to CommentDetailView, and skips that
 * step when the view reference is null. getBookPointCode is the involved path: it loads the drawn
 * dots for one page of a book. When the Room database already holds rows for the page, it
 * reconciles them with the server. Otherwise it pages through the server data and writes each
 * chunk to the database as it arrives. Dots reach the view through getBookPointCodeSuccess and the
 * end is marked by getBookPointCodeFinished; a failure while paging goes to
 * getBookPointCodeFailure instead.
 */
package com.qualezo.note.presenter;

import android.text.TextUtils;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.bean.request.PointCodeDataIdReqBean;
import com.qualezo.note.bean.request.PointCodeDataIdRespBean;
import com.qualezo.note.model.CommentDetailModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.room.MyBookPageInfo;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CommentDetailView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:作业点评详情
 */
public class CommentDetailPresenter extends BasePresenter<CommentDetailView, CommentDetailModel> {

    public CommentDetailPresenter(CommentDetailView mView) {
        super(mView);
    }

    @Override
    public CommentDetailModel getModel() {
        // A new model instance is built on every call. The chained requests inside
        // getBookPointCode call getModel() again, so each of them runs on its own fresh
        // CommentDetailModel rather than on mModel.
        return new CommentDetailModel();
    }

    /**
     * Fetches the detail for one task id and forwards the WindowDetailBean, or only the error
     * message, to the view.
     */
    public void getCommentDetailData(String taskId) {
        mModel.getCommentDetailData(taskId, new IResponseView<WindowDetailBean>() {
            @Override
            public void onSuccess(WindowDetailBean windowDetailBean) {
                super.onSuccess(windowDetailBean);
                if (mView != null) {
                    mView.getCommentDetailSuccess(windowDetailBean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (mView != null) {
                    mView.getCommentDetailFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Loads the dots for one page of one book for a student. Which path runs depends only on
     * whether the local database already has rows for this book and page id pair. The student id
     * reaches the server on both paths.
     */
    public void getBookPointCode(String pageId, String bookId, String studentId) {
        // Cached rows are looked up by book id and page id. A null or empty result selects the
        // paging download in the else branch.
        List<MyBookPageInfo> bookPageInfoList = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId, pageId);
        if (bookPageInfoList != null && !bookPageInfoList.isEmpty()) {
            // The request describes what is already cached: for each row, its code id and how many
            // dots it holds. The server replies with a list of data ids, and each id is then
            // downloaded one by one below.
            PointCodeDataIdReqBean pointCodeDataIdReqBean = new PointCodeDataIdReqBean();
            pointCodeDataIdReqBean.setBookId(bookId);
            pointCodeDataIdReqBean.setPageId(pageId);
            pointCodeDataIdReqBean.setStudentId(studentId);

            List<PointCodeDataIdReqBean.DataBean> dataBeanList = new ArrayList<>();
            List<DrawDot> cachedDots = new ArrayList<>();

            for (MyBookPageInfo info : bookPageInfoList) {
                // Rows with no codeId are skipped completely, so they add nothing to the request
                // list or to the fallback dots in cachedDots.
                if (TextUtils.isEmpty(info.codeId)) {
                    continue;
                }
                if (mView != null) {
                    // countSize is reported once for every row that has a code id, so with several
                    // rows the view receives the last row's value last.
                    mView.getBookPointCountSize(info.countSize);
                }
                // Each row keeps its dots as a JSON array in text, which is parsed into DrawDot
                // objects here.
                List<DrawDot> dotList = new Gson().fromJson(info.text, new TypeToken<List<DrawDot>>() {
                }.getType());
                // codeId has to be a decimal number for Long.parseLong. The second argument is the
                // number of parsed dots, so a row whose text holds 120 dots yields a DataBean
                // carrying that code id and 120.
                PointCodeDataIdReqBean.DataBean dataBean = new PointCodeDataIdReqBean.DataBean(Long.parseLong(info.codeId), dotList.size());
                dataBeanList.add(dataBean);
                // cachedDots collects every locally stored dot. It is what the view gets when the
                // server returns no ids or any request fails.
                cachedDots.addAll(dotList);
            }

            pointCodeDataIdReqBean.setList(dataBeanList);
            mModel.getPointCodeDataId(pointCodeDataIdReqBean, new IResponseView<PointCodeDataIdRespBean>() {
                @Override
                public void onSuccess(PointCodeDataIdRespBean bean) {
                    super.onSuccess(bean);
                    if (bean != null) {
                        // An empty or missing id list means nothing new needs fetching, so the local
                        // dots are shown as they are.
                        if (bean.getData() == null || bean.getData().isEmpty()) {
                            if (mView != null) {
                                mView.getBookPointCodeFinished();
                                mView.getBookPointCodeSuccess(cachedDots);
                            }
                        } else {
                            // A one-element array holds the index of the id being fetched, because
                            // the anonymous callback must change it and can only capture
                            // effectively final locals. The callback passes itself back to the
                            // model, so the ids are fetched one after another, never in parallel.
                            final int[] i = {0};
                            getModel().getBookPointByCodeId(String.valueOf(bean.getData().get(i[0]).getDataId()), new IResponseView<BookPointDrawDotBean>() {
                                @Override
                                public void onSuccess(BookPointDrawDotBean data) {
                                    super.onSuccess(data);
                                    if (data != null) {
                                        BookPointDrawDotBean.DataBean dataBean = data.getData();
                                        // Only a reply with a non-empty code id string and a
                                        // non-empty dot list is written to the database. Any other
                                        // reply is skipped, but the walk through the remaining ids
                                        // still continues.
                                        if (dataBean != null && !TextUtils.isEmpty(dataBean.getCodeIdStr()) && dataBean.getText() != null && !dataBean.getText().isEmpty()) {
                                            AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, pageId, dataBean, dataBean.getCountSize());
                                        }
                                        // Traced with three ids: after index 0 and index 1 the
                                        // index grows and the next id is requested. After index 2,
                                        // which equals size minus 1, the walk ends and the view is
                                        // updated.
                                        if (i[0] < bean.getData().size() - 1) {
                                            i[0]++;
                                            getModel().getBookPointByCodeId(String.valueOf(bean.getData().get(i[0]).getDataId()), this);
                                        } else {
                                            if (mView != null) {
                                                List<DrawDot> allDots = new ArrayList<>();
                                                // After the last id the page is read again from the
                                                // database rather than reusing cachedDots. This
                                                // picks up the dots inserted during the walk, and it
                                                // also includes rows without a code id, which the
                                                // first loop skipped.
                                                List<MyBookPageInfo> bookPageInfoList = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId, pageId);
                                                for (MyBookPageInfo info : bookPageInfoList) {
                                                    List<DrawDot> dotList = new Gson().fromJson(info.text, new TypeToken<List<DrawDot>>() {
                                                    }.getType());
                                                    allDots.addAll(dotList);
                                                }
                                                mView.getBookPointCodeFinished();
                                                mView.getBookPointCodeSuccess(allDots);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {
                                    // A failed fetch for any id ends the walk, and ids not yet
                                    // fetched are never requested. The view gets only the dots
                                    // cached before this call, although replies already inserted
                                    // stay in the database.
                                    super.onFailure(errorCode, errorMsg);
                                    if (mView != null) {
                                        mView.getBookPointCodeFinished();
                                        mView.getBookPointCodeSuccess(cachedDots);
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // Even when the id request itself fails, the view still gets the local dots,
                    // so a cached page can be drawn without a server reply.
                    super.onFailure(errorCode, errorMsg);
                    if (mView != null) {
                        mView.getBookPointCodeFinished();
                        mView.getBookPointCodeSuccess(cachedDots);
                    }
                }
            });
        } else {
            // With no cached rows, the page is downloaded from the server in numbered chunks
            // starting at 1. page is a one-element array so the callback can advance it.
            final int[] page = {1};
            mModel.getBookPointCode(pageId, bookId, studentId, String.valueOf(page[0]), new IResponseView<BookPointDrawDotBean>() {
                @Override
                public void onSuccess(BookPointDrawDotBean bookPointBean) {
                    super.onSuccess(bookPointBean);
                    if (bookPointBean != null && bookPointBean.getData() != null) {
                        // Each chunk is handed to the database under the book and page ids before
                        // it reaches the view.
                        AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, pageId, bookPointBean.getData(), bookPointBean.getData().getCountSize());
                        if (mView != null) {
                            mView.getBookPointCountSize(bookPointBean.getData().getCountSize());
                            // Each call carries only the dots of this chunk, not the running total
                            // of all chunks so far.
                            mView.getBookPointCodeSuccess(bookPointBean.getData().getText());
                        }
                        // While the server flags more data, the next page number is requested with
                        // this same callback, for example pages 1, 2 and 3 until a reply has
                        // isNextData false. getBookPointCodeFinished is sent only at that point.
                        if (bookPointBean.getData().isNextData()) {
                            page[0]++;
                            getModel().getBookPointCode(pageId, bookId, studentId, String.valueOf(page[0]), this);
                        } else if (mView != null) {
                            mView.getBookPointCodeFinished();
                        }
                    } else if (mView != null) {
                        // A reply without data ends the download at once.
                        mView.getBookPointCodeFinished();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    super.onFailure(errorCode, errorMsg);
                    if (mView == null) {
                        return;
                    }
                    // A failure on any page is reported without getBookPointCodeFinished. Chunks
                    // already received stay in the database and have already been passed to the
                    // view.
                    mView.getBookPointCodeFailure(errorMsg);
                }
            });
        }
    }

    //置顶
    public void topWindowData(String taskId) {
        // Sends the task id to the server and hands the BaseBooleanBean reply, or the error
        // message, to the view.
        mModel.topWindowData(taskId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.topWindowSuccess(bean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (mView != null) {
                    mView.topWindowFailure(errorMsg);
                }
            }
        });
    }

    //收藏
    public void collectionData(String bookId, String pageId) {
        // The target is identified by book id and page id rather than by a task id.
        mModel.collectionData(bookId, pageId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                super.onSuccess(bean);
                HLog.e("收藏成功");
                if (mView != null) {
                    mView.collectionSuccess(bean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                HLog.e("收藏失败");
                if (mView != null) {
                    mView.collectionFailure(errorMsg);
                }
            }
        });
    }

    //发布or取消发布
    public void publishData(String taskId, int type) {
        // type is passed to the model unchanged, and this method does not check its value.
        mModel.publishData(taskId, type, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.publishSuccess(bean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (mView != null) {
                    mView.publishFailure(errorMsg);
                }
            }
        });
    }

    //上传点评语音
    public void correctingTask(String taskId, List<File> mList) {
        // All the given files go to the model together with the task id in a single call.
        mModel.correctingTask(taskId, mList, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.correctingTaskSuccess(bean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (mView != null) {
                    mView.correctingTaskFailure(errorMsg);
                }
            }
        });
    }

    //删除点评语音
    public void deleteCorrectingVoice(String voiceId) {
        mModel.deleteCorrectingVoice(voiceId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    // voiceId is passed back on success so the view can tell which recording the
                    // reply belongs to.
                    mView.deleteCorrectingSuccess(bean, voiceId);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (mView != null) {
                    mView.deleteCorrectingFailure(errorMsg);
                }
            }
        });
    }

}
