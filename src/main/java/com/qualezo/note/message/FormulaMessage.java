/*
 * A custom chat message holding one formula string. It is encoded as UTF-8 JSON under the key
 * content and parceled as a single string. obtain builds an outgoing instance, and the byte[]
 * constructor reverses encode.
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

@MessageTag(value = "RZ:FormulaQuestionMsg", flag = 3)
public class FormulaMessage extends MessageContent {

    private String content;

    public FormulaMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * content stays null for null input, undecodable bytes or malformed JSON; only the last case
     * is logged.
     */
    public FormulaMessage(byte[] data) {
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
                    // A missing key also leaves content null, which is what encode produces for an
                    // empty string: "" encodes to {} and decodes back as null.
                    if (jsonObj.has("content"))
                        setContent(jsonObj.optString("content"));
                    return;
                } catch (JSONException e) {
                    RLog.e("HYM ---:", e.getMessage());
                }
            }
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Empty or null content is left out of the JSON entirely.
            if (!TextUtils.isEmpty(getContent()))
                json.put("content", getContent());
        } catch (JSONException e) {
            RLog.e("HYM --:", e.toString());
        }
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    public FormulaMessage() {
    }

    /**
     * Factory for outgoing messages; content is stored as given, including null.
     */
    public static FormulaMessage obtain(String content) {
        FormulaMessage msg = new FormulaMessage();
        msg.setContent(content);
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads one string back.
        ParcelUtils.writeToParcel(dest, getContent());
    }

    public static final Parcelable.Creator<FormulaMessage> CREATOR = new Parcelable.Creator<FormulaMessage>() {
        @Override
        public FormulaMessage createFromParcel(Parcel source) {
            return new FormulaMessage(source);
        }

        @Override
        public FormulaMessage[] newArray(int size) {
            return new FormulaMessage[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
