/*
 * Runs the home screen as the view for MainPresenter. initData sends the first requests and reads
 * the launch extras. Each presenter reply comes back through a MainView callback, which fills a
 * view or sends more requests. The active team is kept in UserManager: onResume shows the stored
 * team at once and asks for my teams, then getMyTeamSuccess writes whichever team the server marks
 * active back to UserManager. shareBookId carries a share request from startToShareBook through a
 * team tap, changeTeam and onTeamChangeSuccess, where it is used once and cleared. Chat invitation
 * events arrive over EventBus between initData and onDestroy.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.IOException;
import java.io.InputStream;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityMainBinding;
import com.qualezo.note.adapter.TeamAdapter;
import com.qualezo.note.bean.ApplyGroupBean;
import com.qualezo.note.bean.BubbleCountBean;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.MyTeamBean;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.bean.UserInfoBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.TeamTypeEnum;
import com.qualezo.note.presenter.MainPresenter;
import com.qualezo.note.service.CheckUpdateService;
import com.qualezo.note.util.EventTrack;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.RongCloudLoginUtil;
import com.qualezo.note.util.QRCodeHelper;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.Utils;
import com.qualezo.note.view.MainView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: my info, the team in use and the switcher, badges, team invitations, joining a
 * team by its code, the team's actions, and the way to every top screen.
 */
public class MainActivity extends BaseActivity<MainPresenter, ActivityMainBinding> implements MainView {

    /**
     * Both extras are read only in initData. The QR extra holds the bean as a JSON string, so
     * GsonUtil encodes it in startActivity and decodes it there.
     */
    private static final String EXTRA_QR = "qrBean";
    private static final String EXTRA_SHARE_BOOK = "shareBookId";
    /**
     * Request code for the image picker opened by btn_scan; onActivityResult returns early for any
     * other code.
     */
    private static final int REQUEST_SCAN = 31;

    /**
     * Created empty in initData and filled by getMyTeamSuccess; the item listener reads its data
     * list by the tapped position.
     */
    private TeamAdapter teamAdapter;
    /** The notebook to share to the team picked next, or null. */
    private String shareBookId;

