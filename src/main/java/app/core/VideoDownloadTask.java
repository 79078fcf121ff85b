/*
 * AsyncTask that saves a video from a URL into the camera directory and then offers it for
 * sharing. doInBackground only starts a DownloadTask4 with the listener field attached; that
 * listener drives a shared progress dialog, and on completion it hides the dialog, asks the media
 * scanner to index the file and opens a share chooser aimed at one fixed external component.
 * downloadedPath, set when the download starts, carries the file location from start to finish.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.Toast;

import com.lannevel.box.BaseApplication;
import com.video.lzms.R;

import java.io.File;

/**
 * 异步下载
 */
public class VideoDownloadTask extends AsyncTask<Integer,Integer,String> {
    public Context context;
    public String url;
    /**
     * Static, so every task shares one dialog, created on the first progress callback and dropped
     * when the download ends.
     */
    public static VideoProgressDialog progressDialog;

    /**
     *下载的视频保存路径
     */
    public String downloadedPath;
    public  VideoDownloadTask(Context context,String url){
       this.context = context;
       this.url = url;
    }
    public DownloadTask4 downloadTask;

    @Override
    public String doInBackground(Integer... params) {
        AppLog2.logDebug("DownLoadAsyncTask","doInBackground");
        // The task result is always null, and download progress arrives through the listener.
        startDownload(url);
        return null;
    }

    public final void startDownload(String targetUrl) {
        //视频保存到相机目录
        String videoSavePath = FileUtils.getCameraDirectory();
        if(StringUtils.isEmpty(targetUrl)) {
            // This runs on the task's worker thread, which has no looper for a toast.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getHostContext(), "数据错误不能进行下载", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        File saveFile  = new File(videoSavePath, FileUtils.getFileNameFromUrl(targetUrl));
        // The absolute path is kept in the field because completed receives only the task and
        // needs the path to scan and share the file.
        downloadedPath = saveFile.getAbsolutePath();

        DownloadTask4 task = ServiceManager.getInstance().createRequest(targetUrl);
        task.setPath(saveFile.getAbsolutePath(), false);
        task.setAutoRetryTimes(40);

        task.setListener(listener);
        downloadTask = task;

        task.start();
    }

    /**
     * Each callback logs whether it runs on the main looper; only progress, completed and error
     * touch the dialog.
     */
    public DownloadListener6 listener = new DownloadListener6() {

        @Override
        public void pending(DownloadTask4 task, int soFarBytes, int totalBytes) {
            AppLog2.logDebug("DownLoadAsyncTask","downloadMP4 FileDownloadListener pending"+soFarBytes);
            AppLog2.logDebug("DownLoadAsyncTask","getMainLooper="+(Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void progress(DownloadTask4 task, int soFarBytes, int totalBytes) {
            AppLog2.logDebug("DownLoadAsyncTask","downloadMP4 FileDownloadListener progress"+soFarBytes);
            AppLog2.logDebug("DownLoadAsyncTask","getMainLooper="+(Looper.myLooper() == Looper.getMainLooper()));
            // The message shows the total size followed by the saving text, not the amount saved
            // so far.
            String progressBarMessage = FileUtils.formatFileSize(totalBytes) + "保存中";
            AppLog2.logDebug("DownLoadAsyncTask","textHint="+progressBarMessage);

            if(null==progressDialog){
                // The dialog is attached to whatever activity ActivityHolder returns at this
                // moment and uses the BaseDialog style.
                progressDialog = new VideoProgressDialog(ActivityHolder.getInstance().getActivity(), R.style.BaseDialog, false);
                progressDialog.show();
            }

            if (progressDialog != null) {
                progressDialog.setMessage(progressBarMessage);
                // Multiplying as a long before dividing keeps soFarBytes * 100 within range;
                // 30,000,000 of 60,000,000 bytes gives 50.
                int percent = (int) (soFarBytes * 100L / totalBytes);
                progressDialog.setProgress(percent);
            }
        }

        @Override
        public void completed(DownloadTask4 task) {
            AppLog2.logDebug("DownLoadAsyncTask","downloadMP4 FileDownloadListener completed");
            AppLog2.logDebug("DownLoadAsyncTask","getMainLooper="+(Looper.myLooper() == Looper.getMainLooper()));
            if(null!=progressDialog){
                progressDialog.dismiss();
                // Clearing the static field lets the next download create a new dialog.
                progressDialog = null;
            }

            scanAndShareVideo(downloadedPath);
        }

        @Override
        public void paused(DownloadTask4 task, int soFarBytes, int totalBytes) {
            AppLog2.logDebug("DownLoadAsyncTask","downloadMP4 FileDownloadListener paused");
        }

        @Override
        public void error(DownloadTask4 task, Throwable ex) {
            AppLog2.logDebug("DownLoadAsyncTask","downloadMP4 FileDownloadListener error");
            // On error the dialog is closed the same way, but nothing is scanned or shared.
            if(null!=progressDialog){
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public void warn(DownloadTask4 task) {
            AppLog2.logTimed("downloadMP4 FileDownloadListener warn");

        }
    };
    public final void scanAndShareVideo(String path) {
        try {
            // With no context, nothing is scanned, shown or shared.
            if(null==context) return;
            //通知媒体库扫描新文件
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
            Toast.makeText(BaseApplication.getContext(), "视频已保存至DCIM/Camera相册中", Toast.LENGTH_LONG)
                    .show();

            File file = new File(path);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            Uri uri = Uri.parse("file://" + file.toString());
            ComponentName componentName = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setComponent(componentName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("video/*");
            ActivityHolder.getInstance().getActivity().startActivity(Intent.createChooser(intent, "分享视频"));

        } catch (Exception ex) {
            // Any exception from scanning, the toast or sharing is only logged.
            AppLog2.logDebug("DownLoadAsyncTask", "updateCamera error:"+ex.getMessage());
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        AppLog2.logDebug("DownLoadAsyncTask","onProgressUpdate="+values[0].intValue());
    }

    @Override
    public void onPreExecute() {
        AppLog2.logDebug("DownLoadAsyncTask","onPreExecute");
        super.onPreExecute();
    }
}
