/*
 * Holds a name and a version string that cannot change. The factory rejects null or empty values,
 * while the public constructor accepts any value.
 */
package app.core;

public class NameVersion {
    public final String name;
    public final String version;

    public NameVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static NameVersion create(String name, String version) {
        StringChecks.checkNotEmpty(name, "Name is null or empty");
        StringChecks.checkNotEmpty(version, "Version is null or empty");
        return new NameVersion(name, version);
    }

    public String getName() {
        return this.name;
    }

    public String getVersion() {
        return this.version;
    }
}
