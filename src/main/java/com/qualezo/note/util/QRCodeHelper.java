/*
 * Turns scanned QR content into app actions. The two recognizer entry points read a code from a
 * file path or a Bitmap and show a toast when nothing is found; analysisQRCode parses the text as
 * JSON into QRBean and dispatches on codeType. A personal code opens a personal page, a book code
 * shows a prompt dialog whose confirmation opens MainActivity, and a group code requests group
 * info and shows a join popup. Confirming that popup can send a join request, whose success stores
 * the new group and posts EventBus events. The only state shared across calls is the weak
 * reference to the last prompt dialog.
 */
package com.qualezo.note.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.PersonalPageActivity;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.dialog.CodePromptDialog;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.widget.pop.JoinTeamPop;
import com.fz.fzst.R;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class QRCodeHelper {

    /**
     * Reads a QR code from the image file at path. An empty result shows the "none found" toast;
     * otherwise the text goes to analysisQRCode.
     */
    public static void recognizerQRCode(Context mContext, String path) {
        String data = QRCodeUtil.recognizerLocalQRCode(path);
        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToast(mContext.getString(R.string.recognizer_qr_code_none));
            return;
        }
        analysisQRCode(mContext, data);
    }

    /**
     * Bitmap variant of the path version, with the same empty-result toast and the same hand-off.
     */
    public static void recognizerQRCode(Context mContext, Bitmap bitmap) {
        String data = QRCodeUtil.decodeQRCode(bitmap);
        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToast(mContext.getString(R.string.recognizer_qr_code_none));
            return;
        }
        analysisQRCode(mContext, data);
    }

    public static void analysisQRCode(final Context mContext, String codeData) {
        QRBean qrData = GsonUtil.fromJson(codeData, QRBean.class);
        // A null result from GsonUtil, meaning the text did not parse as a QRBean, shows the error
        // toast.
        if (qrData == null) {
            ToastUtil.showToast(mContext.getString(R.string.recognizer_qr_code_error));
            return;
        }
        String code = qrData.getCode();
        String codeType = qrData.getCodeType();
        // getCodeType gives "" for a missing codeType, so missing and unknown types are ignored.
        switch (codeType) {
            case "personal":
                TemporaryEntity mEntity = TemporaryEntity.getInstance();
                // A code that is already a key in the contact map opens the page with an empty
                // type; any other code opens it with "type_add".
                if (mEntity.getMapContact().containsKey(code)) {
                    PersonalPageActivity.startActivity(mContext, code, "");
                } else {
                    PersonalPageActivity.startActivity(mContext, code, "type_add");
                }
                break;
            case "book":
                showCodeDialog(mContext, qrData);
                break;
            case "group":
                // Looks up the group by teamCode. On success the join popup is shown; on failure
                // the server's message is toasted.
                new RequestParams()
                        .setUrl(GlobalUrl.API_ADD_FRIEND_TO_GROUP)
                        .setMethod(RequestMethod.POST_JSON)
                        .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                        .addParams("teamCode", code)
                        .setOnResponseClass(JoinTeamGetGroupInfoBean.class)
                        .setOnResponse(new IResponseView<JoinTeamGetGroupInfoBean>() {

                            @Override
                            public void onSuccess(JoinTeamGetGroupInfoBean bean) {
                                super.onSuccess(bean);
                                showJoinPop(mContext, bean);
                            }

                            @Override
                            public void onFailure(String code, String errorMsg) {
                                super.onFailure(code, errorMsg);
                                ToastUtil.showToast(errorMsg);
                            }
                        })
                        .request();
                break;
            default:
                break;
        }
    }

    /**
     * A single shared dialog is kept, so a new scan dismisses the one already showing. It is held
     * weakly, so a closed screen is not kept through it.
     */
    static WeakReference<CodePromptDialog> codePromptDialog = new WeakReference<>(null);

    /**
     * Dismisses the previous dialog if it is still referenced, then shows a new one for qrData.
     * Confirming opens MainActivity with qrData.
     */
    private static void showCodeDialog(Context mContext, QRBean qrData) {
        CodePromptDialog dialog = codePromptDialog.get();
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CodePromptDialog(mContext, qrData);
        // The reference is replaced before show, so the next call finds and dismisses this dialog.
        codePromptDialog = new WeakReference<>(dialog);
        dialog.show();
        dialog.setOnclickListener(() -> {
            MainActivity.startActivity(mContext, qrData);
        });
    }

    private static void showJoinPop(Context mContext, JoinTeamGetGroupInfoBean bean) {
        JoinTeamGetGroupInfoBean.DataBean joinBean = bean.getData();
        boolean isIn = joinBean.isIn();
        // getIsTeam "1" labels the target a team (团队); any other value labels it a group (群组).
        String kind = (joinBean.getIsTeam().equals("1") ? "团队" : "群组");
        String tips;
        int mStart;
        int mEnd;
        if (isIn) {
            tips = "您已加入\"" + joinBean.getGroupName() + "\"" + kind;
            // mStart and mEnd bound the group name inside tips. The prefix 您已加入 plus the opening
            // quote is 5 characters, so a name "AB" spans 5 to 7.
            mStart = 5;
            mEnd = 5 + joinBean.getGroupName().length();
        } else {
            tips = "是否申请加入\"" + joinBean.getGroupName() + "\"" + kind;
            // Here the prefix 是否申请加入 plus the quote is 7 characters, so a name "AB" spans 7 to 9.
            mStart = 7;
            mEnd = 7 + joinBean.getGroupName().length();
        }
        new XPopup.Builder(mContext)
                .asCustom(new JoinTeamPop(mContext, tips, mStart, mEnd)
                        .setClickListener(() -> {
                            // Confirming sends a join request only when the user is not yet a
                            // member; for a member the click does nothing further.
                            if (!isIn) {
                                joinNewTeam(joinBean.getId());
                            }
                        }))
                .show();
    }

    /**
     * Sends the join request for groupId. On success the returned group is stored as the current
     * one, and events announce it.
     */
    private static void joinNewTeam(String groupId) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_GROUP)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(ServerUserGroupBean.class)
                .setOnResponse(new IResponseView<ServerUserGroupBean>() {

                    @Override
                    public void onSuccess(ServerUserGroupBean bean) {
                        super.onSuccess(bean);
                        // The success toast comes before the data check, so it appears even when
                        // the response carries no data.
                        ToastUtil.showToast("加入团队成功");
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        UserManager.updateUserGroupInfo(bean.getData());
                        // Only teamType 2 also replaces the stored user id with the returned
                        // group's id.
                        if (bean.getData().getTeamType() == 2) {
                            UserManager.saveUserId(bean.getData().getId() + "");
                        }
                        UserManager.saveUserIcon(bean.getData().getIcon());
                        UserManager.saveRongToken(bean.getData().getRongToken());
                        FileManager.saveCurrentUserId(bean.getData().getId() + "");
                        // Events are posted after all values are stored, so a subscriber that
                        // reads UserManager or FileManager on receipt sees the new group.
                        EventBus.getDefault().post(new EventBean(EventBean.CODE_CREATE_NEW_TEAM));
                        EventBus.getDefault().post(new Events.ReceiveShareBookGroupId(bean.getData().getId()));
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        ToastUtil.showToast(errorMsg);
                    }
                })
                .request();

    }
}
