/*
 * Handle through which a consumer asks for more items or stops receiving them.
 */
package app.core;

public interface Subscription {
    void cancel();

    void request(long itemNum);
}
