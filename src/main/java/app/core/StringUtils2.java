package app.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringUtils2 {

    /** Checks that length bytes from offset are a valid request against buffer. */
    public static void assertBuffer(byte[] buffer, long offset, int length) {
        Preconditions.checkNotNull(buffer);
        if (offset < 0) {
            throw new IllegalArgumentException("Data offset must be positive!");
        }
        if (length < 0 || length > buffer.length) {
            throw new IllegalArgumentException("Length must be in range [0..buffer.length]");
        }
    }

    /** The MD5 of text in lower-case hex: a key safe for a file name. */
    public static String generateKey(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
