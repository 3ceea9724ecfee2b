/*
 * Gathers the app's network endpoints as static strings: two host addresses, a JSON media type for
 * request bodies, and a long list of endpoint entries grouped by feature. Most entries are
 * relative paths starting with "/admin/apply/", which only form a full address once joined to a
 * host. The ones starting with "/school-api/" belong with SCHOOL_BASE_URL, as its comment states.
 * A handful are complete http addresses of web pages and need no host. No requests are made here;
 * other code reads these values when it builds a request. Because every member is static and most
 * are not final, they act as process-wide shared state, and any reassignment is seen by every
 * later reader.
 */
package com.qualezo.note.global;

import okhttp3.MediaType;

public class GlobalUrl {

    /**
     * Host for the relative "/admin/apply/..." paths. It is a plain static field rather than
     * final, so any code can reassign it. Requests built after such a change use the new host.
     * Paths are joined by plain concatenation, so the host should not end with "/"; otherwise the
     * result contains a double slash before "admin".
     */
    public static String BASE_URL = "https://app-backend.example";

    /** The school API's address (the school-api paths below). */
    public static String SCHOOL_BASE_URL = "https://api.example";

    /**
     * Created once at class initialization and final, so every request body that declares JSON
     * shares this one instance. The media type string also names UTF-8, so the server is told how
     * the body text is encoded. OkHttp's MediaType.parse returns null only for a malformed string,
     * which this well-formed literal is not.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Unlike the other relative paths, this one already ends in a query string. Any further
     * parameters must therefore be appended with "&" rather than "?". Otherwise the existing tn
     * parameter would be corrupted, or a second "?" would be sent as part of its value.
     */
    public static String API_USER_DATA = "/index.php?tn=online_3_dg";

    //获取验证码
    public static String API_GET_VERIFICATION = "/admin/apply/sendSMS";

    //登录接口
    public static String API_LOGIN = "/admin/apply/registerOrLoginVo";

    //修改密码
    public static String API_UPDATE_PASSWORD = "/admin/apply/updatePassword";

    //退出登录
    public static String API_LOGOUT = "/admin/apply/logOut";

    //编辑用户信息
    public static String API_EDIT_PERSONAL_INFO = "/admin/apply/editUserInfo";

    //文件上传，上传图片地址
    public static String API_FILE_UPLOAD = "/admin/apply/fileUpload";

    //文件上传，上传任意文件地址
    public static String API_FILE_UPLOAD_UNIVERSE = "/admin/apply/upload";

    //用户协议
    public static String API_USER_PROTOCOL = "http://app-backend.example/work/web/UserAgreement.html";

    //隐私协议
    public static String API_PRIVACY_PROTOCOL = "http://app-backend.example/work/web/PrivacyAgreement.html";

    //权限说明
    public static String API_PERMISSION_DESCRIPTION = "http://app-backend.example/work/web/Description.html";

    //第三方信息披露
    public static String API_THIRD_PARTY_INFORMATION_MANIFEST = "http://app-backend.example/work/web/Information.html";

    //用户注销协议
    public static String API_ACCOUNT_LOGOUT = "http://app-backend.example/work/web/TheCancellation.html";

    //获取日历
    public static String API_CALENDAR = "/admin/apply/getMonthScheduleList";

    //获取代办事项
    public static String API_EXPIRE_CALENDAR = "/admin/apply/getExpireSchedule";

    //获取所有笔记
    public static String API_ALL_BOOK = "/admin/apply/getAllBook";

    //获取云笔记
    public static String API_CLOUD_BOOK = "/admin/apply/getCloudBook";

    //新建云笔记本
    public static String API_ADD_BOOK = "/admin/apply/addCloudBook";

    //获取笔记详情
    public static String API_GET_NOTE_CLOUD_BOOK = "/admin/apply/getNoteCloudBook";

    //获取笔记详情
    public static String API_GET_NOTE_INFO = "/admin/apply/getNoteInfo";

