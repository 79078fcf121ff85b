package app.core;

/**
 * The queue side of the download manager, created once by ServiceManager.getApiService.
 */
public interface ApiService {
}
