/*
 * Carries a purchase notice (a title, an order time and a membership end time) as custom chat
 * message content. Two separate paths turn it into data and back. encode() writes the non-empty
 * fields as UTF-8 JSON, and the byte-array constructor reads them back. writeToParcel and the
 * Parcel constructor copy the same three fields, along with the inherited extra, user info,
 * mention info and destruct settings, in one fixed order. Nothing is checked or derived: each
 * field is passed through as a plain string.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.text.TextUtils;

import com.qualezo.note.util.HLog;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string names this content type in the messaging library, and the flag ORs the library's
 * counted and persisted bits together.
 */
@MessageTag(value = "RZ:RZBuyNoticeMsg",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BuyNoticeMessage extends MessageContent {

    private String msgTitle;// 标题
    private String msgBuyDate;// 下单时间
    private String msgEndDate;// 会员到期时间

    @Override
    public byte[] encode() {
        // A field is left out of the JSON when it is null or empty. Title "A" with order time ""
        // encodes as {"msgTitle":"A"}, so the decoded copy gets null for the order time rather
        // than "".
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getMsgTitle())) {
                jsonObj.put("msgTitle", getMsgTitle());
            }
            if (!TextUtils.isEmpty(getMsgBuyDate())) {
                jsonObj.put("msgBuyDate", getMsgBuyDate());
            }
            if (!TextUtils.isEmpty(getMsgEndDate())) {
                jsonObj.put("msgEndDate", getMsgEndDate());
            }
        } catch (JSONException e) {
        }
        // A JSONException above is ignored, so any keys already put are still encoded.
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Reached only if the UTF-8 charset is unsupported, in which case callers receive null
        // instead of bytes.
        return null;
    }

    public BuyNoticeMessage() {

    }

    /**
     * Null data, undecodable bytes or malformed JSON all leave every field null. Only the null
     * case is logged, and the JSON failure is swallowed.
     */
    public BuyNoticeMessage(byte[] data) {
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
        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Each has() check keeps an absent key at null, because optString alone would turn
                // a missing key into "".
                if (jsonObj.has("msgTitle")) {
                    setMsgTitle(jsonObj.optString("msgTitle"));
                }
                if (jsonObj.has("msgBuyDate")) {
                    setMsgBuyDate(jsonObj.optString("msgBuyDate"));
                }
                if (jsonObj.has("msgEndDate")) {
                    setMsgEndDate(jsonObj.optString("msgEndDate"));
                }
            } catch (JSONException e) {
            }
        }
    }

    public static final Creator<BuyNoticeMessage> CREATOR = new Creator<BuyNoticeMessage>() {

        @Override
        public BuyNoticeMessage createFromParcel(Parcel source) {
            return new BuyNoticeMessage(source);
        }

        @Override
        public BuyNoticeMessage[] newArray(int size) {
            return new BuyNoticeMessage[size];
        }
    };

    /**
     * The reads must follow the exact order that writeToParcel writes: extra, title, order time,
     * end time, user info, mention info, destruct flag, destruct time. Adding, dropping or
     * swapping one step on either side shifts every later value.
     */
    public BuyNoticeMessage(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        setMsgTitle(ParcelUtils.readFromParcel(in));
        setMsgBuyDate(ParcelUtils.readFromParcel(in));
        setMsgEndDate(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        // The destruct flag travels as an int. Only 1 restores true, and every other value gives
        // false.
        if (ParcelUtils.readIntFromParcel(in) == 1)
            setDestruct(true);
        else
            setDestruct(false);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getMsgTitle());
        ParcelUtils.writeToParcel(dest, getMsgBuyDate());
        ParcelUtils.writeToParcel(dest, getMsgEndDate());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        // The boolean is written as 1 or 0 so that it matches the int read in the Parcel
        // constructor.
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    public int describeContents() {
        return 0;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgBuyDate() {
        return msgBuyDate;
    }

    public void setMsgBuyDate(String msgBuyDate) {
        this.msgBuyDate = msgBuyDate;
    }

    public String getMsgEndDate() {
        return msgEndDate;
    }

    public void setMsgEndDate(String msgEndDate) {
        this.msgEndDate = msgEndDate;
    }
}
