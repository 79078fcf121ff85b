/*
 * Holds a selection of integer indices, with count, clear, bulk add and membership checks.
 */
package app.core;

import java.util.List;

public interface ListSelection {
    public int getCount();

    public void clear();

    public void addAll(List<Integer> paramList);

    public boolean contains(int index);
}
