/*
 * Shows one class-circle post and its comments and sends the user's actions on it to the
 * presenter. refresh reloads both the post and its comments, and most successful actions call it,
 * so the screen redraws from server data instead of patching itself. Replies work through
 * parentId: tapping a comment sets it, and a successful send clears it. The voice button picks an
 * audio file, copies it to the cache and uploads it as a correction of the task.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityWindowDetailBinding;
import com.qualezo.note.adapter.WindowCommentAdapter;
import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.bean.WindowDetailCommentBean;
import com.qualezo.note.presenter.WindowDetailPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.WindowDetailView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * A class-circle post: its review, comments and replies, like, collect, pin, delete and the
 * teacher's voice correction.
 */
public class WindowDetailActivity extends BaseActivity<WindowDetailPresenter, ActivityWindowDetailBinding> implements WindowDetailView {

    /**
     * Request code that onActivityResult matches to recognise the audio pick.
     */
    public static final int REQUEST_VOICE = 11;

    private WindowCommentAdapter adapter;
    /**
     * msgId identifies the post for comments, likes and collects. taskId is used for pin, delete
     * and voice correction, and is overwritten from the detail response.
     */
    private String msgId;
    private String taskId;
    /** The comment being answered, or "" for a comment on the post. */
    private String parentId = "";

    /** Opened from a chat card (from = "from_conversation") or the feed. */
    public static void startActivity(Context context, String id, String taskId, String from, String teacherId) {
        // All four values travel as string extras; initData reads id and taskId.
        context.startActivity(new Intent(context, WindowDetailActivity.class).putExtra("id", id)
                .putExtra("taskId", taskId).putExtra("from", from).putExtra("teacherId", teacherId));
    }

