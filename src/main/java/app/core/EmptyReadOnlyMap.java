/*
 * Immutable empty Map shared through the EMPTY singleton, mirroring the Kotlin standard library's
 * empty map. Every query reports absence or zero, the key, value and entry views are Kotlin's
 * empty set and list instances, and each mutator throws UnsupportedOperationException. The
 * Map-facing methods delegate to helpers such as countEntries, getOrNull and emptyEntries.
 */
package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyReadOnlyMap implements Map, Serializable {
    private static final long serialVersionUID = 8246714829545688274L;
    /**
     * Single shared instance; readResolve maps deserialized copies back to it.
     */
    public static final EmptyReadOnlyMap EMPTY = new EmptyReadOnlyMap();

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsKey(Object key) {
        return false;
    }

    public boolean containsVoidValue(Void value) {
        // Throws on null; containsValue only calls this after an instanceof check, which null
        // never passes.
        Intrinsics.checkNotNullParameter(value, "value");
        return false;
    }

    @Override
    public final boolean containsValue(Object value) {
        if (value instanceof Void) {
            return containsVoidValue((Void) value);
        }
        return false;
    }

    public int countEntries() {
        return 0;
    }

    public Set<Map.Entry> emptyEntries() {
        return EmptySet.INSTANCE;
    }

    public Set<Object> emptyKeys() {
        return EmptySet.INSTANCE;
    }

    public Collection emptyValues() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Set<Map.Entry> entrySet() {
        return emptyEntries();
    }

    public boolean equals(Object other) {
        // Equal to any empty Map whatever its class, as the Map contract requires for maps holding
        // the same entries.
        return (other instanceof Map) && ((Map) other).isEmpty();
    }

    public Void getOrNull(Object key) {
        return null;
    }

    @Override
    public final Object get(Object key) {
        return getOrNull(key);
    }

    public int hashCode() {
        // Zero matches the Map contract, where the hash is the sum of entry hashes and there are
        // no entries.
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public final Set<Object> keySet() {
        return emptyKeys();
    }

    private final Object readResolve() {
        return EMPTY;
    }

    @Override
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return countEntries();
    }

    public String toString() {
        return "{}";
    }

    @Override
    public final Collection values() {
        return emptyValues();
    }
}
