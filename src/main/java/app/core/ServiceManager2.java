/*
 * Resolves each download component from an optional Components holder, falling back to a built-in
 * default when the holder or the needed field is null. Every getter follows the same order: no
 * holder gives the default, a set field is logged in debug mode and returned, and an unset field
 * gives the default. Each createDefault method builds a new object on every call. Being final,
 * they fix the defaults while the getters stay open to subclasses. The holder is kept by
 * reference, so fields changed on it later affect later getter calls.
 */
package app.core;

public class ServiceManager2 {

    /**
     * Null when built by the no-argument constructor, in which case every getter returns its
     * default.
     */
    private final ServiceManager2.Components components;

    public ServiceManager2() {
        this.components = null;
    }

    public ServiceManager2(ServiceManager2.Components components) {
        this.components = components;
    }

    /**
     * A factory that is set but whose create returns null also leads to the default store; only a
     * non-null result is used as a custom one.
     */
    public DownloadStore getDatabase() {
        if (components != null) {
            final DownloadComponents.DatabaseFactory databaseFactory = components.database;
            if (databaseFactory != null) {
                // create runs again on every getDatabase call rather than once per manager.
                final DownloadStore customDatabase = databaseFactory.create();
                if (customDatabase != null) {
                    if (DownloadLog.debugEnabled) {
                        DownloadLog.debug(this, "initial FileDownloader manager with the customize database: %s",
                                customDatabase);
                    }
                    return customDatabase;
                }
                return createDefaultDatabase();
            }
        }
        return createDefaultDatabase();
    }
    
    public final DownloadStore createDefaultDatabase() {
        return new DefaultDatabase();
    }

    /**
     * Unlike the database, the output stream, connection creator, count adapter, foreground config
     * and id generator are returned as given, with no create call on them.
     */
    public DownloadComponents.OutputStreamFactory getOutputStream() {
        if (components == null) {
            return createDefaultOutputStream();
        }
        final DownloadComponents.OutputStreamFactory outputStream = components.outputStream;
        if (outputStream != null) {
            // The format call runs only when DownloadLog.debugEnabled is set, so nothing is
            // formatted otherwise.
            if (DownloadLog.debugEnabled) {
                DownloadLog.debug(this, "initial FileDownloader manager with the customize output stream: %s",
                        outputStream);
            }
            return outputStream;
        }
        return createDefaultOutputStream();
    }

    public DownloadComponents.ConnectionCreator getConnectionCreator() {
        if (components == null) {
            return createDefaultConnectionCreator();
        }
        final DownloadComponents.ConnectionCreator connectionCreator = components.connectionCreator;
        if (connectionCreator != null) {
            if (DownloadLog.debugEnabled) {
                DownloadLog.debug(this, "initial FileDownloader manager with the customize connection creator: %s",
                        connectionCreator);
            }
            return connectionCreator;
        }
        return createDefaultConnectionCreator();
    }

    public DownloadComponents.ConnectionCountAdapter getConnectionCountAdapter() {
        if (components == null) {
            return createDefaultConnectionCountAdapter();
        }
        final DownloadComponents.ConnectionCountAdapter adapter = components.connectionCountAdapter;
        if (adapter != null) {
            if (DownloadLog.debugEnabled) {
                DownloadLog.debug(this, "initial FileDownloader manager with the customize connection count adapter: %s",
                        adapter);
            }
            return adapter;
        }
        return createDefaultConnectionCountAdapter();
    }

    public ForegroundServiceConfig getForegroundServiceConfig() {
        if (components == null) {
            return createDefaultForegroundServiceConfig();
        }
        final ForegroundServiceConfig config = components.foregroundServiceConfig;
        if (config != null) {
            if (DownloadLog.debugEnabled) {
                DownloadLog.debug(this, "initial FileDownloader manager with the customize foreground service config: %s",
                        config);
            }
            return config;
        }
        return createDefaultForegroundServiceConfig();
    }

    public final DownloadComponents.ConnectionCountAdapter createDefaultConnectionCountAdapter() {
        return new FileSizeLevelProvider();
    }

    public int getMaxNetworkThreadCount() {
        if (components == null) {
            return getDefaultMaxNetworkThreadCount();
        }
        final Integer maxNetworkCount = components.maxNetworkCount;
        if (maxNetworkCount != null) {
            if (DownloadLog.debugEnabled) {
                DownloadLog.debug(this, "initial FileDownloader manager with the customize maxNetworkThreadCount: %d",
                        maxNetworkCount);
            }
            // A custom count passes through ThreadCountHelper.validateThreadCount before use,
            // while the default comes straight from ThreadCountHelper.getDefaults().
            return ThreadCountHelper.validateThreadCount(maxNetworkCount);
        }
        return getDefaultMaxNetworkThreadCount();
    }

    public DownloadComponents.IdGenerator getIdGenerator() {
        if (components == null) {
            return createDefaultIdGenerator();
        }
        final DownloadComponents.IdGenerator idGenerator = components.idGenerator;
        if (idGenerator != null) {
            if (DownloadLog.debugEnabled) {
                DownloadLog.debug(this, "initial FileDownloader manager with the customize id generator: %s",
                        idGenerator);
            }
            return idGenerator;
        }
        return createDefaultIdGenerator();
    }

    public final DownloadComponents.IdGenerator createDefaultIdGenerator() {
        return new PathIdGenerator();
    }

    public final DownloadComponents.OutputStreamFactory createDefaultOutputStream() {
        return new DefaultOutputStreamFactory.DefaultOutputStreamCreator();
    }

    /**
     * The default config is built with enabled set to true; every other setting keeps the
     * builder's own value.
     */
    public final ForegroundServiceConfig createDefaultForegroundServiceConfig() {
        final ForegroundServiceConfig.ForegroundServiceConfigBuilder builder =
                new ForegroundServiceConfig.ForegroundServiceConfigBuilder();
        builder.setEnabled(true);
        return builder.build();
    }

    public final int getDefaultMaxNetworkThreadCount() {
        return ThreadCountHelper.getDefaults().defaultMaxNetworkCount;
    }

    public final DownloadComponents.ConnectionCreator createDefaultConnectionCreator() {
        return new DefaultConnectionCreator.DefaultConnectionCreatorFactory();
    }

    /**
     * A mutable holder in which each null field means the default is used for that component.
     * maxNetworkCount is an Integer so that null can mark it as unset.
     */
    public static class Components {

        public DownloadComponents.DatabaseFactory database;
        public Integer maxNetworkCount;
        public DownloadComponents.OutputStreamFactory outputStream;
        public DownloadComponents.ConnectionCreator connectionCreator;
        public DownloadComponents.IdGenerator idGenerator;
        public DownloadComponents.ConnectionCountAdapter connectionCountAdapter;
        public ForegroundServiceConfig foregroundServiceConfig;

        @Override
        public String toString() {
            return MessageFormatter.format("component: database[%s], maxNetworkCount[%s], outputStream[%s], connection[%s], connectionCountAdapter[%s]",
                    database, maxNetworkCount, outputStream, connectionCreator, connectionCountAdapter);
        }
    }

}
