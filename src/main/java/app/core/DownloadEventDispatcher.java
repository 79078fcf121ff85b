/*
 * Sends one download event to every registered listener, picking the callback from the integer
 * event code. Nothing is sent unless shouldNotify is true and the array is non-empty. Listeners
 * are iterated over a snapshot, and the exception argument reaches only the retry, retry-delay and
 * failure callbacks.
 */
package app.core;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadEventDispatcher {

    public static void dispatchEvent(int eventType, SparseArray<DownloadCallback2> listenerArray, boolean shouldNotify, DownloadInfo downloadInfo, BaseException e) {
        try {
            if (shouldNotify && listenerArray != null && listenerArray.size() > 0) {
                synchronized (listenerArray) {
                    // The copy is taken while holding the array's own lock, so code that registers
                    // or removes listeners must lock the same object. Listeners added or removed
                    // during the callbacks do not change this iteration.
                    listenerArray = listenerArray.clone();
                }
                for (int idx = 0; idx < listenerArray.size(); idx++) {
                    int id = listenerArray.keyAt(idx);
                    // Looks up by key rather than index; any null entry is skipped below.
                    DownloadCallback2 listener = listenerArray.get(id);
                    if (listener != null) {
                        // Codes with no case here, such as 3 or 8, go to default and reach no
                        // listener.
                        switch (eventType) {
                            case 1:
                                listener.onPrepare(downloadInfo);
                                break;
                            case 2:
                                listener.onStart(downloadInfo);
                                break;
                            case 4:
                                listener.onProgress(downloadInfo);
                                break;
                            case 5:
                                listener.onRetry(downloadInfo, e);
                                break;
                            case 6:
                                listener.onFirstStart(downloadInfo);
                                break;
                            case 7:
                                listener.onRetryDelay(downloadInfo, e);
                                break;
                            default:
                                break;
                            case 11:
                                // Event 11 reaches only listeners that also implement
                                // DownloadInfoListener; the others are passed over silently.
                                if (listener instanceof DownloadInfoListener) {
                                    ((DownloadInfoListener) listener).onExtraEvent(downloadInfo);
                                }
                                break;
                            case -7:
                                if (listener instanceof BaseDownloadListener) {
                                    ((BaseDownloadListener) listener).onIntercept(downloadInfo);
                                }
                                break;
                            case -6:
                                listener.onFirstSuccess(downloadInfo);
                                break;
                            // Codes -5 and -2 both end up in onPause.
                            case -5:
                            case -2:
                                listener.onPause(downloadInfo);
                                break;
                            case -4:
                                listener.onCanceled(downloadInfo);
                                break;
                            case -3:
                                listener.onSuccess(downloadInfo);
                                break;
                            case -1:
                                listener.onFailed(downloadInfo, e);
                                break;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Because the catch surrounds the whole loop, an exception from one listener stops
            // delivery to the listeners after it; the error is only printed.
            throwable.printStackTrace();
        }

    }
}
