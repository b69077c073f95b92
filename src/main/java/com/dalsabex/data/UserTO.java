/*
 * Login response holding the user's ids, login token, profile, registration restriction, an
 * RhToken under user_data, a free-form channel map and nested verification details. Gson maps each
 * JSON key to a field whose name often differs, such as rh_uid to dalsaBexUid and
 * channel_user_info to sdkUserInfo. Parcel transfer writes the base code and message, then the
 * fields in an order that differs from their declaration order, and the Parcel constructor must
 * mirror that order exactly.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dalsabex.RhToken;

import java.util.HashMap;
import java.util.Map;

public class UserTO extends BaseTO {

    /**
     * rh_uid : 融合 SDK 用户 id
     * channel_uid : 渠道用户 id
     * user_name : 用户名
     * token : 登录凭证
     * nick_name : 昵称
     * gender : Male
     * avatar : 头像
     * regist_forbid : 0 <!--登录状态，0-不禁止登录，1-登录时显示提示信息，2-禁止登录但登录时不显示提示信息-->
     * regist_forbid_tip : <!-- 登录被禁止的提示信息-->
     * channel_user_info : {
     * "key": "value"
     * }
     * realNameInfo：实名认证信息  【json格式数据】
     */

    @SerializedName("rh_uid")
    private long dalsaBexUid;
    @SerializedName("channel_uid")
    private String channelUid;
    @SerializedName("user_name")
    private String username;
    @SerializedName("token")
    private String token;
    @SerializedName("nick_name")
    private String nickName;
    /**
     * Kept as a string here, while the nested verification record stores gender as an int.
     */
    @SerializedName("gender")
    private String gender;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("regist_forbid")
    private int registForbid;
    @SerializedName("regist_forbid_tip")
    private String registForbidTip;
    /**
     * The JSON key user_data fills a field named data; RhToken must be Parcelable because
     * writeToParcel passes it to writeParcelable.
     */
    @SerializedName("user_data")
    private RhToken data;
    @SerializedName("channel_user_info")
    private Map<String, Object> sdkUserInfo;
    @SerializedName("realNameInfo")
    private RealNameInfoTO realNameInfo;

    /**
     * Order is registForbid, registForbidTip, data, then the ids and profile strings, the channel
     * map and the verification record; this is not the field declaration order, so any new field
     * must be placed at the same step here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.registForbid);
        dest.writeString(this.registForbidTip);
        // Passes 0 as flags rather than the caller's flags, unlike realNameInfo at the end.
        dest.writeParcelable(this.data, 0);
        dest.writeLong(this.dalsaBexUid);
        dest.writeString(this.channelUid);
        dest.writeString(this.username);
        dest.writeString(this.token);
        dest.writeString(this.nickName);
        dest.writeString(this.gender);
        dest.writeString(this.avatar);
        dest.writeMap(this.sdkUserInfo);
        dest.writeParcelable(this.realNameInfo, flags);
    }

    public UserTO() {
    }

    protected UserTO(Parcel in) {
        super(in);
        this.registForbid = in.readInt();
        this.registForbidTip = in.readString();
        // Uses RhToken's class loader so readParcelable can find the class by the name
        // writeParcelable stored; a null token reads back as null.
        this.data = in.readParcelable(RhToken.class.getClassLoader());
        this.dalsaBexUid = in.readLong();
        this.channelUid = in.readString();
        this.username = in.readString();
        this.token = in.readString();
        this.nickName = in.readString();
        this.gender = in.readString();
        this.avatar = in.readString();
        // Comes back as a HashMap even if another Map type was set; null stays null.
        this.sdkUserInfo = in.readHashMap(HashMap.class.getClassLoader());
        this.realNameInfo = in.readParcelable(RealNameInfoTO.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserTO> CREATOR = new Parcelable.Creator<UserTO>() {
        @Override
        public UserTO createFromParcel(Parcel source) {
            return new UserTO(source);
        }

        @Override
        public UserTO[] newArray(int size) {
            return new UserTO[size];
        }
    };

    /**
     * A long, so ids above 2147483647 from rh_uid fit; a missing key leaves 0.
     */
    public long getDalsaBexUid() {
        return dalsaBexUid;
    }

    public void setDalsaBexUid(long dalsaBexUid) {
        this.dalsaBexUid = dalsaBexUid;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public void setChannelUid(String channelUid) {
        this.channelUid = channelUid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the raw registration restriction code unchanged; interpreting it is left to callers.
     */
    public int getRegistForbid() {
        return registForbid;
    }

    public void setRegistForbid(int registForbid) {
        this.registForbid = registForbid;
    }

    public String getRegistForbidTip() {
        return registForbidTip;
    }

    public void setRegistForbidTip(String registForbidTip) {
        this.registForbidTip = registForbidTip;
    }

    public RhToken getData() {
        return data;
    }

    public void setData(RhToken data) {
        this.data = data;
    }

    public Map<String, Object> getSdkUserInfo() {
        return sdkUserInfo;
    }

    public void setSdkUserInfo(Map<String, Object> sdkUserInfo) {
        this.sdkUserInfo = sdkUserInfo;
    }

    public RealNameInfoTO getRealNameInfo() {
        return realNameInfo;
    }

    public void setRealNameInfo(RealNameInfoTO realNameInfo) {
        this.realNameInfo = realNameInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
