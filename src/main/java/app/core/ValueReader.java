/*
 * Contract for reading one value of type V from a JsonReader, given a float scale.
 */
package app.core;

import android.util.JsonReader;

import java.io.IOException;

/**
 * 从 JsonReader 解析值。
 */
public interface ValueReader<V> {
    V readValue(JsonReader reader, float scale) throws IOException;
}
