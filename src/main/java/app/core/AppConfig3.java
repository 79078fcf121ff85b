package app.core;

public class AppConfig3 {
    /**
     * Created during class initialization, so getInstance always returns this same object.
     */
    public static final AppConfig3 INSTANCE = new AppConfig3();
    public static String version = "1.6.99";
    public final LoggerFactory store = new NopLoggerFactory();

    public static AppConfig3 getInstance() {
        return INSTANCE;
    }


    /**
     * The fully qualified name of NopLoggerFactory, the class that store is created from.
     */
    public static final String implClassName = NopLoggerFactory.class.getName();

    public LoggerFactory getStore() {
        return store;
    }

    public String getImplClassName() {
        return  implClassName;
    }
}
