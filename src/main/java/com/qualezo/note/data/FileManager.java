/*
 * Keeps the app's small cached texts and flags in one private SharedPreferences file named "file",
 * and sends files to the app API. Most save/get pairs build a key by putting a fixed prefix in
 * front of an id (book id, group id, phone, page number, domain) and then go through
 * saveString/getString or saveBoolean/getBoolean. The preferences object and one Editor are
 * created on first use and then shared by every later call. getWindowShow and setWindowShow keep a
 * JSON map from user id to a boolean under one key, and compare the stored current user id with
 * the logged-in one. The upload methods build a POST_FILE RequestParams against the app API base
 * and pass the parsed response to an IResponseView; the listener overload turns that callback into
 * UploadFileListener calls.
 */
package com.qualezo.note.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.WriteReplyBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.NumberUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地文件存储管理
 */

public class FileManager {

    /**
     * Key prefixes; id-based ones are joined to the id with no separator, so BOOK_INFO with id
     * "12" is stored under "book_info12".
     */
    private static final String CURRENT_USER_ID = "current_user_id";
    private static final String TABLE_NAME = "file";
    private static final String BOOK_LIST = "book_list";
    private static final String ALL_BOOK = "all_book";
    private static final String BOOK_MATERIAL = "book_material";
    private static final String BOOK_POINT = "book_point";
    private static final String BOOK_INFO = "book_info";
    private static final String WINDOW_OPEN_LIST = "window_open_list";
    private static final String WINDOW_OPEN = "window_open";
    private static final String BOOK_PAGE_INFO = "book_page_info";
    private static final String BOOK_COLLECT = "book_collect";
    private static final String COMMENT_ITEM = "comment_item";
    private static final String MESSAGE_LIST = "message_list";
    private static final String CODE_ID = "code_id";
    private static final String CUSTOM_RECOMMEND = "custom_recommend";
    /**
     * 日历数据
     */
    private static final String CALENDAR_DATA = "calendar_data";
    /**
     * 联系人数据
     */
    private static final String CONTACT_DATA = "contact_data";
    /**
     * 窗口数据
     */
    private static final String WINDOW_DATA = "window_data";

    /**
     * 课本缩略图
     */
    private static final String BOOK_THUMBNAIL = "book_thumbnail";
    /**
     * 课本标记
     */
    private static final String BOOK_MARK = "book_mark";

    /**
     * Built lazily by getSharedPreferences and then shared by all static methods.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * One Editor reused for every write and for cleanFile, instead of a fresh edit() per call.
     */
    private static SharedPreferences.Editor mEditor;


    /**
     * 保存课本列表
     *
     *
     */
    public static void saveBookList(String text) {
        saveString(BOOK_LIST, text);
    }

    /**
     * Returns "" rather than null when nothing was saved, because getString supplies "" as the
     * default.
     */
    public static String getBookList() {
        return getString(BOOK_LIST);
    }

    /**
     * 保存全部的课本列表
     *
     *
     */
    public static void saveAllBook(String text) {
        saveString(ALL_BOOK, text);
    }

    public static String getAllBook() {
        return getString(ALL_BOOK);
    }


    /**
     * 保存课本材料
     *
     *
     */
    public static void saveBookMaterial(String id, String text) {
        // Each book id gets its own entry, so materials for different books never overwrite each
        // other.
        saveString(BOOK_MATERIAL + id, text);
    }

    public static String getBookMaterial(String id) {
        return getString(BOOK_MATERIAL + id);
    }


    /**
     * 保存课本点读点
     *
     *
     */
    public static void saveBookPoint(String id, String text) {
        saveString(BOOK_POINT + id, text);
    }

    public static String getBookPoint(String id) {
        return getString(BOOK_POINT + id);
    }


    /**
     * 保存课本信息
     *
     *
     */
    public static void saveBookInfo(String id, String text) {
        saveString(BOOK_INFO + id, text);
    }

    public static String getBookInfo(String id) {
        return getString(BOOK_INFO + id);
    }

    /**
     * 保存课本点收藏信息
     *
     *
     */
    public static void saveBookCollect(String id, String text) {
        saveString(BOOK_COLLECT + id, text);
    }

    public static String getBookCollect(String id) {
        return getString(BOOK_COLLECT + id);
    }


    /**
     * 保存课本页面信息
     *
     *
     */
    public static void saveBookPage(String id, String text) {
        saveString(BOOK_PAGE_INFO + id, text);
    }

    public static String getBookPage(String id) {
        return getString(BOOK_PAGE_INFO + id);
    }


    /**
     * Stored as a decimal string, e.g. id 42 becomes "42", so the value can share the string
     * helpers.
     */
    public static void saveCodeId(String domain, int id){
        saveString(CODE_ID + domain, "" +id);
    }

