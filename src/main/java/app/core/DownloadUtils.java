package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.c;

import java.io.File;
import java.util.List;

/**
 * File, type and install helpers of the app download library.
 */
public class DownloadUtils {

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * The app's external download folder, or its files folder.
     */
    public static String getDefaultDir() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getDefaultSavePath() {
        return getDefaultDir();
    }

    /**
     * 1 running, 2 paused or failed, 3 completed, 0 anything else.
     */
    public static int getStatusGroup(int status) {
        if (status == -3) {
            return 3;
        }
        if (status == -2 || status == -1 || status == -7) {
            return 2;
        }
        return StatusUtils.isDownloading(status) ? 1 : 0;
    }

    public static boolean isInvalidPath(String path) {
        return TextUtils.isEmpty(path) || !new File(path).exists();
    }

    public static boolean isApkMimeType(String mimeType) {
        return APK_MIME_TYPE.equals(mimeType);
    }

    /**
     * The last part of the url's path, with the extension of the MIME type when it has none.
     */
    public static String generateFileName(String url, String mimeType, String defaultMimeType, boolean keepQuery) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = MessageFormatter.digest(url);
        }
        if (!name.contains(".")) {
            String type = !TextUtils.isEmpty(mimeType) ? mimeType : defaultMimeType;
            String extension = isApkMimeType(type) ? "apk" : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (!TextUtils.isEmpty(extension)) {
                name = name + "." + extension;
            }
        }
        return name;
    }

    public static boolean isHeaderListEqual(List<c> first, List<c> second) {
        if (first == null || second == null) {
            return first == second || (first == null ? second.isEmpty() : first.isEmpty());
        }
        if (first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            if (!TextUtils.equals(first.get(i).getName(), second.get(i).getName())
                    || !TextUtils.equals(first.get(i).getValue(), second.get(i).getValue())) {
                return false;
            }
        }
        return true;
    }

    public static PackageInfo getPackageInfo(DownloadInfo info, File file) {
        Context context = AppContextHolder.getContext();
        return context == null || file == null ? null : context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
    }

    /**
     * 1 installs through the system installer; 2 when packages from this app may not be
     * installed.
     */
    public static int getInstallMode(Context context, int downloadId, boolean fromNotification) {
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            return 2;
        }
        return 1;
    }

    /**
     * Opens the installer for the download's package: 1 when it was opened, else 0.
     */
    public static int installApp(Context context, int downloadId, boolean fromNotification) {
        DownloadInfo info = DownloadProxy.getInstance(context).getDownloadInfo(downloadId);
        if (context == null || info == null || info.getTargetFilePath() == null || !new File(info.getTargetFilePath()).exists()) {
            return 0;
        }
        ConnectionFactory resolver = DownloadProxy.getInstance(context).getTaskHandler(downloadId);
        Uri uri = resolver != null ? resolver.resolveUri(info.getSavePath(), info.getName()) : null;
        if (uri == null) {
            uri = Uri.fromFile(new File(info.getTargetFilePath()));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, APK_MIME_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!JsonUtils2.canHandleIntent(context, intent)) {
            return 0;
        }
        context.startActivity(intent);
        return 1;
    }
}
