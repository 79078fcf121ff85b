/*
 * Declares one yes-or-no test that is given a single boolean flag.
 */
package app.core;

public interface Filter {
    boolean accept(boolean add);
}
