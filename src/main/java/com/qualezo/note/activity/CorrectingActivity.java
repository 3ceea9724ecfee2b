/*
 * Displays one chat topic answer, or its correction, from a serializable bean passed in the
 * intent, without any presenter. Two startActivity overloads put either bean type under the same
 * extra, and initData picks the cast by the mode extra. The mode must therefore match the bean
 * type: MODE_CORRECTING goes with a correcting bean, and any other mode with an answer bean.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fz.fzst.databinding.ActivityCorrectingBinding;
import com.qualezo.note.bean.TopicAnswerMessageBean;
import com.qualezo.note.bean.TopicCorrectingMessageBean;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ImageLoader;

/**
 * A topic answered in a chat: mode 1 shows a student's answer, mode 2 the teacher's correction
 * of it.
 */
public class CorrectingActivity extends BaseActivity<IBasePresenter, ActivityCorrectingBinding> {

    public static final int MODE_ANSWER = 1;
    public static final int MODE_CORRECTING = 2;
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_MODE = "mode";

    public static void startActivity(Context context, TopicAnswerMessageBean bean, int mode) {
        context.startActivity(new Intent(context, CorrectingActivity.class).putExtra(EXTRA_DATA, bean).putExtra(EXTRA_MODE, mode));
    }

    public static void startActivity(Context context, TopicCorrectingMessageBean bean, int mode) {
        context.startActivity(new Intent(context, CorrectingActivity.class).putExtra(EXTRA_DATA, bean).putExtra(EXTRA_MODE, mode));
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is created, since the screen only reads its intent.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing mode defaults to MODE_ANSWER, so only mode 2 reads a correcting bean.
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_ANSWER) == MODE_CORRECTING) {
            TopicCorrectingMessageBean bean = (TopicCorrectingMessageBean) getIntent().getSerializableExtra(EXTRA_DATA);
            mBinding.tvTitle.setText("批改：" + bean.getName());
            mBinding.tvTopic.setText(bean.getTopic());
            // The corrector's name and the result share one line, joined by 批改结果：.
            mBinding.tvResult.setText(bean.getCorrectName() + " 批改结果：" + bean.getCorrectResult());
            ImageLoader.loadImage(this, bean.getAnswerImage(), mBinding.ivAnswer);
        } else {
            TopicAnswerMessageBean bean = (TopicAnswerMessageBean) getIntent().getSerializableExtra(EXTRA_DATA);
            mBinding.tvTitle.setText("作答：" + bean.getName());
            mBinding.tvTopic.setText(bean.getTopic());
            ImageLoader.loadImage(this, bean.getAnswerImage(), mBinding.ivAnswer);
        }
    }
}
