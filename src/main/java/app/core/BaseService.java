package app.core;

/**
 * Supertype of AppService (and through it ConfigBase); the tree gives it no members.
 */
public class BaseService {
}
