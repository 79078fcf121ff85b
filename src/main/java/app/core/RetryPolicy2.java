package app.core;

import com.bytedance.sdk.adnet.err.VAdError;

/**
 * How long a request waits and how often it is tried again: each retry waits backoff times
 * longer.
 */
public class RetryPolicy2 {
    public int timeoutMs;
    public int maxRetries;
    public final float backoffMultiplier;
    public int retryCount;

    public RetryPolicy2() {
        this(2500, 1, 1f);
    }

    public RetryPolicy2(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public RetryPolicy2 setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public RetryPolicy2 setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public int getCurrentTimeout() {
        return timeoutMs;
    }

    /** Prepares another try after error; throws error when the tries are used up. */
    public void retry(VAdError error) throws VAdError {
        retryCount++;
        timeoutMs += (int) (timeoutMs * backoffMultiplier);
        if (retryCount > maxRetries) {
            throw error;
        }
    }
}
