package app.core;

/**
 * The app's start, sent in a {@link LogPack}.
 */
public class LaunchRecord extends BaseEvent {
}
