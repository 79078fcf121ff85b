/*
 * Pairs an integer code with an optional message. Both constructors set the code, overriding the
 * -1 default.
 */
package app.core;

public class StatusCode {
    public int code = -1;
    public String message;

    public StatusCode(int code) {
        this.code = code;
    }

    public StatusCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
