package app.core;

import android.os.Parcel;

/**
 * Calls of the phone's subscriber-info system service through the service manager.
 */
public class ServiceBridge {
    public static final String SERVICE = "iphonesubinfo";
    public final ServiceManagerProxy proxy;

    public ServiceBridge(ServiceManagerProxy proxy) {
        this.proxy = proxy;
    }

    public String call(String method) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            String descriptor = ServiceManagerProxy.getInterfaceDescriptor(proxy, SERVICE);
            if (descriptor == null) {
                return null;
            }
            data.writeInterfaceToken(descriptor);
            data.writeString(ServiceManagerProxy.getAppContext().getPackageName());
            Parcel answer = ServiceManagerProxy.transact3(proxy, SERVICE, method, data, reply);
            if (answer == null) {
                return null;
            }
            answer.readException();
            return answer.readString();
        } catch (Throwable t) {
            return null;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public String getDeviceId() {
        return call("TRANSACTION_getDeviceIdForPhone");
    }

    public String getSimSerialNumber() {
        return call("TRANSACTION_getIccSerialNumberForSubscriber");
    }
}
