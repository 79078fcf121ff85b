package app.core;

/**
 * A property read through two receivers.
 */
public interface PropertyMember {
}
