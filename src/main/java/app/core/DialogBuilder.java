package app.core;

import android.content.DialogInterface;

/**
 * Builds the dialogs the app download library shows.
 */
public interface DialogBuilder {

    DialogBuilder setTitle(int stringResId);

    DialogBuilder setMessage(String text);

    DialogBuilder setPositiveButton(int stringResId, DialogInterface.OnClickListener listener);

    DialogBuilder setNegativeButton(int stringResId, DialogInterface.OnClickListener listener);

    DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener);

    DialogBuilder setCancelable(boolean cancelable);

    DialogHandle create();

    default DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        return setCancelable(cancel);
    }
}
