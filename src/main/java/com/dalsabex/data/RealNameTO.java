/*
 * Response that adds one nested verification record to the base code and message, parsed from the
 * realNameInfo key and carried through a Parcel after the base fields.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RealNameTO extends BaseTO {

    @SerializedName("realNameInfo")
    private RealNameInfoTO realNameInfo;

    public RealNameTO() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable also records the nested class name, and a null record is written as null
        // and reads back as null, so realNameInfo may be null after either Gson or Parcel
        // decoding.
        dest.writeParcelable(this.realNameInfo, flags);
    }

    protected RealNameTO(Parcel in) {
        super(in);
        this.realNameInfo = in.readParcelable(RealNameInfoTO.class.getClassLoader());
    }

    public static final Parcelable.Creator<RealNameTO> CREATOR = new Parcelable.Creator<RealNameTO>() {
        @Override
        public RealNameTO createFromParcel(Parcel source) {
            return new RealNameTO(source);
        }

        @Override
        public RealNameTO[] newArray(int size) {
            return new RealNameTO[size];
        }
    };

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
