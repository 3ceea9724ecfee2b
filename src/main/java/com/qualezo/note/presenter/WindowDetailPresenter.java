/*
 * Relays the window detail screen's requests (the detail, its comments, and actions on a window, a
 * message or a correction) to WindowDetailModel and routes each reply back to WindowDetailView.
 * Every public method hands its arguments to one model method together with an anonymous
 * IResponseView. That callback's onSuccess passes the bean to a matching view success method, and
 * its onFailure passes only the error message to a matching failure method. The class keeps no
 * state of its own beyond the mView and mModel it inherits from BasePresenter.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.bean.WindowDetailCommentBean;
import com.qualezo.note.model.WindowDetailModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.WindowDetailView;

import java.io.File;
import java.util.List;

public class WindowDetailPresenter extends BasePresenter<WindowDetailView, WindowDetailModel> {
    public WindowDetailPresenter(WindowDetailView mView) {
        super(mView);
    }

    @Override
    public WindowDetailModel getModel() {
        // Returns a new WindowDetailModel on every call; no instance is cached here.
        return new WindowDetailModel();
    }

    //窗口数据
    public void getWindowDetailData(String taskId, String msgId, int type) {
        // Only taskId and msgId are logged; type goes to the model without being logged.
        HLog.e("taskId:" + taskId + "  msgId:" + msgId);
        mModel.getWindowDetailData(taskId, msgId, type, new IResponseView<WindowDetailBean>() {
            @Override
            public void onSuccess(WindowDetailBean bean) {
                super.onSuccess(bean);
                // The view is checked when the callback runs, so a reply that comes while mView is
                // null is dropped without any view call; every callback in this class does the
                // same.
                if (mView != null) {
                    mView.getWindowDetailSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // The failure code reaches only the base callback and the view gets just errorMsg,
                // so the view cannot tell failures apart by code; every failure path in this class
                // works this way.
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.getWindowDetailFailure(errorMsg);
                }
            }
        });
    }

    //窗口评论数据
    public void getWindowDetailCommentData(long msgId, String page, String limit) {
        // Unlike the other methods, msgId is a long here; page and limit pass through as strings
        // unchanged, so any paging arithmetic is left to the caller.
        mModel.getWindowDetailCommentData(msgId, page, limit, new IResponseView<WindowDetailCommentBean>() {
            @Override
            public void onSuccess(WindowDetailCommentBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.getWindowCommentSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.getWindowCommentFailure(errorMsg);
                }
            }
        });

    }

    //添加评论
    public void addWindowDetailCommentData(String msgId, String commentContent, String pid, boolean isVoiceComment) {
        // isVoiceComment is not sent to the model; the callback captures it and hands it back with
        // the success bean so the view knows which kind of comment the reply is for, while the
        // failure path does not pass it back.
        mModel.addWindowDetailCommentData(msgId, commentContent, pid, new IResponseView<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.addWindowCommentSuccess(bean, isVoiceComment);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.addWindowCommentFailure(errorMsg);
                }
            }
        });
    }

    //置顶
    public void topWindowData(String taskId) {
        // Keyed by taskId, like deletion below, whereas collecting, liking and loading comments
        // are keyed by a message id.
        mModel.topWindowData(taskId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.topWindowSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.topWindowFailure(errorMsg);
                }
            }
        });
    }

    //删除窗口
    public void deleteWindowData(String taskId) {
        // Deleting a window goes through the model's deleteTask request, keyed by taskId.
        mModel.deleteTask(taskId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.deleteSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.deleteFailure(errorMsg);
                }
            }
        });
    }

    //收藏
    public void collectionWindowData(String msgId) {
        mModel.collectionWindowData(msgId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.articleIsCollectionSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.articleIsCollectionFailure(errorMsg);
                }
            }
        });
    }

    //点赞
    public void likeWindowData(String msgId) {
        mModel.likeWindowData(msgId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.articleLikeSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.articleLikeFailure(errorMsg);
                }
            }
        });
    }

    //删除点赞和收藏列表
    public void deleteCollect(String id) {
        // The reply here is a BaseStringBean, not the BaseBooleanBean used by the collect and like
        // actions.
        mModel.deleteCollect(id, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.deleteCollectSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.deleteCollectFailure(errorMsg);
                }
            }
        });
    }

    public void correctingTask(String taskId, List<File> mList) {
        // taskId and the file list go to the model together in one request; the list is passed as
        // given, so an empty or null list is left to the model.
        mModel.correctingTask(taskId, mList, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.correctingTaskSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.correctingTaskFailure(errorMsg);
                }
            }
        });
    }

    public void deleteCorrectingVoice(String voiceId) {
        mModel.deleteCorrectingVoice(voiceId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    // voiceId is captured and echoed back with the success bean so the view can
                    // tell which voice entry was deleted; the failure callback carries only the
                    // message.
                    mView.deleteCorrectingSuccess(bean, voiceId);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.deleteCorrectingFailure(errorMsg);
                }
            }
        });
    }
}
