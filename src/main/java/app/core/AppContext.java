package app.core;

import android.content.Context;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * The application context of the download manager, held from ServiceManager.init on.
 */
public class AppContext {

    public static Context context;

    /**
     * Makes the id of a task from its url and path.
     */
    public interface IdGenerator extends DownloadComponents.IdGenerator {
    }

    public static void init(Context context) {
        AppContext.context = context;
        // The download service of the library reads its settings through the same context.
        FileDownloadHelper.holdContext(context);
    }

    public static Context getContext() {
        return context;
    }
}
