/*
 * Receives a string value keyed either by a name or by an integer code.
 */
package app.core;

public interface KeyValueListener {
   void onValue(String key, String value);

   void onValue(int code, String value);
}
