package app.core;

import android.content.DialogInterface;

/**
 * Builds the dialogs the app download library shows.
 */
public interface DialogBuilder {

    DialogBuilder setTitle(String text);

    DialogBuilder setMessageRes(int stringResId);

    DialogBuilder setPositiveButton(int stringResId, DialogInterface.OnClickListener listener);

    DialogBuilder setNegativeButton(int stringResId, DialogInterface.OnClickListener listener);

    DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener);

    DialogBuilder setCancelable(boolean cancelable);

    DialogHandle create();

    // The names the unknown-source screen uses: the title from a resource, the message as text.

    default DialogBuilder setTitle(int stringResId) {
        return setMessageRes(stringResId);
    }

    default DialogBuilder setMessage(String text) {
        return setTitle(text);
    }

    default DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        return setCancelable(cancel);
    }
}
