package com.calriza.freevpn.Util;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the key that the backend checks each request by: the SHA-256 digest, in hex, of the
 * values joined by ":" and the secret that the app shares with the backend.
 */
public class EncryptionKeyCreator {

    static final String SECRET = "freevpn-shared-secret";

    public static String createEncryptionKey(String... values) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((TextUtils.join(":", values) + ":" + SECRET).getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (byte b : hash) {
                key.append(String.format("%02x", b));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
