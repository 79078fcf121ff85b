package app.core;

/**
 * Where a parser stands in its input, for the message of a ParseException.
 */
public interface PositionProvider {

    String getPositionDescription();

    int getLineNumber();

    int getColumnNumber();
}
