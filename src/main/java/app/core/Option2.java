package app.core;

/**
 * Settings handed to a chat client session.
 */
public interface Option2 {
}
