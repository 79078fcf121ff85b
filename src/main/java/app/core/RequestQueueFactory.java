/*
 * Creates, starts and returns a RequestQueue whose storage is a reqQueue directory under the app
 * storage dir. The two shorter methods fill in defaults: a missing policy becomes a
 * ClientHttpStack, and the policy is wrapped in RetryPolicyWrapper so it can serve as the
 * HttpStack.
 */
package app.core;

import android.content.Context;

import java.io.File;

public class RequestQueueFactory {
   public static RequestQueue createQueue(Context context) {
      return createQueueWithPolicy(context, null);
   }

   public static RequestQueue createQueueWithPolicy(Context context, RetryPolicy retryPolicy) {
      if (retryPolicy == null) {
         retryPolicy = new ClientHttpStack();
      }

      return createQueueWithDelivery(context, new RetryPolicyWrapper(retryPolicy));
   }

   public static RequestQueue createQueueWithDelivery(Context context, HttpStack httpStack) {
      File queueDir = new File(FileUtils2.getStorageDir(context), "reqQueue");
      FileQueueStorage storage = new FileQueueStorage(queueDir);
      RequestQueue queue = new RequestQueue(storage, httpStack);
      // The queue is already started when the caller receives it.
      queue.start();
      return queue;
   }
}
