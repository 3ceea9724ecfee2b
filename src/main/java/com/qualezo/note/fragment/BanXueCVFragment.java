/*
 * Builds a résumé form screen. initData seeds one blank education entry and one blank internship
 * entry, builds single-choice grade and subject lists, and routes every clickable row to onClick.
 * The education and internship lists grow only when their last entry reports complete, and each
 * list's remove button shows while more than one entry exists. The birth-date picker stores the
 * chosen timestamp in date and derives the displayed age, while gender and the advantage text come
 * back through callbacks from a popup and InputActivity. Video and file picks go through the
 * system content picker, and onActivityResult reveals the matching preview and re-upload views by
 * request code.
 */
package com.qualezo.note.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.qualezo.note.activity.InputActivity;
import com.qualezo.note.adapter.CVEduAdapter;
import com.qualezo.note.adapter.CVInternshipAdapter;
import com.qualezo.note.adapter.CheckAdapter;
import com.qualezo.note.bean.CVBean;
import com.qualezo.note.bean.CheckBean;
import com.qualezo.note.popup.PopupGender;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.Utils;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.widget.pop.PopDate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fz.fzst.R;
import com.fz.fzst.databinding.FragmentBanxueCvBinding;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 填写个人简历
 */
public class BanXueCVFragment extends BaseFragment<IBasePresenter, FragmentBanxueCvBinding> {
    private CVEduAdapter eduAdapter;
    private CVInternshipAdapter internshipAdapter;
    private CheckAdapter gradeAdapter;
    private CheckAdapter subjectAdapter;
    /**
     * Birth timestamp in milliseconds from the date picker. It is 0 until a date is chosen and is
     * handed to PopDate each time the picker opens.
     */
    private long date;

    /**
     * Returns a new instance with an empty arguments bundle; nothing in this class reads from it.
     */
    public static BanXueCVFragment getInstance() {
        Bundle args = new Bundle();
        BanXueCVFragment fragment = new BanXueCVFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each dynamic list starts with one blank entry, so the add checks in onClick have a last
        // item to inspect.
        List<CVBean> eduList = new ArrayList<>();
        eduList.add(new CVBean());
        List<CVBean> internshipList = new ArrayList<>();
        internshipList.add(new CVBean());

        // All choices start unchecked, and the click listeners below leave at most one checked per
        // list.
        List<CheckBean> gradeList = new ArrayList<>();
        gradeList.add(new CheckBean(false, "一年级"));
        gradeList.add(new CheckBean(false, "二年级"));
        gradeList.add(new CheckBean(false, "三年级"));
        gradeList.add(new CheckBean(false, "四年级"));
        gradeList.add(new CheckBean(false, "五年级"));
        gradeList.add(new CheckBean(false, "六年级"));
        List<CheckBean> subjectList = new ArrayList<>();
        subjectList.add(new CheckBean(false, "数学"));
        subjectList.add(new CheckBean(false, "语文"));
        subjectList.add(new CheckBean(false, "英语"));
        subjectList.add(new CheckBean(false, "物理"));
        subjectList.add(new CheckBean(false, "化学"));
        // Each adapter is stored in its field in the same step, because onClick and the listeners
        // read the lists through these fields.
        mBinding.eduRv.setAdapter(eduAdapter = new CVEduAdapter(eduList));
        mBinding.internshipRv.setAdapter(internshipAdapter = new CVInternshipAdapter(internshipList));
        mBinding.gradeRv.setAdapter(gradeAdapter = new CheckAdapter(gradeList));
        mBinding.subjectRv.setAdapter(subjectAdapter = new CheckAdapter(subjectList));

        gradeAdapter.setOnItemClickListener(onGradeClickListener);
        subjectAdapter.setOnItemClickListener(onSubjectClickListener);

        mBinding.eduAdd.setOnClickListener(this);
        mBinding.eduSub.setOnClickListener(this);
        mBinding.internshipAdd.setOnClickListener(this);
        mBinding.internshipSub.setOnClickListener(this);
        mBinding.birth.setOnClickListener(this);
        mBinding.sex.setOnClickListener(this);
        // Shows the age format with an empty value until a birth date is picked.
        mBinding.age.setTip2(String.format(getString(R.string.cv_age_format), ""));
        mBinding.submit.setOnClickListener(this);
        mBinding.advantage.setOnClickListener(this);
        mBinding.ivVideo.setOnClickListener(this);
        mBinding.videoReUpload.setOnClickListener(this);
        mBinding.ivPdf.setOnClickListener(this);
        mBinding.pdfReUpload.setOnClickListener(this);
    }