    //获取笔记本绑定点码
    public static String API_GET_BOOK_POINT_CODE = "/admin/apply/getBookPointCode";

    //获取笔记本绑定点码详情
    public static String API_GET_BOOK_POINT_CODE_ID = "/admin/apply/getPointCodeData";

    //上传点阵书写数据
    public static String API_UPLOAD_DOT = "/admin/apply/writeTask";

    //云笔记本收藏
    public static String API_COLLECT_BOOK = "/admin/apply/cloudBookCollections";

    //云笔记书签保存
    public static String API_SAVE_BOOK_MARK = "/admin/apply/saveBookmark";

    //群分享笔记本添加
    public static String API_ADD_GROUP_SHARE_BOOK = "/admin/apply/addGroupBook";

    //获取对应笔记页缩略图
    public static String API_GET_THUMBNAIL = "/admin/apply/getShrinkIconList";

    //获取当前书签
    public static String API_GET_MARK = "/admin/apply/getBookmarks";

    //获取点码对应id
    public static String API_GET_POINT_CODE_DATA_ID = "/admin/apply/getPointCodeDataId";

    //删除点码
    public static String API_DELETED_POINT_CODE = "/admin/apply/deletedPointCode";

    //实体试卷点阵书写数据提交
    public static String API_PAPER_BOOK_SUBMIT = "/admin/apply/saveExamSubject";

    //通过用户id获取用户信息
    public static String API_GET_MESSAGE_GROUP_INFO = "/admin/apply/getUserInfoByUserId";

    //设置管理员
    public static String API_ADD_OR_DELETED_ADMIN = "/admin/apply/addOrDelAdministrator";

    //检查是否已收藏
    public static String API_IS_COLLECTION = "/admin/apply/isCollection";

    //读取多媒体资源
    public static String API_GET_NOTE_TEA_MATERIAL_BY_ID = "/admin/apply/getNoteTeaMaterialById";

    //云笔记本重命名
    public static String API_RENAME_BOOK = "/admin/apply/updateCloudBookName";

    //云笔记本封存
    public static String API_SEALED_BOOK = "/admin/apply/setBookSealed";

    //自动封存
    public static String API_AUTO_SEALED = "/admin/apply/getPageData";

    //云笔记本删除
    public static String API_DELETE_BOOK = "/admin/apply/deletedCloudBookById";

    //生成缩略图
    public static String API_SAVE_WRITE_ICON = "/admin/apply/saveWriteIcon";

    //生成缩略图
    public static String API_SAVE_WRITE_ICON_V2 = "/admin/apply/saveWriteIconV2";

    //日历发布
    public static String API_PUBLISH_CALENDAR = "/admin/apply/releaseSchedule";

    //添加好友
    public static String API_ADD_CONTACT = "/admin/apply/addFriendsToUser";

    //获取历史加入群组数据
    public static String API_ALL_TEAM_INFO = "/admin/apply/getAllTeamInfo";

    //获取群组邀请
    public static String API_GET_NEW_Apply_GROUP = "/admin/apply/team/invitation";

    //获取系统消息未读提示信息数量
    public static String API_GET_NEW_Apply_UNREAD = "/admin/apply/getContactsNum";

    //获取添加好友列表
    public static String API_GET_NEW_CONTACT_LIST = "/admin/apply/getNoteApply";

    //同意申请
    public static String API_AGREE_APPLY = "/admin/apply/agreeNotice";

    //删除通知
    public static String API_DELETE_APPLY = "/admin/apply/deletedNotice";

    //获取我的通讯录列表
    public static String API_GET_CONTACT_LIST = "/admin/apply/getContactInfoList";

    //添加好友 - 通过手机号
    public static String API_ADD_FRIEND_BY_PHONE = "/admin/apply/addFriendsByPhone";

    //通过电话获取联系人信息
    public static String API_GET_USER_INFO_BY_PHONE = "/admin/apply/getUserInfoByPhone";

    //通过id获取联系人信息
    public static String API_GET_USER_INFO_BY_ID = "/admin/apply/getUserInfo";

