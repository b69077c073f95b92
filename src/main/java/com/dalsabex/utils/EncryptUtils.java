package com.dalsabex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    private static final String UDID_FILE_NAME = "/dalsabex_vendor/udid";

    private EncryptUtils() {
    }

    public static String md5(String text) {
        return encrypt(text.getBytes(StandardCharsets.UTF_8), "md5");
    }

    /**
     * Lower-case hex digest of data; an unknown algorithm gives an empty string.
     */
    public static String encrypt(byte[] data, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * AES with the md5 digest of key as a 128-bit key, Base64 out. The same key and text always
     * give the same result, so an encrypted entry can be looked up in a list.
     */
    public static String sdkEncrypt(String key, String text) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A device id generated once and kept in a file under root, so every call returns the same id.
     */
    public static String getUDID(Context context, String root) {
        File file = new File(root + UDID_FILE_NAME);
        if (file.exists()) {
            try {
                String udid = Utils.readTextStream(new FileInputStream(file), "UTF-8");
                if (!TextUtils.isEmpty(udid)) {
                    return udid;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String udid = UUID.randomUUID().toString().replace("-", "");
        file.getParentFile().mkdirs();
        Utils.saveFile(file, udid, "UTF-8");
        return udid;
    }
}
