package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app download library's interceptor: the downloads of this app's own process start again.
 */
public class DefaultSdkCallback implements DownloadInterceptor {

    @Override
    public List<String> getProcessNames() {
        List<String> names = new ArrayList<>();
        String name = DeviceUtils.getProcessName();
        if (name != null) {
            names.add(name);
        }
        return names;
    }

    @Override
    public void resumeTasks(List<DownloadInfo> infos, int reason) {
        if (infos == null) {
            return;
        }
        for (DownloadInfo info : infos) {
            DownloadTaskBuilder task = new DownloadTaskBuilder(info);
            DownloadComponents2.getFileStore().tryDownload(task, false);
        }
    }
}
