/*
 * Two hashing helpers for strings encoded as UTF-8: an MD5 digest as lowercase hex and an HmacSHA1
 * signature as Base64.
 */
package com.lanrilia.teleprompter.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    // MD5 of the UTF-8 text as lowercase hex
    public static String MD5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // %02x keeps the leading zero, so byte 0x0a becomes 0a and negative bytes print as two
            // unsigned digits; 16 bytes always give 32 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // HmacSHA1 of data keyed with key, as Base64
    public static String HmacSHA1Encrypt(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // NO_WRAP keeps the 28-character result for the 20-byte MAC on one line, with no trailing
        // newline.
        return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
