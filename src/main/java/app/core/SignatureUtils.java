package app.core;

import java.security.MessageDigest;

public final class SignatureUtils {
    /** The MD5 of data in lower-case hex; null where MD5 is missing. */
    public static String hashBytes(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
