/*
 * Produces a string signature for the given data using a raw byte key.
 */
package app.core;

public interface Signer {
    String sign(String data, byte[] key);
}
