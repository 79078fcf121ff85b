/*
 * Works out the app's distribution channel and caches it in a static field. readChannelFromApk
 * opens the installed APK as a zip, looks for a META-INF entry whose name begins with the key, and
 * keeps the text after the first underscore. fetchChannel stores that result in the shared static.
 * getChannel returns the cached value when one is known; otherwise it reads the APK and, failing
 * that, falls back to a manifest meta-data value.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.appbox.baseutils.GlobalConfig;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    /**
     * Process-wide cache shared by fetchChannel and getChannel; "unknown_channel" and the empty
     * string both mean no channel is known yet.
     */
    public static String channel = "unknown_channel";
    /**
     * Read once when the class is initialized, so later changes to GlobalConfig.debug do not
     * affect logging here.
     */
    public static boolean DEBUG = GlobalConfig.debug;

    public static String readChannelFromApk(Context context, String key) {
        if (context == null) {
            return "unknown_channel";
        }
        String keyTmp = "META-INF/" + key;
        long start = System.currentTimeMillis();
        String channel = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first matching entry wins, so if there are several channel entries only the
                // earliest in the zip's enumeration order is used.
                if (entryName.startsWith(keyTmp)) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!TextUtils.isEmpty(channel)) {
            // The channel is the part of the entry name after the first underscore
            String result = "";
            String[] split = channel.split("_");
            if (split != null && split.length >= 2) {
                // For "META-INF/channel_abc_1" the split gives ["META-INF/channel","abc","1"], so
                // the substring after split[0] and its underscore is "abc_1". An entry with no
                // underscore yields an empty result, not "unknown_channel".
                result = channel.substring(split[0].length()+1);
            }
            if (DEBUG) {
                Log.d("ChannelUtils", "-----------------------------");
                Log.d("ChannelUtils", "渠道号：" + result + "，解压获取渠道号耗时:" + (System.currentTimeMillis() - start) + "ms");
                Log.d("ChannelUtils", "-----------------------------");
            }
            return result;
        } else {
            if (DEBUG) {
                Log.d("ChannelUtils", "未解析到相应的渠道号，使用默认内部渠道号");
            }
        }
        return "unknown_channel";
    }

    public static String fetchChannel(Context context) {
        channel = readChannelFromApk(context, "channel");
        return channel;
    }

    public static String getChannel(Context context) {
        // An empty value is treated like the unknown marker, so an earlier parse that produced ""
        // is tried again on the next call.
        if (!("unknown_channel".equals(channel)) && !TextUtils.isEmpty(channel)) {
            if (DEBUG) {
                Log.d("ChannelUtils", "channel 1---------------=" + channel);
            }
            return channel;
        }

        String channel = "";
        try {
            channel = fetchChannel(context);
            if (DEBUG) {
                Log.d("ChannelUtils", "channel 2---------------=" + ChannelUtils.channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any value other than the marker returns at once, including an empty string from an entry
        // without an underscore.
        if (!"unknown_channel".equals(channel)) {
            return channel;
        }
        // Fall back to the channel declared in the manifest meta-data
        if (TextUtils.equals("unknown_channel", ChannelUtils.channel) && context != null) {
            ApplicationInfo applicationInfo = null;
            try {
                // Lookup failures are swallowed; the static field then keeps "unknown_channel",
                // and that is what gets returned.
                applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (Exception e) {
            }
            if (applicationInfo != null && applicationInfo.metaData != null) {
                try {
                    if (applicationInfo.metaData.containsKey("BUGLY_APP_CHANNEL")) {
                        ChannelUtils.channel = String.valueOf(applicationInfo.metaData.get("BUGLY_APP_CHANNEL"));
                    }
                } catch (Exception e) {
                }
            }
        }
        if (DEBUG) {
            Log.d("ChannelUtils", "channel 3-------------=" + ChannelUtils.channel);
        }
        return ChannelUtils.channel;
    }
}