    //通过群id获取联系人昵称
    public static String API_GET_GROUP_USER_INFO_BY_ID = "/admin/apply/getUserNickNameByGroupId";

    //通过id获取联系人动态
    public static String API_GET_DYNAMIC_BY_ID = "/admin/apply/getDynamicById";

    //笔友更改备注
    public static String API_UPDATE_REMARKS = "/admin/apply/updateRemarks";

    //删除好友
    public static String API_DELETE_FRIEND = "/admin/apply/deleteUserById";

    //联系人未读提示信息全部查询
    public static String API_BUBBLE_COUNT = "/admin/apply/bubble/count";

    //获取所有加入的群组
    public static String API_GET_JOIN_TEAM = "/admin/apply/groups";

    //获取日历详情
    public static String API_GET_CALENDAR_DETAIL_BY_ID = "/admin/apply/getScheduleById";

    //获取日历微课详情
    public static String API_GET_CALENDAR_WEIKE_BY_ID = "/admin/apply/getScheduleInfoWk";

    //获取日历互动评论
    public static String API_GET_CALENDAR_COMMENT_BY_ID = "/admin/apply/getScheduleInfoComment";

    //删除日历
    public static String API_DELETE_CALENDAR_BY_ID = "/admin/apply/deletedScheduleById";

    //修改日历
    public static String API_UPDATE_CALENDAR = "/admin/apply/updateSchedule";

    //取消发布
    public static String API_REFUSE_SCHEDULE = "/admin/apply/refuseScheduleExhibition";

    //我的群组
    public static String API_GET_MY_TEAM = "/admin/apply/getJoinGroupInfo";

    //获取教师列表
    public static String API_GET_TEACHER_LIST = "/admin/apply/getTeacherList";

    //创建群组
    public static String API_CREATE_TEAM = "/admin/apply/createTeam";

    //加入群组
    public static String API_ADD_GROUP = "/admin/apply/addGroups";

    //创建邀请码
    public static String API_CREATE_TEAM_CODE = "/admin/apply/createTeamCode";

    //更改群组名称
    public static String API_EDIT_TEAM_NAME = "/admin/apply/updateGroupInformation";

    //退出群组
    public static String API_QUIT_GROUP = "/admin/apply/quitGroup";

    //修改群昵称
    public static String API_EDIT_TEAM_NICK = "/admin/apply/updateGroupNick";

    //群组详情
    public static String API_GET_GROUP_INFO = "/admin/apply/getGroupInformation";

    //群组成员
    public static String API_GET_GROUP_MEMBER_INFO = "/admin/apply/getGroupUserInfo";

    //获取群公告
    public static String API_GET_TEAM_ANNOUNCEMENT = "/admin/apply/getGroupAnnouncement";

    //添加群公告
    public static String API_ADD_TEAM_ANNOUNCEMENT = "/admin/apply/addGroupAnnouncement";

    //修改群公告
    public static String API_EDIT_TEAM_ANNOUNCEMENT = "/admin/apply/editGroupAnnouncement";

    //置顶群公告
    public static String API_TOP_TEAM_ANNOUNCEMENT = "/admin/apply/topGroupAnnouncement";

    //删除群公告
    public static String API_DELETE_TEAM_ANNOUNCEMENT = "/admin/apply/deleteGroupAnnouncement";

    //群设置
    public static String API_GROUP_MANAGER = "/admin/apply/obtainGroupSet";

    //群管理设置
    public static String API_SET_GROUP_MANAGER = "/admin/apply/managementGroup";

    //解散群组
    public static String API_DISBAND_GROUP = "/admin/apply/dismissGroup";

    //添加任务
    public static String API_SUBMIT_TASK = "/admin/apply/submitTask";

    //获取朋友圈消息
    public static String API_GET_WINDOW_DATA = "/admin/apply/getPublicDynamic";

    //获取任务详情
    public static String API_GET_WINDOW_DETAIL = "/admin/apply/getTaskDetails";

