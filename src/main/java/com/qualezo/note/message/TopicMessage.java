/*
 * Has the same wire and parcel shape as the correcting message, under its own tag. A single
 * content string is sent as a UTF-8 JSON object with one content key and restored by the byte[]
 * constructor. The Parcel constructor, writeToParcel and CREATOR copy it across components. obtain
 * wraps a string for sending, and TopicMessageProvider parses it as JSON into a TopicMessageBean.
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
 * Both sides must register this tag string for the bytes to decode into this class. The flags keep
 * it stored and counted as unread.
 */
@MessageTag(value = "RZ:TopicMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TopicMessage extends MessageContent {
    private String content;


    public TopicMessage(byte[] data) {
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
                    // A missing key and malformed JSON both leave content null. The malformed case
                    // is only logged.
                    if (jsonObj.has("content")) {
                        setContent(jsonObj.optString("content"));
                    }
                } catch (JSONException e) {
                    RLog.e("HYM ---:", e.getMessage());
                }
            }
        }
    }

    public TopicMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Empty content is dropped, so obtain("") encodes as "{}" and decodes back to null
            // content.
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
     * Reads exactly the one string that writeToParcel writes. The two must stay in the same order
     * if fields are added.
     */
    public TopicMessage(Parcel in) {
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

    public static final Creator<TopicMessage> CREATOR = new Creator<TopicMessage>() {

        @Override
        public TopicMessage createFromParcel(Parcel source) {
            return new TopicMessage(source);
        }

        @Override
        public TopicMessage[] newArray(int size) {
            return new TopicMessage[size];
        }
    };

    public static TopicMessage obtain(String content) {
        TopicMessage model = new TopicMessage();
        model.setContent(content);
        return model;
    }

}
