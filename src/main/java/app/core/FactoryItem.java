package app.core;

/**
 * What ObjectFactory makes; the tree gives it no members.
 */
public class FactoryItem {
}
