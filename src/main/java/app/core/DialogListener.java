package app.core;

/**
 * The answer to a confirm dialog.
 */
public interface DialogListener {

    void onConfirm();

    void onCancel();
}
