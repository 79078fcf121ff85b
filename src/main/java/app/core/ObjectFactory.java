/*
 * Factory whose create call returns a new FactoryItem every time, with no caching.
 */
package app.core;

public class ObjectFactory {
    public FactoryItem create() {
        return new FactoryItem();
    }
}
