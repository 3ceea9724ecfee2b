/*
 * Lists contact requests and acts on them through NewContactPresenter. The adapter reports agree
 * and delete taps with the item and its row position. The presenter passes that position back to
 * the success callback, which updates or removes that row without reloading the list.
 */
package com.qualezo.note.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityNewContactBinding;
import com.qualezo.note.adapter.NewContactAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.NewContactBean;
import com.qualezo.note.presenter.NewContactPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.NewContactView;

/**
 * The contact requests sent to me: agree to one, or delete it.
 */
public class NewContactActivity extends BaseActivity<NewContactPresenter, ActivityNewContactBinding> implements NewContactView {

    private NewContactAdapter adapter;

    @Override
    protected NewContactPresenter createPresenter() {
        return new NewContactPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new NewContactAdapter(new NewContactAdapter.OnActionListener() {
            @Override
            public void onAgree(NewContactBean.DataBean item, int position) {
                // The position goes with the request, so agreeApplySuccess marks that same row.
                mPresenter.agreeApply(item.getId(), position);
            }

            @Override
            public void onDelete(NewContactBean.DataBean item, int position) {
                mPresenter.deletedNotice(item.getId(), position);
            }
        });
        mBinding.rvNewContact.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvNewContact.setAdapter(adapter);
        mPresenter.getNewContactList();
    }

    @Override
    public void getNewContactListSuccess(NewContactBean bean) {
        adapter.setNewData(bean.getData());
    }

    @Override
    public void getNewContactListFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void agreeApplySuccess(BaseStringBean bean, int position) {
        // The row is marked agreed locally, and only that row is redrawn.
        adapter.getData().get(position).setIsAgree(1);
        adapter.notifyItemChanged(position);
        ToastUtil.showToast("已添加为联系人");
    }

    @Override
    public void agreeApplyFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void deletedNoticeSuccess(BaseStringBean bean, int position) {
        // The row leaves the adapter and the rows below it move up.
        adapter.remove(position);
    }

    @Override
    public void deletedNoticeFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