    /**
     * Makes the grade list single-choice: it clears every flag, checks the tapped row, then
     * refreshes the whole range with payload 0. For example, tapping position 2 after position 0
     * leaves only position 2 checked and rebinds all six rows.
     */
    private final BaseQuickAdapter.OnItemClickListener onGradeClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            for (CheckBean bean : gradeAdapter.getData()) {
                bean.check = false;
            }
            gradeAdapter.getData().get(position).check = true;
            gradeAdapter.notifyItemRangeChanged(0, gradeAdapter.getItemCount(), 0);
        }
    };

    /**
     * Applies the same single-choice rule to the five subject rows.
     */
    private final BaseQuickAdapter.OnItemClickListener onSubjectClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            for (CheckBean bean : subjectAdapter.getData()) {
                bean.check = false;
            }
            subjectAdapter.getData().get(position).check = true;
            subjectAdapter.notifyItemRangeChanged(0, subjectAdapter.getItemCount(), 0);
        }
    };

    @Override
    public void setListener() {
        super.setListener();
    }

    /**
     * No presenter is used, so BaseFragment's mPresenter stays null and its onDestroy skips the
     * release.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eduAdd:
                // A new blank entry is appended only when the last entry passes isCompleteEdu.
                // Otherwise a toast asks for completion and the list is left unchanged.
                if (eduAdapter.getData().get(eduAdapter.getItemCount() - 1).isCompleteEdu()) {
                    eduAdapter.addData(eduAdapter.getItemCount(), new CVBean());
                } else {
                    ToastUtil.showToast(R.string.complete_adjust);
                }
                // The remove button appears once two or more entries exist, for example after
                // growing from 1 to 2 entries.
                if (eduAdapter.getData().size() > 1) {
                    mBinding.eduSub.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.eduSub:
                // Removes the last entry, and the button is hidden again once one entry remains.
                eduAdapter.remove(eduAdapter.getItemCount() - 1);
                if (eduAdapter.getData().size() <= 1) {
                    mBinding.eduSub.setVisibility(View.GONE);
                }
                break;
            case R.id.internshipAdd:
                // Same add rule as education, but the last entry is checked with
                // isCompleteInternship.
                if (internshipAdapter.getData().get(internshipAdapter.getItemCount() - 1).isCompleteInternship()) {
                    internshipAdapter.addData(internshipAdapter.getItemCount(), new CVBean());
                } else {
                    ToastUtil.showToast(R.string.complete_adjust);
                }
                if (internshipAdapter.getData().size() > 1) {
                    mBinding.internshipSub.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.internshipSub:
                internshipAdapter.remove(internshipAdapter.getItemCount() - 1);
                if (internshipAdapter.getData().size() <= 1) {
                    mBinding.internshipSub.setVisibility(View.GONE);
                }
                break;
            case R.id.birth:
                // PopDate gets the last stored timestamp. Its callback stores the new one, shows
                // it formatted and recomputes the age. The lambda parameter shadows the field,
                // hence this.date.
                new XPopup.Builder(requireContext()).asCustom(new PopDate(requireContext(), 1, date)
                        .setClickListener(date -> {
                            this.date = date;
                            mBinding.birth.setTip2(Utils.convertTimestamp2Date(date));
                            // Age in whole years: one less while this year's birthday is still to
                            // come. Date.getYear returns the year minus 1900, and this offset
                            // cancels in the subtraction.
                            Date now = new Date(), birth = new Date(date);
                            // Month and day are packed as month*100+day so that one comparison
                            // orders them. For example, a birth at month index 5, day 15 (key 515)
                            // checked at month index 2, day 10 (key 210) of a year 24 later gives
                            // 24 - 1 = 23.
                            int age = now.getYear() - birth.getYear() - (now.getMonth() * 100 + now.getDate() < birth.getMonth() * 100 + birth.getDate() ? 1 : 0);
                            mBinding.age.setTip2(String.format(getString(R.string.cv_age_format), String.valueOf(age)));
                        })).show();
                break;
            case R.id.sex:
                // Dims the activity window to half alpha while the gender popup shows. The dismiss
                // listener restores full opacity, and the chosen string is written to the sex row.
                WindowUtil.setBgAlpha(requireActivity(), 0.5f);
                PopupGender popupGender = new PopupGender(requireActivity());
                popupGender.showAtLocation(requireActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                popupGender.setOnDismissListener(() -> WindowUtil.setBgAlpha(requireActivity(), 1f));
                popupGender.setSelectGenderListener(s -> mBinding.sex.setTip2(s));
                break;
            case R.id.submit:
                // Submit only toasts the button's own label; no form data is gathered here.
                ToastUtil.showToast(mBinding.submit.getText().toString());
                break;
            case R.id.advantage:
                // Passes InputActivity the current advantage text, or an empty string while the
                // row still shows the hint text, so the hint is never edited as content. The
                // callback writes the result back to the row.
                InputActivity.startActivity(requireActivity(), s -> mBinding.advantage.setTip2(s), 1, TextUtils.equals(mBinding.advantage.getTip2(), getString(R.string.cv_person_advantage_hint)) ? "" : mBinding.advantage.getTip2(), getString(R.string.cv_person_advantage), getString(R.string.cv_person_advantage_hint));
                break;
            case R.id.ivVideo:
            case R.id.videoReUpload:
                // Request code 1 marks a video pick, and 2 marks a pick of any type for the pdf
                // row. onActivityResult uses these codes to pick which views to reveal.
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                intent1.setType("video/*");
                startActivityForResult(intent1, 1);
                break;
            case R.id.ivPdf:
            case R.id.pdfReUpload:
                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                intent2.addCategory(Intent.CATEGORY_OPENABLE);
                intent2.setType("*/*");
                startActivityForResult(intent2, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the views unchanged.
        if (resultCode == Activity.RESULT_CANCELED) return;
        // Any result that is not a cancel reveals the preview and re-upload views for the matching
        // request code.
        if (requestCode == 1) {
            mBinding.video.setVisibility(View.VISIBLE);
            mBinding.videoReUpload.setVisibility(View.VISIBLE);
        } else if (requestCode == 2) {
            mBinding.pdf.setVisibility(View.VISIBLE);
            mBinding.pdfReUpload.setVisibility(View.VISIBLE);
        }
    }
}
