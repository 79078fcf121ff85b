package app.core;

/**
 * Whether the download service may run in the foreground.
 */
public class ForegroundServiceConfig {

    public final boolean enabled;

    public ForegroundServiceConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public static class ForegroundServiceConfigBuilder {
        public boolean enabled;

        public ForegroundServiceConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ForegroundServiceConfig build() {
            return new ForegroundServiceConfig(enabled);
        }
    }
}
