/*
 * Response carrying whether a privacy popup is enabled and two agreement links; Gson fills them
 * from JSON, and for Parcel transfer the base code and message go first, followed by these three
 * fields in a set order.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BeforeTO extends BaseTO {


    /**
     * enable_privacy_policy : <!--是否启用隐私协议弹窗 1 是，否则 0-->
     * privacy_policy_url : "string"<!–-隐私政策协议地址-->
     * user_agreement_url : "string" <!--用户协议地址-->
     */

    @SerializedName("enable_privacy_policy")
    private int enablePrivacyPolicy;
    @SerializedName("privacy_policy_url")
    private String privacyPolicyUrl;
    @SerializedName("user_agreement_url")
    private String userAgreementUrl;

    /**
     * Returns the raw int; per the field notes 1 means enabled, and a missing key leaves 0.
     */
    public int getEnablePrivacyPolicy() {
        return enablePrivacyPolicy;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    /**
     * Calling super first puts code and msg at the front; the constructor below must read the
     * three extra fields in this same order, or every later value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.enablePrivacyPolicy);
        dest.writeString(this.privacyPolicyUrl);
        dest.writeString(this.userAgreementUrl);
    }

    public BeforeTO() {
    }

    protected BeforeTO(Parcel in) {
        super(in);
        this.enablePrivacyPolicy = in.readInt();
        this.privacyPolicyUrl = in.readString();
        this.userAgreementUrl = in.readString();
    }

    public static final Parcelable.Creator<BeforeTO> CREATOR = new Parcelable.Creator<BeforeTO>() {
        @Override
        public BeforeTO createFromParcel(Parcel source) {
            return new BeforeTO(source);
        }

        @Override
        public BeforeTO[] newArray(int size) {
            return new BeforeTO[size];
        }
    };

    public void setEnablePrivacyPolicy(int enablePrivacyPolicy) {
        this.enablePrivacyPolicy = enablePrivacyPolicy;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
