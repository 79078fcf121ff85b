package app.core;

/**
 * A header sent ahead of a record (see {@link ClientSession#sendHeader}): a name and a value.
 */
public final class Header {
    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
