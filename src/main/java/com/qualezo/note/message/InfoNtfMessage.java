/*
 * A message content type tagged "RC:InfoNtf" that carries two strings, message and extra. For
 * transport they are sent as a UTF-8 JSON object with those two keys. Between processes they
 * travel as two parcel strings in a fixed order. The byte[] constructor reverses encode, and the
 * Parcel constructor reads in the order writeToParcel writes.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 0, value = "RC:InfoNtf")
public class InfoNtfMessage extends MessageContent {

    /**
     * The read order, message then extra, must match writeToParcel.
     */
    public InfoNtfMessage(Parcel in) {
        setMessage(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * Null data returns at once and leaves both fields null. A field whose key is missing also
     * stays null. A JSON parse failure is logged and leaves both fields unset.
     */
    public InfoNtfMessage(byte[] data) {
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
                if (jsonObj.has("message")) {
                    setMessage(jsonObj.optString("message"));
                }
                if (jsonObj.has("extra")) {
                    setExtra(jsonObj.optString("extra"));
                }
            } catch (JSONException e) {
                RLog.e("HYM ---:", e.getMessage());
            }

        }
    }

    /**
     * Builds {"message":...,"extra":...}. Android's JSONObject.put with a null value drops the
     * key, so a null field decodes back to null.
     */
    @Override
    public byte[] encode() {
        JSONObject retJson = new JSONObject();
        try {
            retJson.put("message", getMessage());
            retJson.put("extra", getExtra());
        } catch (JSONException e) {
            RLog.e("HYM --:", e.toString());

        }
        try {
            return retJson.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        // Null is reached only if UTF-8 encoding is unsupported.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order, message then extra, is what the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getMessage());
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Parcelable.Creator<InfoNtfMessage> CREATOR = new Parcelable.Creator<InfoNtfMessage>() {
        @Override
        public InfoNtfMessage createFromParcel(Parcel source) {
            return new InfoNtfMessage(source);
        }

        @Override
        public InfoNtfMessage[] newArray(int size) {
            return new InfoNtfMessage[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * These backing fields are declared after the accessors, but the accessors are the only code
     * that uses them.
     */
    private String message;
    private String extra;
}
