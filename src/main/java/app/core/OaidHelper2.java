/*
 * Obtains the OAID identifier through MdidSdkHelper. initSdk registers this object as the
 * IIdentifierListener, and the SDK then calls OnSupport. OnSupport reads the identifier from the
 * IdSupplier and passes it to the OaidCallback given at construction. initAndLog wraps initSdk,
 * timing the call and logging its status code.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * OAID 获取封装。
 */
public class OaidHelper2 implements IIdentifierListener {

    public OaidCallback listener;

    public interface OaidCallback {
        void OnIdsAvalid(@NonNull String id);
    }

    public OaidHelper2(OaidCallback listener) {
        this.listener = listener;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // A null supplier ends without invoking the callback. isSupport is not checked, so a
        // supplier given with isSupport false is still read.
        if (idSupplier == null) {
            return;
        }
        // Exceptions from getOAID or from the callback are logged. Errors are caught and ignored.
        try {
            String oaid = idSupplier.getOAID();
            if (listener != null) {
                listener.OnIdsAvalid(oaid);
            }
        } catch (Exception e) {
            Log.d("MiitHelper", "OnSupport e: " + e);
        } catch (Error ignored) {
        }
    }

    public final int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public int initAndLog(Context context) {
        long start = System.currentTimeMillis();
        int result = initSdk(context);
        long cost = System.currentTimeMillis() - start;
        AppLog2.logDebug("MiitHelper", "return value: " + result + "   offset=" + cost);
        // Each known code gets its own message. 1008614 means the result arrives later through
        // OnSupport, possibly on a worker thread. Any other code appears only in the first log
        // line.
        if (result == 1008612) {
            AppLog2.logDebug("MiitHelper", "不支持的设备 npres=" + result);
        } else if (result == 1008613) {
            AppLog2.logDebug("MiitHelper", "加载配置文件出错 npres=" + result);
        } else if (result == 1008611) {
            AppLog2.logDebug("MiitHelper", "不支持的设备厂商 npres=" + result);
        } else if (result == 1008614) {
            AppLog2.logDebug("MiitHelper", "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程 npres=" + result);
        } else if (result == 1008615) {
            AppLog2.logDebug("MiitHelper", "反射调用出错 npres=" + result);
        }
        return result;
    }
}
