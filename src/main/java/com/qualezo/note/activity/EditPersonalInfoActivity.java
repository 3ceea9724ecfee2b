/*
 * Edits my name, gender and portrait, starting from the values UserManager holds. Picking a
 * picture copies it into the cache and uploads it right away through EditPersonalInfoPresenter;
 * the returned URL replaces portraitUrl. Save sends that URL with the name and gender, stores the
 * returned user data in UserManager and closes the screen. Both calls pass TYPE_INFO as their
 * type.
 */
package com.qualezo.note.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityEditPersonalInfoBinding;
import com.qualezo.note.bean.EditPersonalInfoBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.presenter.EditPersonalInfoPresenter;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.EditPersonalInfoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Edits my name, gender and portrait. A picked picture is uploaded at once; save sends them all.
 */
public class EditPersonalInfoActivity extends BaseActivity<EditPersonalInfoPresenter, ActivityEditPersonalInfoBinding> implements EditPersonalInfoView {

    private static final int REQUEST_PORTRAIT = 1;
    /** The gender values the server keeps. */
    private static final String MALE = "0";
    private static final String FEMALE = "1";
    /** 修改个人信息 */
    private static final int TYPE_INFO = 0;

    /**
     * The stored icon URL until an upload succeeds; save sends whatever it holds at that moment.
     */
    private String portraitUrl;

    @Override
    protected EditPersonalInfoPresenter createPresenter() {
        return new EditPersonalInfoPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        portraitUrl = UserManager.getUserIcon();
        mBinding.etName.setText(UserManager.getUserName());
        // Any stored gender other than FEMALE, an empty one included, checks the male button.
        mBinding.rgGender.check(FEMALE.equals(UserManager.getUserGender()) ? R.id.rb_female : R.id.rb_male);
        ImageLoader.loadImagePortrait(this, portraitUrl, mBinding.ivPortrait);
    }

    @Override
    public void setListener() {
        mBinding.btnPortrait.setOnClickListener(this);
        mBinding.btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_portrait) {
            // The system picker returns the chosen image's URI to onActivityResult under
            // REQUEST_PORTRAIT.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PORTRAIT);
        } else if (v.getId() == R.id.btn_save) {
            String name = mBinding.etName.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtil.showToast("请输入昵称");
                return;
            }
            // With no button checked, the gender sent is MALE.
            String gender = mBinding.rgGender.getCheckedRadioButtonId() == R.id.rb_female ? FEMALE : MALE;
            mPresenter.uploadData(portraitUrl, name, gender, TYPE_INFO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled pick and a result without a URI are all ignored.
        if (requestCode != REQUEST_PORTRAIT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // A read failure only shows a toast; portraitUrl keeps its previous value.
            mPresenter.uploadPortrait(copyToCache(data.getData()), TYPE_INFO);
        } catch (IOException e) {
            ToastUtil.showToast("无法读取图片");
        }
    }

    /**
     * The picked picture, copied into the cache so that it can be sent as a file.
     */
    private File copyToCache(Uri uri) throws IOException {
        // One fixed name in the cache, so each pick overwrites the previous copy.
        File file = new File(getCacheDir(), "portrait.png");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // InputStream.transferTo copies the whole stream, and both streams are closed by the
            // try block.
            in.transferTo(out);
        }
        return file;
    }

    @Override
    public void uploadDataSuccess(int type, EditPersonalInfoBean bean) {
        // The locally stored user info is replaced by the server's answer, so other screens see
        // the new values.
        UserManager.saveUserInfo(bean.getData());
        ToastUtil.showToast("保存成功");
        finish();
    }

    @Override
    public void uploadDataFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void uploadPortraitSuccess(int flag, String imgUrl) {
        // Only the URL is kept here; the name and gender are sent later, with save.
        portraitUrl = imgUrl;
        ToastUtil.showToast("头像上传成功");
        ImageLoader.loadImagePortrait(this, imgUrl, mBinding.ivPortrait);
    }

    @Override
    public void uploadPortraitFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
