/*
 * Declares a single no-argument callback, onClickLeaveMessage, for implementers to receive.
 */
package app.core;

public interface LeaveMessageCallback {
    void onClickLeaveMessage();
}
