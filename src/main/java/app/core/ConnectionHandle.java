package app.core;

/**
 * A response of the copied HTTP client: the request it answers, its status code and body.
 */
public final class ConnectionHandle {
    public final Request3 request;
    public final int code;
    public final ResponseBody2 body;

    public ConnectionHandle(Request3 request, int code, ResponseBody2 body) {
        this.request = request;
        this.code = code;
        this.body = body;
    }

    /** A response being read: filled in as its parts arrive. */
    public static final class Connection {
        public Request3 request;
        public int code;
        public ResponseBody2 body;

        public ConnectionHandle build() {
            return new ConnectionHandle(request, code, body);
        }
    }
}
