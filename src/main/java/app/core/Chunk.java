package app.core;

/**
 * A part handed to a chat client session.
 */
public interface Chunk {
}
