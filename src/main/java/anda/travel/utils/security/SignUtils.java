/*
 * Hashes UTF-8 text to a 32-character lower-case hex MD5 string.
 */
package anda.travel.utils.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtils {

    /**
     * MD5 of the UTF-8 text, as lower-case hex.
     */
    public static String sign(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a negative byte into 0..255, so -1 prints as ff; %02x pads 10 to
                // 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
