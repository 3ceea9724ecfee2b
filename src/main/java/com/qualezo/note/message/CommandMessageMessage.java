/*
 * Carries a content string and the inherited extra string as message content that is neither
 * counted nor persisted through this tag. getExtra maps a null extra to "", so encode,
 * writeToParcel and any caller see "" rather than null. encode() writes extra and content as UTF-8
 * JSON when they are non-empty, and the byte-array constructor restores whichever keys are
 * present. The Parcel path writes extra, then content, and the Parcel constructor reads them back
 * in that same order.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.text.TextUtils;

import com.qualezo.note.util.HLog;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the type name is given, and no flag is set here.
 */
@MessageTag(value = "RZ:CommandMessageNtf")
public class CommandMessageMessage extends MessageContent {
    private String content;
    private String message;
    private String groupId;

    /**
     * Never returns null. Because of this, a null extra that goes through a parcel comes back as
     * "" rather than null.
     */
    @Override
    public String getExtra() {
        return extra == null ? "" : extra;
    }

    @Override
    public void setExtra(String extra) {
        // Stores the value as given, null included, and the getter maps null to "" on read.
        this.extra = extra;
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

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Empty values are skipped, so a message with neither value encodes as "{}".
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
        } catch (JSONException e) {
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    public CommandMessageMessage() {

    }

    public CommandMessageMessage(byte[] data) {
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
        // Only the JSONObject constructor can throw here, since optString does not. Malformed JSON
        // therefore leaves both fields untouched instead of setting one of them.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
        } catch (JSONException e) {
            HLog.e("Calendar JSONException:" + e.getMessage());
        }
    }

    public static final Creator<CommandMessageMessage> CREATOR = new Creator<CommandMessageMessage>() {

        @Override
        public CommandMessageMessage createFromParcel(Parcel source) {
            return new CommandMessageMessage(source);
        }

        @Override
        public CommandMessageMessage[] newArray(int size) {
            return new CommandMessageMessage[size];
        }
    };

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     *
     * @param in 实现了Parcelable接口的对象
     */
    public CommandMessageMessage(Parcel in) {
        // The read order, extra and then content, must mirror writeToParcel exactly, or the two
        // strings swap.
        setExtra(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getContent());
    }

    public int describeContents() {
        return 0;
    }

}
