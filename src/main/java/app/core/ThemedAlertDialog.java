/*
 * Dialog provider that builds alerts through AlertConfig and AppContextHolder. ThemedAlertBuilder
 * gathers title, message, button labels, cancelability and listeners. create() then routes the
 * listeners through one AlertConfig callback, sets the style, builds the Dialog and returns it in
 * a DialogWrapper that is already shown.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ThemedAlertDialog extends DialogProvider {
    public static String TAG = "k30";

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public DialogBuilder createBuilder(Context context) {
        return new ThemedAlertBuilder(this, context);
    }

    /**
     * Returns the static TAG field, which is reassignable, so the value at call time is used.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Tolerates a null Dialog: show() then does nothing and isShowing() reports false.
     */
    public static class DialogWrapper implements DialogHandle {
        public Dialog dialog = null;

        public DialogWrapper(Dialog dialog) {
            if (dialog != null) {
                this.dialog = dialog;
                // Showing from the constructor means create() hands back a dialog that is already
                // on screen.
                show();
            }
        }

        @Override
        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public boolean isShowing() {
            if (dialog != null) {
                return dialog.isShowing();
            }
            return false;
        }
    }

    public static class ThemedAlertBuilder implements DialogBuilder {
        public final Context context;
        /**
         * Receives labels and flags right away; listeners are kept in the fields below until
         * create() wires them in.
         */
        public AlertConfig.Builder dialogBuilder;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnClickListener negativeListener;

        public ThemedAlertBuilder(ThemedAlertDialog outer, Context context) {
            this.context = context;
            dialogBuilder = new AlertConfig.Builder(context);
        }

        @Override
        public DialogBuilder setNegativeButton(int stringResId, DialogInterface.OnClickListener listener) {
            // The label is resolved from the resource id right away, using this builder's context.
            dialogBuilder.setNegativeButton(context.getResources().getString(stringResId));
            negativeListener = listener;
            return this;
        }

        @Override
        public DialogBuilder setPositiveButton(int stringResId, DialogInterface.OnClickListener listener) {
            dialogBuilder.setPositiveButton(context.getResources().getString(stringResId));
            positiveListener = listener;
            return this;
        }

        @Override
        public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            // Only stored here; it reaches the dialog through the callback installed in create().
            cancelListener = listener;
            return this;
        }

        @Override
        public DialogBuilder setTitle(int stringResId) {
            dialogBuilder.setTitle(context.getResources().getString(stringResId));
            return this;
        }

        @Override
        public DialogBuilder setMessage(String text) {
            dialogBuilder.setMessage(text);
            return this;
        }

        @Override
        public DialogBuilder setCancelable(boolean boolVal) {
            dialogBuilder.setCancelable(boolVal);
            return this;
        }

        @Override
        public DialogHandle create() {
            // The callback reads the listener fields when an event fires, so listeners set on this
            // builder after create() still take effect.
            dialogBuilder.setCallback(new AlertConfig.DialogCallback() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // A cancel with a null DialogInterface is dropped rather than forwarded.
                    if (cancelListener != null && dialog != null) {
                        cancelListener.onCancel(dialog);
                    }
                }

                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    if (positiveListener != null) {
                        // Listeners can switch on the button as they would for a platform
                        // AlertDialog.
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }

                @Override
                public void onNegativeClick(DialogInterface dialog) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            MethodTracer.trace(ThemedAlertDialog.getTag(), "getThemedAlertDlgBuilder", null);
            dialogBuilder.setStyleRes(3);
            AlertConfig dialogConfig = dialogBuilder.create();
            // The returned Dialog may be null; DialogWrapper then shows nothing and reports not
            // showing.
            Dialog dialogResult = AppContextHolder.getInstance().createDialog(dialogConfig);
            return new DialogWrapper(dialogResult);
        }
    }
}
