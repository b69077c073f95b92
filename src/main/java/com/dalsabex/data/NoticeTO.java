/*
 * Holds one notice, which Gson fills from JSON through the SerializedName keys and which moves
 * between components as a Parcelable. There are only getters. A key missing from the JSON leaves
 * its string field null, which the parcel keeps as null.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One notice of NoticeListTO's data_list. Not a BaseTO: its parcel starts with id.
 */
public class NoticeTO implements Parcelable {

    /**
     * id : 公告 id
     * title : 标题
     * content : 公告内容，HTML
     * pic : 广告图地址，可为空
     * url : 详情地址，可为空
     */

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("pic")
    private String pic;
    @SerializedName("url")
    private String url;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, title, content, pic, url, and the parcel constructor reads in the
        // same order. writeString accepts null, so an absent pic or url comes back as null.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.pic);
        dest.writeString(this.url);
    }

    public NoticeTO() {
    }

    protected NoticeTO(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.pic = in.readString();
        this.url = in.readString();
    }

    /**
     * Android finds this static field by its name when it rebuilds a NoticeTO from a parcel.
     */
    public static final Parcelable.Creator<NoticeTO> CREATOR = new Parcelable.Creator<NoticeTO>() {
        @Override
        public NoticeTO createFromParcel(Parcel source) {
            return new NoticeTO(source);
        }

        @Override
        public NoticeTO[] newArray(int size) {
            return new NoticeTO[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }
}
