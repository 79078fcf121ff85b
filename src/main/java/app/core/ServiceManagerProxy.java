/*
 * Calls system binder services by name through reflection on the hidden android.os.ServiceManager
 * class. queryInterfaceDescriptor fetches a service's binder and asks it for its interface
 * descriptor. transact2 uses that descriptor to find the nested Stub class, reads a static
 * transaction-code field from it and sends the caller's parcels with that code. Errors at each
 * step are logged and turn into a null result.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;

import java.lang.reflect.Field;

public final class ServiceManagerProxy {
    public static Context context;
    /**
     * Loaded for each instance; null if the class is missing, after which every reflective call
     * throws and is logged.
     */
    public final Class serviceManager = loadServiceManagerClass();
    public ServiceBridge bridge = new ServiceBridge(this);

    public ServiceManagerProxy() {
    }

    public ServiceManagerProxy(byte unused) {
        this();
    }

    public static Context getAppContext() {
        return context;
    }

    public static ServiceManagerProxy init(Context context) {
        ServiceManagerProxy.context = context;
        return ServiceManagerProxyHolder.getInstance();
    }

    public static String getInterfaceDescriptor(ServiceManagerProxy serviceManagerProxy, String serviceName) {
        return serviceManagerProxy.queryInterfaceDescriptor(serviceName);
    }

    public static Parcel transact3(ServiceManagerProxy serviceManagerProxy, String serviceName, String methodName, Parcel data, Parcel reply) {
        return serviceManagerProxy.transact2(serviceName, methodName, data, reply);
    }

    public String queryInterfaceDescriptor(String serviceName) {
        Parcel queryData = Parcel.obtain();
        Parcel queryReply = Parcel.obtain();
        IBinder service = null;
        String descriptor = null;
        try {
            service = (IBinder) serviceManager.getDeclaredMethod("getService", String.class).invoke(null, serviceName);
            // The binder replies with its interface descriptor
            service.transact(IBinder.INTERFACE_TRANSACTION, queryData, queryReply, 0);
            descriptor = queryReply.readString();
        } catch (Throwable t) {
            SdkConfig.logError(t);
        } finally {
            // Both parcels are recycled on every path, so neither may be used after the method
            // returns.
            queryData.recycle();
            queryReply.recycle();
        }
        return descriptor;
    }

    public static Class loadServiceManagerClass() {
        Class serviceManagerClass;
        try {
            serviceManagerClass = Class.forName("android.os.ServiceManager");
        } catch (ClassNotFoundException e) {
            SdkConfig.logError(e);
            serviceManagerClass = null;
        }
        return serviceManagerClass;
    }

    public Parcel transact2(String serviceName, String fieldName, Parcel data, Parcel reply) {
        String descriptor = queryInterfaceDescriptor(serviceName);
        if (descriptor == null || fieldName == null) {
            return null;
        }
        int transactCode = -1;
        IBinder service = null;
        try {
            service = (IBinder) serviceManager.getDeclaredMethod("getService", String.class).invoke(null, serviceName);
            // Generated AIDL stubs keep each method's transaction code as a static int field on
            // the nested Stub class, so descriptor plus "$Stub" names that class and fieldName
            // picks the code.
            Field field = Class.forName(descriptor + "$Stub").getDeclaredField(fieldName);
            field.setAccessible(true);
            transactCode = field.getInt(null);
        } catch (Throwable t) {
            SdkConfig.logError(t);
        }
        // The starting -1 stays if reflection failed, so a negative code blocks the call.
        if (service != null && transactCode >= 0) {
            try {
                service.transact(transactCode, data, reply, 0);
            } catch (Throwable t) {
                SdkConfig.logError(t);
                return null;
            }
            // The caller's own reply parcel is returned after being filled; the caller still owns
            // and recycles data and reply.
            return reply;
        }
        return null;
    }
}
