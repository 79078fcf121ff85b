package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app download library's own dialog: a plain alert dialog.
 */
public class DefaultDialogBuilder implements DialogBuilder {

    public final AlertDialog.Builder builder;
    public boolean cancelOnTouchOutside = true;

    public DefaultDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    @Override
    public DialogBuilder setTitle(int stringResId) {
        builder.setTitle(stringResId);
        return this;
    }

    @Override
    public DialogBuilder setMessage(String text) {
        builder.setMessage(text);
        return this;
    }

    @Override
    public DialogBuilder setPositiveButton(int stringResId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(stringResId, listener);
        return this;
    }

    @Override
    public DialogBuilder setNegativeButton(int stringResId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(stringResId, listener);
        return this;
    }

    @Override
    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
        return this;
    }

    @Override
    public DialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    @Override
    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
        return this;
    }

    @Override
    public DialogHandle create() {
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return new DialogHandle() {
            @Override
            public void show() {
                dialog.show();
            }

            @Override
            public boolean isShowing() {
                return dialog.isShowing();
            }
        };
    }
}
