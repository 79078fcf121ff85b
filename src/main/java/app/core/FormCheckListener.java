package app.core;

/**
 * Told whether the form a download asks for may be shown.
 */
public interface FormCheckListener {

    void onResult(boolean enable);
}
