package app.core;

public final class ReactiveFunctions {
    /**
     * An action that does nothing.
     */
    public static final DisposeAction EMPTY_ACTION = new DisposeAction() {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EmptyAction";
        }
    };
}
