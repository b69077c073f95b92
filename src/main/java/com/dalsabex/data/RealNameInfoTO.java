/*
 * Identity-verification details parsed by Gson from JSON and passed between Android components as
 * a Parcelable. The certified and adult flags are kept as ints to match the JSON, while their
 * getters and setters expose them as booleans; every other field is returned and stored as given.
 * The Parcel constructor must read the twelve fields in the same order writeToParcel writes them.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class RealNameInfoTO implements Parcelable {

    /**
     * isCertified : 1
     * isAdult : 0
     * age : 11
     * birthday : 20210712
     * realName : 真实姓名
     * idMd5 : 证件号的 MD5
     * extraInfo : {"xz":11}
     * pi：加密的隐私标识     【字符串】
     * gender：性别 1-男,2-女  【整形】
     * oversea：是否港澳台/海外用户  0-非港澳台/海外用户,1-港澳台/海外用户  【整形】
     * idType：证件类型  0-身份证  1-港澳居民来往内地通行证  2-台湾居民来往大陆通行证  【整形】
     * idStatus：证件状态  0-验证失败,1-验证成功  【整形】
     */
    @SerializedName("isCertified")
    private int isCertified;
    @SerializedName("isAdult")
    private int isAdult;
    @SerializedName("age")
    private int age;
    /**
     * Stored as an int, so a date in the form of the example 20210712 fits well under the int
     * maximum of 2147483647; a missing key leaves 0.
     */
    @SerializedName("birthday")
    private int birthday;
    @SerializedName("realName")
    private String realName;
    @SerializedName("idMd5")
    private String idMd5;
    /**
     * Unlike the other response types, the JSON key here is also extraInfo; Gson picks each
     * value's Java type itself, so JSON numbers inside arrive as Double.
     */
    @SerializedName("extraInfo")
    private Map<String, Object> extraInfo;
    @SerializedName("pi")
    private String pi;
    @SerializedName("gender")
    private int gender;
    @SerializedName("oversea")
    private int oversea;
    @SerializedName("idType")
    private int idType;
    @SerializedName("idStatus")
    private int idStatus;

    /**
     * This class does not extend BaseTO, so no code or message is written first; it is nested
     * whole inside other parcels through writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isCertified);
        dest.writeInt(this.isAdult);
        dest.writeInt(this.age);
        dest.writeInt(this.birthday);
        dest.writeString(this.realName);
        dest.writeString(this.idMd5);
        dest.writeMap(this.extraInfo);
        dest.writeString(this.pi);
        dest.writeInt(this.gender);
        dest.writeInt(this.oversea);
        dest.writeInt(this.idType);
        dest.writeInt(this.idStatus);
    }

    public RealNameInfoTO() {
    }

    protected RealNameInfoTO(Parcel in) {
        this.isCertified = in.readInt();
        this.isAdult = in.readInt();
        this.age = in.readInt();
        this.birthday = in.readInt();
        this.realName = in.readString();
        this.idMd5 = in.readString();
        // Reads back a HashMap regardless of which Map was written; a null map stays null.
        this.extraInfo = in.readHashMap(HashMap.class.getClassLoader());
        this.pi = in.readString();
        this.gender = in.readInt();
        this.oversea = in.readInt();
        this.idType = in.readInt();
        this.idStatus = in.readInt();
    }

    public static final Parcelable.Creator<RealNameInfoTO> CREATOR = new Parcelable.Creator<RealNameInfoTO>() {
        @Override
        public RealNameInfoTO createFromParcel(Parcel source) {
            return new RealNameInfoTO(source);
        }

        @Override
        public RealNameInfoTO[] newArray(int size) {
            return new RealNameInfoTO[size];
        }
    };

    /**
     * Only the exact value 1 counts as true; 0, 2 or a missing key all give false.
     */
    public boolean getIsCertified() {
        return isCertified == 1;
    }

    public boolean getIsAdult() {
        return isAdult == 1;
    }

    public int getAge() {
        return age;
    }

    public int getBirthday() {
        return birthday;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdMd5() {
        return idMd5;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /**
     * Writes 1 or 0, so reading a raw 2 through getIsCertified and writing it back here stores 0.
     */
    public void setIsCertified(boolean certified) {
        isCertified = certified ? 1 : 0;
    }

    public void setIsAdult(boolean adult) {
        isAdult = adult ? 1 : 0;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdMd5(String idMd5) {
        this.idMd5 = idMd5;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPi() {
        return pi;
    }

    /**
     * An int here, whereas the user responses keep gender as a string.
     */
    public int getGender() {
        return gender;
    }

    public int getOversea() {
        return oversea;
    }

    public int getIdType() {
        return idType;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setOversea(int oversea) {
        this.oversea = oversea;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }
}
