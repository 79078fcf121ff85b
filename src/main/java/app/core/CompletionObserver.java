/*
 * Receives a disposable handle, then either completion or an error.
 */
package app.core;

public interface CompletionObserver {
   void onSubscribe(Disposable disposable);

   void onComplete();

   void onError(Throwable error);
}
