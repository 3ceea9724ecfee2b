/*
 * Uploads locally stored pen dots to the school server under a teacher identity, one page at a
 * time. `identityAndUpload` runs only after 300 dots have built up. It queues every page id from
 * the database and authenticates each page with `identityAuth`, which fills the static
 * `studentId`, `teacherId` and `schoolId`. It then hands the page to `saveWriteTask`. That method
 * sends the page's dots in batches of at most 1000 through `doUploadData` and `uploadDot`, deletes
 * each batch the server accepts, and finally posts `saveWriteIcon`. The static ids must be set, by
 * a successful auth or by `setSchoolTeacherStudentId`, before `saveWriteTask` runs. The volatile
 * `canUploadDotFlag` stays false while a page is uploading, so overlapping runs back off.
 */
package com.qualezo.note.book;

import android.content.Context;
import android.text.TextUtils;

import com.qualezo.note.bean.HttpResponseString;
import com.qualezo.note.bean.HttpResponseStudentAuth;
import com.qualezo.note.common.ICallBack;
import com.qualezo.note.common.IResultCallBack;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.NetUtils;
import com.qualezo.note.net.OkHttpRequest;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.PaperDot;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ToastUtil;
import com.fz.fzst.R;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 学校老师身份
 */
public class PaperPointTeacherDBRebuildUtil {

    /**
     * Minimum dot count a caller must report before `identityAndUpload` starts anything.
     */
    private static final int UPLOAD_DOT_THRESHOLD = 300;
    private static String studentId;
    private static String teacherId;
    private static String schoolId;

    /**
     * True when no page upload is in progress; set false at the start of `saveWriteTask` and true
     * again on every finishing or failing branch.
     */
    private static volatile boolean canUploadDotFlag = true;

