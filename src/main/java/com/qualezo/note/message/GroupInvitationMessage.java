/*
 * A custom chat message describing a group invitation: group id, name and icon, a title, date,
 * type and two integer codes. The JSON encoding carries only these own fields, omitting empty
 * strings and always including contentId and msgModel. The Parcel form also carries the inherited
 * extra, user info, mentioned info and destruct settings. writeToParcel and the Parcel constructor
 * pair by position, and encode and the byte[] constructor pair by key, so any change must be made
 * on both sides of a pair.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * flag 3 means this invitation is stored and counted as unread, so its extra (confirmed) can be set
 * by message id.
 */
@MessageTag(value = "RZ:RZGroupInvitation", flag = 3)
public class GroupInvitationMessage extends MessageContent {
    /**
     * Always encoded, so 0 is sent explicitly rather than omitted.
     */
    private int contentId;
    private String groupIcon;//群logo
    private String groupId;//群id
    private String groupName;//群名称
    private String msgDate;//时间
    /**
     * Integer code sent and read as a number; like contentId, it is written even when 0.
     */
    private int msgModel;
    private String msgTitle;//标题
    /**
     * Free-form string, omitted from the JSON when empty.
     */
    private String type;

    /**
     * Empty constructor for building an outgoing invitation through the setters.
     */
    public GroupInvitationMessage() {
    }

    /**
     * Reads in the exact order writeToParcel writes: extra, contentId, the own strings with
     * msgModel between them, user info, mentioned info, the destruct flag as an int, then the
     * destruct time.
     */
    public GroupInvitationMessage(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        setContentId(ParcelUtils.readIntFromParcel(in));
        setGroupIcon(ParcelUtils.readFromParcel(in));
        setGroupId(ParcelUtils.readFromParcel(in));
        setGroupName(ParcelUtils.readFromParcel(in));
        setMsgDate(ParcelUtils.readFromParcel(in));
        setMsgModel(ParcelUtils.readIntFromParcel(in));
        setMsgTitle(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        // Typed reads rebuild the inherited user and mention details, which the JSON form does not
        // carry.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        // The flag travels as an int; 1 reads back as true and any other value as false.
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        // For example, an invitation with only groupId "g1" set encodes as
        // {"contentId":0,"groupId":"g1","msgModel":0}.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("contentId", getContentId());
            if (!TextUtils.isEmpty(getGroupIcon())) {
                jsonObj.put("groupIcon", getGroupIcon());
            }
            if (!TextUtils.isEmpty(getGroupId())) {
                jsonObj.put("groupId", getGroupId());
            }
            if (!TextUtils.isEmpty(getGroupName())) {
                jsonObj.put("groupName", getGroupName());
            }
            if (!TextUtils.isEmpty(getMsgDate())) {
                jsonObj.put("msgDate", getMsgDate());
            }
            jsonObj.put("msgModel", getMsgModel());
            if (!TextUtils.isEmpty(getMsgTitle())) {
                jsonObj.put("msgTitle", getMsgTitle());
            }
            if (!TextUtils.isEmpty(getType())) {
                jsonObj.put("type", getType());
            }

        } catch (JSONException e) {
            // A put failure is only logged; whatever was added before it is still encoded.
            RLog.e("HYM --:", e.toString());
        }
        try {
            // UTF-8 support is required on every Java platform, so the null return after this
            // block is not expected.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * Reverses encode. Null input, undecodable bytes or malformed JSON leave every field at its
     * default, and only the malformed case is logged.
     */
    public GroupInvitationMessage(byte[] data) {
        if (data != null) {
            String jsonStr = null;
            try {
                jsonStr = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            if (jsonStr != null) {
                try {
                    // Parsing throws before any setter runs, so a bad body never yields a partly
                    // filled object.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Each key is copied only when present, so absent strings stay null and absent
                    // numbers stay 0; optInt also returns 0 for a non-numeric value.
                    if (jsonObj.has("contentId"))
                        setContentId(jsonObj.optInt("contentId"));
                    if (jsonObj.has("groupIcon"))
                        setGroupIcon(jsonObj.optString("groupIcon"));
                    if (jsonObj.has("groupId"))
                        setGroupId(jsonObj.optString("groupId"));
                    if (jsonObj.has("groupName"))
                        setGroupName(jsonObj.optString("groupName"));
                    if (jsonObj.has("msgDate"))
                        setMsgDate(jsonObj.optString("msgDate"));
                    if (jsonObj.has("msgModel"))
                        setMsgModel(jsonObj.optInt("msgModel"));
                    if (jsonObj.has("msgTitle"))
                        setMsgTitle(jsonObj.optString("msgTitle"));
                    if (jsonObj.has("type"))
                        setType(jsonObj.optString("type"));
                    return;
                } catch (JSONException e) {
                    RLog.e("HYM ---:", e.getMessage());
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // extra is written first, so it is the first value the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, contentId);
        ParcelUtils.writeToParcel(dest, groupIcon);
        ParcelUtils.writeToParcel(dest, groupId);
        ParcelUtils.writeToParcel(dest, groupName);
        ParcelUtils.writeToParcel(dest, msgDate);
        ParcelUtils.writeToParcel(dest, msgModel);
        ParcelUtils.writeToParcel(dest, msgTitle);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        // The boolean is written as 1 or 0 because the read side compares against 1.
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    public static final Parcelable.Creator<GroupInvitationMessage> CREATOR = new Parcelable.Creator<GroupInvitationMessage>() {
        @Override
        public GroupInvitationMessage createFromParcel(Parcel source) {
            return new GroupInvitationMessage(source);
        }

        @Override
        public GroupInvitationMessage[] newArray(int size) {
            return new GroupInvitationMessage[size];
        }
    };

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getMsgModel() {
        return msgModel;
    }

    public void setMsgModel(int msgModel) {
        this.msgModel = msgModel;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }
}
