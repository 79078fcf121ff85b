/*
 * Fetches device identifiers from a system content provider when the property
 * persist.sys.identifierid.supported reads "1". getInstance builds one shared provider, and its
 * constructor starts a worker HandlerThread. getOaid returns the OAID cached in a static field. If
 * none is cached, it calls requestId, which posts a message to that worker and blocks on the
 * shared lock for up to two seconds. A value placed in pendingId is copied into oaid only if the
 * wait ends early, and an observer on the OAID uri is registered after the first uncached request.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class VivoIdProvider {
   /**
    * This is set once in the constructor. When it is false, no worker thread or handler is created
    * and getOaid returns null.
    */
   public boolean supported = false;
   public Context context;
   /**
    * requestId holds this monitor while it waits, and getLock exposes it so another thread can
    * wake that wait early.
    */
   public static Object lock = new Object();
   public static HandlerThread handlerThread;
   public static Handler handler;
   public static VivoIdObserver observer;
   public static volatile VivoIdProvider instance;
   /**
    * The OAID cache is shared by every instance, and once it is non-null getOaid returns it
    * without a new request.
    */
   public static String oaid;
   /**
    * This slot is filled through setPendingId and cleared by requestId after a wait that ends in
    * time.
    */
   public static String pendingId;

   public VivoIdProvider(Context context) {
      this.context = context;
      String supportedValue = getSystemProperty("persist.sys.identifierid.supported", "0");
      this.supported = "1".equals(supportedValue);
      if (this.supported) {
         HandlerThread thread = new HandlerThread("vivo_work");
         handlerThread = thread;
         thread.start();
         // Messages posted by requestId are handled on this worker thread's looper rather than on
         // the caller's thread.
         handler = new ResultHandler(this, thread.getLooper(), context);
      }

   }

   public static Object getLock() {
      return lock;
   }

   /**
    * The context passed on the first call is kept, and contexts passed on later calls are ignored.
    */
   public static VivoIdProvider getInstance(Context context) {
      if (instance == null) {
         synchronized(VivoIdProvider.class) {
            if (instance == null) {
               instance = new VivoIdProvider(context);
            }
         }
      }

      return instance;
   }

   public static String getIdFromProvider(Context context, int type, String appId) {
      return queryProviderId(context, type, appId);
   }

   public static String setPendingId(String id) {
      pendingId = id;
      return id;
   }

   // Reads a system property through the hidden SystemProperties API
   public static String getSystemProperty(String name, String defaultValue) {
      String result;
      try {
         Class<?> systemProperties = Class.forName("android.os.SystemProperties");
         Method getMethod = systemProperties.getMethod("get", String.class, String.class);
         // defaultValue is used only when the reflective lookup or the call itself throws.
         result = (String)getMethod.invoke(systemProperties, name, "unknown");
      } catch (Throwable e) {
         result = defaultValue;
      }

      return result;
   }

   public static String queryProviderId(Context context, int type, String appId) {
      String value = null;
      Cursor cursor = null;

      try {
         Uri uri;
         // Types 1 and 2 append appId to the path; for example, type 1 with appId "abc" queries
         // .../IdentifierId/VAID_abc. Any other type leaves uri null.
         switch(type) {
            case 0:
               uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
               break;
            case 1:
               uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + appId);
               break;
            case 2:
               uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + appId);
               break;
            default:
               uri = null;
         }

         cursor = context.getContentResolver().query(uri, null, null, null, null);
         // Only the value column of the first row is read, and if there is no cursor or no row the
         // result stays null.
         if (cursor != null && cursor.moveToNext()) {
            value = cursor.getString(cursor.getColumnIndex("value"));
         }
      } catch (Throwable e) {
         // Any failure is logged, and null is returned.
         SdkConfig.logError(e);
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      return value;
   }

   public final boolean isSupported() {
      return this.supported;
   }

   public final void requestId(int type, String appId) {
      // Holding lock serializes requests, while lock.wait releases the monitor so another thread
      // can enter and notify.
      synchronized(lock) {
         try {
            Message message = handler.obtainMessage();
            message.what = 666;
            Bundle dataBundle = new Bundle();
            dataBundle.putInt("type", type);
            // appid is added to the bundle only for the two per-app identifier types.
            if (type == 1 || type == 2) {
               dataBundle.putString("appid", appId);
            }

            message.setData(dataBundle);
            handler.sendMessage(message);
            long currentTime = SystemClock.uptimeMillis();

            // Wait up to two seconds for the handler to deliver the result
            try {
               lock.wait(2000L);
            } catch (InterruptedException e) {
            }

            // An elapsed time under 2000 ms is taken to mean the wait was woken rather than timed
            // out. For example, a wake after 300 ms takes pendingId, while a full 2000 ms wait
            // leaves oaid unchanged.
            if (SystemClock.uptimeMillis() - currentTime < 2000L) {
               switch(type) {
                  case 0:
                     oaid = pendingId;
                     pendingId = null;
                     break;
                  // For types 1 and 2, a non-empty pending value is only cleared and never stored.
                  case 1:
                     if (!TextUtils.isEmpty(pendingId)) {
                        pendingId = null;
                     }
                     break;
                  case 2:
                     if (!TextUtils.isEmpty(pendingId)) {
                        pendingId = null;
                     }
               }
            }
         } catch (Throwable e) {
            // This also catches the failure from a null handler, which happens when the device is
            // unsupported.
            SdkConfig.logError(e);
         }

      }
   }

   public final String getOaid() {
      if (!this.supported) {
         return null;
      } else {
         String cached = oaid;
         if (oaid != null) {
            return cached;
         } else {
            this.requestId(0, null);
            // observer is static, so it is registered only once per process, and
            // notifyForDescendants is true so changes under the OAID uri reach it too.
            if (observer == null) {
               Context appContext = this.context;
               observer = new VivoIdObserver(instance, 0, null);
               appContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, observer);
            }

            // oaid may still be null here if the wait timed out or no value was delivered.
            return oaid;
         }
      }
   }
}
