/*
 * Holds one login result, which Gson fills from JSON through the SerializedName keys and which
 * moves between components as a Parcelable. There are only getters, so the fields are set only by
 * Gson or by the parcel constructor.
 */
package com.dalsabex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The login data of UserTO's user_data.
 */
public class RhToken implements Parcelable {

    /**
     * user_id : 用户 id
     * user_name : 用户名
     * token : 登录凭证
     * extension : 扩展信息
     */

    @SerializedName("user_id")
    private long userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("token")
    private String token;
    @SerializedName("extension")
    private String extension;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is userId, userName, token, extension. The parcel constructor must read
        // in exactly this order, because a parcel carries no field names.
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.token);
        dest.writeString(this.extension);
    }

    public RhToken() {
    }

    protected RhToken(Parcel in) {
        this.userId = in.readLong();
        this.userName = in.readString();
        this.token = in.readString();
        this.extension = in.readString();
    }

    /**
     * Android finds this static field by its name when it rebuilds a RhToken from a parcel.
     */
    public static final Parcelable.Creator<RhToken> CREATOR = new Parcelable.Creator<RhToken>() {
        @Override
        public RhToken createFromParcel(Parcel source) {
            return new RhToken(source);
        }

        @Override
        public RhToken[] newArray(int size) {
            return new RhToken[size];
        }
    };

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
