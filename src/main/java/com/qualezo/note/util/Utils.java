/*
 * Static helpers used across the app: HTML text whose links route through InterceptUrlSpan,
 * clipboard copy, service start, package and APK checks and install, URL and email checks, process
 * and wake-lock helpers, time parsing and formatting, and a grey screen filter. The methods share
 * no mutable state; the only field is the compiled pattern read by normalizeTime. Several helpers
 * read MyApplication.getInstance(), so the application must exist before they run.
 */
package com.qualezo.note.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;

import androidx.core.content.FileProvider;

import com.qualezo.note.application.MyApplication;
import com.qualezo.note.book.ObservableArrayList;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.qualezo.note.widget.InterceptUrlSpan;
import com.qualezo.note.widget.pop.SuperToast;
import com.fz.fzst.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Matches "yyyy-MM-dd HH:mm" with one group for each of the five numbers; there is no seconds
     * group.
     */
    private static final Pattern TIME_PATTERN = Pattern.compile("(\\d\\d\\d\\d)-(\\d\\d)-(\\d\\d) (\\d\\d):(\\d\\d)");

    /**
     * 富文本(html)的URL点击拦截
     */
    public static CharSequence getClickableHtml(Context context,String html){
        // Parses the markup and copies it into a mutable builder so each URLSpan can be swapped
        // for an InterceptUrlSpan over the same range; the builder is returned as the
        // CharSequence.
        Spanned mSpanned = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(mSpanned);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, mSpanned.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(context, clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * Copies the original span's range and flags onto an InterceptUrlSpan so clicks go through it.
     * The original URLSpan is removed, or it would take the click first.
     */
    private static void setLinkClickable(Context context, final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new InterceptUrlSpan(context,urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    /**
     * 复制到剪切板
     */
    public static void copyToClipboard(Context context,String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(clipData);
        ToastUtil.showToast(R.string.copy_success);
    }

    /**
     * 打开前台服务
     */
    public static void startService(Context context, Intent myService) {
        // From API 26 a background start must use startForegroundService, after which the service
        // has to call startForeground soon; earlier versions use plain startService.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(myService);
        else
            context.startService(myService);
    }

    public static boolean isPkgInstalled(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; the
            // catch leaves packageInfo null, which yields false.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static void gotoTargetPkgPage(Activity activity, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // If no activity handles the URI, startActivity throws and the catch swallows it, so
            // the call does nothing.
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isWebUrl(String url) {
        // The text must start with "http", which also admits "https", and the whole string must
        // match WEB_URL; null or empty gives false.
        if(!TextUtils.isEmpty(url) && url.startsWith("http") ) {
            if(Patterns.WEB_URL.matcher(url).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 非UTF-8形式编码有中文的URL
     */
    public static String urlEncode(String url){
        try {
            // U+4E00 to U+9FA5 covers the common CJK unified ideographs; each maximal run of them
            // is one match.
            Pattern p = Pattern.compile("[\u4E00-\u9FA5]+");
            Matcher m = p.matcher(url);
            StringBuffer b = new StringBuffer();
            while (m.find()) {
                // Each run becomes its UTF-8 percent encoding, three %XX triplets per ideograph,
                // so a run of two becomes six; all other text is copied unchanged. URLEncoder
                // output never holds $ or a backslash, so appendReplacement takes it literally.
                m.appendReplacement(b, URLEncoder.encode(m.group(0), "utf-8"));
            }
            m.appendTail(b);
            url = b.toString();
        }catch (Exception e){
        }
        return url;
    }

    public static boolean isEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            if(Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                return true;
            }
        }
        return false;
    }

    public static Boolean isApkFile(Context context,String apkFilePath,boolean show){
        File apkFile = new File(apkFilePath);
        // False for a missing path or a directory; the toast is posted to the main looper so this
        // can run on a worker thread.
        if (!apkFile.isFile()){
            if(show) {
                new Handler(Looper.getMainLooper()).post(() -> SuperToast.customCenterLong(R.string.invalidate_apk_file).show());
            }
            return false;
        }
        String packageName = null;
        PackageManager pm = context.getPackageManager();
        // Parses the archive without installing it; the result is null when the file is not a
        // readable APK.
        PackageInfo info = pm.getPackageArchiveInfo(apkFilePath,
                PackageManager.GET_ACTIVITIES);
        if(info != null){
            packageName= info.applicationInfo.packageName;
        }else {
            // An unparseable file is deleted, so a later check on the same path fails at isFile.
            apkFile.delete();
        }
        return !TextUtils.isEmpty(packageName);
    }

    public static void installApk(Context context, String path) {
        // Cleared before anything else, so it is cleared even when the method returns early for
        // the install permission.
        SharedPreferenceUtils.setVersionStatus(context,false);
        File apkFile = new File(path);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断7.0
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24，使用FileProvider兼容安装apk
            apkUri = FileProvider.getUriForFile(context, "com.fz.fzst.fileprovider", apkFile);
            // The FileProvider authority above must match the provider declared for the app. From
            // API 26, if the user has not allowed this app to install packages, the matching
            // settings page opens with a toast and the method returns without installing, so the
            // caller has to call again afterwards.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()){
                Intent intentPermission = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + context.getPackageName()));
                intentPermission.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentPermission);
                new Handler(Looper.getMainLooper()).post(() -> SuperToast.customCenterLong(R.string.permission_install_app).show());
                return;
            }
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        // The grant lets the installer read the content URI; NEW_TASK was set because context may
        // not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean inMainProcess() {
        // Compares the process name declared for the application with the one the kernel reports
        // for this pid; a null from getProcessName gives false.
        String packageName = MyApplication.getInstance().getApplicationInfo().processName;
        String processName = getProcessName();
        return TextUtils.equals(packageName, processName);
    }

    public static String getProcessName() {
        BufferedReader reader = null;
        String line = null;
        try {
            // cmdline holds the process name followed by NUL bytes and no newline, so readLine
            // returns all of it.
            reader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));

            line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                // trim drops every leading and trailing character at or below U+0020, which
                // includes the NUL padding.
                line = line.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * 点亮屏幕
     */
    public static void needAcquireScreen() {
        try {
            PowerManager pm = (PowerManager) MyApplication.getInstance().getSystemService(Context.POWER_SERVICE);
            // Only acts while the screen is off; ACQUIRE_CAUSES_WAKEUP turns it on as the lock is
            // taken.
            if (!pm.isInteractive()) {
                PowerManager.WakeLock wakelock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "note:my_wake_lock_tag");
                // 10000 ms is only an upper bound; the post below releases the lock after 3000 ms.
                wakelock.acquire(10000);

                // Binds to the calling thread's looper, so the caller must run on a thread that
                // has one.
                Handler handler = new Handler();
                handler.postDelayed(wakelock::release, 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isRobot(String uid) {
        // True only for an exact match with one of the four fixed ids; null gives false.
        if (Arrays.asList("666666", "888888", "999999", "999999999").contains(uid)) {
            return true;
        }
        return false;
    }

    /**
     * 正常化时间
     */
    public static long normalizeTime(String timestampStr) {
        if (!TextUtils.isEmpty(timestampStr)) {
            Matcher matcher = TIME_PATTERN.matcher(timestampStr);
            // find, not matches, so the date-time may sit inside longer text; anything after the
            // minutes is ignored.
            if (matcher.find()) {
                final Calendar instance = Calendar.getInstance();
                // clear zeroes seconds and milliseconds, which set() leaves alone, so the result
                // falls on a whole minute.
                instance.clear();

                // Calendar months start at 0, so a month field of 05 becomes 4; fields are read in
                // the default time zone.
                instance.set(Integer.parseInt(matcher.group(1)),
                        Integer.parseInt(matcher.group(2)) - 1,
                        Integer.parseInt(matcher.group(3)),
                        Integer.parseInt(matcher.group(4)),
                        Integer.parseInt(matcher.group(5))
                );

                return instance.getTimeInMillis();
            }
        }

        // Empty input or text without the pattern falls back to the current time.
        return System.currentTimeMillis();
    }

    public static String convertTimestamp2Date(Long time){
        // New formatter per call with default locale and time zone; a null time throws when
        // unboxed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(time));
    }

    public static String convertTimestampDate(Long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return simpleDateFormat.format(new Date(time));
    }

    public static void enableGreyMode(boolean enable) {
        // false returns at once and removes no filter applied earlier, so the ternary below always
        // yields saturation 0.
        if (!enable) return;
        // 创建颜色矩阵
        Paint mPaint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // 0 代表去除所有颜色，1则代表原图
        cm.setSaturation(enable ? 0 : 1);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        try {
            // 反射拿到 windowManagerGlobal
            Class baseClass = Class.forName("android.view.WindowManagerGlobal");
            Method method = baseClass.getDeclaredMethod("getInstance");
            method.setAccessible(true);
            Object windowManagerGlobal = method.invoke(baseClass);
            //反射拿到 mViews
            Field mViewsField = baseClass.getDeclaredField("mViews");
            mViewsField.setAccessible(true);
            Object mViews = mViewsField.get(windowManagerGlobal);
            ObservableArrayList<View> list = new ObservableArrayList<>();
            list.addOnListChangedListener(new ObservableArrayList.OnListChangeListener() {
                @Override
                public void onChange(ArrayList sender, int positionStart, int itemCount) {
                }

                @Override
                public void onAdd(ArrayList sender, int positionStart, int itemCount) {
                    // Gives the view at positionStart a hardware layer drawn with the
                    // zero-saturation paint, which renders that window grey.
                    View view = (View) sender.get(positionStart);
                    if (view != null) {
                        view.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
                    }
                }

                @Override
                public void onRemove(ArrayList sender, int positionStart, int itemCount) {
                }
            });
            list.addAll((ArrayList<View>) mViews);
            mViewsField.set(windowManagerGlobal, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
