/*
 * Contract for executing a network request synchronously, returning its NetworkResponse or
 * throwing VAdError on failure.
 */
package app.core;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

public interface HttpStack {

    NetworkResponse performRequest(Request<?> request)
            throws VAdError;
}