    /** Asks for an audio file to correct with; the answer comes to onActivityResult. */
    public static void pickVoice(android.app.Activity activity) {
        // ACTION_GET_CONTENT with an audio type lets the user choose any audio content, and the
        // result carries its Uri.
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), REQUEST_VOICE);
    }

    /** A copy of the chosen audio in the cache, to upload; null if it can't be read. */
    public static File voiceFile(Context context, Uri uri) {
        // A timestamped name keeps successive picks from overwriting each other; the copy is named
        // .mp3 whatever the source format is.
        File file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".mp3");
        // try-with-resources closes both streams on success and on failure. A null stream from
        // openInputStream makes in.read throw, which lands in the catch and yields null.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream; a
            // 20000-byte file takes reads of 8192, 8192 and 3616.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (Exception e) {
            // Any read or write failure returns null, so the caller uploads nothing.
            return null;
        }
    }

    @Override
    protected WindowDetailPresenter createPresenter() {
        return new WindowDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        msgId = getIntent().getStringExtra("id");
        taskId = getIntent().getStringExtra("taskId");
        adapter = new WindowCommentAdapter(null);
        mBinding.rvComment.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvComment.setAdapter(adapter);
        // refresh parses msgId as a long, so the id extra must be numeric.
        refresh();
    }

    private void refresh() {
        // Uses taskId as last set, which the detail response may replace.
        mPresenter.getWindowDetailData(taskId, msgId, 0);
        // Both requests run on every refresh, so any change reloads the post's counters and the
        // comment list together.
        mPresenter.getWindowDetailCommentData(Long.parseLong(msgId), "1", "100");
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            WindowDetailCommentBean.DataBean comment = adapter.getData().get(position);
            // Tapping a comment turns the next send into a reply to it; the hint names the person
            // being answered.
            parentId = comment.getId();
            mBinding.etComment.setHint("回复 " + comment.getCommentName());
        });
        // One loop wires all six buttons to onClick, which picks the action by view id.
        for (View button : new View[]{mBinding.btnLike, mBinding.btnCollect, mBinding.btnTop, mBinding.btnDelete,
                mBinding.btnVoice, mBinding.btnSend}) {
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_like:
                mPresenter.likeWindowData(msgId);
                break;
            case R.id.btn_collect:
                mPresenter.collectionWindowData(msgId);
                break;
            case R.id.btn_top:
                // Pin and delete address the task, not the post id.
                mPresenter.topWindowData(taskId);
                break;
            case R.id.btn_delete:
                mPresenter.deleteWindowData(taskId);
                break;
            case R.id.btn_voice:
                pickVoice(this);
                break;
            case R.id.btn_send:
                // parentId is empty for a comment on the post, or the tapped comment's id for a
                // reply.
                mPresenter.addWindowDetailCommentData(msgId, mBinding.etComment.getText().toString(), parentId, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data does nothing.
        if (requestCode == REQUEST_VOICE && resultCode == RESULT_OK && data != null) {
            File file = voiceFile(this, data.getData());
            if (file != null) {
                // The correction is uploaded against taskId as a one-file list.
                mPresenter.correctingTask(taskId, Collections.singletonList(file));
            }
        }
    }

    @Override
    public void getWindowDetailSuccess(WindowDetailBean windowDetailBean) {
        WindowDetailBean.DataBean data = windowDetailBean.getData();
        // taskId is taken from the server, so later pin, delete and correction calls use it even
        // if the intent's value differed or was missing.
        taskId = String.valueOf(data.getTaskId());
        mBinding.tvTitle.setText(data.getUserName() + (TextUtils.isEmpty(data.getGroupName()) ? "" : " · " + data.getGroupName()));
        mBinding.tvInfo.setText("点赞 " + data.getLikesNum() + " · 收藏 " + data.getCollectionsNum() + " · 评论 "
                + data.getCommentsNum() + (data.getIsTopping() == 1 ? " · 已置顶" : ""));
        // Only the count of voice corrections is shown.
        mBinding.tvVoice.setText("语音批改 " + data.getVoiceCorrection().size() + " 条");
        mBinding.btnLike.setText(data.getIsLike() == 1 ? "已点赞" : "点赞");
        mBinding.btnCollect.setText(data.getIsCollections() == 1 ? "已收藏" : "收藏");
        mBinding.btnTop.setText(data.getIsTopping() == 1 ? "取消置顶" : "置顶");
        // The voice correction button shows only when isTeacher is the string "1".
        mBinding.btnVoice.setVisibility("1".equals(data.getIsTeacher()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getWindowDetailFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getWindowCommentSuccess(WindowDetailCommentBean windowDetailCommentBean) {
        adapter.setNewData(windowDetailCommentBean.getData());
    }

    @Override
    public void getWindowCommentFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void addWindowCommentSuccess(BaseBean baseBean, boolean isVoiceComment) {
        // A successful send resets the box to a plain comment on the post before reloading.
        mBinding.etComment.setText("");
        mBinding.etComment.setHint("写评论");
        parentId = "";
        refresh();
    }

    @Override
    public void addWindowCommentFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void articleLikeSuccess(BaseBooleanBean baseBean) {
        refresh();
    }

    @Override
    public void articleLikeFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void articleIsCollectionSuccess(BaseBooleanBean baseBooleanBean) {
        // The toast follows the returned flag: true means the post is now collected, and false
        // that collecting was undone.
        ToastUtil.showToast(baseBooleanBean.isData() ? "已收藏" : "已取消收藏");
        refresh();
    }

    @Override
    public void articleIsCollectionFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void topWindowSuccess(BaseBooleanBean baseBooleanBean) {
        refresh();
    }

    @Override
    public void topWindowFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void deleteSuccess(BaseBooleanBean baseBooleanBean) {
        ToastUtil.showToast("已删除");
        // The post is gone, so the screen closes instead of refreshing.
        finish();
    }

    @Override
    public void deleteFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void correctingTaskSuccess(BaseStringBean baseBean) {
        ToastUtil.showToast("批改已上传");
        refresh();
    }

    @Override
    public void correctingTaskFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void deleteCorrectingSuccess(BaseBooleanBean baseBean, String id) {
        // The id is not used here; refresh redraws the correction count.
        refresh();
    }

    @Override
    public void deleteCorrectingFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void deleteCollectSuccess(BaseStringBean baseStringBean) {
        refresh();
    }

    @Override
    public void deleteCollectFailure(String msg) {
        ToastUtil.showToast(msg);
    }
}
