/*
 * Holds the settings for an alert dialog: title, message, button labels, icon, style resource,
 * cancelable flag and a callback for dialog events. A caller fills an AlertConfig.Builder through
 * its chained setters, then create() copies the builder's values into a new AlertConfig through
 * the builder's static getters. The config exposes every setting as a public field, so code that
 * shows the dialog reads them directly.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class AlertConfig {
    public Context context;
    public Drawable icon;
    public String message;
    public String negativeButton;
    public String positiveButton;
    public String title;
    public DialogCallback callback;
    /**
     * The constructor replaces this initializer with the builder's flag, which stays false unless
     * setCancelable(true) is called.
     */
    public boolean cancelable = true;
    public int styleRes;

    /**
     * Only onCancel is abstract, so a lambda can implement this interface; the other event hooks
     * do nothing by default.
     */
    public interface DialogCallback {
        default void onShow(DialogInterface dialogInterface) {
        }

        default void onDismiss(DialogInterface dialogInterface) {
        }

        void onCancel(DialogInterface dialogInterface);

        default void onPositiveClick(DialogInterface dialogInterface) {
        }

        default void onNegativeClick(DialogInterface dialogInterface) {
        }
    }

    /**
     * Copies each builder setting once; setters called on the builder afterwards do not change
     * this config, though the Drawable and callback objects are shared by reference.
     */
    public AlertConfig(Builder builder) {
        this.context = Builder.getContext(builder);
        this.title = Builder.getTitle(builder);
        this.message = Builder.getMessage(builder);
        this.positiveButton = Builder.getPositiveButton(builder);
        this.negativeButton = Builder.getNegativeButton(builder);
        this.cancelable = Builder.isCancelable(builder);
        this.icon = Builder.getIcon(builder);
        this.callback = Builder.getCallback(builder);
        View customView = builder.customView;
        this.styleRes = builder.styleRes;
    }

    public static final class Builder {
        public Context context;
        public View customView;
        public Drawable icon;
        public String message;
        public String negativeButton;
        public String positiveButton;
        public String title;
        public DialogCallback callback;
        public boolean cancelable;
        public int styleRes;

        /**
         * Only the context is set here; every other setting starts as null, false or zero until
         * its setter is called.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getMessage(Builder builder) {
            return builder.message;
        }

        public static String getPositiveButton(Builder builder) {
            return builder.positiveButton;
        }

        public static String getNegativeButton(Builder builder) {
            return builder.negativeButton;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static Drawable getIcon(Builder builder) {
            return builder.icon;
        }

        public static DialogCallback getCallback(Builder builder) {
            return builder.callback;
        }

        /**
         * Each setter stores its value and returns this builder, so calls can be chained before
         * create().
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeButton = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setStyleRes(int styleRes) {
            this.styleRes = styleRes;
            return this;
        }

        /**
         * Each call builds a new, separate config from the builder's current values.
         */
        public AlertConfig create() {
            return new AlertConfig(this);
        }
    }
}
