/*
 * Loads the draw dot data for one book page into WindowVideoView, reading the local Room database
 * first. With no cached rows it pages through the server by order number, storing each reply and
 * sending its dots to the view. With cached rows it sends their code ids and dot counts to the
 * server and fetches each data id the server returns, one after another. It stores the usable
 * replies and finally shows all dots stored for the page. Each request chain is driven by a
 * callback that reissues itself with this, keeping its counter in a one-element array that the
 * anonymous class can change.
 */
package com.qualezo.note.presenter;

import android.text.TextUtils;

import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.request.PointCodeDataIdReqBean;
import com.qualezo.note.bean.request.PointCodeDataIdRespBean;
import com.qualezo.note.model.WindowVideoModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.room.MyBookPageInfo;
import com.qualezo.note.view.WindowVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class WindowVideoPresenter extends BasePresenter<WindowVideoView, WindowVideoModel> {
    public WindowVideoPresenter(WindowVideoView mView) {
        super(mView);
    }

    @Override
    public WindowVideoModel getModel() {
        // Returns a new WindowVideoModel on each call; the follow-up requests in getBookPointCode
        // go through such fresh instances rather than mModel.
        return new WindowVideoModel();
    }

    public void getBookPointCode(String pageId, String bookId, String studentId) {
        List<MyBookPageInfo> infoList = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId, pageId);
        if (infoList == null || infoList.isEmpty()) {
            // order starts at 1 and lives in an array because the anonymous callback must change
            // it, while captured locals must be effectively final.
            int[] order = {1};
            mModel.getBookPointCode(pageId, bookId, studentId, String.valueOf(order[0]), new IResponseView<BookPointDrawDotBean>() {
                @Override
                public void onSuccess(BookPointDrawDotBean bookPointDrawDotBean) {
                    super.onSuccess(bookPointDrawDotBean);
                    // A reply without data ends the chain as finished, with no dots sent for that
                    // step.
                    if (bookPointDrawDotBean == null || bookPointDrawDotBean.getData() == null) {
                        if (mView != null) {
                            mView.getBookPointFinished();
                        }
                        return;
                    }
                    AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, pageId, bookPointDrawDotBean.getData(), bookPointDrawDotBean.getData().getCountSize());
                    if (mView != null) {
                        mView.getBookPointCodeSuccess(bookPointDrawDotBean.getData().getText());
                        mView.getBookPointCountSize(bookPointDrawDotBean.getData().getCountSize());
                    }
                    // While the server reports more data, the same callback is reissued with the
                    // next order (1, 2, 3 and so on until isNextData is false), and each step's
                    // dots reach the view first. A failure at any step stops the chain with
                    // getBookPointCodeFailure and no finished call.
                    if (bookPointDrawDotBean.getData().isNextData()) {
                        order[0]++;
                        getModel().getBookPointCode(pageId, bookId, studentId, String.valueOf(order[0]), this);
                    } else if (mView != null) {
                        mView.getBookPointFinished();
                    }
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                    if (mView == null) {
                        return;
                    }
                    mView.getBookPointCodeFailure(errorMsg);
                }
            });
        } else {
            PointCodeDataIdReqBean bean = new PointCodeDataIdReqBean();
            bean.setBookId(bookId);
            bean.setPageId(pageId);
            bean.setStudentId(studentId);
            List<PointCodeDataIdReqBean.DataBean> list = new ArrayList<>();
            List<DrawDot> cachedDots = new ArrayList<>();
            for (MyBookPageInfo pageInfo : infoList) {
                // Rows without a code id add nothing to the request, the count callback or the
                // fallback dots.
                if (TextUtils.isEmpty(pageInfo.codeId)) {
                    continue;
                }
                if (mView != null) {
                    mView.getBookPointCountSize(pageInfo.countSize);
                }
                List<DrawDot> drawDotList = new Gson().fromJson(pageInfo.text, new TypeToken<List<DrawDot>>() {
                }.getType());
                // Each entry pairs the row's codeId, which must parse as a long, with the number
                // of dots in its text JSON; cachedDots gathers those same dots as the fallback for
                // every outcome that cannot finish the server path.
                list.add(new PointCodeDataIdReqBean.DataBean(Long.parseLong(pageInfo.codeId), drawDotList.size()));
                cachedDots.addAll(drawDotList);
            }
            bean.setList(list);
            mModel.getPointCodeDataId(bean, new IResponseView<PointCodeDataIdRespBean>() {
                @Override
                public void onSuccess(PointCodeDataIdRespBean dataIdRespBean) {
                    super.onSuccess(dataIdRespBean);
                    // A null reply returns without any view call, unlike every other outcome in
                    // this branch.
                    if (dataIdRespBean == null) {
                        return;
                    }
                    // With no data ids to fetch, the cached dots are shown; in this branch
                    // finished always comes before the dots.
                    if (dataIdRespBean.getData() == null || dataIdRespBean.getData().isEmpty()) {
                        if (mView != null) {
                            mView.getBookPointFinished();
                            mView.getBookPointCodeSuccess(cachedDots);
                        }
                        return;
                    }
                    int[] position = {0};
                    getModel().getBookPointByCodeId(String.valueOf(dataIdRespBean.getData().get(position[0]).getDataId()), new IResponseView<BookPointDrawDotBean>() {
                        @Override
                        public void onSuccess(BookPointDrawDotBean bookPointDrawDotBean) {
                            super.onSuccess(bookPointDrawDotBean);
                            if (bookPointDrawDotBean == null) {
                                return;
                            }
                            BookPointDrawDotBean.DataBean data = bookPointDrawDotBean.getData();
                            // Only replies with data, a non-empty codeIdStr and non-empty text are
                            // stored; other replies are skipped but still move the chain on.
                            if (data != null && !TextUtils.isEmpty(data.getCodeIdStr()) && data.getText() != null && !data.getText().isEmpty()) {
                                AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, pageId, data, data.getCountSize());
                            }

                            // With 3 data ids, the replies at positions 0 and 1 request the next
                            // id, and at position 2 the index equals size - 1, so the code goes on
                            // to show the result.
                            if (position[0] < dataIdRespBean.getData().size() - 1) {
                                position[0]++;
                                getModel().getBookPointByCodeId(String.valueOf(dataIdRespBean.getData().get(position[0]).getDataId()), this);
                                return;
                            }
                            if (mView != null) {
                                List<DrawDot> drawDotList = new ArrayList<>();
                                // Reloads every row for the book and page, now including rows
                                // stored during the chain, and merges their dots in row order.
                                List<MyBookPageInfo> pageInfos = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId, pageId);
                                for (MyBookPageInfo pageInfo : pageInfos) {
                                    List<DrawDot> dotList = new Gson().fromJson(pageInfo.text, new TypeToken<List<DrawDot>>() {
                                    }.getType());
                                    drawDotList.addAll(dotList);
                                }
                                mView.getBookPointFinished();
                                mView.getBookPointCodeSuccess(drawDotList);
                            }
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            super.onFailure(code, errorMsg);
                            // A failed fetch stops the chain and shows the dots gathered before it
                            // began, not the rows stored by earlier steps.
                            if (mView != null) {
                                mView.getBookPointFinished();
                                mView.getBookPointCodeSuccess(cachedDots);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                    if (mView != null) {
                        mView.getBookPointFinished();
                        mView.getBookPointCodeSuccess(cachedDots);
                    }
                }
            });

        }
    }
}
