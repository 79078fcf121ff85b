/*
 * Subclass of DefaultTask that adds no members of its own.
 */
package app.core;

public class StringsBase extends DefaultTask {
}
