package app.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Moves the crash data a previous run left in files into the crash log
 * ({@link AppDatabaseManager}), once each, and deletes the files.
 */
public class PendingDataProcessor {
    public final Context context;

    public PendingDataProcessor(Context context) {
        this.context = context;
    }

    public void process(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        AppDatabaseManager log = AppDatabaseManager.getInstance();
        for (File file : files) {
            try {
                String content = read(file);
                if (!log.exists(content)) {
                    log.save(TimedValue.create(content));
                }
            } catch (IOException e) {
                CrashLog.logError(e);
            }
            file.delete();
        }
    }

    public static String read(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        }
    }
}
