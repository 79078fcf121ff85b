/*
 * Declares a source whose open call yields a ConnectionHandle or throws IOException.
 */
package app.core;

import java.io.IOException;

public interface DataSource2 extends Cloneable {
    ConnectionHandle open() throws IOException;
}
