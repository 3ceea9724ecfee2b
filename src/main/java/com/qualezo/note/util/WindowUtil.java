/*
 * Stateless window and input helpers: dp and px conversion by display density, window alpha,
 * showing and hiding the soft keyboard, checks for notification permission and running services,
 * and opening notification settings. Each method reads what it needs from the context or view
 * passed in, and returns early or falls back when that is null.
 */
package com.qualezo.note.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class WindowUtil {
    public static final float LIGHT = 1.0f;  //1.0f为最亮，0.0f为最暗
    public static final float MASK = 0.5f;
    /**
     * dp转px
     *
     * @param context the context
     * @param dp      the dp
     * @return the int
     */
    public static int dp2px(Context context, float dp) {
        float scale = 1f;
        try {
            // 10 dp at density 2.75 gives 27.5, plus 0.5 truncates to 28 px. Any failure reading
            // the metrics, including a null context, returns dp unscaled.
            scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    /**
     * Dp 2 pxf float.
     *
     * @param context the context
     * @param dp      the dp
     * @return the float
     */
    public static float dp2pxf(Context context, float dp) {
        float scale = 1f;
        try {
            scale = context.getResources().getDisplayMetrics().density;
            // Same scale without rounding: 10 dp at 2.75 gives 27.5f.
            return (dp * scale);
        } catch (Exception e) {
            return dp;
        }
    }
    /**
     * px转dp
     *
     * @param context the context
     * @param px      the px
     * @return the int
     */
    public static int px2dp(Context context, float px) {
        float scale = 1f;
        try {
            scale = context.getResources().getDisplayMetrics().density;
            // Inverse of dp2px: 28 px at density 2.75 is about 10.18, which rounds to 10 dp.
            return (int) (px / scale + 0.5f);
        } catch (Exception e) {
            return (int) px;
        }
    }

    public static void setBgAlpha(Activity mActivity, float alpha){
        // A finishing or destroyed activity is skipped so its window is not touched.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()){
            return;
        }
        WindowManager.LayoutParams layoutParams = mActivity.getWindow() .getAttributes();
        // Sets the window's own alpha in the same 0 to 1 range as LIGHT; FLAG_DIM_BEHIND also dims
        // what lies behind, and setAttributes applies the change.
        layoutParams.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(layoutParams);
    }

    public static void hideKeyboard(Activity mActivity){
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()){
            return;
        }
        // The keyboard is hidden through the focused view's window token; with no focused view
        // nothing happens.
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboard(final View view) {
        if (view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(final View view) {
        if (view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the state, so a keyboard already showing is hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    @SuppressLint("PrivateApi")
    public static boolean areNotificationsEnabled(Context context) {
        // Without a context, and below API 21, notifications are reported as enabled.
        if (context == null) return true;
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            result = notification.areNotificationsEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> appOpsClass;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = (int) opPostNotificationValue.get(Integer.class);
                // On API 21 to 23 the hidden AppOpsManager check is reached by reflection; mode 0
                // is MODE_ALLOWED, and any reflection failure leaves result true.
                result = ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == 0);
            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException |
                     InvocationTargetException | IllegalAccessException | RuntimeException ignored) {
            }
        }
        return result;
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        if (TextUtils.isEmpty(serviceName) || context == null) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Each service's class name must equal serviceName exactly, so a fully qualified name is
        // needed.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        if (runningService == null || runningService.isEmpty()) return false;
        for (ActivityManager.RunningServiceInfo service : runningService) {
            if (TextUtils.equals(service.service.getClassName(), serviceName)) {
                return true;
            }
        }
        return false;
    }

    public static void notificationSetting(Context context) {
        if (context==null) return;
        Intent intent = new Intent();
        // The general settings screen is the target below API 26.
        intent.setAction(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android 8.0引导
                intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // A matching manufacturer string switches to the per-channel settings action; the
                // channel id sent is the literal "channelId".
                if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)){
                    intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                }
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, "channelId");
            }
            // These extras are added on every version.
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the intent threw, the app details page is opened instead; startActivity
            // itself sits outside the try.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }

    /**
     * 设备是否为 BOX
     * @return true=box
     */
    public static boolean boxMode(){
        // Always false.
        return false;
    }

}
