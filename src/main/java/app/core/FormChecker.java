package app.core;

/**
 * The form some downloads ask for once they finished: only downloads whose extra JSON sets
 * "form_check" need it, and it may be shown while the app is in the foreground.
 */
public class FormChecker {

    public static boolean isCheckNeeded(DownloadTaskInfo info) {
        return info != null && info.getExtra() != null && info.getExtra().optInt("form_check") == 1;
    }

    public static void requestCheck(DownloadTaskInfo info, FormCheckListener listener) {
        if (listener != null) {
            listener.onResult(ActivityHolder.getInstance().getActivity() != null);
        }
    }
}
