/*
 * Plain holder classes, each nested static class standing for one kind of message with its data.
 * None carries a type field, so a receiver tells them apart only by class. They do nothing beyond
 * storing values, apart from one toString. Most expose public fields filled by a constructor; a
 * few keep private fields behind getters and setters.
 */
package com.qualezo.note.util;

import com.qualezo.note.bean.QRBean;
import com.qualezo.note.bean.UserGroupBean;
import com.midera.tqlpencomm.bean.Dot;
import com.midera.tqlpencomm.bean.ElementCode;
import com.midera.tqlpencomm.bean.PenStatus;

import java.util.List;

/**
 * 消息总线
 *
 */

public class Events {

    /**
     * 通知连接设备
     */
    public static final class DeviceConnecting {
        public String name;
        public String address;

        /**
         * Both values are stored as given, with no null or format checks.
         */
        public DeviceConnecting(String name, String address) {
            this.name = name;
            this.address = address;
        }
    }

    /**
     * 通知设备断开
     */
    public static final class DeviceDisconnected {
    }

    /**
     * 通知设备已连接
     */
    public static final class DeviceConnected {
    }

    public static final class ReceiveLocation {
        public String name;

        public ReceiveLocation(String name) {
            this.name = name;
        }
    }

    public static final class ReceiveWindowPromptMsgCount {
        /**
         * A plain int with no range check, so zero or negative counts pass through unchanged.
         */
        public int count;

        public ReceiveWindowPromptMsgCount(int count) {
            this.count = count;
        }
    }

    /**
     * 有日历消息条数通知
     */
    public static final class ReceiveCalendarMsgCount {
        public int count;

        public ReceiveCalendarMsgCount(int count) {
            this.count = count;
        }
    }

    /**
     * 二维码通知创建书本
     */
    public static final class ReceiveCodeCreatBookMsg {
        /**
         * The bean reference is stored as passed, so the sender and receivers share one object.
         */
        public QRBean qrBean;

        public ReceiveCodeCreatBookMsg(QRBean qrBean) {
            this.qrBean = qrBean;
        }
    }

    /**
     * 点阵笔通知
     */
    public static final class ReceiveDot {
        public Dot dot;

        public ReceiveDot(Dot dot) {
            this.dot = dot;
        }

        /**
         * Prints only the wrapped dot's own toString inside ReceiveDot{dot=...}; a null dot prints
         * as null.
         */
        @Override
        public String toString() {
            return "ReceiveDot{" +
                    "dot=" + dot +
                    '}';
        }
    }

    public static final class ReceiveElementCode {
        public ElementCode code;

        public ReceiveElementCode(ElementCode code) {
            this.code = code;
        }
    }

    //有设备名称的时候通知
    public static final class ReceiveDeviceName {
        public String name;

        public ReceiveDeviceName(String name) {
            this.name = name;
        }
    }

    public static final class ReceiveAdminInvitationMsg {
        /**
         * Content has no constructor, so the sender fills it field by field, and any field left
         * out stays null.
         */
        public Content message;

        public ReceiveAdminInvitationMsg(Content message) {
            this.message = message;
        }

        public static final class Content{
            public String token;
            public String groupId;
            public String groupName;
            public String groupIcon;
        }

    }

    //接收到邀请新成员成功消息
    public static final class ReceiveInvitationMsg {
        public Content message;

        public ReceiveInvitationMsg(Content message) {
            this.message = message;
        }

        /**
         * Same pattern as the admin Content, with count defaulting to 0 when never set.
         */
        public static final class Content{
            public String groupId;
            public String groupName;
            public String groupIcon;
            public String contentId;
            public String msgDate;
            public String msgTitle;
            public int count;
        }

    }

    public static final class ReceiveAddTeam {
        public String groupName;
        public String groupId;

        public ReceiveAddTeam(String groupName, String groupId) {
            this.groupName = groupName;
            this.groupId = groupId;
        }
    }

    //用户创建团队邀请信息团队id
    public static final class ReceiveGroupNum {
        public String num;
        public String groupId;

        public ReceiveGroupNum(String num, String groupId) {
            this.num = num;
            this.groupId = groupId;
        }
    }

    //删除页面通知
    public static final class ReceiveDeletePage {
        /**
         * The list reference is kept as passed, not copied, so later changes by the sender are
         * seen by every receiver.
         */
        private List<String> pageIds;

        public List<String> getPageIds() {
            return pageIds;
        }

        public ReceiveDeletePage(List<String> pageIds) {
            this.pageIds = pageIds;
        }
    }

    //删除通知
    public static final class ReceiveDeleteGroup {
        /**
         * No constructor: the default one leaves groupBean null and switchTeam false until the
         * setters are called.
         */
        private UserGroupBean groupBean;
        private boolean switchTeam;

        public UserGroupBean getGroupBean() {
            return groupBean;
        }

        public void setGroupBean(UserGroupBean groupBean) {
            this.groupBean = groupBean;
        }

        public boolean isSwitchTeam() {
            return switchTeam;
        }

        public void setSwitchTeam(boolean switchTeam) {
            this.switchTeam = switchTeam;
        }
    }

    public static final class ReceiveApply {
        /**
         * Settable after construction, so a receiver that changes it changes it for every other
         * holder of the same event object.
         */
        private int num;

        public ReceiveApply(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static final class ReceiveShareBookGroupId {
        /**
         * A long, while the other events carry group ids as Strings, so comparing them needs a
         * conversion.
         */
        public long groupId;

        public ReceiveShareBookGroupId(long groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * 有邀请成员通知
     */
    public static final class ReceiveInvitationReplyMsg {
        public UserGroupBean message;
        public boolean isAgree;

        public ReceiveInvitationReplyMsg(UserGroupBean message, boolean isAgree) {
            this.message = message;
            this.isAgree = isAgree;
        }
    }

    /**
     * 有邀请成员通知
     */
    public static final class ReceiveInvitationTempMsg {
        public UserGroupBean message;

        public ReceiveInvitationTempMsg(UserGroupBean message) {
            this.message = message;
        }
    }

    public static final class ReceiveDeviceBattery {
        public int battery;
        /**
         * Stored as given alongside battery; nothing in this class links the flag to the level.
         */
        public boolean warned;

        public ReceiveDeviceBattery(int battery, boolean warned) {
            this.battery = battery;
            this.warned = warned;
        }
    }

    /**
     * 接收到设备改名成功
     */
    public static final class ReceiveSetNameResponse {
        public boolean isSuccess;

        public ReceiveSetNameResponse(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
    }

    /**
     * 错误信息
     */
    public static final class ReceiveError {
        public String message;

        public ReceiveError(String message) {
            this.message = message;
        }
    }

    public static final class ReceiveStatus {
        public PenStatus penStatus;

        public ReceiveStatus(PenStatus penStatus) {
            this.penStatus = penStatus;
        }
    }

    public static final class ReceiveOfflineDeleteStatus {
        public boolean isSucceed;

        public ReceiveOfflineDeleteStatus(boolean isSucceed) {
            this.isSucceed = isSucceed;
        }
    }

    public static final class ReceiveOfflineProgress {
        /**
         * The two values are independent here; nothing forces progress to a range or to a final
         * value when finished is true.
         */
        public boolean finished;
        public int progress;

        public ReceiveOfflineProgress(boolean finished, int progress) {
            this.finished = finished;
            this.progress = progress;
        }
    }

    public static final class ReceiveOffline {
        /**
         * Plain int with no lower bound, stored exactly as the sender passes it.
         */
        public int offlineNum;

        public ReceiveOffline(int offlineNum) {
            this.offlineNum = offlineNum;
        }
    }
}
