/*
 * Carries an error-book link between chat clients as a custom message. It converts to and from
 * UTF-8 JSON for transport, and to and from a Parcel for passing within the app. encode and the
 * byte[] constructor mirror each other by key name, while writeToParcel and the Parcel constructor
 * mirror each other by position, so each pair must change together. String fields are sent only
 * when non-empty and decoded only when present, so an empty string comes back as null; expireTime
 * and generate are always sent.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qualezo.note.util.HLog;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this content type on the wire, so sender and receiver must use the same
 * string.
 */
@MessageTag(value = "RZ:CreateErrorBookUrlMsg", flag = 3)
public class ErrorBookMessage extends MessageContent {
    private String bookName;
    private String bookDate;
    private String bookSubject;
    private String bookGrade;
    private String bookUrl;
    /**
     * The item provider compares this against System.currentTimeMillis(), so it is an epoch time
     * in milliseconds. 0, the default when the JSON lacks it, counts as already expired.
     */
    private long expireTime;
    /**
     * 0 means the paper has not been generated yet. The provider sets it to 1 after generation and
     * shows the finished label for any non-zero value.
     */
    private int generate;

    /**
     * Empty constructor for building an outgoing message through the setters.
     */
    public ErrorBookMessage() {
    }

    @Override
    public byte[] encode() {
        // The isEmpty checks skip null and the empty string alike. For example, a message with
        // only a name set encodes as {"bookName":"…","expireTime":0,"generate":0}.
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(getBookName())) {
                jsonObj.put("bookName", getBookName());
            }
            if (!TextUtils.isEmpty(getBookDate())) {
                jsonObj.put("bookDate", getBookDate());
            }
            if (!TextUtils.isEmpty(getBookSubject())) {
                jsonObj.put("bookSubject", getBookSubject());
            }
            if (!TextUtils.isEmpty(getBookGrade())) {
                jsonObj.put("bookGrade", getBookGrade());
            }
            if (!TextUtils.isEmpty(getBookUrl())) {
                jsonObj.put("bookUrl", getBookUrl());
            }
            jsonObj.put("expireTime", getExpireTime());
            jsonObj.put("generate", getGenerate());

        } catch (JSONException ignored) {
        }
        try {
            // UTF-8 is a charset every Java platform must support, so the null return after this
            // block is not expected in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * Decodes the bytes produced by encode. A null array is logged and leaves every field at its
     * default.
     */
    public ErrorBookMessage(byte[] data) {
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
        // Null only if decoding failed; returning leaves every field at its default.
        if (jsonStr == null) {
            return;
        }
        try {
            // Malformed JSON throws here, before any setter runs, so the object keeps all defaults
            // rather than being partly filled.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("bookName")) {
                setBookName(jsonObj.optString("bookName"));
            }
            if (jsonObj.has("bookDate")) {
                setBookDate(jsonObj.optString("bookDate"));
            }
            if (jsonObj.has("bookSubject")) {
                setBookSubject(jsonObj.optString("bookSubject"));
            }
            if (jsonObj.has("bookGrade")) {
                setBookGrade(jsonObj.optString("bookGrade"));
            }
            if (jsonObj.has("bookUrl")) {
                setBookUrl(jsonObj.optString("bookUrl"));
            }
            // optLong and optInt fall back to 0 when the value cannot be read as a number, which
            // the provider then treats as expired and not generated.
            if (jsonObj.has("expireTime")) {
                setExpireTime(jsonObj.optLong("expireTime"));
            }
            if (jsonObj.has("generate")) {
                setGenerate(jsonObj.optInt("generate"));
            }
        } catch (JSONException je) {
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: five strings, then the long,
     * then the int. Reordering either side shifts every later field.
     */
    public ErrorBookMessage(Parcel in) {
        setBookName(ParcelUtils.readFromParcel(in));
        setBookDate(ParcelUtils.readFromParcel(in));
        setBookSubject(ParcelUtils.readFromParcel(in));
        setBookGrade(ParcelUtils.readFromParcel(in));
        setBookUrl(ParcelUtils.readFromParcel(in));
        setExpireTime(ParcelUtils.readLongFromParcel(in));
        setGenerate(ParcelUtils.readIntFromParcel(in));
    }

    /**
     * Required by Parcelable; createFromParcel rebuilds the message through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ErrorBookMessage> CREATOR = new Parcelable.Creator<ErrorBookMessage>() {

        @Override
        public ErrorBookMessage createFromParcel(Parcel source) {
            return new ErrorBookMessage(source);
        }

        @Override
        public ErrorBookMessage[] newArray(int size) {
            return new ErrorBookMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the seven own fields are written; inherited data such as extra or user info is not
        // carried in this type's Parcel form.
        ParcelUtils.writeToParcel(dest, getBookName());
        ParcelUtils.writeToParcel(dest, getBookDate());
        ParcelUtils.writeToParcel(dest, getBookSubject());
        ParcelUtils.writeToParcel(dest, getBookGrade());
        ParcelUtils.writeToParcel(dest, getBookUrl());
        ParcelUtils.writeToParcel(dest, getExpireTime());
        ParcelUtils.writeToParcel(dest, getGenerate());
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getBookSubject() {
        return bookSubject;
    }

    public void setBookSubject(String bookSubject) {
        this.bookSubject = bookSubject;
    }

    public String getBookGrade() {
        return bookGrade;
    }

    public void setBookGrade(String bookGrade) {
        this.bookGrade = bookGrade;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getGenerate() {
        return generate;
    }

    public void setGenerate(int generate) {
        this.generate = generate;
    }
}
