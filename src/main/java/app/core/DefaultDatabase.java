package app.core;

/**
 * The store ServiceManager2 makes when none is configured: models and chunks kept in memory.
 */
public class DefaultDatabase extends MemoryDatabase {
}
