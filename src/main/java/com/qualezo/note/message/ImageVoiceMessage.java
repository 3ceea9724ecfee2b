/*
 * Carries an image thumbnail together with a voice clip's URL and duration text, plus a remote
 * URL, as a custom IM media message that is persisted and counted. A message is built from a JSON
 * string through obtain or setContent, turned into JSON bytes by encode and read back by the byte
 * constructor, and copied through writeToParcel and the Parcel constructor, which must use the
 * same field order. The thumbnail, voice URL and voice time getters turn null into "", while
 * getRemoteUrl returns the field as it is, and encode relies on that difference.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qualezo.note.bean.ImageVoiceMessageBean;
import com.qualezo.note.util.GsonUtil;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.message.MediaMessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片与语音的自定义消息
 */

@MessageTag(value = "RZ:ImageVoiceMessage",flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageVoiceMessage extends MediaMessageContent {

    private String voiceUrl;
    private String voiceTime;
    private String remoteUrl;
    private String thumbnailImage;

    public ImageVoiceMessage() {
    }


    /**
     * If the string does not parse into a bean, the message is returned with every field null.
     */
    public static ImageVoiceMessage obtain(String str) {
        ImageVoiceMessage message = new ImageVoiceMessage();
        message.setContent(str);
        return message ;
    }

    /**
     * 由JSON初始化ImageVoiceMessage
     */
    public void setContent(String content) {
        // Content that fails to parse into a bean stops here before any field is set.
        ImageVoiceMessageBean bean = GsonUtil.fromJson(content, ImageVoiceMessageBean.class);
        if (bean == null) {
            return;
        }
        // Whatever the bean returns replaces the current value, so setContent overwrites all four
        // fields rather than merging.
        setThumbnailImage(bean.getThumbnailImage());
        setVoiceUrl(bean.getVoiceUrl());
        setVoiceTime(bean.getVoiceTime());
        setRemoteUrl(bean.getRemoteUrl());
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getThumbnailImage() {
        return thumbnailImage == null ? "" : thumbnailImage;
    }

    public String getVoiceUrl() {
        return voiceUrl == null ? "" : voiceUrl;
    }

    public String getVoiceTime() {
        return voiceTime == null ? "" : voiceTime;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        JSONObject unsentJson = new JSONObject();
        try {
            // The check goes through the getter, so null and "" both leave the key out.
            if (!TextUtils.isEmpty(getThumbnailImage())) {
                unsentJson.put("thumbnailImage", ("\"" + getThumbnailImage()) + "\"");
                jsonObj.put("thumbnailImage", getThumbnailImage());
            }
            if (!TextUtils.isEmpty(getVoiceUrl())) {
                unsentJson.put("voiceUrl", getVoiceUrl());
                jsonObj.put("voiceUrl", getVoiceUrl());
            }
            if (!TextUtils.isEmpty(getVoiceTime())) {
                unsentJson.put("voiceTime", getVoiceTime());
                jsonObj.put("voiceTime", getVoiceTime());
            }
            // remoteUrl is only checked for null, so an empty remoteUrl is still written as "".
            if (getRemoteUrl() != null){
                unsentJson.put("remoteUrl",getRemoteUrl());
                jsonObj.put("remoteUrl", getRemoteUrl());
            }


        } catch (JSONException e) {
            RLog.e("TextMessage", "JSONException " + e.getMessage());
        }
        return jsonObj.toString().getBytes();
    }

    public ImageVoiceMessage(byte[] data) {
        // Null data leaves all four fields null.
        if (data!=null){
            String jsonStr = null;
            try {
                jsonStr = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                // jsonStr is null only when the UTF-8 decode above failed, and then no field is
                // set.
                if (jsonStr != null) {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Each key is read only when present, so a missing key keeps its field null.
                    if (jsonObj.has("thumbnailImage")) {
                        setThumbnailImage(jsonObj.optString("thumbnailImage"));
                    }
                    if (jsonObj.has("voiceUrl")) {
                        setVoiceUrl(jsonObj.optString("voiceUrl"));
                    }
                    if (jsonObj.has("voiceTime")) {
                        setVoiceTime(jsonObj.optString("voiceTime"));
                    }
                    if (jsonObj.has("remoteUrl")) {
                        setRemoteUrl(jsonObj.optString("remoteUrl"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Values are written through the getters, so a null thumbnail, voice URL or voice time is
        // parcelled as an empty string.
        ParcelUtils.writeToParcel(parcel, getThumbnailImage());
        ParcelUtils.writeToParcel(parcel, getVoiceUrl());
        ParcelUtils.writeToParcel(parcel, getVoiceTime());
        ParcelUtils.writeToParcel(parcel, getRemoteUrl());
    }

    public static final Parcelable.Creator<ImageVoiceMessage> CREATOR = new Parcelable.Creator<ImageVoiceMessage>() {
        @Override
        public ImageVoiceMessage createFromParcel(Parcel source) {
            return new ImageVoiceMessage(source);
        }

        @Override
        public ImageVoiceMessage[] newArray(int size) {
            return new ImageVoiceMessage[size];
        }
    };

    /**
     * Reads must stay in the order writeToParcel writes: thumbnail, voice URL, voice time, remote
     * URL.
     */
    public ImageVoiceMessage(Parcel parcel){
        setThumbnailImage(ParcelUtils.readFromParcel(parcel));
        setVoiceUrl(ParcelUtils.readFromParcel(parcel));
        setVoiceTime(ParcelUtils.readFromParcel(parcel));
        setRemoteUrl(ParcelUtils.readFromParcel(parcel));
    }


    @Override
    public String toString() {
        // Raw fields are printed, so a null shows as null here even where the getter would give
        // "".
        return "ImageVoiceMessage{" +
                " voiceUrl='" + voiceUrl + '\'' +
                ", voiceTime='" + voiceTime + '\'' +
                ", remoteUrl='" + remoteUrl + '\'' +
                ", thumbnailImage='" + thumbnailImage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
