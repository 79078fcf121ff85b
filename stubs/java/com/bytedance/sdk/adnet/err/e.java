// Stand-in for the Pangle SDK's parse error (com.bytedance.sdk.adnet.err.e), which no registry serves: a
// response that could not be read, with the cause and an error code, or the response itself.
package com.bytedance.sdk.adnet.err;

import app.core.NetworkResponse;

public class e extends VAdError {
    public e(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public e(NetworkResponse response) {
        super(response);
    }
}
