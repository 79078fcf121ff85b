// Stand-in for the Pangle SDK's network error (com.bytedance.sdk.adnet.err.VAdError), which no registry
// serves: the failure of a request of its network stack, with the response when one came.
package com.bytedance.sdk.adnet.err;

import app.core.NetworkResponse;

public class VAdError extends Exception {
    public final NetworkResponse networkResponse;
    public int errorCode;

    public VAdError(String message) {
        super(message);
        networkResponse = null;
    }

    public VAdError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public VAdError(NetworkResponse response) {
        networkResponse = response;
        errorCode = response == null ? 0 : response.statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
