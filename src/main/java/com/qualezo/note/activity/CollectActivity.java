/*
 * Lists the current user's collections in a vertical list, fetched through the presenter on every
 * resume. Because of this, a deletion made in the picture screen shows up when the user comes
 * back. The presenter answers through getDataSuccess or getDataFailure, and the click listener
 * reads the adapter's rows by position.
 */
package com.qualezo.note.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityCollectBinding;
import com.qualezo.note.adapter.CollectAdapter;
import com.qualezo.note.bean.CollectBean;
import com.qualezo.note.presenter.CollectPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CollectView;

/**
 * My collections. A collected post opens its detail; a collected page opens the picture, where it
 * can be deleted.
 */
public class CollectActivity extends BaseActivity<CollectPresenter, ActivityCollectBinding> implements CollectView {

    private CollectAdapter adapter;

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new CollectAdapter(null);
        mBinding.rvCollect.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvCollect.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume rather than only at creation, so the list refreshes after returning
        // from a detail screen.
        mPresenter.getData("1", "100");
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            CollectBean.DataBean item = adapter.getData().get(position);
            // Type "1" opens the post detail with empty extra arguments. Any other type, null
            // included, is treated as a page and opens the picture screen with the record id
            // turned into text.
            if ("1".equals(item.getCollectionType())) {
                WindowDetailActivity.startActivity(this, item.getCollectionId(), "", "", "");
            } else {
                CollectPictureDetailActivity.startActivity(this, String.valueOf(item.getRecordId()), item.getCollectionContent());
            }
        });
    }

    @Override
    public void getDataSuccess(CollectBean bean) {
        adapter.setNewData(bean.getData());
        // The count is read after setNewData, so it reflects the new rows. For example, 3 rows
        // gives 共 3 个收藏, and none gives the empty text.
        mBinding.tvEmpty.setText(adapter.getItemCount() == 0 ? "暂无收藏" : "共 " + adapter.getItemCount() + " 个收藏");
    }

    @Override
    public void getDataFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