    //查看朋友圈文章
    public static String API_GET_WINDOW_DETAIL1 = "/admin/apply/getPublicMsgById";

    //获取朋友圈消息评论列表
    public static String API_GET_WINDOW_COMMENT_DATA = "/admin/apply/getPublicDynamicById";

    //朋友圈评论
    public static String API_ADD_WINDOW_COMMENT_DATA = "/admin/apply/articleComment";

    //删除朋友圈评论
    public static String API_DELETE_COMMENT_BY_ID = "/admin/apply/delCommentById";

    //朋友圈文章置顶
    public static String API_TOP_WINDOW_TASK = "/admin/apply/articleTopping";

    //朋友圈文章收藏
    public static String API_COLLECTION_WINDOW_TASK = "/admin/apply/articleIsCollections";

    //朋友圈文章点赞
    public static String API_LIKE_WINDOW_TASK = "/admin/apply/articleIsLike";

    //删除朋友圈文章
    public static String API_DELETE_WINDOW_TASK = "/admin/apply/delPublicDynamicById";

    //获取作业列表
    public static String API_GET_STUDENT_TASK = "/admin/apply/getStudentTask";

    //获取作业列表
    public static String API_GET_STUDENT_TASK_NEW = "/admin/apply/getStudentHomeWorkList";

    //获取朋友圈红点提示
    public static String API_GET_NEW_PUBLIC_DYNAMIC = "/admin/apply/getNewPublicDynamic";

    //获取朋友圈未读数量
    public static String API_GET_NEW_PUBLIC_DYNAMIC_COUNT = "/admin/apply/getNewPromptMsgCount";

    //获取收藏笔记本数据
    public static String API_GET_COLLECT_DATA = "/admin/apply/getCollectionsById";

    //删除收藏夹
    public static String API_DELETE_COLLECT = "/admin/apply/deletedCollectionsById";

    //发布作业
    public static String API_PUBLISH_TASK = "/admin/apply/releaseTask";

    //群内添加联系人
    public static String API_ADD_FRIEND_TO_GROUP = "/admin/apply/addFriendsToGroups";

    //群内添加联系人
    public static String API_ADD_GROUP_PEOPLE = "/admin/apply/addGroupPeople";

    //群内添加子分组
    public static String API_CREATE_GROUP_CAT = "/admin/apply/createGroupCat";

    //添加群内联系人
    public static String API_ADD_TEAM_PEOPLE = "/admin/apply/invitationFriendsToGroups";

    //移除群内联系人
    public static String API_REMOVE_TEAM_PEOPLE = "/admin/apply/removeGroupPeople";

    //获取联系人班级列表(获取群的联系人)
    public static String API_GET_GROUP_MEMBER = "/admin/apply/getGroupMembers";

    //修改点码信息
    public static String API_UPDATE_POINT_CODE_DATA = "/admin/apply/updatePointCodeData";

    //获取群联系人（所有成员）
    public static String API_GET_GROUP_MEMBER_DATA = "/admin/apply/getGroupMembers";

    //群主转让
    public static String API_TRANSFER_GROUP = "/admin/apply/transferGroup";

    //发布批改任务
    public static String API_CORRECTION_TASK = "/admin/apply/correctingTask";

    //语音分享
    public static String API_CORRECTION_TASK_SHARE = "/admin/apply/voiceReview";

    //删除批改录音
    public static String API_DELETE_CORRECTION_VOICE = "/admin/apply/deleteCorrectingVoice";

    //获取用户权益等级信息
    public static String API_GET_VIP_LEVEL_INFO = "/admin/apply/vip/user/v2";

    //获取用户VIP信息
    public static String API_GET_USER_VIP_INFO = "/admin/apply/vip/user";

    //创建订单
    public static String API_CREATE_ORDER = "/admin/apply/vip/order";

    //群组激活
    public static String API_CHANGE_ACTIVE = "/admin/apply/group/active";

    //查询订单状态
    public static String API_CHECK_ORDER_STATUS = "/admin/apply/vip/order/";

