/*
 * Carries one app event: an int code from the constants below says what happened, and optional
 * extras are filled in by setters after construction. The code is final and fixed by the
 * constructor, while each extra stays mutable. Getters replace an unset string with an empty
 * string and an unset conversation type with PRIVATE, so a reader needs no null checks. The String
 * constants hold their own names as values and, being Strings, cannot be passed to the int
 * constructor.
 */
package com.qualezo.note.bean;

import io.rong.imlib.model.Conversation;

public class EventBean {

    //code 为0 重连融云 code 为1 刷新联系人列表
    public static final int CODE_REFRESH_CONTACT_LIST_RELOGIN = 0;
    /**
     * The int codes are distinct but skip 12, 18, 32 to 38, 41 and 43, so a new code must be
     * checked against every value here, not just the last one, to avoid a clash.
     */
    public static final int CODE_REFRESH_CONTACT_LIST = 1;
    public static final int CODE_CREATE_TEAM_FINISH = 2;
    public static final int CODE_CREATE_CALENDAR = 3;
    public static final int CODE_DELETE_COLLECT = 4;
    public static final int CODE_GET_WINDOW_DATA = 5;
    public static final int CODE_CHANGE_GROUP_MEMBER_DATA = 6;
    public static final int CODE_TRANSFER_GROUP = 7;
    public static final int CODE_EDIT_GROUP_NAME = 8;
    public static final int CODE_DISBAND_GROUP = 9;
    public static final int CODE_REFRESH_FRIEND = 10;
    public static final int CODE_WRITE_MESSAGE = 11;
    public static final int CODE_REFRESH_CONTACT_BY_DELETE_FRIEND = 13;
    public static final int CODE_REFRESH_CONTACT_BY_DELETE_GROUP = 14;
    public static final int CODE_CUT_PICTURE_MESSAGE = 15;
    public static final int CODE_QUIT_GROUP = 16;
    public static final int CODE_KICKED = 17;
    public static final int CODE_REFRESH_GROUP_PORTRAIT = 19;//刷新群头像
    public static final int CODE_REFRESH_MY_BOOK = 20;//刷新我的书架
    public static final int CODE_CLICK_THUMBNAIL = 21;//点击缩略图，查看第几页
    public static final int CODE_CLICK_LOGOUT = 22;//点击-退出登录
    public static final int USER_VIP_CHANGE = 23;//点击-使用语音批改后
    public static final int CODE_GET_ALL_BOOK = 24;//获取我所有的书
    public static final int CODE_PAY_STATUS_CHANGE = 25;//支付状态改变了

    public static final int CODE_CREATE_NEW_TEAM = 26;//创建班级/组织
    public static final int CODE_REFRESH_NOTEBOOK = 27;//创建/修改收集本、作业、考试
    public static final int CODE_CHANGE_TEAM_SUCCESS = 28;//切换班级成功
    public static final int CODE_QUIT_CONVERTATION_PAGE = 29;//离开会话列表，比如跳转到书写页面
    public static final int CODE_LOGIN_INVILIDATE = 30;//其他手机登录，账号失效
    public static final int CODE_AGREE_GROUP_INVATITION = 31;//同意邀请入群
    public static final int CODE_AGREE_GROUP_REQ = 39;//同意申请加入群/班级/组织
    public static final int CODE_REFRESH_DRAWER_GROUP = 40;//移除群聊，需要刷新抽屉listview
    public static final int CODE_UNREAD_MSG = 42;//未读消息
    public static final int CODE_CLOUD_DATABASE_OPEN = 44;//有无开通云数据库
    public static final int CODE_ADD_NEW_BOOK = 45;//添加新笔记本
    public static final int CODE_SAVE_NEW_BOOK = 46;//保存笔记本
    public static final int CODE_REFRESH_GROUP_USER_NICK_NAME = 47;//刷新群或班级成员昵称
    public static final int CODE_REFRESH_CALENDAR_COMMENT_LIST = 48;//刷新日程评论列表
    public static final int CODE_REFRESH_WINDOW_WORKSPACE = 49;//刷新写字页面



    //离线数据下载-开始
    public static final String CODE_OFFLINE_DATA_DOWNLOAD_START = "CODE_OFFLINE_DATA_DOWNLOAD_START";
    //离线数据下载-结束
    public static final String CODE_OFFLINE_DATA_DOWNLOAD_STOP = "CODE_OFFLINE_DATA_DOWNLOAD_STOP";
    //离线数据下载-进度
    public static final String CODE_OFFLINE_DATA_DOWNLOAD_PROGRESS = "CODE_OFFLINE_DATA_DOWNLOAD_PROGRESS";
    //离线数据下载-结果
    public static final String CODE_OFFLINE_DATA_DOWNLOAD_SUCCESS = "CODE_OFFLINE_DATA_DOWNLOAD_SUCCESS";

    //成功上传离线数据
    public static final String CODE_OFFLINE_DATA_UPDATE_SUCCESS = "CODE_OFFLINE_DATA_UPDATE_SUCCESS";
    //普通更新失败
    public static final String CODE_OFFLINE_DATA_UPDATE_FAIL = "CODE_OFFLINE_DATA_UPDATE_FAIL";

    //上传离线数据进度
    public static final String CODE_OFFLINE_DATA_UPLOAD_PROGRESS = "CODE_OFFLINE_DATA_UPLOAD_PROGRESS";


    //接收离线数据
    public static final String CODE_RECEIVE_OFFLINE_DATA = "CODE_RECEIVE_OFFLINE_DATA";

    //日程留言
    public static final String CODE_CALENDAR_MESSAGE = "CODE_CALENDAR_MESSAGE";

    /**
     * Final and without a setter, so one instance keeps one meaning; using another code means
     * building a new event.
     */
    private final int code;
    private String groupName;

    /**
     * Null until set; getConversationType then reports PRIVATE, so an event that never set a type
     * looks like a private conversation to its reader.
     */
    private Conversation.ConversationType conversationType;
    private String pathPic;
    private String pathRecord;
    /**
     * Kept as a String with no format check, so its layout is whatever the sender put in.
     */
    private String time;
    private String voiceLocalPath;
    private String friendId;
    private String pageId;
    /**
     * 0 until setProgress is called, and any int, negative included, is stored as given.
     */
    private int progress;

    /**
     * Takes any int without checking it against the constants, so an unknown code still builds an
     * event.
     */
    public EventBean(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Like every String getter here, returns "" for null, so an unset value and an explicitly set
     * empty string look the same.
     */
    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    /**
     * Setters return void and cannot be chained, so each extra needs its own statement between
     * construction and use.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType == null ? Conversation.ConversationType.PRIVATE : conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getPathPic() {
        return pathPic == null ? "" : pathPic;
    }

    public void setPathPic(String pathPic) {
        this.pathPic = pathPic;
    }

    public String getPathRecord() {
        return pathRecord == null ? "" : pathRecord;
    }

    public void setPathRecord(String pathRecord) {
        this.pathRecord = pathRecord;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVoiceLocalPath() {
        return voiceLocalPath == null ? "" : voiceLocalPath;
    }

    public void setVoiceLocalPath(String voiceLocalPath) {
        this.voiceLocalPath = voiceLocalPath;
    }

    public String getFriendId() {
        return friendId == null ? "" : friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getPageId() {
        return pageId == null ? "": pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Returns the stored value directly; no default mapping is needed because an int is never
     * null.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
