package app.core;

/**
 * A request of the copied HTTP client: method and url.
 */
public final class Request3 {
    public final String method;
    public final String url;

    public Request3(String method, String url) {
        this.method = method;
        this.url = url;
    }
}
