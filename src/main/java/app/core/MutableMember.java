package app.core;

/**
 * A property of two receivers whose value can be set: a {@link MutableProperty}.
 */
public interface MutableMember extends MutableProperty {
}
