/*
 * Maps a URL to a generated name string.
 */
package app.core;

public interface NameGenerator {
    String generate(String url);
}
