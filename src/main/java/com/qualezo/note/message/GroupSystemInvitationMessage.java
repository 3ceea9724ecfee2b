/*
 * Holds a group invitation notice sent through the IM SDK and converts it to and from the UTF-8
 * JSON bytes the SDK transmits, and to and from an Android Parcel. encode always writes contentId
 * and msgModel but writes each string field only when it is non-empty, and the byte constructor
 * sets only keys that are present, so a missing key leaves 0 or null. The Parcel constructor must
 * read values in exactly the order writeToParcel writes them: extra, the eight fields, user info,
 * mentioned info, the destruct flag and the destruct time.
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

@MessageTag(value = "RZ:RZGroupAuthenticationMsg",flag = 3)
public class GroupSystemInvitationMessage extends MessageContent {

    /**
     * The providers send this value as id when the user accepts the invitation.
     */
    private int contentId;
    private String groupIcon;
    private String groupId;
    private String groupName;
    private String msgDate;
    private int msgModel;
    private String msgTitle;
    private String type;

    public GroupSystemInvitationMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Both int fields are always written, so an unset contentId goes out as 0.
            jsonObj.put("contentId",getContentId());
            // Empty and null strings are left out alike, so a groupName of "" comes back as null
            // after an encode and decode round trip.
            if (!TextUtils.isEmpty(getGroupIcon())) {
                jsonObj.put("groupIcon",getGroupIcon());
            }
            if (!TextUtils.isEmpty(getGroupId())) {
                jsonObj.put("groupId",getGroupId());
            }
            if (!TextUtils.isEmpty(getGroupName())) {
                jsonObj.put("groupName",getGroupName());
            }
            if (!TextUtils.isEmpty(getMsgDate())) {
                jsonObj.put("msgDate",getMsgDate());
            }
            jsonObj.put("msgModel",getMsgModel());
            if (!TextUtils.isEmpty(getMsgTitle())) {
                jsonObj.put("msgTitle",getMsgTitle());
            }
            if (!TextUtils.isEmpty(getType())) {
                jsonObj.put("type",getType());
            }
        } catch (JSONException e) {
            // A failed put is logged and the keys added so far are still encoded.
            RLog.e("HYM --:",e.toString());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            return null;
        }
    }

    public GroupSystemInvitationMessage(byte[] data) {
        // With null data every field keeps its default: 0 for the ints, null for the strings.
        if (data == null) return;
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        if (jsonStr == null) return;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The has checks keep absent keys from overwriting fields; optInt falls back to 0 when
            // a value cannot be read as a number, so "contentId":"abc" gives 0 while
            // "contentId":"12" gives 12.
            if (jsonObj.has("contentId")) {setContentId(jsonObj.optInt("contentId"));}
            if (jsonObj.has("groupIcon")) {setGroupIcon(jsonObj.optString("groupIcon"));}
            if (jsonObj.has("groupId")) {setGroupId(jsonObj.optString("groupId"));}
            if (jsonObj.has("groupName")) {setGroupName(jsonObj.optString("groupName"));}
            if (jsonObj.has("msgDate")) {setMsgDate(jsonObj.optString("msgDate"));}
            if (jsonObj.has("msgModel")) {setMsgModel(jsonObj.optInt("msgModel"));}
            if (jsonObj.has("msgTitle")) {setMsgTitle(jsonObj.optString("msgTitle"));}
            if (jsonObj.has("type")) {setType(jsonObj.optString("type"));}
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, since the opt calls do not, so
            // malformed JSON leaves every field unset.
            RLog.e("HYM ---:",e.getMessage());
        }

    }


    /**
     * Android uses CREATOR to rebuild the message from a Parcel; it only calls the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GroupSystemInvitationMessage> CREATOR = new Parcelable.Creator<GroupSystemInvitationMessage>() {
        @Override
        public GroupSystemInvitationMessage createFromParcel(Parcel source) {
            return new GroupSystemInvitationMessage(source);
        }

        @Override
        public GroupSystemInvitationMessage[] newArray(int size) {
            return new GroupSystemInvitationMessage[size];
        }
    };

    public GroupSystemInvitationMessage(Parcel in) {

        // Reads mirror writeToParcel one for one; a new field has to be added at the same spot in
        // both.
        setExtra(ParcelUtils.readFromParcel(in));
        setContentId(ParcelUtils.readIntFromParcel(in));
        setGroupIcon(ParcelUtils.readFromParcel(in));
        setGroupId(ParcelUtils.readFromParcel(in));
        setGroupName(ParcelUtils.readFromParcel(in));
        setMsgDate(ParcelUtils.readFromParcel(in));
        setMsgModel(ParcelUtils.readIntFromParcel(in));
        setMsgTitle(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));

        // The destruct flag travels as an int, 1 for true and any other value for false.
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // extra comes from the MessageContent base and goes first, matching the first read in the
        // Parcel constructor.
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

        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }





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

    /**
     * The system invitation provider shows this as the row's title.
     */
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

    /**
     * The system invitation provider shows this after the invitation-time label.
     */
    public String getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }

}
