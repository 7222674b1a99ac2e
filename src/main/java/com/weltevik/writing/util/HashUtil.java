package com.weltevik.writing.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * MD5 digests, request signatures and random strings and ids.
 */
public class HashUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits; null gives null.
     */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[bytes[i] & 0xf];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime has MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signature of a sorted query string: md5(data + "&key=" + key).
     */
    public static String sign(String data, String key) {
        return md5(data + "&key=" + key);
    }

    /**
     * length random letters and digits.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return sb.toString();
    }

    /**
     * A number used once, such as an order number: 32 hex digits from a random UUID and the time.
     */
    public static String nonce() {
        return md5(UUID.randomUUID().toString() + System.currentTimeMillis());
    }

    /**
     * A new unique id for a chapter or volume: a random UUID as 32 hex digits.
     */
    public static String createId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
