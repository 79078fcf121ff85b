/*
 * View contract for registering and unregistering a user-info listener and toggling title image
 * visibility.
 */
package app.core;

public interface UserInfoView {
    void registerUserInfoListener();

    void setTitleImageVisible(boolean visible);

    void unRegisterUserInfoListener();
}
