/*
 * Drives the main screen's network actions: user info, joining, switching and code-creating for
 * teams, sharing a notebook, logout, pending group applications, module activation flags, unread
 * bubble counts and the team list. Every method calls one MainModel operation and handles the
 * reply in an anonymous IResponseView. Most success paths forward the bean to MainView, and only
 * while mView is non-null. Failure handling varies by method: some forward errorMsg to the view,
 * while others only log or only run the superclass callback. Two methods also have side effects
 * outside the view, through EventBus and through UserManager storage.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.ApplyGroupBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.BubbleCountBean;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.ModuleActivationStatus;
import com.qualezo.note.bean.MyTeamBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.bean.UserInfoBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.model.MainModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.MainView;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends BasePresenter<MainView, MainModel> {

    @Override
    public MainModel getModel() {
        // Returns a new MainModel on every call.
        return new MainModel();
    }

    public MainPresenter(MainView mView) {
        super(mView);
    }

    /**
     * The result is logged and shown by the view.
     */
    public void getUserInfo() {
        mModel.getUserInfo(new IResponseView<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                super.onSuccess(data);
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
                if (mView != null) {
                    mView.getUserInfoSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // Failure is only logged; the view gets no callback here, unlike joinNewTeam or
                // getGroupInfo.
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * Joins the team identified by groupId. The view receives the server's ServerUserGroupBean on
     * success, or only errorMsg on failure.
     */
    public void joinNewTeam(String groupId) {
        mModel.joinNewTeam(groupId, new IResponseView<ServerUserGroupBean>() {
            @Override
            public void onSuccess(ServerUserGroupBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.joinNewTeamSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.joinNewTeamFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Looks up a team from a teamCode string rather than a group id. The view receives the
     * JoinTeamGetGroupInfoBean or errorMsg.
     */
    public void getGroupInfo(String teamCode) {
        mModel.getGroupInfo(teamCode, new IResponseView<JoinTeamGetGroupInfoBean>() {
            @Override
            public void onSuccess(JoinTeamGetGroupInfoBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.getGroupInfoSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getGroupInfoFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Requests a team code for groupId. The view receives the CreateTeamCodeBean or errorMsg;
     * unlike the neighbouring methods, success is not logged.
     */
    public void createTeamCode(String groupId) {
        mModel.createTeamCode(groupId, new IResponseView<CreateTeamCodeBean>() {
            @Override
            public void onSuccess(CreateTeamCodeBean bean) {
                super.onSuccess(bean);

                if (mView != null) {
                    mView.createTeamCodeSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.createTeamCodeFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Only the id and team type of bean go to the model. shareBook is not sent; it is handed back
     * to the view unchanged on success. Inside onFailure, bean refers to this outer UserGroupBean.
     * In onSuccess, the parameter of the same name shadows it with the server's reply.
     */
    public void changeTeam(UserGroupBean bean, boolean shareBook) {
        mModel.changeTeam(bean.getId(), bean.getTeamType(), new IResponseView<ServerUserGroupBean>() {
            @Override
            public void onSuccess(ServerUserGroupBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.onTeamChangeSuccess(bean, shareBook);
                }
                // The event is posted even when the view is null, so other subscribers still learn
                // that the team changed.
                EventBus.getDefault().post(new EventBean(EventBean.CODE_CHANGE_TEAM_SUCCESS));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    // On failure the view gets the message, the raw code and the requested team,
                    // so it can react differently depending on the code.
                    mView.onTeamChangeFail(errorMsg, code, bean);
                }
            }
        });
    }

    /**
     * Forwards bookId, groupId and shareType to the model. Neither callback reaches the view, so
     * callers get no result notification from this method.
     */
    public void shareNoteBook2Group(String bookId, String groupId, int shareType) {
        mModel.shareNoteBook2Group(bookId, groupId, shareType, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
            }
        });
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        // Only success reaches the view, and its Object payload is ignored. On failure, only the
        // superclass callback runs.
        mModel.logout(new IResponseView<Object>() {
            @Override
            public void onSuccess(Object bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.loginOutSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
            }
        });
    }

    /**
     * 获取笔记申请数据
     */
    public void getNoteApply() {
        // Delegates to the model's getNewGroupList. Both outcomes reach the view, as the
        // ApplyGroupBean or errorMsg.
        mModel.getNewGroupList(new IResponseView<ApplyGroupBean>() {
            @Override
            public void onSuccess(ApplyGroupBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.getNewGroupListSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.getNewGroupListFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 获取模块激活状态
     */
    public void getActivationStatus() {
        // Returns without any request unless UserManager.isPersonal() is true, so non-personal
        // users never refresh the stored flags.
        if(!UserManager.isPersonal()){
            return;
        }
        mModel.getModuleActivationStatus(new IResponseView<ModuleActivationStatus>() {
            @Override
            public void onSuccess(ModuleActivationStatus data) {
                super.onSuccess(data);
                // When the response or its data is null, nothing is saved, and whatever
                // UserManager already holds for the three keys stays as it was.
                if (data != null && data.getData() != null) {
                    // Saves each module flag under its own key, "CT", "CO" and "CE", one call per
                    // key.
                    UserManager.saveModuleActivationStatus("CT", data.getData().getCT());
                    UserManager.saveModuleActivationStatus("CO", data.getData().getCO());
                    UserManager.saveModuleActivationStatus("CE", data.getData().getCE());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
            }
        });
    }

    /**
     * 获取未读气泡数量
     */
    public void getBubbleCount() {
        mModel.getBubbleCount(new IResponseView<BubbleCountBean>() {
            @Override
            public void onSuccess(BubbleCountBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.getBubbleCountSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // Failure is silent here: the view is not notified, so any bubble count it already
                // shows stays unchanged.
                super.onFailure(code, errorMsg);
            }
        });
    }

    public void getMyTeam() {

        // Same pattern as getBubbleCount: success forwards the MyTeamBean, and failure only runs
        // the superclass callback.
        mModel.getMyTeam(new IResponseView<MyTeamBean>() {
            @Override
            public void onSuccess(MyTeamBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.getMyTeamSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
            }
        });
    }
}
