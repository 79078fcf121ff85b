/*
 * Declares a blocking byte reader that is both a Source and a ReadableByteChannel. It adds reads
 * of fixed byte counts, of big- and little-endian numbers, of text and of lines, plus skip,
 * search, peek and range-compare operations. isExhausted, require and readFully let callers check
 * or demand available bytes before reading. getBuffer is deprecated.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface ByteStreamSource extends Source, ReadableByteChannel {

    byte[] readByteArray(long byteCount) throws IOException;

    void skip(long byteCount) throws IOException;

    long indexOfByte(byte b) throws IOException;

    String readString(Charset charset) throws IOException;

    /**
     * Compares bytes starting at offset with the given value without consuming them, as the
     * boolean result suggests.
     */
    boolean rangeEquals(long offset, com.bytedance.sdk.a.a.f bytes) throws IOException;

    String readUtf8Bytes(long byteCount) throws IOException;

    void require(long byteCount) throws IOException;

    void readFully(byte[] sink) throws IOException;

    com.bytedance.sdk.a.a.f peek(long byteCount) throws IOException;

    @Deprecated
    Buffer getBuffer();

    boolean isExhausted() throws IOException;

    InputStream inputStream();

    byte readByte() throws IOException;

    short readShort() throws IOException;

    int readInt() throws IOException;

    short readShortLe() throws IOException;

    int readIntLe() throws IOException;

    long readLong() throws IOException;

    String readUtf8Line() throws IOException;
}
