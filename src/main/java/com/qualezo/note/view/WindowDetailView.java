package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.bean.WindowDetailCommentBean;

/**
 * Callbacks from the window detail screen's requests; each operation reports through a success and
 * a failure method.
 */
public interface WindowDetailView extends IBaseView{
    /**
     * 删除窗口返回
     * @param baseBooleanBean
     */
    void deleteSuccess(BaseBooleanBean baseBooleanBean);

    /**
     * 删除窗口失败
     * @param msg
     */
    void deleteFailure(String msg);

    /**
     * 批改后删除成功
     */
    void deleteCorrectingSuccess(BaseBooleanBean baseBean,String id);

    /**
     * 批改后删除失败
     */
    void deleteCorrectingFailure(String msg);

    /**
     * 获取窗口详情
     * @param windowDetailBean
     */
    void getWindowDetailSuccess(WindowDetailBean windowDetailBean);

    /**
     * 获取窗口详情数据失败
     * @param msg
     */
    void getWindowDetailFailure(String msg);

    /**
     * 点赞成功
     * @param baseBean
     */
    void articleLikeSuccess(BaseBooleanBean baseBean);

    /**
     * 点赞失败
     * @param msg
     */
    void articleLikeFailure(String msg);

    /**
     * 批改任务
     * @param baseBean
     */
    void correctingTaskSuccess(BaseStringBean baseBean);

    /**
     * 批改任务失败
     * @param msg
     */
    void correctingTaskFailure(String msg);

    /**
     * 删除收藏成功
     * @param baseStringBean
     */
    void deleteCollectSuccess(BaseStringBean baseStringBean);

    /**
     * 删除收藏失败
     * @param msg
     */
    void deleteCollectFailure(String msg);

    /**
     * 获取评论
     * @param windowDetailCommentBean
     */
    void getWindowCommentSuccess(WindowDetailCommentBean windowDetailCommentBean);

    /**
     * 获取评论失败
     * @param msg
     */
    void getWindowCommentFailure(String msg);

    /**
     * 发送评论成功
     * @param baseBean
     */
    void addWindowCommentSuccess(BaseBean baseBean,boolean isChildComment);

    /**
     * 发送评论 失败
     * @param msg
     */
    void addWindowCommentFailure(String msg);

    /**
     * 判断文章是否 收藏
     * @param baseBooleanBean
     */
    void articleIsCollectionSuccess(BaseBooleanBean baseBooleanBean);

    /**
     * 判断文章是否 收藏
     * @param msg
     */
    void articleIsCollectionFailure(String msg);

    /**
     * 设置置顶
     * @param baseBooleanBean
     */
    void topWindowSuccess(BaseBooleanBean baseBooleanBean);

    /**
     * 设置置顶
     * @param msg
     */
    void topWindowFailure(String msg);
}