    //分享笔记到群组
    public static String API_SHARE_NOTEBOOK_TO_GROUP = "/admin/apply/book/share";

    //群成员笔记本
    public static String API_GET_GROUP_MEMBER_SHARE_NOTE = "/admin/apply/getGroupBookList";

    //群成员笔记本点击后获取笔记信息
    public static String API_GET_GROUP_BOOK_DETAILS = "/admin/apply/getGroupBookDetails";

    //个人设置
    public static String API_UPDATE_USERINFO_SETTING = "/admin/apply/updateUserInfoSetting";

    //获取个人设置
    public static String API_GET_USERINFO_SETTING = "/admin/apply/getUserInfoSetting";

    //查询用户是否开启团队版
    public static String API_CHECK_GROUP_TEACHING = "/admin/apply/checkGroupTeaching";

    //获取讲座详情
    public static String API_GET_LIVE_DETAILS = "/admin/apply/getLiveDetails";

    //检查APP版本更新
    public static String API_CHECK_UPDATE = "/admin/apply/checkUpdate";

    //获取用户错题本列表
    public static String API_USER_WRONG_TOPIC = "/admin/apply/getUserWrongTopic";

    //获取自学错题本当前用户试卷列表
    public static String API_USER_WRONG_TOPIC_PAPER = "/admin/apply/getTopicListByVolumeId";

    //发送公式和图片识别题目
    public static String API_USER_FORMULA_PICTURE_SEND = "/admin/apply/sendFormulaOrPictureToTopic";

    //获取用户最近订单
    public static String API_USER_ORDER = "/admin/apply/getUserOrder";

    //自学错题本开始------------------

    //拍照优化批量切图
    @Deprecated
    public static String API_ASSIST_ERROR_BOOK_PHOTO_CUT = "/admin/apply/photoCut";

    //搜题查询题目
    @Deprecated
    public static String API_ASSIST_ERROR_BOOK_SEARCH_QUESTION = "/admin/apply/searchQuestByCutId";

    //搜题查询题目
    public static String API_ASSIST_ERROR_BOOK_SEARCH_QUESTION2 = "/admin/apply/searchTopicByDryOrId";

    //保存题目进入自学错题本
    public static String API_ASSIST_ERROR_BOOK_SAVE_WRONG_TOPIC = "/admin/apply/saveSelfWrongTopic";

    //获取最新封面和 试卷
    public static String API_ASSIST_ERROR_BOOK_TOPIC_SUBJECT = "/admin/apply/getSelfWrongTopicSubject";

    //获取最新封面和 错题
    public static String API_ASSIST_ERROR_BOOK_WRONG_TOPIC = "/admin/apply/getSelfWrongTopic";

    //自学错题本结束

    /**
     * 模版激活, 模版激活状态
     */

    //模版激活状态
    public static String API_MODULE_ACTIVATION_STATUS = "/admin/apply/product/check";

    //模版激活
    public static String API_MODULE_ACTIVATION = "/admin/apply/product/update";

    /**
     * 校内接口
     */

    //检查学生身份
    public static String API_SCHOOL_IDENTITY_AUTHENTICATION = "/school-api/school/student/checkStudentByPhone";

    //检查班主任身份
    public static String API_SCHOOL_IDENTITY_AUTHENTICATION_TEACHER = "/school-api/school/student/checkTeacherByPhone";

    //校内保存试卷点码，学生使用
    public static String API_SCHOOL_PAPER_SAVE_POINT = "/school-api/school/student/saveCodePlayback";

    //校内保存试卷点码，教师端使用
    public static String API_SCHOOL_SAVE_POINT_TEACHER = "/school-api/topic/redCorrecting";

    //保存白板记录
    public static String API_SCHOOL_PAPER_SAVE_WRITE_ICON = "/school-api/school/student/createFile";

    //教师端精华表加错题
    public static String API_SCHOOL_TEACHER_ADD_WRONG_TOPIC = "/school-api/topic/addWrongTopic";
}