    /**
     * Gives 0 when the key is missing (the value is ""), empty or not an integer, e.g. "42" gives
     * 42 and "abc" gives 0.
     */
    public static int getCodeId(String domain){
        String id = getString(CODE_ID + domain);
        if(id!=null && id.length()>0 && NumberUtil.isInteger(id)){
            return Integer.parseInt(id);
        }
        return 0;
    }


    public static void saveCustomRecommend(String id, boolean customRecommend){
        saveBoolean(CUSTOM_RECOMMEND + id, customRecommend);
    }

    /**
     * getBoolean defaults to true, so an id never saved reads as true.
     */
    public static boolean getCustomRecommend(String id) {
        return getBoolean(CUSTOM_RECOMMEND + id);
    }


    //************************** 保存和获取日历数据 ********************************************/
    public static void saveCalendarData(String groupId, String text){
        saveString(CALENDAR_DATA + groupId, text);
    }

    public static String getCalendarData(String groupId){
        return getString(CALENDAR_DATA + groupId);
    }


    /************************** 保存和获取联系人数据 *****************************************/
    public static void saveContactData(String phone, String text){
        saveString(CONTACT_DATA + phone, text);
    }

    public static String getContactData(String phone){
        return getString(CONTACT_DATA + phone);
    }

    /************************** 保存和获取窗口数据 *****************************************/
    public static void saveWindowData(String pageNo, String text){
        saveString(WINDOW_DATA + pageNo, text);
    }


    public static String getWindowData(String pageNo){
        return getString(WINDOW_DATA + pageNo);
    }


    /**
     * 保存课本缩略图
     */
    public static void saveBookThumbnail(String bookId, String thumbnail){
        saveString(BOOK_THUMBNAIL+bookId, thumbnail);
    }

    /**
     * 获取课本缩略图
     */
    public static String getBookThumbnail(String bookId){
        return getString(BOOK_THUMBNAIL+bookId);
    }


    /**
     * 课本标记信息保存
     */
    public static void saveBookMark(String bookId, String mark){
        saveString(BOOK_MARK+bookId, mark);
    }

    public static String getBookMark(String bookId){
        return getString(BOOK_MARK+bookId);
    }

    /**
     * 获取是否打开笔记段落
     *
     *
     */
    public static boolean getWindowShow(){
        // Defaults to true; every early return below keeps this value unless a branch changes it.
        Boolean isShow = true;
        String showStr = getWindowShowList();
        String oldUserId = FileManager.getCurrentUserId();
        String currentUserId = UserManager.getUserId();

        // No map stored and the saved user id matches the logged-in one: returns false without
        // writing anything.
        if(TextUtils.isEmpty(showStr) && TextUtils.equals(oldUserId, currentUserId)){
            //第一次
            isShow = false;
            return Boolean.TRUE.equals(isShow);
        }

        // No map stored but the user ids differ: returns the default true, again without writing.
        if(TextUtils.isEmpty(showStr)){
            return Boolean.TRUE.equals(isShow);
        }
        // Parsed as a raw Map, so JSON booleans come back as Boolean values, which the cast below
        // relies on.
        Map map = GsonUtil.fromJson(showStr, Map.class);
        if(map == null){
            return Boolean.TRUE.equals(isShow);
        }
        // Lookup and write-back use the logged-in user's id from UserManager.
        if(map.containsKey(currentUserId)){
            //当前用户已经有这个设置
            isShow = (Boolean) map.get(currentUserId);
        }else{
            // The user has no entry yet: a changed user id gives true and the same user gives
            // false. For example, with stored id "7", current id "9" and map {"7":false}, the map
            // becomes {"7":false,"9":true} and the call returns true.
            if(!TextUtils.equals(oldUserId, currentUserId)){
                //用户id更换了
                isShow = true;
            }else{
                isShow = false;
            }
            //保存一份历史的
            map.put(currentUserId, isShow);
            // Writing the chosen value back means the next call takes the containsKey branch and
            // gives the same answer.
            saveWindowShowList(GsonUtil.toJson(map));
        }
        // Boolean.TRUE.equals turns a null value from the map into false instead of throwing on
        // unboxing.
        return Boolean.TRUE.equals(isShow);
    }

    /**
     * 保存笔记打开列表，并标记指定用户的打开状态
     */
    public static void setWindowShow(String userId, boolean isShow){
        // Reads and rewrites the whole map so that entries for other users are kept.
        String showStr = getWindowShowList();
        Map<String, Boolean> map = new HashMap<>();
        if(!TextUtils.isEmpty(showStr)){
            map = GsonUtil.fromJson(showStr, Map.class);
        }
        if(map == null){
            map = new HashMap<>();
        }
        // An empty userId adds nothing, but the existing map is still written back unchanged.
        if(!TextUtils.isEmpty(userId))
            map.put(userId, isShow);
        String text = GsonUtil.toJson(map);
        FileManager.saveWindowShowList(text);
    }

