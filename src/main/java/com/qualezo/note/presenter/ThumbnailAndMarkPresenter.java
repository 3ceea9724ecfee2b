/*
 * Loads page thumbnails and bookmarks for a book and deletes point codes from pages. Thumbnail and
 * bookmark requests go through IResponseView: a success is shown and then cached as JSON keyed by
 * bookId, and a later failure falls back to that cached JSON before reporting an error. Deletion
 * uses IRequestCallback and parses the raw response itself. On a success code it broadcasts the
 * deleted page ids on the default EventBus before telling the view.
 */
package com.qualezo.note.presenter;

import androidx.annotation.Nullable;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BookMarkBean;
import com.qualezo.note.bean.BookThumbnailBean;
import com.qualezo.note.bean.ResultData;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.model.ThumbnailAndMarkModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.view.ThumbnailAndMarkView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThumbnailAndMarkPresenter extends BasePresenter<ThumbnailAndMarkView, ThumbnailAndMarkModel> {
    public ThumbnailAndMarkPresenter(ThumbnailAndMarkView mView) {
        super(mView);
    }

    @Nullable
    @Override
    public ThumbnailAndMarkModel getModel() {
        return new ThumbnailAndMarkModel();
    }

    public void getThumbnailData(String bookId) {
        mModel.getThumbnailData(bookId, new IResponseView<BookThumbnailBean>() {
            @Override
            public void onSuccess(@Nullable BookThumbnailBean data) {
                super.onSuccess(data);
                if(null != mView) {
                    mView.getThumbnailSuccess(data);
                }
                // 缓存缩略图数据
                FileManager.saveBookThumbnail(bookId, GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(final String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // With no view there is nothing to show, so the cache is not read.
                if(null == mView) {
                    return;
                }
                // 请求失败时读取本地缓存
                String s = FileManager.getBookThumbnail(bookId);
                // Fallback order: a non-empty cached string that parses to a bean is shown as a
                // success. A null or empty string, or JSON that parses to null, reports the
                // original errorMsg. For example, a cache holding "" goes straight to
                // getThumbnailFailure.
                if(null != s && s.length() > 0) {
                    BookThumbnailBean bookThumbnailBean = GsonUtil.fromJson(s, BookThumbnailBean.class);
                    if(null != bookThumbnailBean) {
                        mView.getThumbnailSuccess(bookThumbnailBean);
                    }else {
                        mView.getThumbnailFailure(errorMsg);
                    }

                }else {
                    mView.getThumbnailFailure(errorMsg);
                }

            }
        });
    }


    public void getMarkData(String bookId) {
        mModel.getMarkData(bookId, new IResponseView<BookMarkBean>() {
            @Override
            public void onSuccess(@Nullable BookMarkBean data) {
                super.onSuccess(data);
                if(null != mView) {
                    mView.getMarkSuccess(data);
                }
                // 缓存书签数据
                FileManager.saveBookMark(bookId, GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(final String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if(null == mView) {
                    return;
                }
                // 请求失败时读取本地缓存
                String s = FileManager.getBookMark(bookId);
                // Follows the same fallback as thumbnails: cached bookmark JSON is preferred over
                // the error.
                if(null != s && s.length() > 0) {
                    BookMarkBean bookMarkBean = GsonUtil.fromJson(s, BookMarkBean.class);
                    if(null != bookMarkBean) {
                        mView.getMarkSuccess(bookMarkBean);
                    }else {
                        mView.getMarkFailure(errorMsg);
                    }

                }else {
                    mView.getMarkFailure(errorMsg);
                }
            }
        });
    }

    /**
     * pageIds and bookId go to the model together with mContext. The same pageIds list is reused
     * in the success event, so subscribers receive the instance the caller passed.
     */
    public void deletedPointCode(List<String> pageIds, String bookId) {
        mModel.deletedPointCode(pageIds, bookId, new IRequestCallback() {
            @Override
            public void onSuccess(String successString) {
                // The response arrives as a raw string; if it does not parse to a BaseBean, the
                // method returns without notifying the view.
                BaseBean baseBean = GsonUtil.fromJson(successString, BaseBean.class);
                if(null == baseBean) {
                    return;
                }
                // Only ResultData.CODE_SUCCESS counts as deleted; any other code sends the
                // server's message to the view instead.
                if(baseBean.getCode() == ResultData.CODE_SUCCESS) {
                    //删除成功，通知删除的页并执行回调
                    EventBus.getDefault().post(new Events.ReceiveDeletePage(pageIds));

                    if(null != mView) {
                        mView.deletedPointCodeSuccess();
                    }
                }else {
                    if(null != mView) {
                        mView.deletedPointCodeFailure(baseBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message, String body) {
                if(null != mView) {
                    mView.deletedPointCodeFailure(message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(null != mView) {
                    mView.deletedPointCodeFailure(t.getMessage());
                }
            }
        }, mContext);
    }
}
