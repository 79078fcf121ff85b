package app.core;

/**
 * The ApiService ServiceManager makes by default.
 */
public class DefaultApiService implements ApiService {
}
