/*
 * Shows one group's settings and routes to the screens that manage it, all keyed by the group id
 * from the intent. Group info is fetched on every resume and again after each change that succeeds
 * here. The last answer is kept in info, which the admin button needs. Changing the icon takes two
 * steps: the picked image is copied to a cache file and uploaded through the portrait upload. The
 * returned address is then handed to the presenter for the group.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityConversationSettingGroupBinding;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.model.EditPersonalInfoModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.presenter.ConversationSettingGroupPresenter;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ConversationSettingGroupView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A group's settings: its info and icon, my own setting (pin, mute), and the way to its members,
 * admins, announcements, management and ownership; leaving it.
 */
public class ConversationSettingGroupActivity extends BaseActivity<ConversationSettingGroupPresenter, ActivityConversationSettingGroupBinding> implements ConversationSettingGroupView {

    private static final String EXTRA_GROUP_ID = "groupId";
    private static final int REQUEST_ICON = 1;
    /** updateUserInfoSetting 的 type：1 置顶聊天，2 消息免打扰 */
    private static final String SETTING_TOP = "1";
    private static final String SETTING_ALERT = "2";
    /**
     * Indexed by the post value from the group info, which must be 0, 1 or 2; for example, 2 reads
     * as 群主.
     */
    private static final String[] POSTS = {"成员", "管理员", "群主"};

    private String groupId;
    /**
     * Last group info received. It is null until the first answer, which is why the admin button
     * checks it.
     */
    private GroupInfoBean.DataBean info;

    public static void startActivity(Context context, String groupId) {
        context.startActivity(new Intent(context, ConversationSettingGroupActivity.class).putExtra(EXTRA_GROUP_ID, groupId));
    }

    @Override
    protected ConversationSettingGroupPresenter createPresenter() {
        return new ConversationSettingGroupPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so changes made in the member, admin or announcement screens show
        // up on return.
        mPresenter.getGroupInfo(groupId);
    }

    @Override
    public void setListener() {
        for (View button : new View[]{mBinding.btnIcon, mBinding.btnTop, mBinding.btnAlert, mBinding.btnAddMember,
                mBinding.btnAddByPhone, mBinding.btnMembers, mBinding.btnAnnouncement, mBinding.btnManager,
                mBinding.btnAdmins, mBinding.btnTransfer, mBinding.btnQuit}) {
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_icon:
                // Any app offering an image may answer, and the result arrives in onActivityResult
                // under REQUEST_ICON.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ICON);
                break;
            case R.id.btn_top:
                // Both settings go through the same call and differ only by type. No on/off value
                // is sent: the button text shown next comes from the info reloaded on success.
                mPresenter.updateUserInfoSetting(groupId, SETTING_TOP);
                break;
            case R.id.btn_alert:
                mPresenter.updateUserInfoSetting(groupId, SETTING_ALERT);
                break;
            case R.id.btn_add_member:
                SelectContactActivity.startActivity(this, groupId);
                break;
            case R.id.btn_add_by_phone:
                AddFriendByPhoneActivity.startActivity(this, groupId);
                break;
            case R.id.btn_members:
                MemberListActivity.startActivity(this, groupId);
                break;
            case R.id.btn_announcement:
                TeamAnnouncementActivity.startActivity(this, groupId);
                break;
            case R.id.btn_manager:
                GroupManagerActivity.startActivity(this, groupId);
                break;
            case R.id.btn_admins:
                if (info != null) {
                    // New ArrayList copies of the member and admin lists are passed to the next
                    // screen.
                    GroupManagerListActivity.startActivity(this, groupId, new ArrayList<>(info.getGroupUserList()),
                            new ArrayList<>(info.getAdministratorList()));
                }
                break;
            case R.id.btn_transfer:
                GroupMemberActivity.startActivity(this, groupId);
                break;
            case R.id.btn_quit:
                mPresenter.quitGroup(groupId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without a uri ends here silently.
        if (requestCode != REQUEST_ICON || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // the picture is uploaded as a file first; the group then keeps its address
            new EditPersonalInfoModel().uploadPortrait(copyToCache(data.getData()), new IResponseView<BaseStringBean>() {
                @Override
                public void onSuccess(BaseStringBean bean) {
                    // The presenter is checked because it may no longer be set when the answer
                    // arrives. The bean's data, the uploaded picture's address, becomes the group
                    // icon.
                    if (mPresenter != null) mPresenter.uploadGroupIcon(groupId, bean.getData());
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    // An upload failure is shown the same way as a failure reported by the
                    // presenter.
                    uploadTeamIconFailure(errorMsg);
                }
            });
        } catch (IOException e) {
            ToastUtil.showToast("无法读取图片");
        }
    }

    private File copyToCache(Uri uri) throws IOException {
        // The file name is fixed within the cache directory, so each pick overwrites the previous
        // copy.
        File file = new File(getCacheDir(), "group_icon.png");
        // Both streams are closed even when the copy throws. An IOException reaches the caller,
        // which shows a toast.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        return file;
    }

    @Override
    public void getTeamInfoFailure(String code, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getTeamInfoSuccess(GroupInfoBean bean) {
        info = bean.getData();
        mBinding.tvGroupName.setText((info.isTeam() ? "团队：" : "群聊：") + info.getGroupName());
        // For example, 12 members with post 1 gives 12 位成员 · 我是管理员.
        mBinding.tvGroupInfo.setText(info.getGroupUserList().size() + " 位成员 · 我是" + POSTS[info.getPost()]);
        StringBuilder admins = new StringBuilder("管理员：");
        for (GroupInfoBean.TeamUserBean admin : info.getAdministratorList()) {
            admins.append(admin.getName()).append(' ');
        }
        // The space after the last name is trimmed off, and with no admins only the label remains.
        mBinding.tvAdmins.setText(admins.toString().trim());
        mBinding.tvNotice.setText("群公告：" + info.getNoticeContent());
        // Only 1 means on; any other value shows off, and the same holds for the alert button
        // below.
        mBinding.btnTop.setText(info.getIsTopping() == 1 ? "置顶聊天：开" : "置顶聊天：关");
        mBinding.btnAlert.setText(info.getIsAlert() == 1 ? "消息免打扰：开" : "消息免打扰：关");
        ImageLoader.loadImage(this, info.getGroupIcon(), mBinding.ivGroupIcon);
    }

    @Override
    public void addGroupMemberFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void addGroupMemberSuccess(BaseStringBean bean) {
        ToastUtil.showToast("添加成功");
        // Reloads so that the member count reflects the addition.
        mPresenter.getGroupInfo(groupId);
    }

    @Override
    public void uploadTeamIconFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void uploadTeamIconSuccess(BaseStringBean bean, String photoUrl) {
        ToastUtil.showToast("群头像已更新");
        mPresenter.getGroupInfo(groupId);
    }

    @Override
    public void quitGroupFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void quitGroupSuccess(BaseStringBean o) {
        ToastUtil.showToast("已退出");
        // The screen closes once the group has been left.
        finish();
    }

    @Override
    public void onUpdateUserInfoSettingSuccess() {
        mPresenter.getGroupInfo(groupId);
    }
}
