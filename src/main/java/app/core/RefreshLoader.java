/*
 * Receives the outcome, count and data of normal, pull-down and pull-up loads separately.
 */
package app.core;

public interface RefreshLoader<T> {
    public void loadNormal(boolean succeeded, int count, T data);

    public void loadPullDown(boolean succeeded, int count, T data);

    public void loadPullUp(boolean succeeded, int count, T data);
}
