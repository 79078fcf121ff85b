package app.core;

/**
 * A task kept in TaskRegistry under its id.
 */
public class TaskEntry {
}
