package com.appbox.retrofithttp.exception;

/**
 * A request that failed: no response (network failure, cancelled call) or a status outside 2xx.
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
