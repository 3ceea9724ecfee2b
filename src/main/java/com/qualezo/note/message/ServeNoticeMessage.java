/*
 * A message content type tagged "RZ:RZServeNoticeMsg" that holds one string, content. For
 * transport it is encoded as a UTF-8 {"content":...} object, and between processes it is carried
 * as a single parcel string. The byte[] constructor undoes encode, and the Parcel constructor
 * undoes writeToParcel.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualezo.note.util.HLog;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务通知消息
 */
@MessageTag(value = "RZ:RZServeNoticeMsg", flag = 3)
public class ServeNoticeMessage extends MessageContent {

    private String content;

    /**
     * The no-argument constructor builds an empty outgoing message whose content is set
     * afterwards.
     */
    public ServeNoticeMessage() {
    }

    /**
     * Decodes what encode() sent; bad JSON leaves content null.
     */
    public ServeNoticeMessage(byte[] data) {
        try {
            // optString with a null fallback gives null, not an empty string, when the key is
            // missing. Only JSONException is caught.
            setContent(new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content", null));
        } catch (JSONException e) {
            HLog.e("ServeNotice JSONException:" + e.getMessage());
        }
    }

    public ServeNoticeMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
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

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // A null content drops the key, so the result is "{}", which decodes back to null
            // content.
            json.put("content", getContent());
        } catch (JSONException e) {
            HLog.e("ServeNotice JSONException:" + e.getMessage());
        }
        // StandardCharsets needs no checked exception, so this method never returns null.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single write is what the Parcel constructor reads back.
        ParcelUtils.writeToParcel(dest, getContent());
    }

    public static final Parcelable.Creator<ServeNoticeMessage> CREATOR = new Parcelable.Creator<ServeNoticeMessage>() {
        @Override
        public ServeNoticeMessage createFromParcel(Parcel source) {
            return new ServeNoticeMessage(source);
        }

        @Override
        public ServeNoticeMessage[] newArray(int size) {
            return new ServeNoticeMessage[size];
        }
    };
}
