/*
 * Three predicates that each accept or reject a Disposable item: an overall test, a kind match and
 * a target match.
 */
package app.core;

public interface ItemFilter {
    boolean test(Disposable item);

    boolean matchesKind(Disposable item);

    boolean matchesTarget(Disposable item);
}
