package app.core;

/**
 * Makes the download setting a controller uses when the app gave none.
 */
public class StatusCallbackFactory {

    public static class Builder {

        public int status;

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public StatusCallback build() {
            final int value = status;
            return new StatusCallback() {
                @Override
                public int getStatus() {
                    return value;
                }
            };
        }
    }
}
