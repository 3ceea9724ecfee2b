/*
 * Has no presenter; everything happens once in initData. The stem is shown as an image, loaded
 * with ImageLoader, when the topic carries a non-empty image value; otherwise the topic text is
 * loaded into the stem view. Exactly one of the two views is visible.
 */
package com.qualezo.note.activity;

import android.os.Bundle;
import android.view.View;

import com.fz.fzst.databinding.ActivityAssistSearchAnalysisBinding;
import com.qualezo.note.bean.TopicMessageBean;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ImageLoader;

/**
 * A topic to study, opened with the extras "title" and "data" (the topic): its stem as text or as
 * an image.
 */
public class AssistSearchAnalysisActivity extends BaseActivity<IBasePresenter, ActivityAssistSearchAnalysisBinding> {

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.tvTitle.setText(getIntent().getStringExtra("title"));
        TopicMessageBean bean = (TopicMessageBean) getIntent().getSerializableExtra("data");
        // Both a null and an empty image value fall back to the text stem.
        boolean image = bean.getTopicImage() != null && !bean.getTopicImage().isEmpty();
        mBinding.ivStem.setVisibility(image ? View.VISIBLE : View.GONE);
        mBinding.stemContent.setVisibility(image ? View.GONE : View.VISIBLE);
        if (image) {
            ImageLoader.loadImage(this, bean.getTopicImage(), mBinding.ivStem);
        } else {
            mBinding.stemContent.loadData(bean.getTopic());
        }
    }
}
