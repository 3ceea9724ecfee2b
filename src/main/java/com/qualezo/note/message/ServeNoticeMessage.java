package com.qualezo.note.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 服务通知消息
 */
@MessageTag(value = "RZ:RZServeNoticeMsg", flag = 3)
public class ServeNoticeMessage extends MessageContent {

    /**
     * Flag 3 means this message is stored and counted as unread.
     */
    private String content;

    public ServeNoticeMessage() {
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

    /**
     * Encoding always yields an empty payload, so content is never sent.
     */
    @Override
    public byte[] encode() {
        return new byte[0];
    }

    /**
     * Nothing is written here, even though the Parcel constructor reads one string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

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
