/*
 * Carries one content string as a chat message payload for the IM library. encode writes it as a
 * UTF-8 JSON object, and the byte[] constructor reads it back. writeToParcel, the Parcel
 * constructor and CREATOR move the string between components, and obtain builds an outgoing
 * message from a string. The provider in this package parses that string as JSON into a
 * TopicCorrectingMessageBean.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string identifies this type on the wire and must match on both ends. The flags mark it
 * as stored locally and counted as unread.
 */
@MessageTag(value = "RZ:TopicCorrectingMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TopicCorrectingMessage extends MessageContent {
    private String content;

    public TopicCorrectingMessage(byte[] data) {
        super();
        if (data != null) {
            String jsonStr = null;
            try {
                jsonStr = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // A payload without the key leaves content null. One example is the "{}" that
                    // encode produces for empty content. Malformed JSON is only logged and also
                    // leaves content null.
                    if (jsonObj.has("content")) {
                        setContent(jsonObj.optString("content"));
                    }
                } catch (JSONException e) {
                    RLog.e("HYM ---:", e.getMessage());
                }
            }
        }
    }

    public TopicCorrectingMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Null or empty content is omitted, so encode then yields "{}". Content "abc" yields
            // {"content":"abc"} as UTF-8 bytes.
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }

        } catch (JSONException e) {
            RLog.e("HYM --:", e.toString());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Reads exactly the one string that writeToParcel writes, so any field added to one side must
     * be added to the other in the same order.
     */
    public TopicCorrectingMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static final Creator<TopicCorrectingMessage> CREATOR = new Creator<TopicCorrectingMessage>() {

        @Override
        public TopicCorrectingMessage createFromParcel(Parcel source) {
            return new TopicCorrectingMessage(source);
        }

        @Override
        public TopicCorrectingMessage[] newArray(int size) {
            return new TopicCorrectingMessage[size];
        }
    };

    public static TopicCorrectingMessage obtain(String content) {
        TopicCorrectingMessage model = new TopicCorrectingMessage();
        model.setContent(content);
        return model;
    }

}
