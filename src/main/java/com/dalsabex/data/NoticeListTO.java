/*
 * Response that wraps a list of NoticeTO items under the JSON key data_list, adding that list to
 * the base code and message when written to or read from a Parcel.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NoticeListTO extends BaseTO {

    @SerializedName("data_list")
    private List<NoticeTO> dataList;

    public NoticeListTO() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.dataList);
    }

    protected NoticeListTO(Parcel in) {
        super(in);
        // The list is created before readList fills it, since readList appends into an existing
        // list; a null list written by writeList therefore reads back as an empty list, not null.
        this.dataList = new ArrayList();
        in.readList(this.dataList, NoticeTO.class.getClassLoader());
    }

    public static final Parcelable.Creator<NoticeListTO> CREATOR = new Parcelable.Creator<NoticeListTO>() {
        @Override
        public NoticeListTO createFromParcel(Parcel source) {
            return new NoticeListTO(source);
        }

        @Override
        public NoticeListTO[] newArray(int size) {
            return new NoticeListTO[size];
        }
    };

    public List<NoticeTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<NoticeTO> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
