// Stand-in for the RangersAppLog SDK's native query encryption (com.bytedance.embedapplog.util
// .TTEncryptUtils), which no registry serves: the first len bytes are handed back as they are.
package com.bytedance.embedapplog.util;

import java.util.Arrays;

public class TTEncryptUtils {
    public static byte[] encrypt(byte[] data, int len) {
        return data == null ? null : Arrays.copyOf(data, len);
    }
}
