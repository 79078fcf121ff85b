/*
 * Fetches a remote version config and shows a forced or optional update dialog. If the user
 * chooses to download, it saves the APK to the external cache directory and launches an installer
 * once the download completes. downloadApk() starts a task and stores the target directory and
 * file name in cacheDir and apkFileName. The shared downloadListener rebuilds the file path from
 * those two fields, so it always opens the file of the last download that downloadApk() started.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.lannevel.box.BaseApplication;
import com.video.lzms.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles remote app-version checks, update prompts, and APK download/install flow.
 */
public class UpdateChecker {

    public static UpdateChecker instance;

    /**
     * Set by downloadApk() after it starts a task; read back by completed() to find the APK.
     */
    public String cacheDir = "";

    public String apkFileName = "";

    /**
     * Only completed() acts; the other callbacks just log state or byte counts.
     */
    public DownloadListener6 downloadListener = new DownloadListener6() {

        @Override
        public void warn(DownloadTask4 task) {
            AppLog2.logTimed("checkUpdate FileDownloadListener warn");
        }


        @Override
        public void progress(DownloadTask4 task, int soFarBytes, int totalBytes) {
            AppLog2.logDebug("checkUpdate FileDownloadListener progress", "" + soFarBytes);
        }


        @Override
        public void pending(DownloadTask4 task, int soFarBytes, int totalBytes) {
            AppLog2.logDebug("checkUpdate FileDownloadListener pending", "" + soFarBytes);
        }


        @Override
        public void paused(DownloadTask4 task, int soFarBytes, int totalBytes) {
            AppLog2.logTimed("checkUpdate FileDownloadListener paused");
        }


        @Override
        public void error(DownloadTask4 task, Throwable e) {
            AppLog2.logTimed("checkUpdate FileDownloadListener error");
        }


        @Override
        public void completed(DownloadTask4 task) {
            AppLog2.logTimed("checkUpdate FileDownloadListener progress");
            // The path comes from the shared fields and not from the task, so a later
            // downloadApk() call changes which file is opened.
            File apkFile = new File(getCacheDir(UpdateChecker.this), getApkFileName(UpdateChecker.this));
            // A missing file launches nothing and reports no error.
            if (apkFile.exists()) {
                Intent openIntent = new Intent("android.intent.action.VIEW");
                // Required because the activity is started from the application context, which has
                // no task of its own.
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(BaseApplication.getHostContext(), AppConstants.fileProviderAuthority, apkFile);
                    openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    openIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    // Older versions use the plain file URI, with the MIME type guessed from the
                    // extension.
                    openIntent.setDataAndType(Uri.fromFile(apkFile), getMimeType(apkFile));
                }
                // Both passes below pick from this list and pin the chosen package and component
                // on the intent.
                List<ResolveInfo> matches = BaseApplication.getHostContext().getPackageManager().queryIntentActivities(openIntent, 0);
                // prefer a system app to handle the install
                try {
                    // Reads the hidden boolean ResolveInfo.system by reflection; if the field is
                    // absent, the outer catch silently ends this pass and leaves the package
                    // unset.
                    Field systemAppField = ResolveInfo.class.getDeclaredField("system");
                    systemAppField.setAccessible(true);
                    Iterator iterator = matches.iterator();
                    while (true) {
                        boolean systemApp;
                        if (!iterator.hasNext()) {
                            break;
                        }
                        ResolveInfo info = (ResolveInfo) iterator.next();
                        try {
                            systemApp = ((Boolean) systemAppField.get(info)).booleanValue();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            systemApp = false;
                        }
                        if (systemApp) {
                            openIntent.setPackage(info.activityInfo.packageName);
                            openIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                // otherwise take the first handler that is not this app
                try {
                    // Runs only if the first pass pinned nothing, and skips this app's own
                    // package.
                    if (openIntent.getPackage() == null) {
                        Iterator iterator = matches.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            ResolveInfo info = (ResolveInfo) iterator.next();
                            if (!info.activityInfo.packageName.equals(BaseApplication.getHostContext().getPackageName())) {
                                openIntent.setPackage(info.activityInfo.packageName);
                                openIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                AppLog2.logTimed("checkUpdate FileDownloadListener startActivity");
                // If neither pass chose a handler, the intent stays implicit and the system
                // resolves it.
                BaseApplication.getHostContext().startActivity(openIntent);
            }
        }
    };


    public static String getCacheDir(UpdateChecker checker) {
        return checker.cacheDir;
    }

    public static String getApkFileName(UpdateChecker checker) {
        return checker.apkFileName;
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    public void checkUpdate(final Activity gActivity, String channel) {
        String url = "https://conf.appupdate.example/appversion/app_update?app_name=" + AgreementUrls.getAppName() + "&channel=" + channel;
        RetrofitHttpManager.get(url).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                AppLog2.logTimed("checkUpdate onError ");
            }

            @Override
            public void onSuccess(String result) {
                AppLog2.logDebug("checkUpdate OnSucceed ", result);
                // Stops if the activity was destroyed while the request ran; isDestroyed() exists
                // only from API 17, so older devices skip this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && gActivity != null && gActivity.isDestroyed()) {
                    return;
                }
                try {
                    // getString throws on a missing mode, desc, fileName or url key, and the catch
                    // below then shows no dialog.
                    JSONObject json = new JSONObject(result);
                    String mode = json.getString("mode");
                    String version = json.getString("desc");
                    final String fileName = json.getString("fileName");
                    final String url = json.getString("url");
                    // "force" shows a dialog that back and outside touches cannot close; its left
                    // button finishes the activity. "suggest" shows one without those limits, and
                    // its left button does nothing. Any other mode shows nothing.
                    if (StringUtils.isEqual(mode, "force")) {
                        if (!SpannableHelper.isActivityDead(gActivity)) {
                            Dialog dialog = DialogUtils.showLeftRightDialog(gActivity, "发现新版本", version, "退出", "下载", R.drawable.new_version, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {

                                }
                            }, new DialogUtils.DialogButtonListener() {

                                @Override
                                public void clickLeftBtn() {
                                    gActivity.finish();
                                }


                                @Override
                                public void clickRightBtn() {
                                    downloadApk(url, fileName);
                                }
                            });
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                        }
                    } else if (StringUtils.isEqual(mode, "suggest") && !SpannableHelper.isActivityDead(gActivity)) {
                        DialogUtils.showLeftRightDialog(gActivity, "发现新版本", version, "取消", "下载", R.drawable.new_dow, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                            }
                        }, new DialogUtils.DialogButtonListener() {
                            @Override
                            public void clickLeftBtn() {
                            }


                            @Override
                            public void clickRightBtn() {
                                downloadApk(url, fileName);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns silently when there is no external cache directory, for example when storage is
     * unavailable, and shows a toast when url is empty.
     */
    public void downloadApk(String url, String filename) {
        File extCacheDir = BaseApplication.getHostContext().getExternalCacheDir();
        if (extCacheDir == null) {
            return;
        }
        String dlDir = extCacheDir.getPath();
        if (StringUtils.isEmpty(url)) {
            Toast.makeText(BaseApplication.getHostContext(), "数据错误不能进行下载", Toast.LENGTH_SHORT).show();
            return;
        }
        // getName() keeps only the last path component, so "a/b/app.apk" becomes "app.apk" and the
        // file lands directly in the cache directory; "." and ".." are rejected because they name
        // directories.
        String safeName = new File(filename).getName();
        if (safeName.equals("..") || safeName.equals(".")) {
            return;
        }
        File dlTarget = new File(dlDir, safeName);
        DownloadTask4 downloadTask = ServiceManager.getInstance().createRequest(url);
        downloadTask.setPath(dlTarget.getAbsolutePath(), false);
        downloadTask.setAutoRetryTimes(40);
        downloadTask.setListener(downloadListener);
        downloadTask.start();
        // Recorded after start() for completed() to use; an early return above leaves the previous
        // values in place.
        cacheDir = dlDir;
        apkFileName = safeName;
    }

    /**
     * Takes the lowercased text after the last dot, so "Update.APK" gives "apk". With no dot,
     * lastIndexOf returns -1 and the whole name is used. The result is null when MimeTypeMap knows
     * no type for that extension.
     */
    public String getMimeType(File file) {
        String fileName = file.getName();
        String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        return mime;
    }
}
