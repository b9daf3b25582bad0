/*
 * Computes an HMAC-SHA256 of a string under a string key, both encoded as UTF-8, and returns the
 * 32-byte result as 64 lowercase hex characters: generateHmac signs and bytesToHex formats.
 */
package com.torvenor.retrofit;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacGenerator {

    public static String generateHmac(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(signingKey);

        byte[] rawHmac = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return bytesToHex(rawHmac);
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a byte prints its unsigned value padded to two digits, so -1 becomes "ff"
            // and 10 becomes "0a".
            hexString.append(String.format("%02x", b));
        }
        return hexString.toString();
    }

}
