/*
 * A message content type tagged "RZ:TopicAnswerMsg" whose single field content is itself a JSON
 * string. encode wraps it as {"content":...} in UTF-8, the byte[] constructor unwraps it, and the
 * parcel form is one string. obtain builds an outgoing instance from a ready content string.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RZ:TopicAnswerMsg", flag = 3)
public class TopicAnswerMessage extends MessageContent {

    //json内容
    private String content;

    /**
     * Reads back the single string that writeToParcel writes.
     */
    public TopicAnswerMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * 初始化消息
     *
     * @param data 收到的消息实体。
     */
    public TopicAnswerMessage(byte[] data) {

        // Null data, a missing "content" key or a JSON parse failure all leave content null.
        String jsonStr = null;
        if (data == null) {
            return;
        }
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (jsonObj.has("content"))
                    setContent(jsonObj.optString("content"));
            } catch (JSONException e) {
                RLog.e("HYM ---:", e.getMessage());
            }
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Null or empty content omits the key. An empty string is therefore encoded as "{}"
            // and decodes back as null, not "".
            if (!TextUtils.isEmpty(getContent()))
                jsonObj.put("content", getContent());
        } catch (JSONException e) {
            RLog.e("HYM --:", e.toString());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Null is returned only if UTF-8 encoding is unsupported.
            return null;
        }
    }

    public TopicAnswerMessage() {
    }

    /**
     * Builds an outgoing message; the content is stored as given, with no check.
     */
    public static TopicAnswerMessage obtain(String content) {
        TopicAnswerMessage message = new TopicAnswerMessage();
        message.setContent(content);

        return message;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The creator rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<TopicAnswerMessage> CREATOR = new Parcelable.Creator<TopicAnswerMessage>() {

        @Override
        public TopicAnswerMessage createFromParcel(Parcel source) {

            return new TopicAnswerMessage(source);
        }

        @Override
        public TopicAnswerMessage[] newArray(int size) {
            return new TopicAnswerMessage[size];
        }
    };

}
