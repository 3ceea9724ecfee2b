/*
 * Stand-in for the chat SDK's io.rong.imlib.model.MentionedInfo (RongCloud, not served by any registry): the
 * app only carries it along with a message; it holds nothing of its own here.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MentionedInfo implements Parcelable {

    public MentionedInfo() {
    }

    protected MentionedInfo(Parcel in) {
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel in) {
            return new MentionedInfo(in);
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; the SDK's class parcels its mention data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
