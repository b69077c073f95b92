/*
 * Holds shared string and number constants plus one mutable static field; it has no behavior, so
 * other code only reads these values as keys and tags.
 */
package com.dalsabex.common;

public class RhConstant {

    /**
     * 标记是否显示隐私协议界面
     */
    public static final String PREFERENCE_TAG_HAS_SHOW_PRIVACY = "PREFERENCE_TAG_HAS_SHOW_PRIVACY";

    /**
     * 用户SharedPreferences key
     */
    public static final String PREFERENCE_NAME = "PREFERENCE_RH_SDK";

    /**
     * The version code is the version name with its dots dropped, so "2.3.4" gives "234"; keep the
     * two in step when either changes.
     */
    public static final String RH_SDK_VERSION_NAME = "2.3.4";
    public static final String RH_SDK_VERSION_CODE = "234";
    public static final String LOG_TAG = "DalsaBex";

    public static final String TAG_REAL_NAME = "realName";
    public static final String TAG_ACCOUNT_CENTER = "showAccountCenter";
    public static final String TAG_EXIT_DIALOG = "exit";
    public static final int CODE_FORBID_PAY = 506;

    public static final String DATA_DALSABEX_UID = "dalsaBexUid";
    public static final String DATA_CHANNEL_UID = "channelUid";
    public static final String DATA_IS_ADULT = "isAdult";
    public static final String DATA_AGE = "age";
    public static final String DATA_BIRTHDAY = "birthday";
    public static final String DATA_ID_CARD = "idCard";
    /**
     * Holds the same string as TAG_REAL_NAME, so any map keyed by both constants treats them as
     * one key.
     */
    public static final String DATA_REAL_NAME = "realName";
    public static final String DATA_EXTRA = "extra";
    public static final String DATA_RESUME_GAME = "resumeGame";
    public static final String DATA_IS_REAL_NAME = "isRealName";
    public static final String DATA_VERIFY_STATUS = "verifyStatus";
    public static final String DATA_GOV_PI = "govPi";
    /**
     * Not final, so this is global mutable state shared by every caller; it stays null until some
     * code assigns it.
     */
    public static String sForwardLoginUrl;
}
