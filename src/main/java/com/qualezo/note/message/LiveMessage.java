/*
 * Carries one string, content, in two forms for the IM library. encode and the byte[] constructor
 * turn it into and out of a UTF-8 JSON object with a single content key. writeToParcel and the
 * Parcel constructor, reached through CREATOR, pass it through a Parcel instead. obtain builds an
 * outgoing message from a string.
 */
package com.qualezo.note.message;

import android.os.Parcel;

import com.qualezo.note.util.HLog;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live lecture message: content is the JSON of a LiveImageMessageBean, drawn by
 * LiveMessageProvider.
 */
@MessageTag(value = "RZ:LiveMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LiveMessage extends MessageContent {

    private String content;

    public LiveMessage() {
    }

    /**
     * Bad JSON leaves content null.
     */
    public LiveMessage(byte[] data) {
        try {
            // If the content key is absent, optString returns its fallback, so content is null.
            setContent(new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content", null));
        } catch (JSONException e) {
            // The exception is logged and swallowed, so the object is still built and no error
            // reaches the library.
            HLog.e("Live JSONException:" + e.getMessage());
        }
    }

    public LiveMessage(Parcel in) {
        // Reads back the single string that writeToParcel writes, in the same order.
        setContent(ParcelUtils.readFromParcel(in));
    }

    public static LiveMessage obtain(String content) {
        LiveMessage message = new LiveMessage();
        message.setContent(content);
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null content encodes as {},
            // which the byte[] constructor decodes back to null.
            json.put("content", getContent());
        } catch (JSONException e) {
            HLog.e("Live JSONException:" + e.getMessage());
        }
        // UTF-8 here matches the charset the byte[] constructor decodes with.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The one field written here is the one the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, getContent());
    }

    public static final Creator<LiveMessage> CREATOR = new Creator<LiveMessage>() {
        @Override
        public LiveMessage createFromParcel(Parcel source) {
            return new LiveMessage(source);
        }

        @Override
        public LiveMessage[] newArray(int size) {
            return new LiveMessage[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
