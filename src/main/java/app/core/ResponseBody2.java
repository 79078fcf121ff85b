package app.core;

/**
 * The body of a {@link ConnectionHandle}: its media type and bytes.
 */
public final class ResponseBody2 {
    public final String contentType;
    public final byte[] bytes;

    public ResponseBody2(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
