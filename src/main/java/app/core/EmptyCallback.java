/*
 * No-op DownloadCallback6 so a subclass overrides only the callbacks it needs.
 */
package app.core;

/**
* <p>提供默认实现</p>
*/
public class EmptyCallback implements DownloadCallback6 {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onProgressInfo(int code, String message) {

    }

}
