/*
 * Exposes one link of a singly linked chain: its owning range and successor.
 */
package app.core;

public interface ChainLink {
    IntRange2 getOwner();
    ChainLink next();
}