    /**
     * Opens the main screen for a scanned code; a team's code is looked up so it can be joined.
     */
    public static void startActivity(Context context, QRBean qrBean) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra(EXTRA_QR, GsonUtil.toJson(qrBean)));
    }

    /** Opens the main screen to pick the team that a notebook is shared to; the team is switched to. */
    public static void startToShareBook(Context context, String bookId) {
        // Only the book id travels in the intent; initData keeps it in shareBookId until a team
        // tap uses it.
        context.startActivity(new Intent(context, MainActivity.class).putExtra(EXTRA_SHARE_BOOK, bookId));
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list starts empty; its rows come from the getMyTeam request that onResume sends
        // right after initData.
        teamAdapter = new TeamAdapter(null);
        mBinding.rvTeam.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvTeam.setAdapter(teamAdapter);
        // Each of these requests reports back through its own MainView callback, and none of those
        // callbacks reads another's result, so their reply order does not matter.
        mPresenter.getUserInfo();
        mPresenter.getActivationStatus();
        mPresenter.getBubbleCount();
        mPresenter.getNoteApply();
        Utils.startService(this, new Intent(this, CheckUpdateService.class));
        RongCloudLoginUtil.loginRongCloud(UserManager.getRongToken(), null);
        // Registered here and unregistered in onDestroy, so the two onEvent methods run only
        // between the two calls, on the main thread.
        EventBus.getDefault().register(this);
        // A non-null id turns the next team tap into a switch-and-share; see setListener.
        shareBookId = getIntent().getStringExtra(EXTRA_SHARE_BOOK);
        if (shareBookId != null) {
            ToastUtil.showToast("请选择要分享到的团队");
        }
        QRBean qrBean = GsonUtil.fromJson(getIntent().getStringExtra(EXTRA_QR), QRBean.class);
        // A group code is put in the join field and looked up so the user can join. A book code is
        // handed to NoteActivity, which creates the notebook. A null bean or any other code type
        // does nothing here.
        if (qrBean != null && QRBean.TYPE_GROUP.equals(qrBean.getCodeType())) {
            mBinding.join.etTeamCode.setText(qrBean.getCode());
            mPresenter.getGroupInfo(qrBean.getCode());
        } else if (qrBean != null && QRBean.TYPE_BOOK.equals(qrBean.getCodeType())) {
            NoteActivity.startActivity(this, qrBean);
        }
        // 推送的 "jump"：1 打开日历，0 打开会话列表
        if (getIntent().getIntExtra("jump", -1) == 1) {
            startActivity(new Intent(this, CalendarActivity.class));
        } else if (getIntent().getIntExtra("jump", -1) == 0) {
            startActivity(new Intent(this, MessageActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored team is shown before the server list arrives, so the header is filled
        // meanwhile; getMyTeamSuccess then replaces it with the server's active team.
        showCurrentTeam(UserManager.getUserGroupInfo());
        mPresenter.getMyTeam();
    }

    /** A team invitation received in chat: the invitations and my teams are loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ReceiveInvitationMsg event) {
        mPresenter.getNoteApply();
        mPresenter.getMyTeam();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ReceiveAdminInvitationMsg event) {
        // An admin invitation reloads the same two lists as a member invitation.
        mPresenter.getNoteApply();
        mPresenter.getMyTeam();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A picture picked to scan: the QR code in it is read and acted on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI stop here.
        if (requestCode != REQUEST_SCAN || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream whether decoding succeeds or fails. An image that
        // does not decode and an I/O error both end in the same toast.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                ToastUtil.showToast(R.string.recognizer_qr_code_none);
            } else {
                QRCodeHelper.recognizerQRCode(this, bitmap);
            }
        } catch (IOException e) {
            ToastUtil.showToast(R.string.recognizer_qr_code_none);
        }
    }

    /** Back on the main screen leaves the app: the analytics session is closed. */
    @Override
    public void onBackPressed() {
        EventTrack.exit();
        super.onBackPressed();
    }

    @Override
    public void setListener() {
        // Worked cases: with a share pending, tapping any team, even the active one, switches to
        // it with the share flag, so onTeamChangeSuccess shares the book. Tapping the personal
        // space in share mode falls to the second branch: it switches only if that space is
        // inactive, and shares nothing. With no share pending, tapping the active team does
        // nothing.
        teamAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserGroupBean group = teamAdapter.getData().get(position);
            if (shareBookId != null && group.getTeamType() != TeamTypeEnum.PERSONAL.getNum()) {
                mPresenter.changeTeam(group, true);
            } else if (!group.isActive()) {
                mPresenter.changeTeam(group, false);
            }
        });
        // Every button in this array goes to onClick, which tells them apart by id. A new button
        // needs an entry both here and in onClick.
        for (View button : new View[]{mBinding.join.btnSearch, mBinding.join.btnJoin, mBinding.btnInviteCode,
                mBinding.btnTeamCode, mBinding.btnTeamQrCode, mBinding.btnEditTeamName, mBinding.btnEditTeamNick,
                mBinding.btnQuitTeam, mBinding.btnMyTeam, mBinding.btnCreateTeam, mBinding.btnJoinTeam,
                mBinding.btnAddContact, mBinding.btnSetting, mBinding.btnLogout, mBinding.btnVip,
                mBinding.btnContact,
                mBinding.btnCalendar,
                mBinding.btnGroupSetting,
                mBinding.btnComment, mBinding.btnCollect,
                mBinding.btnInteractive, mBinding.btnWrongQuestion, mBinding.btnWindow,
                mBinding.btnNote, mBinding.btnPen, mBinding.btnMessage, mBinding.btnScan}) {
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Read anew on each click, so the team actions always act on the team UserManager holds
        // now, which getMyTeamSuccess keeps in step with the server.
        UserGroupBean group = UserManager.getUserGroupInfo();
        String groupId = UserManager.getCurrentGroupId();
        switch (v.getId()) {
            case R.id.btn_search:
                String code = JoinNewTeamActivity.teamCode(mBinding.join);
                // When teamCode gives null, no lookup is sent.
                if (code != null) {
                    mPresenter.getGroupInfo(code);
                }
                break;
            case R.id.btn_join:
                // The team to join is read from the join button's tag, not from the text field.
                mPresenter.joinNewTeam((String) v.getTag());
                break;
            case R.id.btn_invite_code:
                // The new code is shown in tvTeamCode by createTeamCodeSuccess.
                mPresenter.createTeamCode(groupId);
                break;
            case R.id.btn_team_code:
                TeamCodeActivity.startActivity(this, groupId);
                break;
            case R.id.btn_team_qr_code:
                TeamGroupQRCodeActivity.startActivity(this, groupId);
                break;
            case R.id.btn_edit_team_name:
                EditDataActivity.startActivity(this, groupId, EditDataActivity.TYPE_TEAM_NAME, group.getTeamName());
                break;
            case R.id.btn_edit_team_nick:
                // The nickname editor opens with an empty start value, while the team-name editor
                // gets the current name.
                EditDataActivity.startActivity(this, groupId, EditDataActivity.TYPE_TEAM_NICK, "");
                break;
            case R.id.btn_quit_team:
                QuitTeamActivity.startActivity(this, group);
                break;
            case R.id.btn_group_setting:
                ConversationSettingGroupActivity.startActivity(this, groupId);
                break;
            case R.id.btn_my_team:
                startActivity(new Intent(this, MyTeamActivity.class));
                break;
            case R.id.btn_create_team:
                startActivity(new Intent(this, CreateTeamNewActivity.class));
                break;
            case R.id.btn_join_team:
                startActivity(new Intent(this, JoinNewTeamActivity.class));
                break;
            case R.id.btn_add_contact:
                startActivity(new Intent(this, AddContactActivity.class));
                break;
            case R.id.btn_setting:
                startActivity(new Intent(this, SystemSettingActivity.class));
                break;
            case R.id.btn_logout:
                // loginOutSuccess then opens the login screen and finishes this one.
                mPresenter.loginOut();
                break;
            case R.id.btn_vip:
                startActivity(new Intent(this, VipCenterActivity.class));
                break;
            case R.id.btn_contact:
                startActivity(new Intent(this, ContactActivity.class));
                break;
            case R.id.btn_calendar:
                startActivity(new Intent(this, CalendarActivity.class));
                break;
            case R.id.btn_comment:
                startActivity(new Intent(this, CommentActivity.class));
                break;
            case R.id.btn_collect:
                startActivity(new Intent(this, CollectActivity.class));
                break;
            case R.id.btn_interactive:
                startActivity(new Intent(this, InteractiveMessageActivity.class));
                break;
            case R.id.btn_wrong_question:
                startActivity(new Intent(this, WrongQuestionActivity.class));
                break;
            case R.id.btn_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.btn_window:
                startActivity(new Intent(this, WindowActivity.class));
                break;
            case R.id.btn_note:
                startActivity(new Intent(this, NoteActivity.class));
                break;
            case R.id.btn_pen:
                startActivity(new Intent(this, PenActivity.class));
                break;
            case R.id.btn_scan:
                // Any app that can pick an image may answer. The chosen image's URI comes back to
                // onActivityResult under REQUEST_SCAN.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_SCAN);
                break;
            default:
                break;
        }
    }

    /**
     * The team in use; the team actions show only for a team, not for the personal space.
     */
    private void showCurrentTeam(UserGroupBean group) {
        // A null group is treated like the personal space: the header shows the personal name and
        // the team actions are hidden.
        boolean isTeam = group != null && group.getTeamType() != TeamTypeEnum.PERSONAL.getNum();
        mBinding.tvTeamName.setText(isTeam ? "当前团队：" + group.getTeamName() : "当前：" + TeamTypeEnum.PERSONAL.getName());
        mBinding.llTeamAction.setVisibility(isTeam ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMyTeamSuccess(MyTeamBean result) {
        // If several teams are flagged active, each is saved and shown in turn, so the last one in
        // list order wins. If none is flagged, UserManager and the header keep their previous
        // team.
        teamAdapter.setNewData(result.getData());
        for (UserGroupBean group : teamAdapter.getData()) {
            if (group.isActive()) {
                UserManager.updateUserGroupInfo(group);
                showCurrentTeam(group);
            }
        }
    }

    @Override
    public void onTeamChangeSuccess(ServerUserGroupBean result, boolean shareBook) {
        ToastUtil.showToast("已切换到「" + result.getData().getTeamName() + "」");
        // The share runs once, because shareBookId is cleared right after it; later switches are
        // plain switches. A switch made without the share flag leaves the pending share in place.
        if (shareBook && shareBookId != null) {
            mPresenter.shareNoteBook2Group(shareBookId, String.valueOf(result.getData().getId()), ShareNoteActivity.SHARE_ALL);
            shareBookId = null;
        }
        // Reloading my teams moves the active mark in the list and, through getMyTeamSuccess,
        // stores the new team in UserManager.
        mPresenter.getMyTeam();
    }

    @Override
    public void onTeamChangeFail(String errorMsg, String failCode, UserGroupBean userGroupBean) {
        ToastUtil.showToast(errorMsg);
        // The list is reloaded on failure too, so it shows whichever team the server still marks
        // active.
        mPresenter.getMyTeam();
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        mBinding.tvUserName.setText(userInfoBean.getData().getName());
    }

    @Override
    public void loginOutSuccess() {
        LoginActivity.startAfterLogout(this);
        finish();
    }

    @Override
    public void createTeamCodeSuccess(CreateTeamCodeBean bean) {
        mBinding.tvTeamCode.setText("团队邀请码：" + bean.getData().getTeamCode());
    }

    @Override
    public void createTeamCodeFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getBubbleCountSuccess(BubbleCountBean bubbleCountBean) {
        int invitations = bubbleCountBean.getData().getTeamInvitation();
        // Example: 3 invitations put the label with 3 in the badge; 0 clears it.
        mBinding.tvBubble.setText(invitations > 0 ? "团队邀请 " + invitations : "");
    }

    @Override
    public void joinNewTeamSuccess(ServerUserGroupBean bean) {
        ToastUtil.showToast("加入团队成功");
        // After a join, the join button is hidden and the looked-up info is cleared. The team
        // list, badge and invitations are all reloaded, since the join can change each of them.
        mBinding.join.btnJoin.setVisibility(View.GONE);
        mBinding.join.tvGroupInfo.setText("");
        mPresenter.getMyTeam();
        mPresenter.getBubbleCount();
        mPresenter.getNoteApply();
    }

    @Override
    public void joinNewTeamFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean) {
        JoinNewTeamActivity.showGroupInfo(mBinding.join, bean);
    }

    @Override
    public void getGroupInfoFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getNewGroupListSuccess(ApplyGroupBean bean) {
        // Each invitation becomes one line naming the inviter and the group, and trim drops the
        // last newline. Two invitations give two lines; an empty list gives empty text.
        StringBuilder text = new StringBuilder();
        for (ApplyGroupBean.DataBean invitation : bean.getData()) {
            text.append(invitation.getInviterName()).append(" 邀请你加入「").append(invitation.getGroupName()).append("」\n");
        }
        mBinding.tvInvitation.setText(text.toString().trim());
    }

    @Override
    public void getNewGroupListFailure(String errorMsg) {
        // On failure the old invitations are cleared rather than left on screen.
        mBinding.tvInvitation.setText("");
    }
}
