package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Files, device facts and broadcasts of the chat client.
 */
public class ChatUtils {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getPhotoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "mq_photo");
        dir.mkdirs();
        return dir;
    }

    /**
     * A path on this device as a Uri; content and file Uris stay as they are.
     */
    public static Uri getUri(Context context, String path) {
        if (path.startsWith("content:") || path.startsWith("file:")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    public static void copyFile(FileDescriptor source, String target) throws java.io.IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
    }

    public static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Puts a copy of a downloaded file into the shared Downloads collection.
     */
    public static void copyToDownloads(Context context, String path, String name) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, name);
        Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (InputStream in = new FileInputStream(path); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            copy(in, out);
        } catch (Exception e) {
            NetLog.logDebug("copyToDownloads: " + e.getMessage());
            context.getContentResolver().delete(uri, null, null);
        }
    }

    public static Map<String, Object> getDeviceInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        info.put("os", "Android");
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("device_brand", Build.BRAND);
        info.put("device_model", Build.MODEL);
        info.put("app_package", context.getPackageName());
        return info;
    }

    public static long[] getMessageIds(List<BlockInfo> messages) {
        long[] ids = new long[messages.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = messages.get(i).getId();
        }
        return ids;
    }

    /**
     * The visitor kept under trackId, or null when none is kept.
     */
    public static VisitorSession restoreSession(String trackId, ChatStore store) {
        if (trackId == null || trackId.isEmpty()) {
            return null;
        }
        return new VisitorSession(store.getEnterpriseId(), "", trackId, "", "", "", "", "");
    }

    public static void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
