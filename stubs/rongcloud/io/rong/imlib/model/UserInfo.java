/*
 * Stand-in for the chat SDK's io.rong.imlib.model.UserInfo (RongCloud, not served by any registry): the
 * app only carries it along with a message; it holds nothing of its own here.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; the SDK parcels id, name, portrait.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
