/*
 * Holds the result of the update check as parsed by Gson, adding download and version fields to
 * those of BaseTO. It moves between components as a Parcelable, and BaseTO writes and reads the
 * first part of the parcel itself. There are only getters, so values come only from JSON or from a
 * parcel.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The update check's answer. Parcel layout is BaseTO's code and msg, then the fields below.
 */
public class UpdateTO extends BaseTO {

    /**
     * download_url : 安装包地址
     * update_msg : 更新说明，HTML
     * package_name : 包名
     * version_name : 版本名
     * version_code : 版本号
     * package_size : 安装包大小，单位 MB
     */

    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("update_msg")
    private String updateMsg;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("version_name")
    private String versionName;
    /**
     * An int, so it can be compared numerically. A JSON value that is not a number makes Gson's
     * parse fail.
     */
    @SerializedName("version_code")
    private int versionCode;
    /**
     * Kept as a String, so a value such as "12.5" passes through as text without any conversion.
     */
    @SerializedName("package_size")
    private String packageSize;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseTO's fields are written first, and the constructor calls super(in) first to read
        // them back. Reordering either side would shift every value read after it.
        super.writeToParcel(dest, flags);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.updateMsg);
        dest.writeString(this.packageName);
        dest.writeString(this.versionName);
        // versionCode is the only int among the strings, and it must stay fifth in both this
        // method and the constructor.
        dest.writeInt(this.versionCode);
        dest.writeString(this.packageSize);
    }

    public UpdateTO() {
    }

    protected UpdateTO(Parcel in) {
        // Must come before the reads below, matching the writes of super.writeToParcel.
        super(in);
        this.downloadUrl = in.readString();
        this.updateMsg = in.readString();
        this.packageName = in.readString();
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        this.packageSize = in.readString();
    }

    public static final Parcelable.Creator<UpdateTO> CREATOR = new Parcelable.Creator<UpdateTO>() {
        @Override
        public UpdateTO createFromParcel(Parcel source) {
            return new UpdateTO(source);
        }

        @Override
        public UpdateTO[] newArray(int size) {
            return new UpdateTO[size];
        }
    };

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getPackageSize() {
        return packageSize;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }
}
