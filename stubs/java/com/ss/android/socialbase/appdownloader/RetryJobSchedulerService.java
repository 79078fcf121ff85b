// Stand-in for the retry job of the app download library (com.ss.android.socialbase.appdownloader),
// which no registry serves.
package com.ss.android.socialbase.appdownloader;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import app.core.AbsDownloadEngine;
import app.core.DownloadComponents2;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Starts a failed download again after a delay, as a scheduled job.
 */
public class RetryJobSchedulerService extends JobService {

    /**
     * Schedules the retry of the download; immediate runs it as soon as the network allows.
     */
    public static void schedule(DownloadInfo info, long delay, boolean immediate, int scheduledId) {
        Context context = DownloadComponents2.getAppContext();
        if (context == null || info == null) {
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("extra_download_id", info.getId());
        JobInfo.Builder builder = new JobInfo.Builder(info.getId(), new ComponentName(context, RetryJobSchedulerService.class))
                .setExtras(extras)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        if (!immediate) {
            builder.setMinimumLatency(delay);
        }
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.schedule(builder.build());
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        int id = params.getExtras().getInt("extra_download_id", 0);
        AbsDownloadEngine engine = DownloadComponents2.getFileStore();
        if (id != 0 && engine != null) {
            engine.restartFailedTask(id);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
