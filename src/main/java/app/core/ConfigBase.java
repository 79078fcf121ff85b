/*
 * Subclass of AppService that declares no members, so it behaves exactly like its parent.
 */
package app.core;

public class ConfigBase extends AppService {
}
