/*
 * Connects the RongIM messaging client for the stored user. loginRongCloud first posts the stored
 * user id to the app server's user-info API, and only a successful reply leads to RongIM.connect
 * with the given token; the reply body itself is not used. Connection results reach the caller
 * through RongCloudLoginListener, and a successful local database open is also broadcast on
 * EventBus. disconnectRongCloud and logoutRongCloud end the session through RongIM.
 */
package com.qualezo.note.util;

import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.UserInfoBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

public class RongCloudLoginUtil {

    /**
     * token is the RongIM connect token. mListener may be null, in which case results are only
     * logged.
     */
    public static void loginRongCloud(final String token, final RongCloudLoginListener mListener) {

        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USER_INFO_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", UserManager.getUserId())
                .setOnResponseClass(UserInfoBean.class)
                .setOnResponse(new IResponseView<UserInfoBean>() {

                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        super.onSuccess(bean);
                        RongIM.connect(token, new RongIMClient.ConnectCallback() {

                            @Override
                            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                                HLog.e("融云数据库连接成功：" + databaseOpenStatus);
                                // The event is posted only when the local database opened
                                // successfully.
                                if (RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(databaseOpenStatus)) {
                                    EventBus.getDefault().post(new EventBean(EventBean.CODE_CLOUD_DATABASE_OPEN));
                                }
                            }

                            @Override
                            public void onSuccess(String userId) {
                                HLog.e("融云连接成功：" + userId);
                                if (mListener != null) {
                                    mListener.onLoginSuccess();
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ConnectionErrorCode e) {
                                // On a connect error, onLoginFailure is called first and then a
                                // second callback follows: onLoginSuccess when a connection
                                // already exists, onError for any other code. RC_CONNECTION_EXIST
                                // therefore produces onLoginFailure followed by onLoginSuccess.
                                HLog.e("融云登录失败：" + e);
                                if (mListener != null) {
                                    mListener.onLoginFailure();
                                    if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)) {
                                        mListener.onLoginSuccess();
                                    } else {
                                        mListener.onError();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        HLog.e("登录融云前验证接口请求异常");
                        // A failed pre-request reports only onError, without the onLoginFailure
                        // that a connect error sends first.
                        if (mListener != null) {
                            mListener.onError();
                        }
                    }
                })
                .request();
    }


    public static void disconnectRongCloud() {
        //断开融云服务连接，如果要注销用户登录使用下面的 logoutRongCloud
        RongIM.getInstance().disconnect();
    }

    public static void logoutRongCloud() {
        RongIM.getInstance().logout();
    }

    /**
     * One connect error yields two calls on this listener, as traced in onError, so an
     * implementation receives onLoginFailure followed by either onLoginSuccess or onError.
     */
    public interface RongCloudLoginListener {

        void onLoginSuccess();

        void onLoginFailure();

        void onError();
    }


}