    /**
     * 保存是否打开笔记段落的列表
     *
     *
     */
    public static void saveWindowShowList(String text){
        // Overwrites the whole JSON map; callers pass the full serialized map, not a single entry.
        saveString(WINDOW_OPEN_LIST, text);
    }

    private static String getWindowShowList(){
        return getString(WINDOW_OPEN_LIST);
    }

    /**
     * 保存当前用户id
     */

    public static void saveCurrentUserId(String userId){
        // getWindowShow compares this stored id with UserManager's to tell whether the user has
        // changed.
        saveString(CURRENT_USER_ID, userId);
    }

    public static String getCurrentUserId(){
        return getString(CURRENT_USER_ID);
    }


    /**
     * 保存消息列表缓存
     */
    public static void saveMessageList(String messageText){
        saveString(MESSAGE_LIST, messageText);
    }

    public static String getMessageList(){
        return getString(MESSAGE_LIST);
    }



    /**
     *
     * 保存
     *
     *
     */
    private static void saveString(String key, String value){
        // apply makes the value readable at once from memory and writes it to disk in the
        // background.
        getEditor().putString(key, value);
        getEditor().apply();
    }

    private static String getString(String key) {
        // The "" default is why callers test for emptiness instead of null.
        return getSharedPreferences().getString(key, "");
    }


    private static void saveBoolean(String key, Boolean value){
        getEditor().putBoolean(key, value);
        getEditor().apply();
    }

    private static boolean getBoolean(String key){
        // Missing boolean keys read as true.
        return getSharedPreferences().getBoolean(key, true);
    }

    private static SharedPreferences getSharedPreferences() {
        if(mSharedPreferences==null){
            // Needs MyApplication.getInstance() to return the application before the first read or
            // write.
            mSharedPreferences = MyApplication.getInstance().getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }
    private static SharedPreferences.Editor getEditor() {
        if(mEditor==null){
            // Created once from the cached preferences; later calls get the same Editor.
            mEditor = getSharedPreferences().edit();
        }
        return mEditor;
    }

    public static void cleanFile(){
        // clear removes every key in this file, including the current user id and the window map;
        // commit writes synchronously, unlike the save helpers.
        getEditor().clear();
        getEditor().commit();
    }

    /**
     * 上传文件
     */
    public static void uploadFile(File file, UploadFileListener mListener) {
        // Passes an anonymous IResponseView that calls the superclass handlers first and then the
        // listener.
        uploadFile(file, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean busData) {
                super.onSuccess(busData);
                if (mListener != null) {
                    // The data string of the response is handed to the listener as the uploaded
                    // file's URL.
                    mListener.uploadSuccess(busData.getData());
                }
                HLog.e("上传成功：" + GsonUtil.toJson(busData));
            }

            @Override
            public void onFailure(String err, String errorMsg) {
                super.onFailure(err, errorMsg);
                HLog.e("上传失败：" + err + "  errorMsg:" + errorMsg);
                // A null listener is allowed; the failure is still logged.
                if (mListener != null) {
                    mListener.uploadFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param file  上传的文件
     */
    public static void uploadFile(File file, IResponseView<BaseStringBean> iResponse) {
        // Sends a single file under the form name "file" and parses the reply as BaseStringBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_FILE_UPLOAD)
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamFiles("file", file)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 以同一参数名上传两个文件
     */
    public static void uploadFileUniverse(File first, File second, IResponseView<WriteReplyBean> iResponse){
        // Both files go under the same form name "file", first and then second, with that name
        // also passed to setRepeatsFileParamsName; the reply is parsed as WriteReplyBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_FILE_UPLOAD_UNIVERSE)
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setRepeatsFileParamsName("file")
                .addParamFiles("file", first)
                .addParamFiles("file", second)
                .setOnResponseClass(WriteReplyBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 上传文件，并附带文件名和类型
     */
    public static void uploadFile(File file, String filename, String mimeType, IResponseView<WriteReplyBean> iResponse){
        // Same endpoint and reply type as uploadFileUniverse, but with one file plus fileName and
        // mimeType sent as plain form fields.
        new RequestParams()
                .setUrl(GlobalUrl.API_FILE_UPLOAD_UNIVERSE)
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamFiles("file", file)
                .addParams("fileName", filename)
                .addParams("mimeType", mimeType)
                .setOnResponseClass(WriteReplyBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Callback for the listener form of uploadFile: success gets the response data string, failure
     * gets only the error message.
     */
    public interface UploadFileListener {
        void uploadSuccess(String url);
        void uploadFailure(String errorMsg);
    }
}
