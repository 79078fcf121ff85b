package app.core;

/**
 * Converters for bodies wrapped in java.util.Optional (Java 8 and Android 24 up).
 */
public final class OptionalConverterFactory extends Converter.Factory {
    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();
}
