/*
 * Carries one content string as a persisted, unread-counted chat message. encode writes it as a
 * UTF-8 JSON object under a content key. The byte[] constructor restores it, logging and returning
 * early on null data or failed decoding. writeToParcel, the Parcel constructor and CREATOR pass
 * only that string between components. getExtra substitutes an empty string for a null extra, and
 * WorkImageMessageProvider parses the content into a WorkImageMessageBean.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qualezo.note.util.HLog;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业消息
 */
@MessageTag(value = "RZ:WorkImageMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class WorkImageMessage extends MessageContent {

    /**
     * 作业内容
     */
    private String content;


    public WorkImageMessage() {
    }

    public static WorkImageMessage obtain(String content) {
        WorkImageMessage workMessage = new WorkImageMessage();
        workMessage.setContent(content);
        return workMessage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }


    @Override
    public String getExtra() {
        // Callers get an empty string instead of null when no extra was set.
        return extra == null ? "" : extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Empty or null content is left out, giving "{}".
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
        } catch (JSONException e) {
            RLog.e("TextMessage", "JSONException " + e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e);
        }
        // null is returned only when UTF-8 encoding fails, after the failure is logged.
        return null;
    }

    public WorkImageMessage(byte[] data) {
        super();
        // Null data and failed decoding both log and leave content null rather than throwing.
        if (data == null) {
            HLog.e("data is null");
            return;
        }

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (jsonStr == null) {
            HLog.e("jsonStr is null");
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Without a content key, or on malformed JSON, content stays null. Only the malformed
            // case is logged.
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
        } catch (JSONException e) {
            HLog.e("Calendar JSONException:" + e.getMessage());
        }

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only content is written, and the Parcel constructor reads only content, so extra does
        // not pass through the parcel here.
        ParcelUtils.writeToParcel(dest, getContent());
    }


    public static final Parcelable.Creator<WorkImageMessage> CREATOR = new Parcelable.Creator<WorkImageMessage>() {

        @Override
        public WorkImageMessage createFromParcel(Parcel source) {
            return new WorkImageMessage(source);
        }

        @Override
        public WorkImageMessage[] newArray(int size) {
            return new WorkImageMessage[size];
        }
    };

    public WorkImageMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
