/*
 * Startup response that adds login restriction status, a redirect URL, a server timestamp, an
 * open-ended extra map and privacy-agreement settings to the base code and message. Gson maps the
 * snake_case JSON keys onto these fields, and the Parcel constructor rebuilds them by reading
 * values in exactly the order writeToParcel writes them, after the base fields. Getters and
 * setters only read and write the fields, with no checks.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class InitTO extends BaseTO {

    /**
     * login_forbid :  登录状态，0-不禁止登录，1-登录时显示提示信息，2-禁止登录但登录时不显示提示信息
     * login_forbid_tip : 登录被禁止的提示信息
     * other_info : <!--其他扩展信息-->
     * change_login_status : <!--切换账号扩展字段-->
     * forword_url :  跳转地址
     * sys_time_stamp : <!--时间戳-->
     * enable_privacy_policy : <!--是否启用隐私协议弹窗 1 是，否则 0-->
     * privacy_policy_url : "string"<!–-隐私政策协议地址-->
     * user_agreement_url : "string" <!--用户协议地址-->
     */

    @SerializedName("login_forbid")
    private int loginForbid;
    @SerializedName("login_forbid_tip")
    private String loginForbidTip;
    /**
     * The JSON key other_info lands in a field named extraInfo; with a Map<String, Object> target,
     * Gson picks each value's Java type from the JSON itself, so numbers inside arrive as Double
     * and nested objects as Gson's own map type.
     */
    @SerializedName("other_info")
    private Map<String, Object> extraInfo;
    @SerializedName("change_login_status")
    private int changeLoginStatus;
    /**
     * The annotation must match the server's key exactly as spelled, forword_url, or Gson leaves
     * forwardUrl null.
     */
    @SerializedName("forword_url")
    private String forwardUrl;
    /**
     * A long, so a value above 2147483647 still fits without overflow.
     */
    @SerializedName("sys_time_stamp")
    private long sysTimeStamp;
    @SerializedName("enable_privacy_policy")
    private int enablePrivacyPolicy;
    @SerializedName("privacy_policy_url")
    private String privacyPolicyUrl;
    @SerializedName("user_agreement_url")
    private String userAgreementUrl;

    /**
     * Nine values follow the base code and message; adding a field means adding it at the same
     * position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.loginForbid);
        dest.writeString(this.loginForbidTip);
        dest.writeMap(this.extraInfo);
        dest.writeInt(this.changeLoginStatus);
        dest.writeString(this.forwardUrl);
        dest.writeLong(this.sysTimeStamp);
        dest.writeInt(this.enablePrivacyPolicy);
        dest.writeString(this.privacyPolicyUrl);
        dest.writeString(this.userAgreementUrl);
    }

    public InitTO() {
    }

    protected InitTO(Parcel in) {
        super(in);
        this.loginForbid = in.readInt();
        this.loginForbidTip = in.readString();
        // readHashMap yields a HashMap whatever Map type was written, and a null map written by
        // writeMap reads back as null.
        this.extraInfo = in.readHashMap(HashMap.class.getClassLoader());
        this.changeLoginStatus = in.readInt();
        this.forwardUrl = in.readString();
        this.sysTimeStamp = in.readLong();
        this.enablePrivacyPolicy = in.readInt();
        this.privacyPolicyUrl = in.readString();
        this.userAgreementUrl = in.readString();
    }

    public static final Parcelable.Creator<InitTO> CREATOR = new Parcelable.Creator<InitTO>() {
        @Override
        public InitTO createFromParcel(Parcel source) {
            return new InitTO(source);
        }

        @Override
        public InitTO[] newArray(int size) {
            return new InitTO[size];
        }
    };

    /**
     * Returns the raw code without interpreting it; callers decide what each login_forbid value
     * means.
     */
    public int getLoginForbid() {
        return loginForbid;
    }

    public void setLoginForbid(int loginForbid) {
        this.loginForbid = loginForbid;
    }

    public String getLoginForbidTip() {
        return loginForbidTip;
    }

    public void setLoginForbidTip(String loginForbidTip) {
        this.loginForbidTip = loginForbidTip;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getChangeLoginStatus() {
        return changeLoginStatus;
    }

    public void setChangeLoginStatus(int changeLoginStatus) {
        this.changeLoginStatus = changeLoginStatus;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public long getSysTimeStamp() {
        return sysTimeStamp;
    }

    public void setSysTimeStamp(long sysTimeStamp) {
        this.sysTimeStamp = sysTimeStamp;
    }

    public int getEnablePrivacyPolicy() {
        return enablePrivacyPolicy;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setEnablePrivacyPolicy(int enablePrivacyPolicy) {
        this.enablePrivacyPolicy = enablePrivacyPolicy;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
