package app.core;

/**
 * Extends BaseCallback with a single method that receives text.
 */
public interface TextCallback extends BaseCallback {
    void onText(String text);
}
