/*
 * Static file helpers that close streams and zip files while swallowing IOException, create
 * directory trees, and set file mode bits through a reflective call to the platform FileUtils
 * class.
 */
package app.core;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class IoUtils {
    private static final String FILE_UTILS_CLASS_NAME = "android.os.FileUtils";

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // ignore
        }
    }

    public static void closeZipQuietly(ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }
        try {
            zipFile.close();
        } catch (IOException e) {
            // ignore
        }
    }

    public static boolean makeDirs(String path){
        // Returns false when nothing was created, which includes the directory already existing.
        return new File(path).mkdirs();
    }

    public static void setPermissions(String path, int mode){
        // Passes the path, the mode and -1 for the two trailing arguments; nothing is returned, so
        // callers cannot tell whether it took effect.
        ReflectUtils.invokeStaticQuietly(FILE_UTILS_CLASS_NAME, "setPermissions",
                new Object[]{path, mode, -1, -1});
    }

}
