/*
 * Concrete subclass of BaseTask that adds no fields or behavior.
 */
package app.core;

public class DefaultTask extends BaseTask {
}
