/*
 * Response wrapping one nested YyUser profile taken from the JSON key user, with the base code and
 * message before it in a Parcel. YyUser is its own Parcelable: the outer writeToParcel hands it to
 * writeParcelable, which stores its class name and then calls its writeToParcel, and the outer
 * Parcel constructor reads it back through YyUser's CREATOR. Each level must read its fields in
 * the order it wrote them.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class YyUserTO extends BaseTO {

    /**
     * user : {"access_token":"","yid":0,"uyid":0,"user_name":"","nick_name":"","gender":"Male","avatar":""}
     */

    @SerializedName("user")
    private YyUser user;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Flags are fixed at 0 instead of passing on the caller's flags; a null user is written as
        // null and reads back as null.
        dest.writeParcelable(this.user, 0);
    }

    public YyUserTO() {
    }

    protected YyUserTO(Parcel in) {
        super(in);
        // YyUser's class loader lets readParcelable resolve the nested class name stored by
        // writeParcelable.
        this.user = in.readParcelable(YyUser.class.getClassLoader());
    }

    public static final Parcelable.Creator<YyUserTO> CREATOR = new Parcelable.Creator<YyUserTO>() {
        @Override
        public YyUserTO createFromParcel(Parcel source) {
            return new YyUserTO(source);
        }

        @Override
        public YyUserTO[] newArray(int size) {
            return new YyUserTO[size];
        }
    };

    public YyUser getUser() {
        return user;
    }

    public void setUser(YyUser user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static nested class, so it needs no outer YyUserTO instance, and Gson and the Parcel CREATOR
     * can build it on their own.
     */
    public static class YyUser implements Parcelable {
        /**
         * access_token :
         * yid :
         * uyid :
         * user_name :
         * nick_name :
         * gender : Male
         * avatar :
         */

        @SerializedName("access_token")
        private String accessToken;
        /**
         * yid and uyid are declared long, so when the JSON gives 0 or omits the key the field is
         * 0, and values above the int range also fit.
         */
        @SerializedName("yid")
        private long yid;
        @SerializedName("uyid")
        private long uyid;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("nick_name")
        private String nickName;
        @SerializedName("gender")
        private String gender;
        @SerializedName("avatar")
        private String avatar;

        /**
         * Writes seven values: the token, both long ids, then the four profile strings; the
         * constructor below reads them back in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accessToken);
            dest.writeLong(this.yid);
            dest.writeLong(this.uyid);
            dest.writeString(this.userName);
            dest.writeString(this.nickName);
            dest.writeString(this.gender);
            dest.writeString(this.avatar);
        }

        public YyUser() {
        }

        /**
         * Any change in read order would put, say, the user name into the token field, since
         * Parcel values carry no names.
         */
        protected YyUser(Parcel in) {
            this.accessToken = in.readString();
            this.yid = in.readLong();
            this.uyid = in.readLong();
            this.userName = in.readString();
            this.nickName = in.readString();
            this.gender = in.readString();
            this.avatar = in.readString();
        }

        public static final Parcelable.Creator<YyUser> CREATOR = new Parcelable.Creator<YyUser>() {
            @Override
            public YyUser createFromParcel(Parcel source) {
                return new YyUser(source);
            }

            @Override
            public YyUser[] newArray(int size) {
                return new YyUser[size];
            }
        };

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public long getYid() {
            return yid;
        }

        public void setYid(long yid) {
            this.yid = yid;
        }

        public long getUyid() {
            return uyid;
        }

        public void setUyid(long uyid) {
            this.uyid = uyid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
