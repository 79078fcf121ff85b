package app.core;

/**
 * The animation being parsed, handed down to each parser.
 */
public class ParseContext {
}
