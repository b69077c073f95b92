/*
 * Base response type: Gson fills the status code and message from msg_code and msg_desc, and the
 * same two fields are written to and read from an Android Parcel in a fixed order that each
 * subclass extends by calling the parent first.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseTO implements Parcelable {

    /**
     * isSuccess compares against this; a missing msg_code leaves code at its default 0, so such a
     * response counts as failed.
     */
    public static final int CODE_SUCCESS = 200;

    /**
     * msg_code : 200
     * msg_desc : 请求成功
     */
    @SerializedName("msg_code")
    private int code;
    @SerializedName("msg_desc")
    private String msg;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    public BaseTO() {
    }

    /**
     * Reads in the exact order writeToParcel wrote: code, then msg.
     */
    protected BaseTO(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<BaseTO> CREATOR = new Parcelable.Creator<BaseTO>() {
        @Override
        public BaseTO createFromParcel(Parcel source) {
            return new BaseTO(source);
        }

        @Override
        public BaseTO[] newArray(int size) {
            return new BaseTO[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 是否请求成功
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
