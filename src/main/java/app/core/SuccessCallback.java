/*
 * Callback that reports completion and integer progress values on top of BaseCallback.
 */
package app.core;

public interface SuccessCallback extends BaseCallback {

    void onSuccess();

    void onProgress(int value);
}
