/*
 * Adapts a primitive char source to Iterator<Character>. Subclasses supply nextChar, next boxes
 * its result, and remove always throws because the sequence is read-only.
 */
package app.core;

import java.util.Iterator;

public abstract class CharIterator implements Iterator<Character> {
    public abstract char nextChar();

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Iterator
    public final Character next() {
        return Character.valueOf(nextChar());
    }
}
