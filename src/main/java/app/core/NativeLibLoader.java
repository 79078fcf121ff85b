/*
 * Loads a native library by name, and extracts it from the installed APK when the system loader
 * cannot find it. loadLibrary first tries System.loadLibrary. On UnsatisfiedLinkError it gets a
 * path under files/libso from getLibFile, deletes any old copy there, has extractLibrary copy the
 * ABI-matching zip entry to that path, and loads the file by its absolute path. Names that load by
 * either route go into loadedLibraries, so later calls return at once.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {
    public static List<String> loadedLibraries = new ArrayList<>();

    /**
     * Returns files/libso under the app's files directory, creating it if absent, or null when
     * there is no context or files directory.
     */
    public static File getLibDir(Context context) {
        if (context == null || context.getFilesDir() == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), "libso");
        if (!file.exists()) {
            IoUtils.makeDirs(file.getAbsolutePath());
        }
        return file;
    }

    /**
     * mapLibraryName turns a bare name into the platform file name, for example "foo" into
     * "libfoo.so".
     */
    public static File getLibFile(Context context, String libName) {
        String mapLibraryName = System.mapLibraryName(libName);
        File libDir = getLibDir(context);
        if (libDir != null) {
            return new File(libDir, mapLibraryName);
        }
        return null;
    }

    /**
     * Copies the native library out of the installed APK into the given file.
     * Returns null on success, otherwise an error message.
     */
    public static String extractLibrary(Context context, String libName, File file) {
        ZipFile zipFile = null;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // Mode 1 is ZipFile.OPEN_READ, so the APK is opened read-only.
            zipFile = new ZipFile(new File(applicationInfo.sourceDir), 1);
            String abi = Build.CPU_ABI;
            ZipEntry entry = zipFile.getEntry("lib/" + abi + "/" + System.mapLibraryName(libName));
            if (entry == null) {
                // Fall back to the ABI name without its "-suffix" part
                int dashIndex = abi.indexOf(45);
                // A missing dash gives -1 and a leading dash gives 0, and both keep the whole ABI
                // name. For "armeabi-v7a" the dash is at index 7, so the retry looks under
                // lib/armeabi/.
                if (dashIndex <= 0) {
                    dashIndex = abi.length();
                }
                String entryName = new StringBuilder().append("lib/")
                        .append(abi.substring(0, dashIndex)).append("/")
                        .append(System.mapLibraryName(libName)).toString();
                entry = zipFile.getEntry(entryName);
                if (entry == null) {
                    return "Library entry not found:" + entryName;
                }
            }
            file.createNewFile();
            inputStream = zipFile.getInputStream(entry);
            fileOutputStream = new FileOutputStream(file);
            // Copies in 16 KB chunks until read reports the end of the stream.
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // 493 is octal 0755: read, write and execute for the owner, read and execute for
            // everyone else.
            IoUtils.setPermissions(file.getAbsolutePath(), 493);
            return null;
        } catch (Throwable throwable) {
            return throwable.getMessage();
        } finally {
            // Runs on every exit, including the early return for a missing entry.
            IoUtils.closeQuietly(fileOutputStream);
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeZipQuietly(zipFile);
        }
    }

    /**
     * Synchronized on the class so the contains check and the add happen together when several
     * threads load at once.
     */
    public static synchronized boolean loadLibrary(Context context, String libName) {
        if (loadedLibraries.contains(libName)) {
            return true;
        }
        try {
            System.loadLibrary(libName);
            loadedLibraries.add(libName);
        } catch (UnsatisfiedLinkError error) {
            // Not found by the system loader: extract it from the APK and load it from there
            File file = getLibFile(context, libName);
            if (file == null) {
                return false;
            }
            if (file.exists()) {
                file.delete();
            }
            if (extractLibrary(context, libName, file) != null) {
                return false;
            }
            try {
                System.load(file.getAbsolutePath());
                loadedLibraries.add(libName);
            } catch (Throwable loadError) {
                return false;
            }
        } catch (Throwable throwable) {
            return false;
        }
        return true;
    }
}
