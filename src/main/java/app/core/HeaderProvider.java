/*
 * Supplies request headers as a map, with a shared DEFAULT built from an unconfigured
 * Headers.Builder.
 */
package app.core;

import java.util.Map;

public interface HeaderProvider {

    HeaderProvider DEFAULT = new Headers.Builder().build();

    Map<String, String> getHeaders();

}
