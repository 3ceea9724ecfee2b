/*
 * Defines a custom chat message whose only transported value is the burn-after-reading flag.
 * encode writes it as JSON such as {"isDestruct":true}, and the byte constructor reads it back.
 * writeToParcel and the Parcel constructor pass the same flag as 1 or 0. The destruct time lives
 * only in the object: neither JSON nor Parcel carries it, so a decoded or unparceled message
 * reports 0.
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

/**
 * Flag 0 matches MessageTag.NONE, so none of the persist or count bits is set for this type.
 */
@MessageTag(flag = 0, value = "RZ:RZBubbleCount")
public class BubbleCountsMessage extends MessageContent {

    // 是否为阅后即焚消息，默认为false
    private boolean isDestruct = false;
    // 阅后即焚会话记录的有效期截止时间
    private Long destructTime;

    public static final Parcelable.Creator<BubbleCountsMessage> CREATOR = new Parcelable.Creator<BubbleCountsMessage>() {
        @Override
        public BubbleCountsMessage createFromParcel(Parcel source) {
            return new BubbleCountsMessage(source);
        }

        @Override
        public BubbleCountsMessage[] newArray(int size) {
            return new BubbleCountsMessage[size];
        }
    };

    // 构造方法
    public BubbleCountsMessage(Parcel in) {
        // Reads the int that writeToParcel stores; 1 gives true, and any other value gives false.
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
    }

    /**
     * Null data, bad JSON or a missing isDestruct key leaves the flag at its default false.
     */
    public BubbleCountsMessage(byte[] data) {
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
                    if (jsonObj.has("isDestruct")) {
                        this.setDestruct(jsonObj.optBoolean("isDestruct"));
                    }
                } catch (JSONException e) {
                    RLog.e("HYM ---:", e.getMessage());
                }
            }

        }

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isDestruct", this.isDestruct());
        } catch (JSONException e) {
            RLog.e("HYM --:", e.toString());
        }

        try {
            // The null branch is only reachable if UTF-8 were unsupported, and Java requires every
            // platform to support it.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A true flag is written as 1 and false as 0, matching the == 1 test in the Parcel
        // constructor.
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
    }

    @Override
    public long getDestructTime() {
        // A null time, as in every decoded or unparceled message, reads as 0.
        return destructTime == null ? 0L : destructTime;
    }

    public void setDestructTime(Long destructTime) {
        this.destructTime = destructTime;
    }

    @Override
    public boolean isDestruct() {
        return isDestruct;
    }

    @Override
    public void setDestruct(boolean destruct) {
        isDestruct = destruct;
    }
}