    /**
     * Pages are processed strictly in sequence: a page leaves the queue only after `saveWriteTask`
     * reports success, and then the next page is authenticated. `callBack` fires once, with null,
     * after the last page. The inner `onFail` is empty, so a failed page ends the chain there.
     */
    public static void identityAndUpload(Context context, int count, IResultCallBack callBack) {
        if (count < UPLOAD_DOT_THRESHOLD || !canUploadDotFlag) return;
        LinkedList<String> allPage=new LinkedList<>(AppDatabase.getInstance().paperDotDao().getAll());
        // One-slot array because the anonymous callback can only capture effectively final locals;
        // it carries this callback into the nested `ICallBack`, where `this` would mean something
        // else.
        IRequestCallback[] mCallback=new IRequestCallback[1];
        identityAuth(UserManager.getUserPhone(), allPage.getFirst(), new IRequestCallback() {
            @Override
            public void onSuccess(String body) {
                mCallback[0]=this;//保存以便下一页复用
                try {
                    HttpResponseStudentAuth httpResponseStudentAuth = GsonUtil.fromJson(body, HttpResponseStudentAuth.class);
                    if (httpResponseStudentAuth == null) {
                        ToastUtil.showToast("数据解析异常");
                        return;
                    }
                    // Only a "success" result with data replaces the shared ids; any other answer
                    // shows the server's error message instead.
                    if (TextUtils.equals(httpResponseStudentAuth.getResult(),"success")&&httpResponseStudentAuth.getData()!=null) {
                        studentId=httpResponseStudentAuth.getData().getStudentId();
                        teacherId=httpResponseStudentAuth.getData().getTeacherId();
                        schoolId=httpResponseStudentAuth.getData().getSchoolId();
                        saveWriteTask(context, allPage.getFirst(), new ICallBack() {
                            @Override
                            public void onSuccess() {
                                allPage.remove();
                                if(allPage.isEmpty()){
                                    if(callBack!=null){
                                        callBack.onSuccess(null);
                                    }
                                }else{
                                    identityAuth(UserManager.getUserPhone(), allPage.getFirst(), mCallback[0],context);
                                }
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } else {
                        PaperPointDBRebuildUtil.showNetError(context, httpResponseStudentAuth.getErrorMsg());
                    }
                } catch (Exception e) {
                    PaperPointDBRebuildUtil.showNetError(context, null);
                }
            }

            @Override
            public void onError(String message, String body) {
                PaperPointDBRebuildUtil.showNetError(context, null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                PaperPointDBRebuildUtil.showNetError(context, null);
            }
        },context);
    }

    /**
     * Lets a caller set the three ids directly, so `saveWriteTask` can run without going through
     * `identityAuth` first.
     */
    public static void setSchoolTeacherStudentId(String schoolId, String teacherId, String studentId) {
        PaperPointTeacherDBRebuildUtil.schoolId = schoolId;
        PaperPointTeacherDBRebuildUtil.teacherId = teacherId;
        PaperPointTeacherDBRebuildUtil.studentId = studentId;
    }


    /**
     * 上传点阵
     */
    public static void saveWriteTask(Context context, String pageId, ICallBack iCallBack) {
        // The tag matches the one `uploadDot` passes, so a call for a page whose batch is still in
        // flight fails at once.
        if (OkHttpRequest.requestIsRunning("paper_write_task_" + pageId) || !canUploadDotFlag) {
            if (iCallBack != null) {
                iCallBack.onFail();
            }
            return;
        }
        // An empty `teacherId` means no identity has been set yet, so nothing could be attributed
        // on the server.
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(teacherId)) {
            if (iCallBack != null) {
                iCallBack.onFail();
            }
            return;
        }
        // Closed before any database work, so `identityAndUpload` and other calls back off until
        // this page finishes.
        canUploadDotFlag = false;
        AppDatabase.getInstance().paperDotDao().deleteAllUploaded();
        List<PaperDot> list = AppDatabase.getInstance().paperDotDao().getAllWithPage(pageId);
        // A page with no dots counts as success and reopens the gate.
        if (list == null || list.size() <= 0) {
            canUploadDotFlag = true;
            if (iCallBack != null) {
                iCallBack.onSuccess();
            }
            return;
        }
        LinkedList<PaperDot> dots = new LinkedList<>(list);
        // Shared with `doUploadData`: key 0 holds the dots still to send (null once the current
        // batch is the last), and key 1 holds the batch just sent, which the success handler
        // deletes.
        Map<Integer, LinkedList<PaperDot>> nextUploadDatas = new HashMap<>();
        // The same callback instance handles every batch of this page, chaining itself through
        // `doUploadData`.
        doUploadData(dots, pageId, nextUploadDatas, new IRequestCallback() {
            @Override
            public void onError(String message, String body) {
                canUploadDotFlag = true;
                if (iCallBack != null) {
                    iCallBack.onFail();
                }
                PaperPointDBRebuildUtil.showNetError(context, null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                canUploadDotFlag = true;
                if (iCallBack != null) {
                    iCallBack.onFail();
                }
                PaperPointDBRebuildUtil.showNetError(context, null);
            }

            @Override
            public void onSuccess(String body) {
                try {
                    HttpResponseString httpResponseString = GsonUtil.fromJson(body, HttpResponseString.class);
                    //等于空错误，或者提示成功错误
                    if (httpResponseString == null || !TextUtils.equals(httpResponseString.getResult(), "success")) {
                        // A rejected page keeps its local dots.
                        throw new Exception(httpResponseString != null ? httpResponseString.getErrorMsg() : context.getString(R.string.network_error));
                    }
                    // Kept false between batches so no other upload starts midway through the
                    // page.
                    canUploadDotFlag = false;
                    LinkedList<PaperDot> sent=nextUploadDatas.get(1);
                    // Only the acknowledged batch is deleted, so after a later failure a retry
                    // resends just the remaining dots.
                    AppDatabase.getInstance().paperDotDao().delete(sent.toArray(new PaperDot[0]));
                    if (nextUploadDatas.get(0) != null) {
                        // For example, 2500 dots go out as 1000, then 1000, then 500, each sent
                        // after the previous one is acknowledged.
                        doUploadData(nextUploadDatas.get(0), pageId, nextUploadDatas,this,context);
                    } else {
                        canUploadDotFlag = true;
                        // Passed a null callback, so the outcome of this request is not observed.
                        saveWriteIcon(pageId, null,context);
                        if (iCallBack != null) {
                            iCallBack.onSuccess();
                        }
                    }
                } catch (Exception e) {
                    // Reached for a rejected result as well as parse errors; the message shown is
                    // the server's `errorMsg`, or the `network_error` string when the body could
                    // not be parsed.
                    canUploadDotFlag = true;
                    if (iCallBack != null) {
                        iCallBack.onFail();
                    }
                    PaperPointDBRebuildUtil.showNetError(context, e.getMessage());
                }
            }
        },context);
    }


    /**
     * Sends at most 1000 dots per request and records what is left in `nextUploadData`. With 1500
     * dots, the first call removes 1000 from `source`, sends them and stores the remaining 500
     * under key 0. The next call sends those 500 and stores null under key 0. `source` must be
     * non-empty: `saveWriteTask` returns early on an empty page, and the remainder always has more
     * than 1000 dots.
     */
    private static void doUploadData(LinkedList<PaperDot> source, String pageId, Map<Integer, LinkedList<PaperDot>> nextUploadData, IRequestCallback callBack, Context context) {
        int length = 1000;//每次上传最大数量
        if (source.size() <= length) {
            HLog.e("paper point " + pageId + " " + source.getFirst().getId() + "=>" + source.getLast().getId());
            // Only fields marked with Gson's `@Expose` are serialized. The substring strips the
            // array's outer brackets, so `"[{a},{b}]"` becomes `"{a},{b}"` in the `text` field.
            String text = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(source);
            uploadDot(text.substring(1, text.length() - 1), pageId, source.size(), callBack, context);
            nextUploadData.put(0, null);
            nextUploadData.put(1, source);
        } else {
            // Removes from the front of `source`, leaving it holding the remainder that is stored
            // under key 0.
            LinkedList<PaperDot> tempList = new LinkedList<>();
            for (int i = 0; i < length; i++) {
                PaperDot data = source.remove();
                tempList.add(data);
            }
            String text = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(tempList);
            uploadDot(text.substring(1, text.length() - 1), pageId, tempList.size(), callBack, context);
            nextUploadData.put(0, source);
            nextUploadData.put(1, tempList);
        }
    }

    /**
     * 身份鉴权
     */
    public static void identityAuth(String phone, String pageId, IRequestCallback callback, Context mContext) {

        // Posts the phone number and page id; the response is expected to supply the student,
        // teacher and school ids.
        Map<String, String> data = new HashMap();
        data.put("userMobile", phone);
        data.put("pageId", pageId);
        String url = GlobalUrl.SCHOOL_BASE_URL + GlobalUrl.API_SCHOOL_IDENTITY_AUTHENTICATION_TEACHER;
        String json = GsonUtil.toJson(data);
        NetUtils.getInstance().post(url, json, callback, mContext);
    }


    /**
     * Posts one batch under the tag "paper_write_task_" plus the page id, which `saveWriteTask`
     * checks to detect an in-flight request. The teacher id is sent as `userId`, and `dataCount`
     * is the number of dots in the batch.
     */
    public static void uploadDot(String text, String pageId, int dataCount, IRequestCallback callback, Context mContext) {

        String url = GlobalUrl.SCHOOL_BASE_URL + GlobalUrl.API_SCHOOL_SAVE_POINT_TEACHER;

        Map<String, Object> data = new HashMap();
        data.put("userId", teacherId);
        data.put("studentId", studentId);
        data.put("dataCount", dataCount);
        data.put("text", text);
        data.put("pageId", pageId);
        data.put("schoolId", schoolId);
        data.put("source","rzNote");
        String json = GsonUtil.toJson(data);
        NetUtils.getInstance().post(url, json, "paper_write_task_" + pageId, callback, mContext);
    }


    /**
     * Posts the page together with the three shared ids after all of its dots have been uploaded.
     */
    public static void saveWriteIcon(String pageId, IRequestCallback callback, Context mContext) {
        Map<String, Object> data = new HashMap();
        data.put("studentId", studentId);
        data.put("teacherId", teacherId);
        data.put("type", "1");
        data.put("pageId", pageId);
        data.put("schoolId", schoolId);
        String url = GlobalUrl.SCHOOL_BASE_URL + GlobalUrl.API_SCHOOL_PAPER_SAVE_WRITE_ICON;
        String json = GsonUtil.toJson(data);
        NetUtils.getInstance().post(url, json, callback,mContext);
    }
}
