package app.core;

/**
 * Whether the form a task asks for after download may be shown in the background: only for
 * tasks that set the "background_form" flag in their extra JSON.
 */
public class BackgroundFormGate {

    public static boolean isBackgroundFormSwitchOn(DownloadTaskInfo taskInfo) {
        return taskInfo != null && taskInfo.getExtra() != null && taskInfo.getExtra().optInt("background_form") == 1;
    }
}
