package app.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The app's configuration of the download engine. Each part it leaves null keeps the engine's
 * default.
 */
public interface DownloadConfig {

    default Context getContext() {
        return null;
    }

    default DownloadCache getStorageService() {
        return null;
    }

    default HostIpProvider getHostIpProvider() {
        return null;
    }

    default LocalCounter getNetworkMonitor() {
        return null;
    }

    default DownloadFilter getAppConfig() {
        return null;
    }

    default DownloadConnector getHttpService() {
        return null;
    }

    default HeadFetcher getHeadService() {
        return null;
    }

    default DownloadInterceptor getDownloadInterceptor() {
        return null;
    }

    default ExecutorService getCpuExecutor() {
        return null;
    }

    default ExecutorService getDownloadExecutor() {
        return null;
    }

    default ExecutorService getMixExecutor() {
        return null;
    }

    default ExecutorService getRangeExecutor() {
        return null;
    }

    default ExecutorService getChunkExecutor() {
        return null;
    }

    default ExecutorService getDbExecutor() {
        return null;
    }

    default ExecutorService getChunkPoolExecutor() {
        return null;
    }

    default ExecutorService getOkHttpExecutor() {
        return null;
    }

    default List<DownloadCallback> getCallbacks() {
        return new java.util.ArrayList<>();
    }

    default CallbackRouter getCallbackRouter() {
        return null;
    }

    default ResponseHandler2 getRecordStore() {
        return null;
    }

    default ConfigHolder2 getConfigHolder() {
        return null;
    }

    default DnsProvider getDnsProvider() {
        return null;
    }

    default CallbackHolder getCallbackHolder() {
        return null;
    }

    default int getMaxRetryCount() {
        return 0;
    }

    default int getRetryCount() {
        return 0;
    }

    default int getBufferSize() {
        return 0;
    }

    default boolean isStarted() {
        return false;
    }

    default boolean isEventEnabled() {
        return true;
    }

    default DownloadProxy createInstance() {
        return new DownloadProxy(this);
    }
}
