package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 获取设备ID接口
 */
public interface DeviceIdService2 extends IInterface {
    /**
     * 获取设备ID的接口方法
     */
    String queryId(String packageName, String callerTag, String extra) throws RemoteException;
}
