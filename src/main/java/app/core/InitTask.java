/*
 * Runs one initialization pass for a Settings2 object. It stores the context's package name,
 * registers with SettingsManager, then loads with the callback. A missing context reports -3 and
 * "parameter error" to the callback, and any throwable is logged rather than thrown.
 */
package app.core;

public final class InitTask implements Runnable {
    public Settings2 task;

    public InitTask(Settings2 settings) {
        this.task = settings;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (Settings2.getContext(this.task) == null) {
                Settings2.getCallback(this.task).onResult(-3, "parameter error");
                return;
            }
            Settings2.setPackageName(this.task, Settings2.getContext(this.task).getPackageName());
            SettingsManager.getInstance().register(Settings2.getRegistration(this.task));
            Settings2.load(this.task, Settings2.getCallback(this.task));
        } catch (Throwable throwable) {
            SdkConfig.logError(throwable);
        }
    }
}
