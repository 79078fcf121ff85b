/*
 * Receives whether consent is given, together with the provider that answered.
 */
package app.core;

public interface ResultCallback {
  public void onResult(boolean allowed, ConsentProvider consentProvider);
}
