/*
 * Carries a group invitation, made of group name, icon, id and token, as a custom chat message. A
 * message is filled from a JSON string through obtain and setContent, from the JSON bytes that
 * encode writes, or from a Parcel written by writeToParcel. The JSON path and the Parcel path each
 * write and read the same four fields. An empty name, icon or id is the exception: encode drops
 * it, so after decoding that field is null.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qualezo.note.bean.AdminGroupInvitationMessageBean;
import com.qualezo.note.util.GsonUtil;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag's value is the type name the messaging library matches when it picks this class to
 * encode and decode a message.
 */
@MessageTag(value = "RZ:RZAdminGroupInvitation")
public class AdminGroupInvitationMessage extends MessageContent {

    private String groupName;
    private String groupIcon;
    private String groupId;
    private String token;

    /**
     * Rebuilds a message through the Parcel constructor, which must read the fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<AdminGroupInvitationMessage> CREATOR = new Parcelable.Creator<AdminGroupInvitationMessage>() {
        @Override
        public AdminGroupInvitationMessage createFromParcel(Parcel source) {
            return new AdminGroupInvitationMessage(source);
        }

        @Override
        public AdminGroupInvitationMessage[] newArray(int size) {
            return new AdminGroupInvitationMessage[size];
        }
    };


    //实例化消息对象
    public static AdminGroupInvitationMessage obtain(String data) {
        // If setContent cannot turn the data into a bean, every field stays null.
        AdminGroupInvitationMessage message = new AdminGroupInvitationMessage();
        message.setContent(data);
        return message;
    }

    public void setContent(String content) {
        // When the parse yields null, no setter runs, so the message keeps whatever values it
        // already had.
        AdminGroupInvitationMessageBean dataBean = GsonUtil.fromJson(content, AdminGroupInvitationMessageBean.class);
        if (dataBean == null) return;
        this.setGroupIcon(dataBean.getGroupIcon());
        this.setGroupId(dataBean.getGroupId());
        this.setGroupName(dataBean.getGroupName());
        this.setToken(dataBean.getToken());
    }

    /**
     * Leaves all four fields null; obtain relies on this before setContent fills them.
     */
    public AdminGroupInvitationMessage() {
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Empty name, icon and id are left out, but an empty token is still sent. The value object is
     * built but never used.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getGroupName())) {
                value.put("groupName", "\"" + getGroupName() + "\"");
                json.put("groupName", getGroupName());
            }
            if (!TextUtils.isEmpty(getGroupIcon())) {
                value.put("groupIcon", getGroupIcon());
                json.put("groupIcon", getGroupIcon());
            }
            if (!TextUtils.isEmpty(getGroupId())) {
                value.put("groupId", getGroupId());
                json.put("groupId", getGroupId());
            }
            if (getToken() != null) {
                value.put("token", getToken());
                json.put("token", getToken());
            }
        } catch (JSONException e) {
            // A JSONException stops the puts at that field, but keys added before it still go into
            // the returned bytes.
            RLog.e("TextMessage", "JSONException " + e.getMessage());
        }

        // On Android the default charset is UTF-8, which matches the decoding in the byte
        // constructor.
        return json.toString().getBytes();
    }

    /**
     * Decodes the JSON that encode produces and reads each key only if it is present. For example,
     * {"groupName":"A","token":""} sets name "A" and token "" and leaves icon and id null. Null
     * data leaves every field null, and so does malformed JSON, because the JSONObject constructor
     * fails before any setter runs.
     */
    public AdminGroupInvitationMessage(byte[] data) {
        if (data != null) {
            String jsonStr = null;

            try {
                jsonStr = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    if (jsonObj.has("groupName")) {
                        this.setGroupName(jsonObj.optString("groupName"));
                    }
                    if (jsonObj.has("groupIcon")) {
                        this.setGroupIcon(jsonObj.optString("groupIcon"));
                    }
                    if (jsonObj.has("groupId")) {
                        this.setGroupId(jsonObj.optString("groupId"));
                    }

                    if (jsonObj.has("token")) {
                        this.setToken(jsonObj.optString("token"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, icon, name, token, and the Parcel constructor reads in this same order.
        // A new field must therefore be appended at the same place in both.
        ParcelUtils.writeToParcel(dest, getGroupId());
        ParcelUtils.writeToParcel(dest, getGroupIcon());
        ParcelUtils.writeToParcel(dest, getGroupName());
        ParcelUtils.writeToParcel(dest, getToken());
    }

    public AdminGroupInvitationMessage(Parcel src) {
        setGroupId(ParcelUtils.readFromParcel(src));
        setGroupIcon(ParcelUtils.readFromParcel(src));
        setGroupName(ParcelUtils.readFromParcel(src));
        setToken(ParcelUtils.readFromParcel(src));
    }

    @Override
    public String toString() {
        return "AdminGroupInvitationMessage{" +
                "groupName='" + groupName + '\'' +
                ", groupIcon='" + groupIcon + '\'' +
                ", groupId='" + groupId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

}
