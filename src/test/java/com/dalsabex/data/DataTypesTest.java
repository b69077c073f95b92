/*
 * Checks that each server response type maps its JSON keys both ways and survives a Parcel round
 * trip. One helper parses a literal, writes it back and compares the strings, then parcels and
 * unparcels the object and compares again. Most literals are built as type-specific keys followed
 * by the shared status tail. Because strings are compared exactly, key order in each literal must
 * match the order the serializer writes fields. A few getters are then read on the returned
 * objects to confirm that nested maps, lists and integer flags come through.
 */
package com.dalsabex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsabex.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTypesTest {

    /**
     * Real-name payload used on its own and nested in the user and real-name responses.
     * isCertified 1 and isAdult 0 are the values the boolean getters below must turn into true and
     * false.
     */
    private static final String INFO = "{\"isCertified\":1,\"isAdult\":0,\"age\":11,\"birthday\":20100712,"
            + "\"realName\":\"真实姓名\",\"idMd5\":\"a1\",\"extraInfo\":{\"xz\":\"11\"},\"pi\":\"pi1\","
            + "\"gender\":2,\"oversea\":1,\"idType\":2,\"idStatus\":1}";
    /**
     * Status fields that end every response. The tail has no opening brace, so callers prepend "{"
     * or other keys followed by a comma.
     */
    private static final String BASE = "\"msg_code\":200,\"msg_desc\":\"请求成功\"}";

    /**
     * Reads json by its keys, writes it back unchanged, and gets the same object out of a Parcel,
     * so every field is mapped and parcelled.
     */
    private static <T extends Parcelable> T check(String json, Class<T> type) throws Exception {
        T read = Utils.fromJson(json, type);
        // Exact string equality fails on any dropped, renamed or reordered key, and on any change
        // in how a number is written.
        assertEquals(json, Utils.toJsonString(read));
        Parcel parcel = Parcel.obtain();
        read.writeToParcel(parcel, 0);
        // Rewinds to the start so the creator reads from the first written byte rather than past
        // the end of the data.
        parcel.setDataPosition(0);
        // CREATOR is fetched by reflection, so every type passed to check must declare that public
        // static field; get(null) works because the field is static.
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
        assertEquals(json, Utils.toJsonString(creator.createFromParcel(parcel)));
        parcel.recycle();
        return read;
    }

    @Test
    public void serverTypesReadTheirKeysAndSurviveParcels() throws Exception {
        // The helper returns the parsed object, so isSuccess can be checked directly: code 200
        // must give true and 500 false.
        assertTrue(check("{" + BASE, BaseTO.class).isSuccess());
        assertFalse(check("{\"msg_code\":500,\"msg_desc\":\"失败\"}", BaseTO.class).isSuccess());
        check("{\"enable_privacy_policy\":1,\"privacy_policy_url\":\"http://p\",\"user_agreement_url\":\"http://u\","
                + BASE, BeforeTO.class);
        // sys_time_stamp 1700000000000 is past the int range, so its field must hold a wider value
        // to round-trip unchanged.
        InitTO init = check("{\"login_forbid\":1,\"login_forbid_tip\":\"禁止\",\"other_info\":{\"k\":\"v\"},"
                + "\"change_login_status\":1,\"forword_url\":\"http://f\",\"sys_time_stamp\":1700000000000,"
                + "\"enable_privacy_policy\":1,\"privacy_policy_url\":\"http://p\",\"user_agreement_url\":\"http://u\","
                + BASE, InitTO.class);
        // other_info is read back through getExtraInfo, confirming the nested map keeps its
        // entries.
        assertEquals("v", init.getExtraInfo().get("k"));
        // rh_uid 9000000000 is also past the int range. user_data is a nested object and
        // realNameInfo embeds INFO whole.
        UserTO user = check("{\"rh_uid\":9000000000,\"channel_uid\":\"c1\",\"user_name\":\"u\",\"token\":\"t\","
                + "\"nick_name\":\"n\",\"gender\":\"Male\",\"avatar\":\"http://a\",\"regist_forbid\":2,"
                + "\"regist_forbid_tip\":\"tip\",\"user_data\":{\"user_id\":7,\"user_name\":\"u\",\"token\":\"t\","
                + "\"extension\":\"e\"},\"channel_user_info\":{\"k\":\"v\"},\"realNameInfo\":" + INFO + ","
                + BASE, UserTO.class);
        assertEquals(7, user.getData().getUserId());
        RealNameInfoTO info = check(INFO, RealNameInfoTO.class);
        assertTrue(info.getIsCertified());
        assertFalse(info.getIsAdult());
        check("{\"realNameInfo\":" + INFO + "," + BASE, RealNameTO.class);
        // content holds angle-bracket markup, so the exact round trip also requires that tags are
        // written back without being escaped.
        NoticeListTO notices = check("{\"data_list\":[{\"id\":3,\"title\":\"t\",\"content\":\"<b>c</b>\","
                + "\"pic\":\"http://p\",\"url\":\"http://u\"}]," + BASE, NoticeListTO.class);
        assertEquals(3, notices.getDataList().get(0).getId());
        check("{\"user\":{\"access_token\":\"at\",\"yid\":1,\"uyid\":2,\"user_name\":\"u\",\"nick_name\":\"n\","
                + "\"gender\":\"Male\",\"avatar\":\"http://a\"}," + BASE, YyUserTO.class);
        // package_size is a string here, so "8.5" must be written back quoted rather than as a
        // number.
        check("{\"download_url\":\"http://d/g.apk\",\"update_msg\":\"m\",\"package_name\":\"com.g\","
                + "\"version_name\":\"1.2\",\"version_code\":12,\"package_size\":\"8.5\"," + BASE, UpdateTO.class);
    }
}
