/*
 * Static device helpers. One finds a non-removable storage volume by reflection on StorageManager.
 * Another reads up to two SIM ICC IDs, with permission and API-level fallbacks. A third is a
 * symmetric RC4-style byte cipher whose output is also XORed with a constant. Encryption and
 * decryption share rc4Crypt, because applying the same keystream and XOR twice restores the input.
 * The wrappers add argument checks and turn any throwable into a logged null; each helper logs
 * errors through SdkConfig and returns a fallback instead of throwing.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.List;

public final class DeviceInfoUtils {

    /**
     * Calls the hidden getVolumeList and the StorageVolume getters through reflection and returns
     * the first volume that is not removable and has a non-empty path. If none matches or
     * reflection throws, it falls back to getExternalStorageDirectory.
     */
    public static File getInternalStoragePath(Context context, boolean isInternal) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(sm);
            int length = Array.getLength(result);

            for(int i = 0; i < length; ++i) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String)getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean)isRemovable.invoke(storageVolumeElement);
                if (!removable && !TextUtils.isEmpty(path)) {
                    return new File(path);
                }
            }
        } catch (Throwable e) {
            SdkConfig.logError(e);
        }
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Always returns false.
     */
    public static boolean isDisabled() {
        boolean disabled = false;
        return disabled;
    }

    /** RC4-MAGIC */
    public static byte[] createKeyState(byte[] key) {
        // Starts the state table as the identity permutation 0..255 before the key schedule
        // shuffles it.
        byte[] keyState = new byte[256];
        int i;
        for (i = 0; i < 256; i++) {
            keyState[i] = (byte) i;
        }

        int keyIndex = 0;
        int j = 0;
        // A null or empty key yields null instead of a table.
        if (key != null && key.length != 0) {
            for(int k = 0; k < 256; ++k) {
                // Addition binds tighter than &, so the whole sum is reduced mod 256. Example: key
                // byte 3, state byte 5, j 0 gives j 8.
                j = (key[keyIndex] & 255) + (keyState[k] & 255) + j & 255;
                // i is reused as the swap temporary; it holds a signed byte, and storing it back
                // with a byte cast loses nothing.
                i = keyState[k];
                keyState[k] = keyState[j];
                keyState[j] = (byte)i;
                ++keyIndex;
                keyIndex %= key.length;
            }
            return keyState;
        } else {
            return null;
        }
    }

    /** RC4-MAGIC */
    public static byte[] rc4Crypt(byte[] rawData, byte[] decryptKey) {
        // Builds a fresh state table on each call, so every call starts the keystream from its
        // beginning. For each input byte it advances i, steps j, swaps the two entries, and XORs
        // the input with state[(s[i]+s[j]) & 255].
        byte[] keyState = createKeyState(decryptKey);
        byte[] outputData = new byte[rawData.length];
        int i = 0;
        int j = 0;
        for (int pos = 0; pos < rawData.length; ++pos) {
            i = i + 1 & 255;
            j = (keyState[i] & 255) + j & 255;
            byte temp = keyState[i];
            keyState[i] = keyState[j];
            keyState[j] = temp;

            int T = (keyState[i] & 255) + (keyState[j] & 255) & 255;
            outputData[pos] = (byte)(keyState[T] ^ rawData[pos]);
            // The constant XOR is applied in both directions, so it cancels on decryption like the
            // keystream. Example: keystream byte 0x10 over input 0x00 gives 0x10, then 0x3A after
            // the XOR with 42.
            outputData[pos] = (byte)(outputData[pos] ^ 42);
        }

        return outputData;
    }

    /** RC4-MAGIC */
    public static byte[] rc4Encrypt(byte[] rawData, byte[] encryptKey) {
        try {
            // Null or empty key or data returns null, never an empty array.
            if (encryptKey == null || encryptKey.length <= 0 || rawData == null || rawData.length <= 0) {
                return null;
            }
            byte[] encryptedData = (rawData == null || encryptKey == null) ? null : rc4Crypt(rawData, encryptKey);
            if (encryptedData != null) {
                int originalLength = encryptedData.length;
            }
            return encryptedData;
        } catch (Throwable e) {
            SdkConfig.logError(e);
        }
        return null;
    }

    /** RC4-MAGIC */
    public static byte[] rc4Decrypt(byte[] encryptedData, byte[] encryptKey) {
        try {
            // Same checks as rc4Encrypt; decryption is the same rc4Crypt call, since the cipher is
            // its own inverse.
            if (encryptKey == null || encryptKey.length <= 0 || encryptedData == null || encryptedData.length <= 0) {
                return null;
            }
            byte[] rawData = (encryptedData == null || encryptKey == null) ? null : rc4Crypt(encryptedData, encryptKey);
            if (rawData != null) {
                int rawDataLength = rawData.length;
            }
            return rawData;
        } catch (Throwable e) {
            SdkConfig.logError(e);
        }
        return null;
    }




    /**
     * Always returns two strings: the fixed placeholder pair without READ_PHONE_STATE, another
     * placeholder pair on any error. It returns the ICC IDs of the first two active subscriptions
     * when several slots exist, and otherwise the default SIM serial paired with a placeholder.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String[] getSimSerials(Context context) {
        try {
            if (!PermissionHelper2.hasPermission(context, new String[]{android.Manifest.permission.READ_PHONE_STATE})) {
                return new String[]{"KWE_PN", "KWE_PN"};
            }
            TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            int phoneCount = 1;
            // Slot count comes from getPhoneCount on M and later, from the active subscription
            // count on 5.1, and stays 1 on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phoneCount = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneCount();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                phoneCount = SubscriptionManager.from(context).getActiveSubscriptionInfoCount();
            }
            // The subscription count can be 0 when no SIM is active; forcing 1 sends that case
            // down the single-SIM path.
            if (phoneCount == 0) {
                phoneCount = 1;
            }
            String simSerialNumber = "";
            String simSerialNumber1 = "";
            if (phoneCount > 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    List<SubscriptionInfo> subscriptions = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        if (size > 1) {
                            simSerialNumber = subscriptions.get(0).getIccId();
                            simSerialNumber1 = subscriptions.get(1).getIccId();
                        } else if (size == 1) {
                            simSerialNumber = subscriptions.get(0).getIccId();
                        }
                    }
                    // If both IDs are empty, for example because the list was null, control falls
                    // through to the single-serial lookup.
                    if (!TextUtils.isEmpty(simSerialNumber) || !TextUtils.isEmpty(simSerialNumber1)) {
                        return new String[] { simSerialNumber, simSerialNumber1 };
                    }
                }
            }
            String simSerialNumber2 = telephony.getSimSerialNumber();
            if (simSerialNumber2 == null) {
                // A null serial is replaced by a placeholder, so callers never receive null
                // entries.
                simSerialNumber2 = "KWE_N";
            }
            String[] strings = new String[] { simSerialNumber2, "KWE_N" };
            return strings;
        } catch (Throwable th) {
            SdkConfig.logError(th);
        }
        return new String[]{"KWE_N", "KWE_N"};
    }

}
