package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * What the app gives the ad download library: its context, its settings, and the ways it shows
 * toasts and dialogs, opens a download's page and blocks clicks. Each has a working default.
 */
public class AppContextHolder {

    public static Context context;
    public static JSONObject configJson = new JSONObject();
    public static JSONObject appSettings = new JSONObject();
    public static Toaster toaster = new Toaster() {
        @Override
        public void show(int type, Context context, DownloadRequest request, String message, Drawable icon, int duration) {
            if (context != null && message != null) {
                Toast.makeText(context, message, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        }
    };
    public static DownloadRouter downloadRouter = new DownloadRouter() {
        @Override
        public void route(Context context, DownloadRequest request, SettingsStore settings, StatusCallback status) {
            if (context != null && request != null && request.getUrl() != null) {
                context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse(request.getUrl())).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };
    public static Interceptor interceptor;
    public static final AppContextHolder instance = new AppContextHolder();

    public interface Toaster {
        void show(int type, Context context, DownloadRequest request, String message, Drawable icon, int duration);
    }

    public interface DownloadRouter {
        void route(Context context, DownloadRequest request, SettingsStore settings, StatusCallback status);
    }

    public interface Interceptor {
        boolean isIntercepted();
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context != null ? context : DownloadComponents2.getAppContext();
    }

    public static void setContext(Context context) {
        if (context != null) {
            AppContextHolder.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Toaster getToaster() {
        return toaster;
    }

    public static JSONObject getConfigJson() {
        return configJson;
    }

    public static JSONObject getAppSettings() {
        return appSettings;
    }

    public static DownloadRouter getDownloadRouter() {
        return downloadRouter;
    }

    public static Interceptor getInterceptor() {
        return interceptor;
    }

    /**
     * An alert dialog with the config's title, message and buttons.
     */
    public Dialog createDialog(final AlertConfig config) {
        if (config == null || config.context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(config.context)
                .setTitle(config.title)
                .setMessage(config.message)
                .setCancelable(config.cancelable)
                .setIcon(config.icon);
        if (config.positiveButton != null) {
            builder.setPositiveButton(config.positiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (config.callback != null) {
                        config.callback.onPositiveClick(dialog);
                    }
                }
            });
        }
        if (config.negativeButton != null) {
            builder.setNegativeButton(config.negativeButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (config.callback != null) {
                        config.callback.onNegativeClick(dialog);
                    }
                }
            });
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (config.callback != null) {
                    config.callback.onCancel(dialog);
                }
            }
        });
        return builder.create();
    }
}
