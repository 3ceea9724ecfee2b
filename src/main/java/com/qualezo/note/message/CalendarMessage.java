/*
 * Wraps one string, content, as chat message content for a schedule entry. The string itself is
 * JSON that the list provider parses into a calendar bean. encode() writes {"content": ...} as
 * UTF-8, and the byte-array constructor reads it back. The Parcel form carries the content alone
 * and none of the inherited message settings. obtain() builds an instance from a string without
 * any encoding step.
 */
package com.qualezo.note.message;

import android.os.Parcel;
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
 * The tag string names this type in the messaging library, and the flag ORs the counted and
 * persisted bits together.
 */
@MessageTag(value = "RZ:ScheduleMsg",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CalendarMessage extends MessageContent {

    private String content;

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Empty content is omitted, so the result is "{}", and decoding that leaves content
            // null.
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
        } catch (JSONException e) {
            RLog.e("TextMessage", "JSONException " + e.getMessage());
        }
        try {
            // Both log calls record the JSON at error level, each with a stack trace. The returned
            // bytes are encoded again from the same object, so they equal `encoded`.
            byte[] encoded = jsonObj.toString().getBytes("UTF-8");
            RLog.e("TextMessage", new String(encoded), new Throwable("还原"));
            RLog.e("TextMessage", jsonObj.toString(), new Throwable("测试"));
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e);
        }
        // Reached only when UTF-8 is unsupported, in which case the caller gets null.
        return null;
    }

    public CalendarMessage() {

    }

    /**
     * Null data, undecodable bytes or malformed JSON each log a line and leave content null.
     */
    public CalendarMessage(byte[] data) {
        if (data == null) {
            HLog.e("data is null");
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        if (jsonStr == null) {
            HLog.e("jsonStr is null");
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
        } catch (JSONException e) {
            HLog.e("Calendar JSONException:" + e.getMessage());
        }
    }

    public static final Creator<CalendarMessage> CREATOR = new Creator<CalendarMessage>() {

        @Override
        public CalendarMessage createFromParcel(Parcel source) {
            return new CalendarMessage(source);
        }

        @Override
        public CalendarMessage[] newArray(int size) {
            return new CalendarMessage[size];
        }
    };

    /**
     * Only content crosses a parcel, matching writeToParcel. Extra, user info and destruct
     * settings come out at their defaults on the new instance.
     */
    public CalendarMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
    }

    public int describeContents() {
        return 0;
    }


    /**
     * Convenience factory that sets the content directly, with no encoding.
     */
    public static CalendarMessage obtain(String content) {
        CalendarMessage message = new CalendarMessage();
        message.setContent(content);
        return message;
    }

    /**
     * 得到消息内容。
     *
     * @return 消息内容。
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置消息内容。
     *
     * @param content 消息内容。
     */
    public void setContent(String content) {
        this.content = content;
    }


}
