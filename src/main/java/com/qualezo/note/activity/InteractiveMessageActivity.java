/*
 * Lists the user's interaction messages and offers, for each message, to open its post or delete
 * it, plus a button that clears them all. The list is loaded once in initData; after that, each
 * successful delete or clear edits the adapter locally instead of reloading, and showCount
 * refreshes the summary line after each change.
 */
package com.qualezo.note.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityInteractiveMessageBinding;
import com.qualezo.note.adapter.InteractiveMessageAdapter;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.InteractiveMessageBean;
import com.qualezo.note.presenter.InteractiveMessagePresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.InteractiveMessageView;

import java.util.ArrayList;

/**
 * Interaction messages: comments, likes and collections of the posts I take part in. A message
 * opens its post or is deleted; all can be cleared.
 */
public class InteractiveMessageActivity extends BaseActivity<InteractiveMessagePresenter, ActivityInteractiveMessageBinding> implements InteractiveMessageView {

    private InteractiveMessageAdapter adapter;

    @Override
    protected InteractiveMessagePresenter createPresenter() {
        return new InteractiveMessagePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new InteractiveMessageAdapter(null);
        mBinding.rvMessage.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMessage.setAdapter(adapter);
        // Loaded once with these fixed arguments; nothing on this screen asks for more.
        mPresenter.getData("1", "100");
    }

    @Override
    public void setListener() {
        mBinding.btnClear.setOnClickListener(this);
        adapter.setOnItemClickListener((a, view, position) -> {
            InteractiveMessageBean.DataBean item = adapter.getData().get(position);
            // Choice 0 opens the post by the message's msgId; choice 1 deletes by the message's
            // own id, a different field.
            new AlertDialog.Builder(this).setItems(new String[]{"查看详情", "删除"}, (dialog, which) -> {
                if (which == 0) {
                    WindowDetailActivity.startActivity(this, item.getMsgId(), "", "", "");
                } else {
                    mPresenter.deleteData(item.getId());
                }
            }).show();
        });
    }

    /**
     * Only the clear button is registered, so any click clears all messages.
     */
    @Override
    public void onClick(View v) {
        mPresenter.resetWindowData();
    }

    private void showCount() {
        // With three items left it shows "共 3 条消息"; with none it shows the empty text.
        mBinding.tvEmpty.setText(adapter.getItemCount() == 0 ? "暂无消息" : "共 " + adapter.getItemCount() + " 条消息");
    }

    @Override
    public void getDataSuccess(InteractiveMessageBean bean) {
        adapter.setNewData(bean.getData());
        showCount();
    }

    @Override
    public void getDataFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void deleteSuccess(BaseBooleanBean bean, String id) {
        // Removes only the first item whose id matches and stops there, so indexes shifted by the
        // removal are not walked.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getData().get(i).getId().equals(id)) {
                adapter.remove(i);
                break;
            }
        }
        showCount();
    }

    @Override
    public void deleteFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void resetSuccessAll(BaseStringBean bean) {
        // A new empty list rather than null; the server call already succeeded, so nothing is
        // fetched again.
        adapter.setNewData(new ArrayList<>());
        showCount();
    }

    @Override
    public void resetFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
